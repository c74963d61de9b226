/*
 * Wraps android.util.Log with one static method per level, plus warning and error variants that
 * take a Throwable. Each method forwards only when DEBUG is true.
 */
package com.brimedex.common.utils;

import android.util.Log;

public class LogUtil {
    /**
     * DEBUG is a compile-time constant, so setting it to false makes every wrapper a no-op and
     * lets the compiler drop the guarded Log calls.
     */
    public static final boolean DEBUG = true;

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.e(tag, msg, tr);
        }
    }

}
