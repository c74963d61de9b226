/*
 * Reports whether the application context's current configuration is landscape.
 */
package com.jaltalor.widget.utils;

import android.content.res.Configuration;

import com.jaltalor.widget.WidgetApplication;

public class ScreenUtils {

    public static boolean isLandscrape() {
        return WidgetApplication.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
