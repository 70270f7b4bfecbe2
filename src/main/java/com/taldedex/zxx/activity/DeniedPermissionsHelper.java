/*
 * Shows a dialog naming the permissions that were refused. 去设置 opens this app's details page in
 * system settings; 取消 just closes the dialog.
 */
package com.taldedex.zxx.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.taldedex.zxx.permission.PermissionTextUtils;

import java.util.List;

/**
 * Tells the user which permissions were all refused and offers the app's settings page to grant
 * them there.
 */
final class DeniedPermissionsHelper {

    private DeniedPermissionsHelper() {
    }

    static void handleDenied(final Activity activity, List<String> denied) {
        // A finishing activity, a null list or an empty list shows nothing: either there is
        // nothing to ask for or no window to show it on.
        if (activity.isFinishing() || denied == null || denied.isEmpty()) {
            return;
        }
        String names = PermissionTextUtils.getPermissionsMessage(activity, denied.toArray(new String[0]));
        new AlertDialog.Builder(activity)
                .setMessage("未授予权限，请前往设置中打开\n" + names)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.parse("package:" + activity.getPackageName()))))
                .setNegativeButton("取消", null)
                .create().show();
    }
}
