/*
 * Animates a month grid between its full height and a single week row. onMeasure measures the
 * first child at its natural height and derives one row's height from the adapter count at seven
 * cells per row. It then sets its own height between that row and the full grid according to
 * fraction. onLayout shifts the child upward so row rowNum stays in view while collapsed.
 * smoothExpand and smoothCollapse animate fraction toward 1 or 0 and request layout on every
 * frame, so measure and layout see each step. The open flag and the listener change when the
 * animation starts, not when it ends.
 */
package com.brimedex.minttismct.report.views.calendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.brimedex.minttismct.common.interf.CalendarChangeViewListener;

/**
 * Holds the month calendar: open it shows every week, collapsed only the week of row rowNum.
 */
public class ContainerLayout extends FrameLayout {
    private CalendarChangeViewListener listener;
    private ValueAnimator animator;
    private boolean open;
    /**
     * Zero-based index of the week row kept visible when collapsed; 0 keeps the top row.
     */
    private int rowNum;
    /** 0 collapsed to one row, 1 open. */
    private float fraction;
    /**
     * Height of one week row, recomputed on every measure pass and read by onLayout.
     */
    private int rowHeight;

    public ContainerLayout(Context context) {
        this(context, null);
    }

    public ContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCalendarChangeViewListener(CalendarChangeViewListener listener) {
        this.listener = listener;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
        // Relayout so the visible row changes at once, even without an animation running.
        requestLayout();
    }

    public boolean isOpen() {
        return open;
    }

    public void smoothExpand(int duration) {
        animateTo(true, duration);
    }

    public void smoothCollapse(int duration) {
        animateTo(false, duration);
    }

    private void animateTo(boolean open, int duration) {
        // Set before animating, so isOpen reports the target state while the animation is still
        // running.
        this.open = open;
        if (animator != null) animator.cancel();
        // Starts from the current fraction, so reversing halfway through continues from where it
        // is instead of jumping.
        animator = ValueAnimator.ofFloat(fraction, open ? 1f : 0f).setDuration(duration);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            requestLayout();
        });
        animator.start();
        // The listener hears the target state at the start of the animation.
        if (listener != null) listener.onChangeView(open);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(0);
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // AT_MOST with a very large size lets the child take its full height rather than this
        // layout's possibly collapsed height. The shift by 2 keeps the value within the bits
        // MeasureSpec has for a size.
        measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        int full = child.getMeasuredHeight();
        int count = child instanceof AdapterView && ((AdapterView<?>) child).getAdapter() != null
                ? ((AdapterView<?>) child).getAdapter().getCount() : 0;
        // (count + 6) / 7 rounds the row count up, with at least 1. For example, 35 cells at 600
        // px give 5 rows of 120. A missing adapter counts as one row.
        rowHeight = full / Math.max(1, (count + 6) / 7);
        // Interpolates the height: fraction 0 gives rowHeight and fraction 1 the full height. For
        // example, 120 and 600 at 0.5 give 120 + 480 × 0.5 = 360.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Math.round(rowHeight + (full - rowHeight) * fraction));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getChildAt(0);
        if (child == null) return;
        // Shifts the child up by rowNum rows when collapsed and not at all when open. For example,
        // rowNum 2, rowHeight 120 and fraction 0 place the child from -240, so the third row sits
        // at the top.
        int offset = Math.round(rowNum * rowHeight * (1 - fraction));
        child.layout(0, -offset, child.getMeasuredWidth(), child.getMeasuredHeight() - offset);
    }
}
