/*
 * Shows measurement progress while a blood pressure reading runs: a dashboard gauge shows live
 * values, and an animated ellipsis follows the title. The constructor starts a 60-second timer
 * that ticks every 250 ms. The popup is not focusable and ignores outside touches, so the cancel
 * view is its only built-in way to close. The context must be a SocketPressureActivity, because
 * the timer callbacks cast it to one.
 */
package com.taldedex.zxx.yjx.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.utils.CountDownHelper;
import com.taldedex.zxx.yjx.activity.SocketPressureActivity;

public class BluetoothProcessPopupWindow extends PopupWindow {
    private CountDownHelper timer;
    /**
     * The four ellipsis frames, picked in turn by the tick index, range from empty to three dots.
     */
    private String[] mConnectStr = {"", ".", "..", "..."};

    private Context mContext;
    private View mMenuView;
    private DashboardView1 mDashboardView1;
    private TextView processTitleTv;

    public BluetoothProcessPopupWindow(Context context) {
        super(context);
        this.mContext = context;


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.bluetooth_process_popu_layout, null);
        RelativeLayout mCancelBtn = (RelativeLayout) mMenuView.findViewById(R.id.bluetooth_pop_select_cancel);
        mDashboardView1 = (DashboardView1) mMenuView.findViewById(R.id.dashboard_view_1);
        processTitleTv = (TextView) mMenuView.findViewById(R.id.bluetooth_process_title_tv);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The timer starts before the popup is shown and keeps ticking no matter whether show is
        // ever called.
        startTimer();
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is not focusable and outside touches are off, so taps elsewhere do not close
        // it.
        this.setFocusable(false);
        BitmapDrawable dw = new BitmapDrawable();
        this.setBackgroundDrawable(dw);
        this.setTouchable(true);
        this.setOutsideTouchable(false);

    }

    // 标题后的省略号动画，每250毫秒切换一次
    private void startTimer() {
        timer = new CountDownHelper(60 * 1000, 250) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!((SocketPressureActivity) mContext).isFinishing()) {
                    // The cast applies to the quotient before the modulo, so the index is 3 minus
                    // (ticks left % 4), which always lies in 0..3. For example, 59750 ms gives 239
                    // % 4 = 3 and index 0 (empty), then 59500 ms gives 238 % 4 = 2 and index 1
                    // (one dot).
                    int index = 3 - (int) (millisUntilFinished / 250) % mConnectStr.length;
                    processTitleTv.setText(mConnectStr[index]);
                } else {
                    // Once the activity is finishing, the first tick cancels the countdown so
                    // later ticks no longer touch its views.
                    timer.cancel();
                }
            }

            @Override
            public void onFinish() {
                if (!((SocketPressureActivity) mContext).isFinishing()) {
                    // At the end of the 60 s the title is left showing three dots.
                    processTitleTv.setText("...");
                }
            }
        };
        timer.start();
    }


    /**
     * 设置实时显示的数据
     */
    public void setProcessValue(String value) {
        // The value must be a decimal integer string. A non-numeric or null value throws
        // NumberFormatException, which is only printed, and the gauge keeps its previous reading.
        try {
            mDashboardView1.setRealTimeValue(Integer.valueOf(value));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
