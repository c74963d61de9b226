/*
 * Sizes itself to fit the circles and draws the row, then draws the selected circle on top. Pager
 * events drive it: onPageSelected snaps to a page, onPageScrollStateChanged records whether the
 * pager is moving, and onPageScrolled shifts the selected circle by the fractional offset.
 */
package com.brimedex.minttismct.measure.view.magicIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One circle per page, centred; the current page's circle is filled in the selected colour. With
 * follow-touch on, the selected circle slides along while the pager is dragged.
 */
public class CircleNavigator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * All of these are zero until the setters run, so with no radius or no count nothing is drawn.
     */
    private int circleColor, selectedCircleColor, circleSpacing, radius, circleCount;
    private boolean followTouch;
    private int current, scrollState = ScrollState.SCROLL_STATE_IDLE;
    private float offset;

    public CircleNavigator(Context context) {
        super(context);
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        requestLayout();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    void onPageScrolled(int position, float positionOffset) {
        // Scroll callbacks are ignored while idle. With follow-touch off, the circle jumps only
        // when onPageSelected runs.
        if (followTouch && scrollState != ScrollState.SCROLL_STATE_IDLE) {
            current = position;
            offset = positionOffset;
            invalidate();
        }
    }

    void onPageSelected(int position) {
        current = position;
        // Clearing offset stops a fraction left from dragging from shifting the snapped circle.
        offset = 0;
        invalidate();
    }

    void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 circles, radius 5, spacing 10 give 30 + 20 = 50 px plus padding. The max
        // keeps a count of 0 from subtracting a spacing.
        int width = circleCount * 2 * radius + Math.max(0, circleCount - 1) * circleSpacing + getPaddingLeft() + getPaddingRight();
        int height = 2 * radius + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps this size unless the parent's exact or at-most limit overrides it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 2 * radius + circleSpacing;
        // left is the centre x of the first circle, with the row centred on the full width. Width
        // 50 with step 20 gives (50 - 50) / 2 + 5 = 5.
        float left = (getWidth() - (circleCount * step - circleSpacing)) / 2f + radius, cy = getHeight() / 2f;
        paint.setColor(circleColor);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(left + i * step, cy, radius, paint);
        }
        paint.setColor(selectedCircleColor);
        // Example: current 1 with offset 0.5 puts the centre at left + 30, halfway between the
        // second and third circles.
        canvas.drawCircle(left + (current + offset) * step, cy, radius, paint);
    }
}
