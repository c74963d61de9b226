/*
 * Overlays a draggable SignEcgView on the trace under it, using one ViewDragHelper that captures
 * only SignEcgView children and keeps them horizontally inside this layout. Touches reach the
 * helper through both onInterceptTouchEvent and onTouchEvent, so a drag can start on the marker
 * itself. Each new left edge is saved in signLeft and reported to the scroll listener. onLayout
 * puts that position back after every layout pass, so relayout does not return the marker to its
 * XML position.
 */
package com.brimedex.minttismct.report.landecg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.brimedex.minttismct.report.landecg.interf.SignEcgViewScrollListener;

/**
 * Lays the SignEcgView over the trace and lets it be dragged sideways; other touches go on to the
 * trace below.
 */
public class VDHLayout extends RelativeLayout {
    private final ViewDragHelper dragHelper;
    private SignEcgViewScrollListener scrollListener;
    /**
     * -1 means no drag has happened yet; until then onLayout leaves the child where the layout
     * rules placed it.
     */
    private int signLeft = -1;

    public VDHLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only SignEcgView children can be captured, so a touch on any other child starts
                // no drag.
                return child instanceof SignEcgView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Clamps left into [0, layout width - child width]. For example, layout 1000 and
                // child 200 turn left 900 into 800 and left -30 into 0. A child wider than the
                // layout always gets 0.
                return Math.max(0, Math.min(left, getWidth() - child.getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A positive range is what lets the helper treat a sideways move as a drag; it
                // matches the span the clamp allows.
                return getWidth() - child.getWidth();
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                // Saved so that onLayout can restore the dragged position after the next layout
                // pass.
                signLeft = left;
                if (scrollListener != null) scrollListener.onSignEcgViewScroll();
            }
        });
    }

    public void setScrollListener(SignEcgViewScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The signLeft >= 0 test in the loop condition skips the loop entirely until the first
        // drag.
        for (int i = 0; i < getChildCount() && signLeft >= 0; i++) {
            View child = getChildAt(i);
            // offsetLeftAndRight takes a delta, so the position super.onLayout just gave the child
            // is subtracted first. For example, a child laid out at 0 with signLeft 350 moves by
            // 350.
            if (child instanceof SignEcgView) child.offsetLeftAndRight(signLeft - child.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // The gesture is claimed only while a SignEcgView is captured; otherwise false is
        // returned.
        return dragHelper.getCapturedView() != null;
    }
}
