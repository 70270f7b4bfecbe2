/*
 * Hosts the zxing CaptureFragment in its content layout and hands the decode result back to the
 * caller through finishWith, which also closes the screen.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.taldedex.zxx.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Scans a QR code for the screen that started it and returns what it read: result_type 1 with
 * the text in result_string, or result_type 2 when the code can't be read.
 */
public class QRActivity extends BaseActivity {

    /**
     * Given to the fragment in onCreate; either callback finishes the activity, so each launch
     * returns one scan.
     */
    private final CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            finishWith(1, result);
        }

        @Override
        public void onAnalyzeFailed() {
            finishWith(2, "");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_sign_layout);
        showView(main_left_icon);
        main_title.setText("扫一扫");
        CaptureFragment captureFragment = new CaptureFragment();
        // Sets the fragment's camera layout to my_camera before the fragment is added.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.qr_scanning_content_layout, captureFragment).commit();
    }

    private void finishWith(int type, String text) {
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", type);
        bundle.putString("result_string", text);
        // RESULT_OK is set even for a failed decode, so callers must read result_type, not the
        // result code, to tell success from failure.
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
