/*
 * Screen for body composition analysis that opens a QR scanner once camera permission is granted
 * and reacts to the scan result. A tap on the bound button asks for the CAMERA permission through
 * the base activity's helper. Only when it is granted does QRActivity start, under request code
 * 111. onActivityResult then checks result_type: 1 reads the decoded text from "result_string",
 * and 2 shows a failure toast. The header's right-hand item opens the results history screen.
 */
package com.taldedex.zxx.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldedex.zxx.R;

import java.util.List;

public class HumanBodyAnalysisActivity extends BaseActivity {

    @OnClick(R.id.human_body_analysis_qr_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.human_body_analysis_qr_btn) {
            startQrScan();
        }
    }

    public void startQrScan() {
        // Denial callbacks are empty, so refusing the permission leaves the screen unchanged with
        // no message.
        requestPermissionWithCallback(3, new String[]{Manifest.permission.CAMERA}, "", new PermissionCallback() {
            @Override
            public void onAllGranted() {
                Intent intent = new Intent(getApplication(), QRActivity.class);
                // 111 is the request code that onActivityResult matches to recognise this scan.
                startActivityForResult(intent, 111);
            }

            @Override
            public void onAllDenied(List<String> deniedPermissionNames) {

            }

            @Override
            public void onDenied(List<String> grantedPermissionNames, List<String> deniedPermissionNames) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means the scanner returned no extras, so the result is ignored.
        if (requestCode == 111 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Any result_type other than 1 or 2, including a missing key read as 0, falls through
            // with no action.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_human_body_analysis_layout);
        // Must follow setContentView so the QR button id can be found and wired to onClick.
        ButterKnife.bind(this);
        main_title.setText("人体成分分析");
        showView(up_info);
        up_info.setText("历史记录");
        // The right-hand header area is enabled explicitly before it receives the history click
        // listener.
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(HumanBodyAnalysisActivity.this, HumanBodyAnalysisResultsHistoryActivity.class);
                startActivity(intent);
            }
        });
    }
}
