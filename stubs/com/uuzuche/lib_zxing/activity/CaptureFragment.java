// Stand-in for lib_zxing (com.uuzuche.lib_zxing), not served by any registry: the QR scanning
// screen part. It shows the layout set through CodeUtils.setFragmentArgs and keeps the app's
// AnalyzeCallback. There is no camera (a device): a code is read only when a test hands its text
// to handleDecode, which reports it to that callback as a camera read would.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        analyzeCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments this stub gives an empty FrameLayout; lib_zxing inflates its own
        // scanner layout.
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        if (layoutId == 0) {
            return new FrameLayout(inflater.getContext());
        }
        return inflater.inflate(layoutId, container, false);
    }

    /** A code read by the camera: its text (empty or null when it can't be read) goes to the callback. */
    public void handleDecode(String text, Bitmap barcode) {
        if (TextUtils.isEmpty(text)) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(barcode, text);
        }
    }
}
