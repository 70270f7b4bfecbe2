// Stand-in for the othershe CalendarView library (com.othershe.calendarview), not served by any registry:
// told the {year, month, day} of the month paged to.
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
