/*
 * Exactly one method runs for each answered request, and onDenied gets only the refused permission
 * names.
 */
package com.library.base.permission;

import java.util.List;

/**
 * Answer to BasePermissionActivity.requestPermission: all granted, or the list of those denied.
 */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
