/*
 * Shows a centered text-input dialog three quarters of the display wide, with an optional title
 * and confirm and cancel buttons. Both buttons go through one clickListener that forwards to the
 * registered ClickListenerInterface: confirm passes the field's text, and cancel calls doCancel.
 * Neither button dismisses the dialog itself.
 */
package com.taldedex.zxx.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.taldedex.zxx.R;

public class SimpleInputDialog extends Dialog {
    private EditText editTxt;
    private ClickListenerInterface clickListenerInterface;


    Context context;
    String title ;


    /**
     * This constructor leaves title null, so the layout's own title text stays.
     */
    public SimpleInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Uses the simple_dialog style. A null or empty title keeps the layout's own title text.
     */
    public SimpleInputDialog(Context context, String title) {
        super(context, R.style.simple_dialog);
        this.context = context;
        this.title = title;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.simple_input_confirm_cancel_dialog_layout, null);
        setContentView(view);
        final TextView titleTxt = view.findViewById(R.id.dialog_title);
        final TextView cancelTxt = view.findViewById(R.id.cancel_tv);
        editTxt = (EditText) view.findViewById(R.id.dialog_edit);
        final TextView confirmTxt = view.findViewById(R.id.confirm_tv);
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }


        confirmTxt.setOnClickListener(new clickListener());
        cancelTxt.setOnClickListener(new clickListener());
        this.setCanceledOnTouchOutside(false);
    }


    private void setDiaglogParams() {
        Window dialogWindow = this.getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a display 1080 pixels wide gives a dialog 810 pixels wide.
        lp.width = (int) (d.getWidth() * 0.75); //设置宽度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs first, so the content view is set before the window attributes are changed.
        init();
        setDiaglogParams();
    }


    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void doConfirm(String str);

        void doCancel();
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm_tv:
                    // The text is passed as typed, untrimmed and possibly empty.
                    clickListenerInterface.doConfirm(editTxt.getText().toString());
                    break;
                case R.id.cancel_tv:
                    clickListenerInterface.doCancel();
                    break;
            }
        }
    }
}
