/*
 * Typed wrappers that open the private preferences file on every call and read or write a single
 * key.
 */
package com.brimedex.minttismct.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brimedex.minttismct.common.Constant;

/**
 * Settings on the same SharedPreferences file BaseApplication's get/set use (Constant.SP_INFO_FILE),
 * so a value written through one is read through the other.
 */
public class PreferencesUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(Constant.SP_INFO_FILE, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit blocks until the value is written and returns false if the write failed. The same
        // holds for the other put methods.
        return sp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // An absent key gives null, so callers must check for it.
        return sp(context).getString(key, null);
    }

    public static boolean putInt(Context context, String key, int value) {
        return sp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A key that was never stored reads as false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }
}
