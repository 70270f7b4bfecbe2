package com.taldedex.zxx.yjx.chat.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;

/**
 * 会诊结论 card's screen: the card's "name" as the title and its "content" below, as the card sent
 * them.
 */
public class ClinicConclusionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before findViewById below, which would otherwise find no view.
        setContentView(R.layout.clinic_conclusion_detail_layout);
        showView(main_left_icon);
        // Either extra may be absent; the title or content is then null.
        setTopTitle(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.clinic_conclusion_detail_content_tv)).setText(getIntent().getStringExtra("content"));
    }
}
