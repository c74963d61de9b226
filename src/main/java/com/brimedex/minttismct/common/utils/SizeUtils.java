/*
 * Converts dp to pixels through TDevice and reads the screen width in pixels from a Context's
 * display metrics.
 */
package com.brimedex.minttismct.common.utils;

import android.content.Context;

public class SizeUtils {

    public static int dp2px(float dp) {
        return TDevice.dp2px(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
