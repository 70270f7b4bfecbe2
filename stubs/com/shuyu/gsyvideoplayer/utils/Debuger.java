// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry:
// the player's debug log, which can be switched off.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static boolean enabled = true;

    public static void disable() {
        enabled = false;
    }

    public static void printfLog(String message) {
        if (enabled && message != null) {
            Log.i("GSYVideoPlayer", message);
        }
    }
}
