/*
 * Shows a centred dialog with a title and two choice buttons. The button matching the current
 * selection, "y" for left and "n" for right, is highlighted. Views are inflated in onCreate, so a
 * title or selection passed to the constructor only takes effect when the dialog is first shown.
 * Taps on the left and right buttons go to the ClickListenerInterface set by setClickListener, and
 * the close view dismisses the dialog. The choice buttons do not dismiss the dialog themselves.
 */
package com.taldedex.zxx.yjx.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldedex.zxx.R;

public class SelectYesNoDialog extends Dialog {
    Context context;
    String title;
    String selectItem;
    
    /**
     * Only stores the values. Nothing is inflated until onCreate runs.
     */
    public SelectYesNoDialog(Context context, String title,String selectItem) {
        super(context, R.style.simple_dialog);
        this.context=context;
        this.title=title;
        this.selectItem=selectItem;
    }

    /**
     * 初始化界面控件
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.select_yes_no_dialog_layout, null);
        setContentView(view);
        TextView titleTextView=(TextView) view.findViewById(R.id.dialog_text_title);
        TextView rightSelectBtn =(TextView) view.findViewById(R.id.dialog_right_select_btn);
        TextView leftSelectBtn =(TextView) view.findViewById(R.id.dialog_left_select_btn);
        TextView closeImg =(TextView) view.findViewById(R.id.dialog_close_img);
        // 根据已选项高亮对应按钮
        if("y".equals(selectItem)){
            leftSelectBtn.setTextColor(context.getResources().getColor(R.color.white));
            leftSelectBtn.setBackground(context.getResources().getDrawable(R.drawable.blue_gray_radius_bg_selector));
        }else if("n".equals(selectItem)){
            rightSelectBtn.setTextColor(context.getResources().getColor(R.color.white));
            rightSelectBtn.setBackground(context.getResources().getDrawable(R.drawable.blue_gray_radius_bg_selector));
        }
        titleTextView.setText(title);
        leftSelectBtn.setOnClickListener(new clickListener());
        rightSelectBtn.setOnClickListener(new clickListener());
        closeImg.setOnClickListener(new clickListener());
        // A tap outside the dialog cancels it, just as the close view does.
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置对话框的位置
     */
    private void setDiaglogParams() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Centres the window before the content is inflated.
        setDiaglogParams();
        init();
    }
    
    /**
     * Stays null until setClickListener is called, so it must be set before either choice button
     * can be tapped.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doRightClick();
        void doLeftClick();
    }
    public void setClickListener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface=clickListenerInterface;
    } 
    
    
    /**
     * One class serves all three views, and each click is routed by view id.
     */
    private class clickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            int clickId=v.getId();
            switch (clickId){
                case R.id.dialog_left_select_btn:
                    clickListenerInterface.doLeftClick();
                    break;
                case R.id.dialog_right_select_btn:
                    clickListenerInterface.doRightClick();
                    break;
                case R.id.dialog_close_img:
                    // The close view only dismisses the dialog and does not notify the listener.
                    dismiss();
            }
        }
    }
}
