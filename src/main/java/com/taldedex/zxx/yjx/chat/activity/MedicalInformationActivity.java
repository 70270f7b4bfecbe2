package com.taldedex.zxx.yjx.chat.activity;

import android.os.Bundle;

import com.taldedex.zxx.html5.SimpleWebViewActivity;

/**
 * 就诊信息 card's screen: the card's page ("url") under its "title", shown as SimpleWebViewActivity
 * shows a page.
 */
public class MedicalInformationActivity extends SimpleWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copies "url" into "htmlUrl" before super.onCreate, so the extra is in place when the
        // parent sets up.
        getIntent().putExtra("htmlUrl", getIntent().getStringExtra("url"));
        super.onCreate(savedInstanceState);
    }
}
