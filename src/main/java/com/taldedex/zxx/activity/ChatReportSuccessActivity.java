/*
 * Shows the report-success layout and sets the screen title; it has no other logic.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;

import com.taldedex.zxx.R;

public class ChatReportSuccessActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_report_success_layout);
        main_title.setText("举报成功");
    }
}
