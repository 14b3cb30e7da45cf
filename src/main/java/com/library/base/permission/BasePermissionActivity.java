/*
 * Every subclass registers with ActivityCollector in onCreate and leaves in onDestroy, which is
 * how the static request finds a host. A pending request's listener is held in a single static
 * field. The system's answer arrives in onRequestPermissionsResult of the activity that asked,
 * which takes the listener and clears the field. Only one request can be pending: a second call
 * made before the answer replaces the first listener, and the first listener then hears nothing.
 */
package com.library.base.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.library.base.utils.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions. requestPermission is static so that fragments and helpers can ask
 * too: the request runs on the activity in front (the last one ActivityCollector holds), and the
 * answer comes back to the listener, onGranted when every permission is held, else onDenied with
 * those refused.
 */
public class BasePermissionActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_PERMISSION = 1;
    /**
     * This field is shared by every instance and holds the listener of the one outstanding
     * request.
     */
    private static PermissionListener permissionListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    public static void requestPermission(String[] permissions, PermissionListener listener) {
        Activity activity = ActivityCollector.getTopActivity();
        // With no registered activity, the request is dropped and neither callback runs.
        if (activity == null) {
            return;
        }
        // Only permissions not yet held are requested. If all are already held, onGranted runs at
        // once on the calling thread and no dialog appears.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            permissionListener = listener;
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers with another request code, or answers that arrive with no pending listener, are
        // left to the superclass.
        if (requestCode != REQUEST_CODE_PERMISSION || permissionListener == null) {
            return;
        }
        // The field is cleared before the callback runs, so a listener that starts a new request
        // from inside onGranted or onDenied keeps its new listener.
        PermissionListener listener = permissionListener;
        permissionListener = null;
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are parallel arrays. For example, [CAMERA, STORAGE] with
        // [GRANTED, DENIED] gives denied = [STORAGE].
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
