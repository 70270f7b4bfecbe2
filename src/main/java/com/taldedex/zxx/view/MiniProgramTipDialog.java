/*
 * Confirmation dialog listing the name, phone number and ID number that will be used, with phone
 * and ID partly masked. The whole layout is built in the constructor; cancel just dismisses, while
 * confirm dismisses first and then calls the listener set through setClickListener, if any.
 */
package com.taldedex.zxx.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.utils.DensityUtils;

/**
 * 打开小程序前的提示：显示将使用的就诊人姓名、手机号、身份证号（中间打码），确认后回调
 */
public class MiniProgramTipDialog extends Dialog {

    public interface ClickListener {
        void doConfirm();
    }

    /**
     * May be null; if it is unset when confirm is pressed, confirming only closes the dialog.
     */
    private ClickListener clickListener;

    public MiniProgramTipDialog(Context context, String phone, String idCard, String name) {
        super(context);
        int padding = DensityUtils.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("温馨提示");
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);
        TextView message = new TextView(context);
        message.setText("即将打开小程序，并使用以下信息：\n姓名：" + nullToEmpty(name)
                + "\n手机号：" + mask(phone, 3, 4) + "\n身份证号：" + mask(idCard, 4, 4));
        message.setPadding(0, padding, 0, padding);
        layout.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) {
                clickListener.doConfirm();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 保留前 head 位与后 tail 位，中间为 *，例如 13812345678 得 138****5678；过短时原样返回
     */
    static String mask(String s, int head, int tail) {
        // Null becomes empty; strings no longer than head plus tail, such as a 7-character phone
        // with 3 and 4, are shown unmasked.
        if (s == null || s.length() <= head + tail) {
            return nullToEmpty(s);
        }
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        // One asterisk per hidden character, so the masked string keeps the original length.
        for (int i = head; i < s.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - tail)).toString();
    }
}
