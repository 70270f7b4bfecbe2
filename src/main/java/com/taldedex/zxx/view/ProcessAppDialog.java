/*
 * Progress dialog built in code: a title line, a horizontal bar from 0 to 100 with a percent
 * label, and a cancel text. Callers set the title through setTitle, send percentages through
 * setProgress, and learn of cancellation through OnBtnListener. Because it is not cancelable, the
 * back key and outside taps do not close it; for the user, only the cancel text does.
 */
package com.taldedex.zxx.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldedex.zxx.utils.DensityUtils;

/**
 * 安装包下载进度弹窗：标题、进度条与百分比、取消按钮
 */
public class ProcessAppDialog extends Dialog {

    public interface OnBtnListener {
        void onCancelClick();
    }

    private final TextView titleView;
    private final ProgressBar progressBar;
    private final TextView percentView;
    /**
     * Optional; the cancel text still closes the dialog when this is unset.
     */
    private OnBtnListener onBtnListener;

    public ProcessAppDialog(Context context) {
        super(context);
        setCancelable(false);
        int padding = DensityUtils.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        layout.addView(titleView);
        // The horizontal style is what makes setProgress show a filling bar instead of an
        // indeterminate spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(progressBar);
        percentView = new TextView(context);
        percentView.setGravity(Gravity.END);
        percentView.setText("0%");
        layout.addView(percentView);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, padding, padding, 0);
        cancel.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closed.
            dismiss();
            if (onBtnListener != null) {
                onBtnListener.onCancelClick();
            }
        });
        layout.addView(cancel);
        setContentView(layout);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnBtnListener(OnBtnListener listener) {
        this.onBtnListener = listener;
    }

    /** 下载百分比 0-100 */
    public void setProgress(int percent) {
        // The bar keeps its value within 0–100, while the label prints the number exactly as
        // given.
        progressBar.setProgress(percent);
        percentView.setText(percent + "%");
    }
}
