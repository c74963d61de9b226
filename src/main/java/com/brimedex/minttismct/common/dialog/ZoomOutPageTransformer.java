/*
 * Shrinks a ViewPager2 page as it moves off centre, down to 85% at most, fades it toward half
 * opacity in step, and hides any page more than one page width away.
 */
package com.brimedex.minttismct.common.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Shrinks and fades a page as it moves away from the centre.
 */
public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Maps scale 0.85 to 1 onto alpha 0.5 to 1. At position 0.1 the scale is 0.9 and the alpha
        // is 0.5 + 0.05/0.15 × 0.5 ≈ 0.667. At position 0.5 the scale is max(0.85, 0.5) = 0.85 and
        // the alpha is 0.5.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
