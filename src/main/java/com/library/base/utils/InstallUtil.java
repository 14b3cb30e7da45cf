/*
 * One static call starts the installer activity for a file path.
 */
package com.library.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Opens the system installer on a downloaded apk. From Android 7 the file goes through the app's
 * FileProvider, whose authority is the application id plus ".fileprovider".
 */
public class InstallUtil {

    public static void installApk(Context context, String appId, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context may not be an activity, for example an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // appId must match the provider authority declared in the manifest. The file must also
            // lie in a directory the provider shares, or getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, appId + ".fileprovider", file);
            // The read grant lets the installer open the content uri without needing its own
            // storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
