/*
 * Shows a centered dialog with buttons to call a health manager, call an emergency contact, or
 * cancel, and forwards each tap to a ClickListenerInterface. onCreate first runs init, which
 * inflates the layout and routes all three buttons to the inner clickListener class. init also
 * turns off dismissal by outside touch and reveals the emergency row when the given bean has a
 * non-empty emergency phone. setDiaglogParams then sizes the window to 80% of the screen width.
 * setClickListener must be called before a tap, because the handler calls the listener without a
 * null check.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.HomeDoctorNurseBean;

public class FbDialog extends Dialog {

    Context context;

    /**
     * Read only in init, to check whether an emergency phone exists.
     */
    private HomeDoctorNurseBean emergencyBean;													// 主动紧急求助当天紧急联系人

    //活动需要设置的监听的对象
    private FbDialog.ClickListenerInterface clickListenerInterface;

    /**
     * Receives one callback per button tap; nothing in this class dismisses the dialog.
     */
    public interface ClickListenerInterface {

        public void callHealthOfferPhone();                                    // 联系健康管家电话

        public void callEmergencyDoctorPhone();                                // 联系紧急电话

        public void doCancel();													// 取消

    }

    /**
     * This constructor leaves emergencyBean null, so the emergency row stays at its layout
     * visibility.
     */
    public FbDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * A null bean or an empty emergency phone leaves the emergency row and its divider at their
     * layout visibility.
     */
    public FbDialog(Context context, HomeDoctorNurseBean emergencyBean) {
        super(context, R.style.simple_dialog);
        this.context = context;
        this.emergencyBean = emergencyBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();

        // Runs after init has set the content view, so the window attributes are adjusted for the
        // inflated layout.
        setDiaglogParams();                        // 设置dialog的参数
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.fb_alert_dialog, null);
        this.setContentView(view);

        LinearLayout healthOfferCallButton = (LinearLayout) view.findViewById(R.id.health_responsible_phone_call_button);						// 联系健康管家电话按钮
        LinearLayout emergencyPhoneButton = (LinearLayout) view.findViewById(R.id.emergency_doctor_phone_call_button);							// 联系紧急电话按钮
        LinearLayout emergencyLayout = (LinearLayout) view.findViewById(R.id.emergency_doctor_phone_call_layout);

        View lineView = view.findViewById(R.id.emergency_help_middle_line_view);
        Button cancelButton = (Button) view.findViewById(R.id.fb_cancel_button);

        // Each button gets its own clickListener instance; they all dispatch by view id.
        healthOfferCallButton.setOnClickListener(new clickListener());
        emergencyPhoneButton.setOnClickListener(new clickListener());
        cancelButton.setOnClickListener(new clickListener());

        // 设置点击外部消失为false
        this.setCanceledOnTouchOutside(false);
        // Only a non-empty emergency phone makes the row and divider visible. This code never
        // hides them.
        if (emergencyBean != null) {																// emergencyBean 有值就要显示紧急联系电话
            if (!TextUtils.isEmpty(emergencyBean.getEmergencyPhone())) {							// 紧急联系电话不是null的时候,显示电话,否则隐藏, 只显示健康管家.
                emergencyLayout.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 设置dialog的参数
     */
    private void setDiaglogParams() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = null;
        // Without a window, the dialog keeps its default size and position.
        if (dialogWindow != null) {
            lp = dialogWindow.getAttributes();
        }else{
            return;
        }
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (m != null) {
            Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
            // The width is taken in pixels, so a display 1080 wide gives a dialog 864 wide.
            lp.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕的80%
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Ids other than the three buttons fall through without any call.
            switch (view.getId()) {
                case R.id.health_responsible_phone_call_button:							// 联系健康管家电话
                    clickListenerInterface.callHealthOfferPhone();
                    break;
                case R.id.emergency_doctor_phone_call_button:							// 联系紧急电话
                    clickListenerInterface.callEmergencyDoctorPhone();
                    break;
                case R.id.fb_cancel_button:
                    clickListenerInterface.doCancel();									// 取消
                    break;
            }
        }
    }
}
