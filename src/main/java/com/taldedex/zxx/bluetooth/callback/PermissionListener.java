/*
 * Two-outcome callback for a permission request: granted or denied.
 */
package com.taldedex.zxx.bluetooth.callback;

public interface PermissionListener {

    void onGranted();

    void onDenied();
}
