package com.umeng.socialize.utils;

import android.util.Log;

/** Stand-in for the Umeng share SDK's log: writes to Android's log. */
public final class SLog {
    private SLog() {
    }

    public static void TI(String tag, String message) {
        Log.i(tag, message);
    }
}
