/*
 * Dialog that, when created, builds a centred vertical layout with a spinning ProgressBar above a
 * loading text, 16dp of padding and the given theme.
 */
package com.taldedex.zxx.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldedex.zxx.utils.DensityUtils;

/**
 * 加载中弹窗：转圈与“加载中...”文字
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content is built in onCreate, so it is set up when the dialog is first shown rather
        // than at construction.
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = DensityUtils.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        setContentView(layout);
    }
}
