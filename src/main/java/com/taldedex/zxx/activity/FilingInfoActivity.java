package com.taldedex.zxx.activity;

import android.os.Bundle;

import com.taldedex.zxx.html5.SimpleWebViewActivity;

/**
 * 备案信息 from the About screen: the national filing query site, where the app's filing record
 * is looked up, shown as a plain web page.
 */
public class FilingInfoActivity extends SimpleWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and address are put into the intent before super.onCreate, so the web view
        // screen reads them when it starts.
        getIntent().putExtra("title", "备案信息");
        getIntent().putExtra("htmlUrl", "https://beian.miit.gov.cn/");
        super.onCreate(savedInstanceState);
    }
}
