/*
 * Privacy confirmation dialog whose default body text links to the user agreement and the privacy
 * policy through ClickableSpans. onCreate centres the window and then init fills the title, the
 * body and both button labels, so all texts must be passed to the constructor before the dialog is
 * first shown. The confirm and cancel buttons forward to the ClickListenerInterface set through
 * setClickListener, and tapping outside does not dismiss the dialog.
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
import com.taldedex.zxx.utils.TextFormatUtils;

public class AppPrivacyDialog extends Dialog {
    Context context;
    String title, content;
    private ClickListenerInterface clickListenerInterface;
    private String Confirm, Cancel;

    /**
     * Stored by setTextHtmlFromType; init does not read it.
     */
    private Boolean isHtmlFrom = false;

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
     * Leaves title, content and the button texts null, which init then writes into the views as
     * they are.
     */
    public AppPrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * * 初始化界面控件的显示数据
     */
    private void init() {
        final View view = LayoutInflater.from(context).inflate(R.layout.app_privacy_confirm_cancel_dialog_layout, null);
        setContentView(view);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_double_select_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_double_select_content);
        TextView tvCancel = (TextView) view.findViewById(R.id.dialog_double_select_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.dialog_double_select_confirm);
        // Unlike the button texts, the title is written without an empty check, so a null or empty
        // title replaces the layout's text.
        tv_title.setText(title);
        // The linked default text is built only when content is null or empty; a non-empty content
        // skips this whole block.
        if (TextUtils.isEmpty(content)) {
            SpannableStringBuilder spanableStr = new SpannableStringBuilder();
            spanableStr.append(TextFormatUtils.formatText("    感谢您信用并使用知信行APP！我们将尽全力保障个人隐私信息安全,在您使用知信行服务前，请务必仔细阅读并理解"));
            spanableStr.append(setProtocolSpan("《用户协议》"));
            spanableStr.append(TextFormatUtils.formatText("和"));
            spanableStr.append(setPrivacyPolicySpan("《隐私政策》"));
            spanableStr.append(TextFormatUtils.formatText(",以了解我们在收集和使用您个人信息时的处理规则。再做出授权与否的决定。\n" +
                    "   点击同意按钮代表你已知悉并同意前述协议\n"));
            // 使TextView文本可点击
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(spanableStr);
        }

        // The button labels are also written without empty checks.
        tvConfirm.setText(Confirm);
        tvCancel.setText(Cancel);
        tvConfirm.setOnClickListener(new AppPrivacyDialog.clickListener());
        tvCancel.setOnClickListener(new AppPrivacyDialog.clickListener());
        setCanceledOnTouchOutside(false);
    }

    /**
     * The clickable span covers the whole given text and opens ProtocolActivity; the privacy span
     * below does the same for PrivacyPolicyActivity.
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
     * * 设置Dialog样式
     */
    private void setDiaglogParams() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity is applied first and the content is inflated after it, once, when the dialog is
        // first created.
        setDiaglogParams();
        init();
    }

    /**
     * * 设置按钮点击回调
     *
     * @param clickListenerInterface
     */
    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        // Must be set before a button tap, because clickListener calls it without a null check.
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * * 点击监听类
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The cancel and confirm ids map to doCancel and doConfirm; any other id is ignored.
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

    public void setTextHtmlFromType(Boolean isHtmlFrom) {
        this.isHtmlFrom = isHtmlFrom;
    }

    /**
     * The texts are used once, in init during onCreate, so they cannot be changed after the first
     * show.
     */
    public AppPrivacyDialog(Context context, String title, String content, String tvConfirm, String tvCancel) {
        super(context, R.style.simple_dialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.Confirm = tvConfirm;
        this.Cancel = tvCancel;
    }
}
