/*
 * Reads the year, month and day of month of a Date in the device's default time zone. Each call
 * uses a fresh Calendar, so no instance is shared between calls.
 */
package com.brimedex.minttismct.common.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    /**
     * 1 to 12, as the local-storage rows store it.
     */
    public static int getMonth(Date date) {
        // Calendar.MONTH counts January as 0, hence the added 1.
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
