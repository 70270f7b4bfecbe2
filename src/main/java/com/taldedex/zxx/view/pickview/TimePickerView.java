/*
 * Chains two platform dialogs over one Calendar. show opens a date picker seeded from the
 * calendar; its callback writes the date and opens a 24-hour time picker. That picker's callback
 * sets hour and minute, zeroes seconds and milliseconds, and passes the result to the listener.
 */
package com.taldedex.zxx.view.pickview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择（Type.ALL）：先选日期再选时分，选完回调所选时刻
 */
public class TimePickerView {

    public enum Type {
        ALL
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    /**
     * Holds both the starting time and the picked time, and is kept between calls, so a second
     * show starts at the last pick.
     */
    private final Calendar calendar = Calendar.getInstance();
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    /** 初始显示的时间，null 为当前时间 */
    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
    }

    /** 系统日期/时间选择器不循环滚动，保留此设置以兼容调用 */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            // set(year, month, day) keeps the current hour and minute, which then seed the time
            // picker; the month is 0-based in both APIs.
            calendar.set(year, month, day);
            showTime();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Cancelling either dialog ends the flow without a callback, but a date already picked
        // stays in the calendar.
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    private void showTime() {
        TimePickerDialog dialog = new TimePickerDialog(context, (view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (listener != null) {
                listener.onTimeSelect(calendar.getTime());
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
