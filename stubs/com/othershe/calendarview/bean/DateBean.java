// Stand-in for the othershe CalendarView library (com.othershe.calendarview), not served by any registry:
// one day cell: its solar date {year, month (1-12), day} and type (0 last month, 1 this month, 2 next month).
package com.othershe.calendarview.bean;

public class DateBean {
    private int[] solar;
    private int type = 1;

    public DateBean() {
    }

    public DateBean(int year, int month, int day, int type) {
        setSolar(year, month, day);
        this.type = type;
    }

    public void setSolar(int year, int month, int day) {
        solar = new int[]{year, month, day};
    }

    public int[] getSolar() {
        return solar;
    }

    public int getType() {
        return type;
    }
}
