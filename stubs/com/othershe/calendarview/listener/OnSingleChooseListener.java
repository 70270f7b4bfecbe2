// Stand-in for the othershe CalendarView library (com.othershe.calendarview), not served by any registry:
// told the day tapped.
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
