package com.taldedex.zxx.html5;

import android.os.Bundle;
import android.view.KeyEvent;

import com.taldedex.zxx.activity.BaseActivity;

/**
 * Shows a page ("htmlUrl") with a plain title bar ("title") in a DefaultH5 view. Back steps
 * through the page history first.
 */
public class SimpleWebViewActivity extends BaseActivity {

    private DefaultH5 mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the "title" extra and may be null.
        mWebView = new DefaultH5(this, this, getIntent().getStringExtra("title"), false);
        setContentView(mWebView.getLayout());
        String url = getIntent().getStringExtra("htmlUrl");
        // With no htmlUrl extra, the page is left unloaded.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history. Otherwise the activity handles the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
