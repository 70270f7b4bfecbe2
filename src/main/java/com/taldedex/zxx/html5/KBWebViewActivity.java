package com.taldedex.zxx.html5;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.taldedex.zxx.activity.BaseActivity;

/**
 * Shows a knowledge-base page ("htmlUrl") in a KBWebView with its title bar, collect and share
 * buttons; "id", "isCollect", "type" and "collectId" feed the collect request, "titleFlag" picks
 * the bar. A collect or cancel sets RESULT_OK for the caller. Back steps through the page history
 * first.
 */
public class KBWebViewActivity extends BaseActivity {

    private KBWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // title and url are final so that the share callback can capture them.
        final String title = intent.getStringExtra("title");
        final String url = intent.getStringExtra("htmlUrl");
        mWebView = new KBWebView(this, this, intent.getStringExtra("id"), title, url, false,
                intent.getStringExtra("isCollect"), intent.getStringExtra("titleFlag"),
                intent.getStringExtra("type"), intent.getStringExtra("collectId"));
        mWebView.setShareClickListener(new KBWebView.OnShareListener() {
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
        // Back is consumed only while the page has history. Otherwise the key goes to the activity
        // as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // mWebView is always set in onCreate, so it is destroyed here before the activity itself.
        mWebView.destroy();
        super.onDestroy();
    }
}
