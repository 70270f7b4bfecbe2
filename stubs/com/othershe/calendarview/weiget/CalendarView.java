// Stand-in for the othershe CalendarView library (com.othershe.calendarview), not served by any registry:
// a ViewPager of months between a start and an end month (java.util.Calendar arithmetic). Each page
// shows the month's days in a 7-column grid (with the neighbouring months' days around them), the
// text the app's specify map gives a day ("y.M.d" keys) under it, and the chosen day highlighted.
// Paging tells the pager listeners the month; tapping a day tells the single-choose listener.
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnPagerChangePosListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends ViewPager {

    private int[] startMonth = {1900, 1};
    private int[] endMonth = {2049, 12};
    private int[] disableStart;
    private int[] disableEnd;
    private int[] initMonth = CalendarUtil.getCurrentDate();
    private int[] singleDate;
    private final Map<String, String> specifyMap = new HashMap<>();
    private OnPagerChangeListener pagerChangeListener;
    private OnPagerChangePosListener pagerChangePosListener;
    private OnSingleChooseListener singleChooseListener;
    private CalendarPagerAdapter adapter;
    private boolean initializing;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (initializing) {
                    return;
                }
                int[] month = monthAt(position);
                int[] date = {month[0], month[1], 1};
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPagerChanged(date);
                }
                if (pagerChangePosListener != null) {
                    pagerChangePosListener.onPagerChanged(position, date);
                }
            }
        });
    }

    /** Text to show under days, keyed by date ("2024.5.7"; other separators and zero padding are read too). */
    public CalendarView setSpecifyMap(HashMap<String, String> map) {
        specifyMap.clear();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                specifyMap.put(key(CalendarUtil.strToArray(e.getKey())), e.getValue());
            }
        }
        if (adapter != null) {
            adapter.refreshPages();
        }
        return this;
    }

    public CalendarView setStartEndDate(String start, String end) {
        startMonth = CalendarUtil.strToArray(start);
        endMonth = CalendarUtil.strToArray(end);
        return this;
    }

    /** Days outside this range are shown grey and can't be chosen. */
    public CalendarView setDisableStartEndDate(String start, String end) {
        disableStart = CalendarUtil.strToArray(start);
        disableEnd = CalendarUtil.strToArray(end);
        return this;
    }

    /** The month shown first. */
    public CalendarView setInitDate(String date) {
        initMonth = CalendarUtil.strToArray(date);
        return this;
    }

    /** The chosen day. */
    public CalendarView setSingleDate(String date) {
        singleDate = CalendarUtil.strToArray(date);
        if (adapter != null) {
            adapter.refreshPages();
        }
        return this;
    }

    /** Builds the pages and shows the first month (the pager listeners are told of later paging only). */
    public void init() {
        initializing = true;
        adapter = new CalendarPagerAdapter(this, monthIndex(endMonth) - monthIndex(startMonth) + 1);
        setAdapter(adapter);
        setCurrentItem(positionOf(initMonth), false);
        initializing = false;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnPagerChangePosListener(OnPagerChangePosListener listener) {
        pagerChangePosListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        singleChooseListener = listener;
    }

    public void lastMonth() {
        setCurrentItem(getCurrentItem() - 1, true);
    }

    public void nextMonth() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    /** Shows today's month with today chosen. */
    public void today() {
        int[] today = CalendarUtil.getCurrentDate();
        singleDate = today;
        setCurrentItem(positionOf(today), false);
        if (adapter != null) {
            adapter.refreshPages();
        }
    }

    // ---- used by the pages ----

    private static int monthIndex(int[] date) {
        return date[0] * 12 + date[1] - 1;
    }

    int positionOf(int[] date) {
        int pos = monthIndex(date) - monthIndex(startMonth);
        return Math.max(0, Math.min(pos, monthIndex(endMonth) - monthIndex(startMonth)));
    }

    /** {year, month} of a page. */
    int[] monthAt(int position) {
        int index = monthIndex(startMonth) + position;
        return new int[]{index / 12, index % 12 + 1};
    }

    static String key(int[] date) {
        return date[0] + "." + date[1] + "." + date[2];
    }

    String specifyText(int[] date) {
        return specifyMap.get(key(date));
    }

    boolean isChosen(int[] date) {
        return singleDate != null && key(singleDate).equals(key(date));
    }

    boolean isDisabled(int[] date) {
        long d = date[0] * 10000L + date[1] * 100L + date[2];
        return (disableStart != null && d < disableStart[0] * 10000L + disableStart[1] * 100L + disableStart[2])
                || (disableEnd != null && d > disableEnd[0] * 10000L + disableEnd[1] * 100L + disableEnd[2]);
    }

    /** A tap on a day: a day of the page's month is chosen, another month's day pages there. */
    void onDayTapped(View view, DateBean day) {
        if (day.getType() == 1) {
            singleDate = day.getSolar();
            adapter.refreshPages();
        } else {
            setCurrentItem(positionOf(day.getSolar()), true);
        }
        if (singleChooseListener != null) {
            singleChooseListener.onSingleChoose(view, day);
        }
    }
}
