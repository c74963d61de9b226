/*
 * Converts screen sizes for the indicator.
 */
package com.brimedex.minttismct.measure.view.magicIndicator;

import android.content.Context;

public class UIUtil {

    /**
     * Density-independent pixels to whole pixels, rounded.
     */
    public static int dip2px(Context context, double dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 2.75 is 8.25, plus 0.5 is 8.75, truncated to 8.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
