/*
 * Receives a response body as an RxJava observer and copies it to disk in 8 KB chunks inside
 * onNext, on whichever thread delivers the body. Progress, the final path and errors all go to the
 * main thread through one Handler, so subclasses can update views in their callbacks. The end of a
 * download is signalled by a progress call with finished set to true, not by onComplete.
 */
package com.library.http.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.library.http.RxHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Writes a downloaded body to a file of the given name in the app's download folder (its cache
 * folder when no external storage is there), reporting progress, the finished file's path, or an
 * error on the main thread.
 */
public abstract class DownloadObserver implements Observer<ResponseBody> {

    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadObserver(String fileName) {
        this.fileName = fileName;
    }

    protected abstract void onDownloadStart(Disposable d);

    protected abstract void onDownloadError(String apkFile);

    protected abstract void onDownloadProgress(long currentLength, long allLength, float progress, boolean finished, String apkPath);

    @Override
    public void onSubscribe(Disposable d) {
        onDownloadStart(d);
    }

    @Override
    public void onNext(ResponseBody body) {
        Context context = RxHttpUtils.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // Creates the folder if it is missing; the result is not checked, so a failure shows up as
        // an IOException when the file is opened.
        dir.mkdirs();
        final File file = new File(dir, fileName);
        // contentLength() is -1 when the server gives no length; percent then stays 0 for the
        // whole copy.
        final long allLength = body.contentLength();
        long currentLength = 0;
        int lastPercent = -1;
        InputStream in = body.byteStream();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    currentLength += read;
                    // Example: 40960 of 204800 bytes gives 40960*100/204800 = 20. The product is a
                    // long, so large files don't overflow.
                    int percent = allLength > 0 ? (int) (currentLength * 100 / allLength) : 0;
                    // Posts only when the whole percent changes, once per value, and never 100;
                    // that value is kept for the final post with finished set.
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        postProgress(currentLength, allLength, percent, false, file.getAbsolutePath());
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            // Goes through onError so the message reaches the main thread; return skips the final
            // progress post.
            onError(e);
            return;
        }
        postProgress(currentLength, allLength, 100, true, file.getAbsolutePath());
    }

    /**
     * Posts to the main looper, so callbacks arrive in the order posted even though onNext runs on
     * another thread.
     */
    private void postProgress(final long currentLength, final long allLength, final float progress, final boolean finished, final String apkPath) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onDownloadProgress(currentLength, allLength, progress, finished, apkPath);
            }
        });
    }

    @Override
    public void onError(final Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onDownloadError(e.getMessage());
            }
        });
    }

    @Override
    public void onComplete() {
    }
}
