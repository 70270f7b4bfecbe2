/*
 * Loads the privacy-policy address from ServerUrls into a WebView and shows the error view when
 * its WebViewClient reports a failed load. onclick hides that view and requests the same address
 * again.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ServerUrls;

/**
 * Shows the 隐私政策 page. A failed load shows the error view; tapping it loads the page again.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    WebView webview;
    LinearLayout webview_error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_web_layout);
        // bind must follow setContentView, since the views it fills come from that layout.
        ButterKnife.bind(this);
        setTopTitle("隐私政策");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webview_error.setVisibility(View.VISIBLE);
            }
        });
        webview.loadUrl(ServerUrls.privacyAgreementUrl());
    }

    public void onclick(View view) {
        // Hiding first means the error view returns only if this retry fails as well.
        webview_error.setVisibility(View.GONE);
        webview.loadUrl(ServerUrls.privacyAgreementUrl());
    }
}
