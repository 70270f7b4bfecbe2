/*
 * Hosts a zxing CaptureFragment in the screen's content area and sends each decoded result to one
 * of two screens. Text that contains "taldedex" opens QrScanningActivityInfoActivity, other
 * non-empty text opens QrScanningInfoActivity, and a failed decode opens QrScanningInfoActivity
 * with a fixed message. In each case the text goes in the "resultStr" extra and this screen
 * finishes. A title-bar button turns the camera flash on and off.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taldedex.zxx.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRActivitySignActivity extends BaseActivity {
    private String logTag = "QRActivitySignActivity==";

    private CaptureFragment captureFragment;
    /**
     * Static, so the flash state lives beyond one screen instance. The next toggle follows
     * whatever value was last set, not the state when the screen opened.
     */
    public static boolean flashOn = false;

    // 处理扫描结果
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // A null or empty result does nothing, and the scanner stays open.
            if (!TextUtils.isEmpty(result)) {
                // This is a plain substring test. Any code whose text contains "taldedex"
                // anywhere goes to the sign-in screen.
                if (result.contains("taldedex")) {
                    //弹出活动扫码签到
                    Intent intent = new Intent(QRActivitySignActivity.this, QrScanningActivityInfoActivity.class);
                    intent.putExtra("resultStr", result);
                    startActivity(intent);
                    // Finishing after the start removes the scanner from the back stack, so Back
                    // does not return to it.
                    finish();
                } else {
                    //其他二维码内容
                    Intent intent = new Intent(QRActivitySignActivity.this, QrScanningInfoActivity.class);
                    intent.putExtra("resultStr", result);
                    startActivity(intent);
                    finish();
                }


            }
        }

        @Override
        public void onAnalyzeFailed() {
            Intent intent = new Intent(QRActivitySignActivity.this, QrScanningInfoActivity.class);
            intent.putExtra("resultStr", "无法从该二维码中读取内容");
            startActivity(intent);
            finish();
        }
    };

    private void initView() {
        showView(up_info);
        up_info.setText("闪光灯");
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips both the torch, through CodeUtils.isLightEnable, and the stored
                // flag, so the two stay paired.
                if (!flashOn) {
                    CodeUtils.isLightEnable(true);
                    flashOn = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    flashOn = false;
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_sign_layout);
        showView(main_left_icon);
        main_title.setText("活动扫码签到");


        /**
         * 执行扫面Fragment的初始化操作
         */
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        // The callback is attached before the fragment is committed, so results from the first
        // scan already reach it.
        captureFragment.setAnalyzeCallback(analyzeCallback);

        /**
         * 替换我们的扫描控件
         */
        getSupportFragmentManager().beginTransaction().replace(R.id.qr_scanning_content_layout, captureFragment).commit();
        // Uses the base activity's title-bar views, which must exist in the layout set above.
        initView();
    }
}
