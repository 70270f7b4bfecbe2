/*
 * Builds a centered confirm dialog whose layout mode depends on the constructor used: confirm and
 * cancel texts give two buttons, one text gives a single confirm button, and content alone gives a
 * text-only mode. Constructors only store the texts and a mode string. onCreate then sets the
 * window gravity, and init inflates the layout, shows the sections for that mode and wires the
 * buttons to the callback registered through setClickListener.
 */
package com.taldedex.zxx.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;

public class SimpleSelectDialog extends Dialog {
    Context context;
    private ClickListenerInterface clickListenerInterface;
    String topTitle, contentTitle;
    private String Confirm;
    private String Cancel;
    /**
     * Mode key checked in init, one of "double", "single" or "text". The empty default, left by
     * the theme-only constructor, matches none of them, so the inflated layout keeps its own
     * visibility.
     */
    private String type = "";


    /**
     * Callback for button taps: doConfirm comes from either confirm button, and doCancel only from
     * the two-button cancel.
     */
    public interface ClickListenerInterface {

        void doConfirm();

        void doCancel();

    }

    public SimpleSelectDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }


    /**
     * Runs once from onCreate after the constructor has fixed the type and texts, so changing
     * those fields after the dialog is created does not change what is shown.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.simple_confirm_cancel_dialog_layout, null);
        setContentView(view);

        LinearLayout layout = view.findViewById(R.id.dialog_select_layout);
        TextView dialog_top_title = view.findViewById(R.id.dialog_top_title);
        TextView dialog_content_title = view.findViewById(R.id.dialog_content_title);
        TextView dialog_double_select_cancel = view.findViewById(R.id.dialog_double_select_cancel);
        TextView dialog_double_select_confirm = view.findViewById(R.id.dialog_double_select_confirm);

        LinearLayout dialog_single_select_bottom_layout = view.findViewById(R.id.dialog_single_select_bottom_layout);
        LinearLayout dialog_double_select_bottom_layout = view.findViewById(R.id.dialog_double_select_bottom_layout);
        TextView dialog_single_select_confirm = view.findViewById(R.id.dialog_single_select_confirm);
        LinearLayout dialog_text_layout = view.findViewById(R.id.dialog_text_layout);

        if ("text".equals(type)) {
            dialog_text_layout.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }
        if ("single".equals(type)) {
            // Single mode always shows the top title with a fixed default text. The topTitle check
            // below replaces it only when a non-empty title was given, and the single-mode
            // constructor never sets one.
            dialog_top_title.setVisibility(View.VISIBLE);
            dialog_top_title.setText("提示");
            layout.setVisibility(View.VISIBLE);
            dialog_single_select_bottom_layout.setVisibility(View.VISIBLE);
            dialog_double_select_bottom_layout.setVisibility(View.GONE);
        }
        if ("double".equals(type)) {
            layout.setVisibility(View.VISIBLE);
            dialog_single_select_bottom_layout.setVisibility(View.GONE);
            dialog_double_select_bottom_layout.setVisibility(View.VISIBLE);
        }
        // Runs after the mode branches, so a supplied title overrides both the hidden state and
        // the single-mode default.
        if (!TextUtils.isEmpty(topTitle)) {
            dialog_top_title.setVisibility(View.VISIBLE);
            dialog_top_title.setText(topTitle);
        }
        if (!TextUtils.isEmpty(contentTitle)) {
            dialog_content_title.setText(contentTitle);
        }
        // Both confirm views get the same text in every mode because only one bottom layout is
        // visible. In single and text modes Cancel is never assigned and stays null.
        dialog_single_select_confirm.setText(Confirm);
        dialog_double_select_confirm.setText(Confirm);
        dialog_double_select_cancel.setText(Cancel);
        //确认
        dialog_double_select_confirm.setOnClickListener(new clickListener());
        dialog_single_select_confirm.setOnClickListener(new clickListener());
        //取消
        dialog_double_select_cancel.setOnClickListener(new clickListener());
        //dialog外不可取消
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * 设置属性
     */
    private void setDiaglogParams() {
        // Only the gravity is changed; the width and height in the window attributes stay as the
        // theme sets them.
        Window window = getWindow();
        window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDiaglogParams();
        init();
    }

    /**
     * 为相关控件设置监听 并根据监听回调接口的监听
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // No case dismisses the dialog, so closing it after a tap is left to the callback.
            // clickListenerInterface must be set through setClickListener before the first tap,
            // since it is called here without a null check.
            switch (v.getId()) {

                case R.id.dialog_single_select_confirm:
                    clickListenerInterface.doConfirm();
                    break;
                case R.id.dialog_double_select_confirm:
                    clickListenerInterface.doConfirm();
                    break;
                case R.id.dialog_double_select_cancel:
                    clickListenerInterface.doCancel();
                    break;

            }
        }
    }


    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    /**
     * 双按钮  标题和内容
     *
     * @param context
     * @param topTitle
     * @param contentTitle
     * @param tvConfirm
     * @param tvCancel
     */
    public SimpleSelectDialog(Context context, String topTitle, String contentTitle, String tvConfirm, String tvCancel) {
        super(context, R.style.simple_dialog);
        this.context = context;
        this.topTitle = topTitle;
        this.contentTitle = contentTitle;
        Confirm = tvConfirm;
        Cancel = tvCancel;
        type = "double";
    }


    /**
     * 双按钮  内容 无标题
     *
     * @param context
     * @param contentTitle
     * @param tvConfirm
     * @param tvCancel
     */
    public SimpleSelectDialog(Context context, String contentTitle, String tvConfirm, String tvCancel) {
        super(context, R.style.simple_dialog);
        this.context = context;
        this.contentTitle = contentTitle;
        Confirm = tvConfirm;
        Cancel = tvCancel;
        type = "double";
    }



    public SimpleSelectDialog(Context context, String contentTitle, String tvConfirm) {
        super(context, R.style.simple_dialog);
        this.context = context;
        this.contentTitle = contentTitle;
        Confirm = tvConfirm;
        type = "single";
    }

    /**
     * Text mode hides dialog_select_layout and sets no button text, so Confirm and Cancel stay
     * null.
     */
    public SimpleSelectDialog(Context context, String contentTitle) {
        super(context, R.style.simple_dialog);
        this.context = context;
        this.contentTitle = contentTitle;
        type = "text";
    }


}
