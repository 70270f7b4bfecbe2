/*
 * Shows a centred dialog with a text field for entering a custom tag. onCreate first sets the
 * window gravity, then inflates the layout and routes both buttons through one inner listener,
 * which forwards to ClickListenerInterface. The callback is used without a null check, so
 * setClickListener must be called before either button is tapped. Neither button dismisses the
 * dialog, which is left to the callback.
 */
package com.taldedex.zxx.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.taldedex.zxx.R;

public class CustomEditTagDialog extends Dialog {
    private EditText tagEdt;
    /**
     * Used to inflate the layout in init.
     */
    Context context;

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        public void doConfirm(String str);

        public void doCancel();
    }

    public CustomEditTagDialog(Context context) {
        // This constructor always applies the simple_dialog style.
        super(context, R.style.simple_dialog);
        this.context = context;
    }

    public CustomEditTagDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.add_custom_tag_confirm_cancel_dialog_layout, null);
        setContentView(view);

        TextView title = view.findViewById(R.id.dialog_double_select_title);
        TextView cancelTv = view.findViewById(R.id.dialog_double_select_cancel);
        tagEdt = view.findViewById(R.id.dialog_double_select_txt_edt);
        TextView confirmTv = view.findViewById(R.id.dialog_double_select_confirm);

        title.setText("自定义标签");
        confirmTv.setOnClickListener(new clickListener());
        cancelTv.setOnClickListener(new clickListener());

        // Touching outside the dialog does not cancel it, so it closes only through code such as
        // the callback.
        setCanceledOnTouchOutside(false);
    }

    private void setDiaglogParams() {
        Window win = this.getWindow();
        win.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = win.getAttributes();
        // Centres the window on screen. The attributes must be written back through setAttributes
        // to take effect.
        params.gravity = Gravity.CENTER;

        win.setAttributes(params);
    }
    /**
     * One instance per button, dispatching on the clicked view's id. Ids other than cancel and
     * confirm do nothing.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_double_select_cancel:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.dialog_double_select_confirm:
                    // Leading and trailing whitespace is removed, so "  tag " becomes "tag" and
                    // input of only spaces gives an empty string.
                    String tag = tagEdt.getText().toString().trim();
                    clickListenerInterface.doConfirm(tag);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDiaglogParams();
        init();
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
