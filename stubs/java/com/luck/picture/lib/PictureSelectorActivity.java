// Stand-in for PictureSelector 2.x's picking screen (com.luck.picture.lib): hands on to the system image picker (ACTION_GET_CONTENT, else ACTION_PICK)
// or camera (ACTION_IMAGE_CAPTURE), copies the picks to files, makes scaled JPEG copies when compress is on, and returns the LocalMedia list.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final String STATE_CAMERA_FILE = "cameraFile";
    /** Longest side of a compressed copy, in pixels. */
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 80;

    private int mimeType;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mimeType = getIntent().getIntExtra(PictureSelectionModel.EXTRA_MIME_TYPE, PictureMimeType.ofImage());
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
            return;
        }
        if (getIntent().getBooleanExtra(PictureSelectionModel.EXTRA_CAMERA, false)) {
            openCamera();
        } else {
            openPicker();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    private void openPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Only images are offered here, whatever mimeType asks for; the library also lists videos
        // or audio for those types, and the returned LocalMedia still carries the requested
        // mimeType.
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (isMultiple()) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_PICK);
    }

    private void openCamera() {
        File dir = new File(getCacheDir(), "picture_selector");
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        // The camera here always takes a still photo; the library records a video when a video
        // type is requested.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final boolean fromCamera = requestCode == REQUEST_CAMERA;
        Runnable work = new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> selection = buildSelection(fromCamera, data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent result = new Intent();
                        result.putParcelableArrayListExtra(PictureSelector.EXTRA_RESULT_SELECTION, selection);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
            }
        };
        if (getIntent().getBooleanExtra(PictureSelectionModel.EXTRA_SYN_OR_ASY, true)) {
            new Thread(work, "PictureSelector").start();
        } else {
            work.run();
        }
    }

    private boolean isMultiple() {
        return getIntent().getIntExtra(PictureSelectionModel.EXTRA_SELECTION_MODE, PictureSelectionModel.MULTIPLE)
                == PictureSelectionModel.MULTIPLE;
    }

    /** Earlier picks first (multiple mode), then the new ones, up to maxSelectNum. */
    private ArrayList<LocalMedia> buildSelection(boolean fromCamera, Intent data) {
        ArrayList<LocalMedia> selection = new ArrayList<>();
        if (isMultiple()) {
            ArrayList<LocalMedia> earlier = getIntent().getParcelableArrayListExtra(PictureSelectionModel.EXTRA_SELECTION_MEDIA);
            if (earlier != null) {
                selection.addAll(earlier);
            }
        }
        int max = isMultiple() ? getIntent().getIntExtra(PictureSelectionModel.EXTRA_MAX_SELECT_NUM, 9) : 1;
        List<String> newPaths = new ArrayList<>();
        if (fromCamera) {
            if (cameraFile != null && cameraFile.length() > 0) {
                newPaths.add(cameraFile.getAbsolutePath());
            }
        } else if (data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // New picks past maxSelectNum are cut here rather than refused while picking. For
            // example, with max 9 and 3 earlier picks, only the first 6 of 8 picked Uris are
            // copied, and the other 2 are silently dropped.
            for (int i = 0; i < uris.size() && selection.size() + newPaths.size() < max; i++) {
                String path = copyToFile(uris.get(i), i);
                if (path != null) {
                    newPaths.add(path);
                }
            }
        }
        for (int i = 0; i < newPaths.size() && selection.size() < max; i++) {
            LocalMedia media = new LocalMedia(newPaths.get(i), mimeType);
            if (getIntent().getBooleanExtra(PictureSelectionModel.EXTRA_COMPRESS, false)) {
                media.setCompressPath(compress(media.getPath(), i));
                media.setCompressed(true);
            }
            selection.add(media);
        }
        return selection;
    }

    /** Copies a picked content Uri into the app's cache, so the caller gets a plain file path. */
    private String copyToFile(Uri uri, int index) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (extension == null || extension.isEmpty()) {
            extension = "jpg";
        }
        File dir = new File(getCacheDir(), "picture_selector");
        dir.mkdirs();
        File out = new File(dir, "PICK_" + System.currentTimeMillis() + "_" + index + "." + extension);
        InputStream in = null;
        OutputStream os = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(os);
        }
    }

    /**
     * A file no larger than minimumCompressSize KB is used as it is. A larger one gets a JPEG copy
     * in compressSavePath (the cache when that is not writable), scaled down by powers of two until
     * its longest side is at most COMPRESS_MAX_SIDE.
     */
    private String compress(String path, int index) {
        File source = new File(path);
        int minimumKb = getIntent().getIntExtra(PictureSelectionModel.EXTRA_MINIMUM_COMPRESS_SIZE, 100);
        if (source.length() <= minimumKb * 1024L) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The library compresses with Luban, whereas this stub does its own power-of-two downscale
        // and JPEG encoding at quality 80. For example, a 4000x3000 photo gives 4000 > 1280, then
        // 2000 > 1280, then 1000, so sample becomes 4 and the copy is 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        String savePath = getIntent().getStringExtra(PictureSelectionModel.EXTRA_COMPRESS_SAVE_PATH);
        File dir = savePath == null ? null : new File(savePath);
        if (dir != null) {
            dir.mkdirs();
        }
        if (dir == null || !dir.canWrite()) {
            dir = new File(getCacheDir(), "picture_selector");
            dir.mkdirs();
        }
        String format = getIntent().getStringExtra(PictureSelectionModel.EXTRA_IMAGE_FORMAT);
        File out = new File(dir, "CMP_" + System.currentTimeMillis() + "_" + index
                + (format == null ? ".jpg" : format.toLowerCase()));
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            closeQuietly(os);
            bitmap.recycle();
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
