/*
 * A RelativeLayout whose height is forced to two thirds of the width it is given, with children
 * measured against that exact size.
 */
package com.brimedex.minttismct.report.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measures its own size first to learn the available width. getDefaultSize returns the
        // spec size for AT_MOST and EXACTLY and 0 for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0,widthMeasureSpec),getDefaultSize(0,heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();

        // 高度固定为宽度的 4/6
        heightMeasureSpec=MeasureSpec.makeMeasureSpec((int)(childWidthSize/6f*4),MeasureSpec.EXACTLY);
        // Both dimensions are passed as EXACTLY. For example, width 600 gives height 400 and
        // children measured against 600 × 400.
        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize,MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
