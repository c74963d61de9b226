/*
 * Derives device facts from android.os.Build and the current locale: a lowercase manufacturer
 * string, a Huawei/Honor check built on it, and a language code of "zh", "es" or "en" that isZh
 * and isEs compare against. Each call reads the values afresh and caches nothing.
 */
package com.brimedex.minttismct.common.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

public class AppUtils {

    /**
     * 手机品牌  小写
     * @return
     */
    public static String getPhoneBrand(){
        // Falls back to "unknown" when the manufacturer is null or empty, so callers never get
        // null.
        if (Build.MANUFACTURER != null && Build.MANUFACTURER.length() > 0) {
            return Build.MANUFACTURER.toLowerCase();
        }
        return "unknown";
    }

    //是否是华为手机  根据手机型号和rom版本判断是否为华为手机
    public static boolean isHuaweiDevice(){
        String phoneBrand = getPhoneBrand();
        return phoneBrand.contains("HUAWEI") || phoneBrand.contains("OCE") || phoneBrand.contains("huawei") || phoneBrand.contains("honor") ||
                Build.BRAND.equalsIgnoreCase("huawei")||Build.VERSION.RELEASE.contains("HongMeng");
    }

    /**
     * 获取手机国家和语言
     * @param context
     * @return
     */
    public static String getLanguage(Context context) {
        Locale locale=Locale.getDefault();
        // Country comes from the context's resource configuration, while language comes from the
        // JVM default locale. Both must match one pair, such as language "zh" with country "CN";
        // any other pairing, for example "zh" with "TW", gives "en".
        String country =context.getResources().getConfiguration().locale.getCountry();
        String language =locale.getLanguage();
        Log.d("devtag","country:" + country + ",language:" + language);
        if ("zh".equalsIgnoreCase(language)&& "CN".equalsIgnoreCase(country)) {
            return "zh";
        } else if ("es".equalsIgnoreCase(language)&& "ES".equalsIgnoreCase(country)) {
            return "es";
        }
        return "en";
    }

    public static boolean isZh(Context context) {
        if (getLanguage(context).equals("zh")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEs(Context context) {
        if (getLanguage(context).equals("es")) {
            return true;
        } else {
            return false;
        }
    }
}
