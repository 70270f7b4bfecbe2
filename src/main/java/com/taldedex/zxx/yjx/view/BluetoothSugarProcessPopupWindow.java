/*
 * Shows progress for a blood sugar reading: a text value set by the caller and an animated
 * ellipsis after the title. The ellipsis is driven by a 60-second timer with 250 ms ticks, which
 * the constructor starts. The popup takes no focus and ignores outside touches, so the cancel view
 * is its built-in way to close. The context must be a SocketSugarActivity, because the timer
 * callbacks cast it.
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
import com.taldedex.zxx.yjx.activity.SocketSugarActivity;

public class BluetoothSugarProcessPopupWindow extends PopupWindow {
    private CountDownHelper timer;
    /**
     * Four ellipsis frames, from empty to three dots, are cycled by the tick index.
     */
    private String[] mConnectStr = {"", ".", "..", "..."};

    private Context mContext;
    private View mMenuView;

    private TextView processTitleTv;
    private TextView processValueTv;

    public BluetoothSugarProcessPopupWindow(Context context) {
        super(context);
        this.mContext = context;


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.bluetooth_sugar_process_popu_layout, null);
        RelativeLayout mCancelBtn = (RelativeLayout) mMenuView.findViewById(R.id.bluetooth_pop_select_cancel);
        processTitleTv = (TextView) mMenuView.findViewById(R.id.bluetooth_process_title_tv);
        processValueTv = (TextView) mMenuView.findViewById(R.id.bluetooth_process_value_tv);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The countdown starts during construction, before the popup is shown.
        startTimer();
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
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
                // While the activity is finishing, ticks skip the update, but the countdown still
                // runs to its 60 s end.
                if (!((SocketSugarActivity) mContext).isFinishing()) {
                    // The index is 3 minus (ticks left % 4), always in 0..3. For example, 60000 ms
                    // gives 240 % 4 = 0 and index 3 (three dots), and 59750 ms gives 239 % 4 = 3
                    // and index 0 (empty).
                    int index = 3 - (int) (millisUntilFinished / 250) % mConnectStr.length;
                    processTitleTv.setText(mConnectStr[index]);
                }
            }

            @Override
            public void onFinish() {
                if (!((SocketSugarActivity) mContext).isFinishing()) {
                    // When the countdown ends, the title is left at three dots.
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
        // The text is shown exactly as given, with no parsing or formatting.
        processValueTv.setText(value);
    }
}
