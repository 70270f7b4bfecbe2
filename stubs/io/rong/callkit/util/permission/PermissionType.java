package io.rong.callkit.util.permission;

import android.Manifest;

/**
 * Stand-in for RongCloud's call kit PermissionType: a permission a call needs.
 */
public enum PermissionType {
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO), CAMERA(Manifest.permission.CAMERA);

    private final String permissionName;

    PermissionType(String permissionName) {
        this.permissionName = permissionName;
    }

    public String getPermissionName() {
        return permissionName;
    }
}
