/*
 * Reserves one pixel below each item in getItemOffsets and paints that strip in onDraw across the
 * list's padded width.
 */
package com.brimedex.minttismct.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a one-pixel line of the given colour under each item of a vertical list.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public LinearItemDecoration(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, so the last item gets a line as well.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts below the child's bottom margin, so it fills the reserved one-pixel
            // gap instead of covering the item.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}
