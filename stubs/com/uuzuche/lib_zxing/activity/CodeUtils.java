// Stand-in for lib_zxing (com.uuzuche.lib_zxing), not served by any registry: the QR scanner's
// settings (the layout a CaptureFragment shows, the camera's light) and the callback it reports a
// scanned code to.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {
    static final String LAYOUT_ID = "layout_id";
    private static boolean lightOn;

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }

    /** The scanner shows the given layout. */
    public static void setFragmentArgs(CaptureFragment fragment, int layoutId) {
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(args);
    }

    /** Turns the camera's light on or off (there is no camera here: the state is only kept). */
    public static void isLightEnable(boolean enable) {
        lightOn = enable;
    }
}
