/*
 * Consent dialog that asks the user to accept the user agreement and the privacy policy, and
 * optionally a third set of operator terms given by setOperatorTerms. onCreate centres the window
 * and then init builds the content, so the texts and operator terms must be set before the dialog
 * is first shown. Each linked title is a ClickableSpan that opens its own screen, and the two
 * buttons forward to the ClickListenerInterface set through setClickListener.
 */
package com.taldedex.zxx.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.PrivacyPolicyActivity;
import com.taldedex.zxx.activity.ProtocolActivity;
import com.taldedex.zxx.html5.SimpleWebViewActivity;
import com.taldedex.zxx.utils.TextFormatUtils;

public class AgreeOrNotProtocolPrivacyDialog extends Dialog {
    Context context;
    String title;
    /**
     * Must be set before either button is tapped, because clickListener calls it without a null
     * check.
     */
    private ClickListenerInterface clickListenerInterface;
    private String Confirm, Cancel;
    /**
     * When operatorTermsText is empty, init leaves out the third link and the extra separator.
     */
    private String operatorTermsText, operatorTermsUrl;

    /**
     * 自定义Dialog监听器
     */
    public interface ClickListenerInterface {
        /**
         * 确认按钮的回调方法
         */
        void doConfirm();

        /**
         * 取消按钮的回调方法
         */
        void doCancel();

    }

    /**
     * This constructor leaves the texts unset.
     */
    public AgreeOrNotProtocolPrivacyDialog(Context context, int themeResId) {
        // Because title, Confirm and Cancel stay null, init keeps the texts that the layout itself
        // defines.
        super(context, themeResId);
        this.context = context;
    }

    /**
     * * 初始化界面控件的显示数据
     */
    private void init() {
        // With a null parent, the inflated root's layout params are ignored; the window size comes
        // from the dialog theme.
        final View view = LayoutInflater.from(context).inflate(R.layout.agree_or_not_protocol_privacy_dialog_layout, null);
        setContentView(view);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_double_select_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_double_select_content);
        TextView tvCancel = (TextView) view.findViewById(R.id.dialog_double_select_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.dialog_double_select_confirm);
        // Each text overrides the layout text only when it is non-empty.
        if (!TextUtils.isEmpty(title)) tv_title.setText(title);
        if (!TextUtils.isEmpty(Confirm)) tvConfirm.setText(Confirm);
        if (!TextUtils.isEmpty(Cancel)) tvCancel.setText(Cancel);
        // Without operator terms the sentence is: prefix, agreement link, conjunction, privacy
        // link. With operator terms it is: prefix, agreement link, list separator, privacy link,
        // conjunction, operator-terms link.
        SpannableStringBuilder spanableStr = new SpannableStringBuilder();
        spanableStr.append("请您阅读并同意");
        spanableStr.append(setProtocolSpan("《用户协议》"));
        if (!TextUtils.isEmpty(operatorTermsText)) {
            spanableStr.append(TextFormatUtils.formatText("、"));
            spanableStr.append(setPrivacyPolicySpan("《隐私政策》"));
            spanableStr.append(TextFormatUtils.formatText("和"));
            spanableStr.append(setOperatorTermsSpan(operatorTermsText, operatorTermsUrl));
        } else {
            spanableStr.append(TextFormatUtils.formatText("和"));
            spanableStr.append(setPrivacyPolicySpan("《隐私政策》"));
        }
        // 使TextView文本可点击
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod is set just above so that taps reach the ClickableSpans; without it
        // the links would only be coloured.
        tv_content.setText(spanableStr);

        // One listener class serves both buttons and tells them apart by view id.
        tvConfirm.setOnClickListener(new AgreeOrNotProtocolPrivacyDialog.clickListener());
        tvCancel.setOnClickListener(new AgreeOrNotProtocolPrivacyDialog.clickListener());
        // Touching outside the dialog does not dismiss it, so the user must choose one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
    }

    /**
     * The clickable span covers the whole given text, from 0 to its length, and opens
     * ProtocolActivity from the stored context.
     */
    private SpannableString setProtocolSpan(final String textStr) {
        SpannableString spanableInfo = new SpannableString(textStr);
        int start = 0;
        int end = textStr.length();
        spanableInfo.setSpan(new SpannableClickable(Color.parseColor("#4DA1FF")) {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, ProtocolActivity.class));
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    private SpannableString setPrivacyPolicySpan(final String textStr) {
        SpannableString spanableInfo = new SpannableString(textStr);
        int start = 0;
        int end = textStr.length();
        spanableInfo.setSpan(new SpannableClickable(Color.parseColor("#4DA1FF")) {
            @Override

            public void onClick(View widget) {
                context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Its link opens SimpleWebViewActivity with the URL and a fixed title as extras; if the URL is
     * empty, the tap does nothing.
     */
    private SpannableString setOperatorTermsSpan(final String textStr, final String url) {
        SpannableString spanableInfo = new SpannableString(textStr);
        int start = 0;
        int end = textStr.length();
        spanableInfo.setSpan(new SpannableClickable(Color.parseColor("#4DA1FF")) {
            @Override
            public void onClick(View widget) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, SimpleWebViewActivity.class);
                    intent.putExtra("htmlUrl", url);
                    intent.putExtra("title", "认证服务条款");
                    context.startActivity(intent);
                }
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * * 设置Dialog样式
     */
    private void setDiaglogParams() {
        // Only the gravity changes; the other window attributes keep their theme values.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window gravity is set before init inflates the content, and both run once, on the
        // first show.
        setDiaglogParams();
        init();
    }

    /**
     * * 设置按钮点击回调
     *
     * @param clickListenerInterface
     */
    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * * 点击监听类
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the two button ids are handled; any other view id is ignored.
            switch (v.getId()) {
                case R.id.dialog_double_select_cancel:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.dialog_double_select_confirm:
                    clickListenerInterface.doConfirm();
                    break;
            }
        }
    }

    /**
     * Uses the simple_dialog style; empty texts fall back to the layout defaults.
     */
    public AgreeOrNotProtocolPrivacyDialog(Context context, String title, String tvConfirm, String tvCancel) {
        super(context, R.style.simple_dialog);
        this.context = context;
        this.title = title;
        this.Confirm = tvConfirm;
        this.Cancel = tvCancel;
    }

    /**
     * It takes effect only if called before the first show, because init reads these fields once
     * in onCreate.
     */
    public void setOperatorTerms(String operatorTermsText, String operatorTermsUrl) {
        this.operatorTermsText = operatorTermsText;
        this.operatorTermsUrl = operatorTermsUrl;
    }
}
