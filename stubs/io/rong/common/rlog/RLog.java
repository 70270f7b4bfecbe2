package io.rong.common.rlog;

import android.util.Log;

/**
 * Stand-in for RongCloud's RLog: the SDK's log, written to android.util.Log.
 */
public class RLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
