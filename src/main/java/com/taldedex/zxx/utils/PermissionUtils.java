/*
 * Turns a permission request's result array into a single all-or-nothing flag.
 */
package com.taldedex.zxx.utils;

import android.content.pm.PackageManager;

/**
 * 权限申请结果
 */
public class PermissionUtils {

    /**
     * 所有权限都已授予时为 true；空结果（申请被打断）为 false
     */
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            // A single denial fails the whole request.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
