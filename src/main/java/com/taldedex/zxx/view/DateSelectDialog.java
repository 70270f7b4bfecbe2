/*
 * Shows a dialog of number wheels for picking a date, optionally with hour and minute, and returns
 * the choice as text. onCreate inflates the layout and hands it to initDateData. initDateData
 * picks a starting date from defaultDate or the current clock, fills the year, month, day, hour
 * and minute wheels, and attaches change listeners. The year and month listeners rebuild the day
 * wheel's range for month length and leap years, using dayLastIndex, which the day listener keeps
 * as the last selected day index. setTitle and setConfirmTitle only take effect if called before
 * the dialog is first created, because their fields are read only in initDateData.
 */
package com.taldedex.zxx.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.timechoose.adapter.NumericWheelAdapter;
import com.taldedex.zxx.view.timechoose.listener.OnWheelChangedListener;
import com.taldedex.zxx.view.timechoose.view.DataChooseView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 默认时间选择控件 有时分
 */
public class DateSelectDialog extends Dialog{

    /**
     * Used to inflate the dialog layout in onCreate.
     */
    Context context;
    //活动需要设置的监听的对象
    private DateSelectDialog.ClickListenerInterface clickListenerInterface;

    /********** 主体dialog的控件 **************/
    //是否显示时和分
    private Boolean isShowHourMinuteFlag = false;

    /**
     * 默认时间
     */
    String defaultDate;
    /**
     * 中文标题文字
     */
    String title;
    /**
     * 确认按钮标题
     */
    String confirmTitle;

    /********** 时间选择相关参数 **************/
    private int START_YEAR = 1900, END_YEAR = 2100;
    /**
     * When true, a non-null title is passed through Html.fromHtml so markup such as font colors
     * renders; when false it is set as plain text.
     */
    private boolean isTitleHtmlFrom = true; // 标题字符串格式化,后面根据是否是html代码来定义

    /**
     * Zero-based index of the last chosen day, so day 15 is 14. initDateData seeds it from
     * defaultDate or today, and the day wheel listener updates it on every move. The year and
     * month listeners compare it against a month-end index to decide whether to move the day wheel
     * after replacing its range.
     */
    private int dayLastIndex;

    /**
     * When false, the month and day wheels are hidden and the year wheel gets side margins. The
     * confirmed string still includes whatever the hidden month and day wheels hold.
     */
    private Boolean isShowMonthDayFlag = true;

    /**
     * Receives the formatted date string when the confirm button is tapped.
     */
    public interface ClickListenerInterface {

        /**
         * @param dateValue 选择时间
         */
        public void doConfirm(String dateValue);

    }

    /**
     * Leaves defaultDate null, so the wheels start at the current date, with time wheels hidden
     * and month and day wheels shown.
     */
    public DateSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Uses the simple_dialog style with month and day wheels shown; defaultDate must match the
     * pattern that isShowHourMinuteFlag selects in initDateData.
     */
    public DateSelectDialog(Context context, String defaultDate, Boolean isShowHourMinuteFlag) {
        super(context, R.style.simple_dialog);
        this.context = context;
        this.defaultDate = defaultDate;
        this.isShowHourMinuteFlag = isShowHourMinuteFlag;
    }

    /**
     * Shows the hour and minute wheels (and a time part in the confirmed string) when
     * isShowHourMinuteFlag is true, the month and day wheels when isShowMonthDayFlag is true.
     */
    public DateSelectDialog(Context context, String defaultDate, Boolean isShowHourMinuteFlag, Boolean isShowMonthDayFlag) {
        super(context, R.style.simple_dialog);
        this.context = context;
        this.defaultDate = defaultDate;
        this.isShowHourMinuteFlag = isShowHourMinuteFlag;
        this.isShowMonthDayFlag = isShowMonthDayFlag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent and installed as the content before initDateData
        // looks up the wheels in it.
        View view = LayoutInflater.from(context).inflate(R.layout.default_date_select_dialog_layout,null);
        this.setContentView(view);

        initDateData(view);
    }

    private void initDateData(View view) {
        // 标题
        TextView mid_title = (TextView)view.findViewById(R.id.date_select_dialog_mid_title);

        // The hour and minute wheels are shown or hidden as one pair, and the month and day wheels
        // as another, each pair following its own flag.
        View hourView = (DataChooseView)view.findViewById(R.id.date_select_dialog_hour);
        View minView = (DataChooseView)view.findViewById(R.id.date_select_dialog_min);
        View monthView = (DataChooseView)view.findViewById(R.id.date_select_dialog_month);
        View dayView = (DataChooseView)view.findViewById(R.id.date_select_dialog_day);
        TextView ok_btn = (TextView)view.findViewById(R.id.date_select_dialog_ok);
        if(isShowHourMinuteFlag){
            hourView.setVisibility(View.VISIBLE);
            minView.setVisibility(View.VISIBLE);
        }else{
            hourView.setVisibility(View.GONE);
            minView.setVisibility(View.GONE);
        }
        if(isShowMonthDayFlag){
            monthView.setVisibility(View.VISIBLE);
            dayView.setVisibility(View.VISIBLE);
        }else{
            monthView.setVisibility(View.GONE);
            dayView.setVisibility(View.GONE);
        }

        //设置Html字体颜色
        if (title != null) {
            // A null title falls back to a fixed default prompt. An empty confirmTitle falls back
            // to a fixed default button label.
            if (isTitleHtmlFrom) {
                mid_title.setText(Html.fromHtml(title));
            } else {
                mid_title.setText(title);
            }
        } else {
            mid_title.setText("请选择日期与时间");
        }
        if (!TextUtils.isEmpty(confirmTitle)) {
            ok_btn.setText(confirmTitle);
        } else {
            ok_btn.setText("确定");
        }

        int year, month, day,hours,mins;
        // 添加大小月月份并将其转换为list,方便之后的判断

        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        // Month numbers are kept as strings, so later checks convert the one-based month with
        // String.valueOf before calling contains. February is in neither list and is handled by
        // the leap-year branches.
        String[] months_little = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        // 当前时间
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR) ;
        // Calendar.MONTH is zero-based, with March as 2, which matches the month wheel's item
        // index directly.
        month = calendar.get(Calendar.MONTH) ;
        day = calendar.get(Calendar.DATE) ;
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        mins = calendar.get(Calendar.MINUTE);


        // With no defaultDate, the day index starts at today's day minus one, so the 9th gives 8.
        if (TextUtils.isEmpty(defaultDate)) {
            dayLastIndex = day -1;
        } else {
            Date date = null;
            try {
                // The expected defaultDate pattern depends on isShowHourMinuteFlag:
                // "yyyy-MM-dd HH:mm" with time wheels, "yyyy-MM-dd" without. On a ParseException the
                // current date and time stay in use, though dayLastIndex may already have been set
                // from the split text.
                if(isShowHourMinuteFlag){
                    date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(defaultDate);
                    String[] strArr =  defaultDate.split(" ");
                    if(strArr.length > 0){
                        strArr = strArr[0].split("-");
                        if (strArr.length > 2) {
                            // For "2024-03-15 08:30", the date part "2024-03-15" splits into three
                            // pieces, and "15" gives index 14.
                            dayLastIndex = Integer.parseInt(strArr[2])-1;
                        }
                    }
                }else{
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(defaultDate);
                    String[] strArr =  defaultDate.split("-");
                    if (strArr.length > 2) {
                        dayLastIndex = Integer.parseInt(strArr[2])-1;
                    }
                }
                // The parsed Date replaces the current-clock values. Hours and minutes are taken
                // from it only when the time pattern was used; otherwise the current time stays on
                // the time wheels.
                Calendar calendarDefault = Calendar.getInstance();
                calendarDefault.setTime(date);
                year = calendarDefault.get(Calendar.YEAR) ;
                month = calendarDefault.get(Calendar.MONTH);
                day = calendarDefault.get(Calendar.DATE);
                if(isShowHourMinuteFlag){
                    hours = calendarDefault.get(Calendar.HOUR_OF_DAY);
                    mins = calendarDefault.get(Calendar.MINUTE);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        DataChooseView wv_year = (DataChooseView)view.findViewById(R.id.date_select_dialog_year);
        // The year item index is the year minus START_YEAR, so 2024 is item 124. The listeners and
        // the confirm handler add START_YEAR back.
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
        wv_year.setCyclic(true);// 可循环滚动
        wv_year.setLabel("年");// 添加文字
        if(!isShowMonthDayFlag){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wv_year.getLayoutParams());
            // With the month and day wheels gone, the year wheel gets 80-pixel left and right
            // margins on layout params copied from its current ones.
            layoutParams.setMargins(80,0,80,0);
            wv_year.setLayoutParams(layoutParams);
        }
        wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据

        DataChooseView wv_month = (DataChooseView)view.findViewById(R.id.date_select_dialog_month);
        // Item 0 shows 1, so the zero-based Calendar month can be used as the current item
        // unchanged.
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setCyclic(true);
        wv_month.setLabel("月");
        wv_month.setCurrentItem(month);

        DataChooseView wv_day = (DataChooseView)view.findViewById(R.id.date_select_dialog_day);
        wv_day.setCyclic(true);
        // 判断大小月及是否闰年,用来确定"日"的数据

        int currntMonth = month + 1;

        // The initial day range comes from the starting month: 31 days for months in list_big, 30
        // for list_little, and 29 or 28 for February by the Gregorian leap rule (2024 and 2000 are
        // leap, 1900 is not).
        if (list_big.contains(String.valueOf(currntMonth))) {

            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(currntMonth))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
            else
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
        }
        wv_day.setLabel("日");
        // Day items start at 1, so the 15th is item 14.
        wv_day.setCurrentItem(day - 1);

        DataChooseView wv_hours = (DataChooseView)view.findViewById(R.id.date_select_dialog_hour);
        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hours.setCyclic(true);
        wv_hours.setLabel("时");
        wv_hours.setCurrentItem(hours);

        DataChooseView wv_mins = (DataChooseView)view.findViewById(R.id.date_select_dialog_min);
        // Hour and minute item indexes equal their values. The "%02d" format shows minute 5 as 05.
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59,"%02d"));
        wv_mins.setCyclic(true);
        wv_mins.setLabel("分");
        wv_mins.setCurrentItem(mins);

        /*
         * 添加"年"监听
         */
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            public void onChanged(DataChooseView wheel, int oldValue, int newValue) {
                // Only February depends on the year, so the year listener recomputes the day range
                // for the month currently shown; a 30-day month keeps the last selected day index.
                int year_num = newValue + START_YEAR;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wv_month.getCurrentItem()+1))) {
                    // In the 31-day branch, only the range is replaced, and the current item is
                    // not set here.
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little
                        .contains(String.valueOf(wv_month.getCurrentItem()+1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    // Math.min clamps a stored index 30 (the 31st) to 29 (the 30th). Smaller
                    // indexes are restored as they are.
                    wv_day.setCurrentItem(Math.min(dayLastIndex, 29));
                } else {
                    // This February branch is entered only for a month in neither list, so
                    // largestValue stays 30 (the 31st). When dayLastIndex equals it, the wheel
                    // moves to the last February day: index 28 in a leap year, 27 otherwise.
                    int largestValue = 30;

                    if (!list_big
                            .contains(String.valueOf(wv_month.getCurrentItem()+1))
                            && list_little
                            .contains(String.valueOf(wv_month.getCurrentItem()+1))) {
                        largestValue = 29;
                    }

                    // Example: newValue 100 gives year 2000, which is leap because it is divisible
                    // by 400, so February gets 29 days.
                    if ((year_num % 4 == 0 && year_num % 100 != 0)
                            || year_num % 400 == 0) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));

                        if (dayLastIndex == largestValue) {
                            // 防止切换到二月后仍选中超出范围的日期
                            wv_day.setCurrentItem(28);
                        }

                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                        if (dayLastIndex == largestValue) {
                            // 防止切换到平年二月后仍选中超出范围的日期
                            wv_day.setCurrentItem(27);
                        }
                    }
                }
            }
        };
        /*
         * 添加"月"监听
         */
        OnWheelChangedListener wheelListener_month;
        wheelListener_month = new OnWheelChangedListener() {
            public void onChanged(DataChooseView wheel, int oldValue, int newValue) {
                // month_num is the month being left and currentMonth the month being entered, both
                // one-based. Moving from February (index 1) to March (index 2) gives 2 and 3.
                int month_num = oldValue + 1; //老的月份

                int currentMonth = newValue+1; //当前月份

                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(currentMonth))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                    // Leaving February, largestValue is February's last index: 27, or 28 in a leap
                    // year. Leaving any other month makes it 29. If dayLastIndex equals it, the
                    // wheel is set to that index. So February 28 of 2023 (index 27) stays on the
                    // 28th in March.
                    int largestValue = 27;
                    if (month_num == 2) {
                        if ((wv_year.getCurrentItem() + START_YEAR) % 4 == 0
                                && (wv_year.getCurrentItem() + START_YEAR) % 100 != 0
                                || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0) {
                            largestValue = 28;
                        }
                    } else {
                        largestValue = 29;
                    }
                    if (dayLastIndex == largestValue) {
                        wv_day.setCurrentItem(largestValue);
                    }

                } else if (list_little.contains(String.valueOf(currentMonth))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    // Leaving February works as in the branch above. From any other month,
                    // largestValue is 30 (the 31st), and a match moves the wheel to index 29, the
                    // 30th of the 30-day month.
                    int largestValue = 27;
                    if (month_num == 2) {
                        if ((wv_year.getCurrentItem() + START_YEAR) % 4 == 0
                                && (wv_year.getCurrentItem() + START_YEAR) % 100 != 0
                                || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0) {
                            largestValue = 28;
                        }
                    } else {
                        largestValue = 30;
                    }

                    if (dayLastIndex == largestValue) {
                        wv_day.setCurrentItem(29);
                    }

                } else {
                    if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year
                            .getCurrentItem() + START_YEAR) % 100 != 0)
                            || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        // When entering February, largestValue is 29 if the month being left is in
                        // list_little and 30 otherwise. Any stored index past February's end is
                        // also clamped. Example: March 31 (index 30) of 2023 lands on index 27,
                        // February 28.
                        int largestValue = 30;
                        if (!list_big.contains(String.valueOf(month_num))
                                && list_little.contains(String.valueOf(month_num))) {
                            largestValue = 29;
                        }

                        if (dayLastIndex == largestValue) {
                            wv_day.setCurrentItem(28);
                        }

                        if (dayLastIndex > 28) {
                            wv_day.setCurrentItem(28);
                        }
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));

                        int largestValue = 30;
                        if (!list_big.contains(String.valueOf(month_num))
                                && list_little.contains(String.valueOf(month_num))) {
                            largestValue = 29;
                        }

                        if (dayLastIndex == largestValue) {
                            wv_day.setCurrentItem(27);
                        }

                        if (dayLastIndex > 27) {
                            wv_day.setCurrentItem(27);
                        }
                    }
                }
            }
        };


        /*
         * 添加"日期"监听
         */

        OnWheelChangedListener wheelListener_day = new OnWheelChangedListener() {
            public void onChanged(DataChooseView wheel, int oldValue, int newValue) {
                LogUtil.logDebug("DSA",oldValue + "____" + newValue);
                // Every move of the day wheel records its index, which the year and month
                // listeners read.
                dayLastIndex = newValue;
            }
        };

        // The listeners are attached after the initial setCurrentItem calls above.
        wv_year.addChangingListener(wheelListener_year);
        wv_month.addChangingListener(wheelListener_month);
        wv_day.addChangingListener(wheelListener_day);

        //确定
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String result = "";
                // The "00" pattern pads to two digits, so month 3 becomes "03".
                DecimalFormat df = new DecimalFormat("00");
                if(isShowHourMinuteFlag){
                    // With time, the result looks like "2024-03-05 08:07:00", with seconds fixed
                    // at 00. Without time, it looks like "2024-03-05". The year is the item index
                    // plus START_YEAR.
                    result = wv_year.getCurrentItem()+START_YEAR + "-" + df.format(wv_month.getCurrentItem()+1) +"-" + df.format(wv_day.getCurrentItem()+1) + " "+
                    df.format(wv_hours.getCurrentItem())+":"+ df.format(wv_mins.getCurrentItem())+":00";
                }else{
                    result = wv_year.getCurrentItem()+START_YEAR + "-" + df.format(wv_month.getCurrentItem()+1) +"-" + df.format(wv_day.getCurrentItem()+1) ;
                }
                // Nothing here dismisses the dialog; the result goes only to the registered
                // listener.
                clickListenerInterface.doConfirm(result);

            }
        });
    }

    /**
     * Must be set before the confirm button is tapped, because onClick calls this listener
     * directly.
     */
    public void setClickListener(DateSelectDialog.ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public void setConfirmTitle(String confirmTitle) {
        this.confirmTitle = confirmTitle;
    }

    /**
     * Stored for initDateData, so a value set after the dialog has been created does not reach the
     * title view.
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
