/*
 * Updates its tint each time the view's drawable state changes, so press and release redraw at
 * once.
 */
package com.brimedex.minttismct.common.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that darkens its image while pressed.
 */
public class SelectorImageView extends AppCompatImageView {

    public SelectorImageView(Context context) {
        super(context);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // SRC_ATOP paints 40% black only over the image's opaque pixels, so transparent areas
            // stay clear.
            setColorFilter(0x66000000, PorterDuff.Mode.SRC_ATOP);
        } else {
            // This also removes any colour filter a caller set earlier.
            clearColorFilter();
        }
    }
}
