package com.kl.ble.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Lowest android.util.Log priority written; by default only errors. The app sets 1 to log all.
     */
    public static int level = Log.ERROR;

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }
}
