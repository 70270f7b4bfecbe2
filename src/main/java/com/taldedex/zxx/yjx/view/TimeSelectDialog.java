/*
 * Shows a dialog with three looping wheels for hour (0–23), minute (0–59) and second (0–59). The
 * wheels start at a default time given as "HH:mm:ss", or at the current time. Views are built in
 * onCreate. Pressing OK joins the selected items into a zero-padded "HH:mm:ss" string and passes
 * it to the ClickListenerInterface's doConfirm. OK does not dismiss the dialog, and the listener
 * has to be set before OK is pressed.
 */
package com.taldedex.zxx.yjx.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.timechoose.adapter.NumericWheelAdapter;
import com.taldedex.zxx.view.timechoose.view.DataChooseView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeSelectDialog  extends Dialog {  //时间选择器(时分秒的滚轮控件)
    private int START_YEAR = 1900, END_YEAR = 2100;
    Context context;
    String defaultDate;

    /**
     * This constructor leaves defaultDate null, so the wheels always start at the current time.
     */
    public TimeSelectDialog(Context context, int
            themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    private  void initDateData(View view){
        TextView titleTv=view.findViewById(R.id.date_select_dialog_mid_title);
        TextView okBtn=view.findViewById(R.id.date_select_dialog_ok);
        titleTv.setText("请选择时间");
        // The current time is the starting value whenever no default is given.
        Calendar calendar=Calendar.getInstance();
        int initHour = calendar.get(Calendar.HOUR_OF_DAY);
        int initMin=calendar.get(Calendar.MINUTE);
        int initSencond=calendar.get(Calendar.SECOND);
        // A non-empty default in "HH:mm:ss" replaces the current time as the starting value. If
        // parsing fails, the current time is kept.
        if(!TextUtils.isEmpty(defaultDate)){
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss");
            Date date = null;
            try {
                date = fmt.parse(defaultDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar fmtCal = Calendar.getInstance();
            // If parsing failed, this calendar falls back to the current time. The parsed hour,
            // minute and second are then read from it.
            fmtCal.setTime(date != null ? date : calendar.getTime());
            initHour = fmtCal.get(Calendar.HOUR_OF_DAY);
            initMin=fmtCal.get(Calendar.MINUTE);
            initSencond=fmtCal.get(Calendar.SECOND);
          }
        final DataChooseView wv_hours = (DataChooseView) view.findViewById(R.id.date_select_dialog_hour);
        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hours.setCyclic(true);
        wv_hours.setLabel("时");
        // Each wheel's adapter starts at 0, so the item index equals the value. Example: 09:05:30
        // selects items 9, 5 and 30.
        wv_hours.setCurrentItem(initHour);
        final DataChooseView wv_mins = (DataChooseView) view.findViewById(R.id.date_select_dialog_min);
        // The minute and second wheels show two digits, such as "05". The hour wheel uses the
        // adapter's default format.
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59,"%02d"));
        wv_mins.setCyclic(true);
        wv_mins.setLabel("分");
        wv_mins.setCurrentItem(initMin);
        final DataChooseView wv_senconds = (DataChooseView) view.findViewById(R.id.date_select_dialog_sencond);
        wv_senconds.setAdapter(new NumericWheelAdapter(0, 59,"%02d"));
        wv_senconds.setCyclic(true);
        wv_senconds.setLabel("秒");
        wv_senconds.setCurrentItem(initSencond);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拼接数据，返回给调用方

                String date = null;
                // "00" pads each value to two digits. Example: items 7, 3 and 0 give "07:03:00".
                DecimalFormat df=new DecimalFormat("00");
                date=  new StringBuilder()
                        .append( df.format(wv_hours.getCurrentItem())).append(":")
                        .append(df.format(wv_mins.getCurrentItem())).append(":")
                        .append(df.format(wv_senconds.getCurrentItem())).toString();
                // Sends the time without closing the dialog. The caller dismisses it if needed.
                clickListenerInterface.doConfirm(date);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here, not in the constructor, so the views exist only once the dialog is first
        // shown.
        View view = LayoutInflater.from(context).inflate(
                R.layout.default_time_select_dialog_layout, null);
        setContentView(view);
        initDateData(view);

    }

    private ClickListenerInterface clickListenerInterface;
    public interface ClickListenerInterface {
        void doConfirm(String date);
    }
    public void setClickListener(TimeSelectDialog.ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface=clickListenerInterface;
    }

    /**
     * A non-empty defaultDate in "HH:mm:ss" is used as the wheels' starting time, and it is read
     * in onCreate.
     */
    public TimeSelectDialog(Context context, String defaultDate) {
        super(context, R.style.simple_dialog);
        this.context=context;
        this.defaultDate=defaultDate;
    }
}
