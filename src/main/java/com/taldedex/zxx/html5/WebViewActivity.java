package com.taldedex.zxx.html5;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.taldedex.zxx.activity.BaseActivity;

/**
 * Shows an article page ("htmlUrl") in an HTML5WebView with its title bar, collect button and
 * share button; "id", "isCollect", "type" and "collectId" feed the collect request, "titleFlag"
 * picks the bar ("广告", "全屏"). Back steps through the page history first.
 */
public class WebViewActivity extends BaseActivity {

    protected HTML5WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // title and url are final so that the share callback can capture them.
        final String title = intent.getStringExtra("title");
        final String url = intent.getStringExtra("htmlUrl");
        mWebView = new HTML5WebView(this, this, intent.getStringExtra("id"), title, url, false,
                intent.getStringExtra("isCollect"), intent.getStringExtra("titleFlag"),
                intent.getStringExtra("type"), intent.getStringExtra("collectId"));
        mWebView.setShareClickListener(new HTML5WebView.OnShareListener() {
            @Override
            public void onShareClick() {
                // Shares the page as plain text, with title as the subject and url as the body.
                // The chooser is titled with title.
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, title);
                send.putExtra(Intent.EXTRA_TEXT, url);
                startActivity(Intent.createChooser(send, title));
            }
        });
        setContentView(mWebView.getLayout());
        // With no htmlUrl extra, the page is left unloaded.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a custom view is shown, back releases it instead of leaving the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.inCustomView()) {
            mWebView.releaseCustomview();
            return true;
        }
        // HTML5WebView gets the key first. The activity sees the key only when the view returns
        // false.
        return mWebView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy.
        mWebView.destroy();
        super.onDestroy();
    }
}
