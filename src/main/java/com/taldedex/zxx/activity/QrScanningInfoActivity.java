/*
 * Shows the raw scanned text from the "resultStr" extra in a single text view, without parsing it.
 * If the extra is missing, the view is left empty.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;

public class QrScanningInfoActivity extends BaseActivity {

    private String logTag = "QrScanningInfoActivity==";
    @BindView(R.id.qr_scanning_info_layout)
    TextView scanningInfoTv;


    private void initView() {
        main_title.setText("扫描信息");
        main_left_icon.setVisibility(View.VISIBLE);
        String qr_code_result = getIntent().getStringExtra("resultStr");   //扫描结果
        scanningInfoTv.setText(qr_code_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, then the views are bound, then initView runs, which writes to
        // the bound text view.
        setContentView(R.layout.qr_scanning_info_layout);
        ButterKnife.bind(this);
        initView();

    }
}
