/*
 * Plain stand-in for Bugly's CrashReport (a crash-reporting service): init only logs; nothing is
 * collected or sent.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "stand-in: crash reporting not sent anywhere (app id " + appId + ", debug " + debug + ")");
    }
}
