/*
 * Draws its text shifted down so that the baseline sits 3 dp above the bottom edge, by translating
 * the canvas before the normal TextView drawing runs.
 */
package com.brimedex.minttismct.report.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 基于文字基线对齐的控件
 */
public class BaselineTextView extends TextView {
    public BaselineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shift is height minus baseline minus 3 dp. For example, height 60, baseline 40 and 3 dp
        // = 6 px give 14 px, which moves the baseline to 54.
        int pxVal = (int) ((getHeight() - getBaseline()) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        canvas.translate(0,pxVal);
        super.onDraw(canvas);
    }
}
