package io.rong.callkit;

import android.content.Context;

import io.rong.callkit.util.RongCallPermissionUtil;
import io.rong.callkit.util.permission.PermissionType;

/**
 * Stand-in for RongCloud's VideoPlugin: the video call button of the conversation input (see
 * CallPlugin).
 */
public class VideoPlugin extends CallPlugin {
    public VideoPlugin() {
        super("视频通话", 0xFF1565C0);
    }

    @Override
    PermissionType[] permissions(Context context) {
        return RongCallPermissionUtil.getVideoCallPermissions(context);
    }
}
