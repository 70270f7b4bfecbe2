/*
 * Shows the download address passed in the starting intent and lets the user copy it to the
 * clipboard or open it in a browser. The address is read once in onCreate. Both buttons share
 * onClick, which does nothing but show a toast when the address is missing.
 */
package com.taldedex.zxx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldedex.zxx.R;

/**
 * What to do when the in-app update fails: the new version's download address ("downUrl"), which
 * the user can copy or open in the browser to download the package there.
 */
public class UpdateSolutionActivity extends BaseActivity implements View.OnClickListener {

    private String downUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_solution_layout);
        showView(main_left_icon);
        main_title.setText("更新失败解决方案");
        // Null when the intent has no "downUrl" extra; the address text view then shows nothing.
        downUrl = getIntent().getStringExtra("downUrl");
        ((TextView) findViewById(R.id.update_solution_url_tv)).setText(downUrl);
        findViewById(R.id.update_solution_copy_tv).setOnClickListener(this);
        findViewById(R.id.update_solution_browser_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // isEmpty is true for both null and "", so neither button acts without an address.
        if (TextUtils.isEmpty(downUrl)) {
            showToast("下载地址为空");
            return;
        }
        if (v.getId() == R.id.update_solution_copy_tv) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("downUrl", downUrl));
            showToast("下载地址已复制");
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl)));
        }
    }
}
