package io.rong.callkit;

import android.content.Context;

import io.rong.callkit.util.RongCallPermissionUtil;
import io.rong.callkit.util.permission.PermissionType;

/**
 * Stand-in for RongCloud's AudioPlugin: the audio call button of the conversation input (see
 * CallPlugin).
 */
public class AudioPlugin extends CallPlugin {
    public AudioPlugin() {
        super("语音通话", 0xFF2E7D32);
    }

    @Override
    PermissionType[] permissions(Context context) {
        return RongCallPermissionUtil.getAudioCallPermissions(context);
    }
}
