/*
 * Callback pair reporting the outcome of a permission request: granted or denied.
 */
package com.taldedex.zxx.http.aliyunupload.permission;

public interface PermissionResult {
    void onGranted();

    void onDenied();
}
