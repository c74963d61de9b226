/*
 * Formats dates for the calendar code.
 */
package com.brimedex.minttismct.report.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OtherUtils {

    public static String formatDate(Date date, String pattern) {
        // Builds a new SimpleDateFormat on each call, so no non-thread-safe formatter is shared.
        // The default locale shapes the output.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
