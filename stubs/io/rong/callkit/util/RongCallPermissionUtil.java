package io.rong.callkit.util;

import android.content.Context;

import io.rong.callkit.util.permission.PermissionType;

/**
 * Stand-in for RongCloud's RongCallPermissionUtil: the permissions an audio or a video call needs.
 */
public class RongCallPermissionUtil {
    public static PermissionType[] getAudioCallPermissions(Context context) {
        return new PermissionType[]{PermissionType.RECORD_AUDIO};
    }

    public static PermissionType[] getVideoCallPermissions(Context context) {
        return new PermissionType[]{PermissionType.RECORD_AUDIO, PermissionType.CAMERA};
    }
}
