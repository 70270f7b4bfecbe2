// Stand-in for the othershe CalendarView library (com.othershe.calendarview), not served by any registry:
// dates as {year, month (1-12), day} arrays.
package com.othershe.calendarview.utils;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtil {

    public static int[] getCurrentDate() {
        return getCurrentDate(new Date());
    }

    public static int[] getCurrentDate(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** "2024.5.7", "2024-05-07" or "2024.5" into {2024, 5, 7} / {2024, 5, 1}. */
    public static int[] strToArray(String str) {
        int[] result = {0, 1, 1};
        if (str == null) {
            return result;
        }
        String[] parts = str.trim().split("[^0-9]+");
        for (int i = 0, j = 0; i < parts.length && j < 3; i++) {
            if (!parts[i].isEmpty()) {
                result[j++] = Integer.parseInt(parts[i]);
            }
        }
        return result;
    }
}
