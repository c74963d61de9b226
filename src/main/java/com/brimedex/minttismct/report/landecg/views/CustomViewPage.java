/*
 * ViewPager whose touch paging stays off until setScanScroll(true) is called. While it is off, the
 * pager neither handles nor intercepts touches, so swipes reach child views and pages change only
 * through setCurrentItem. Exceptions thrown while drawing children are caught and logged instead
 * of being rethrown.
 */
package com.brimedex.minttismct.report.landecg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPage extends ViewPager {
    private static final String TAG = "CustomViewPager";

    /**
     * Starts false, so a freshly built pager cannot be swiped.
     */
    private boolean isCanScroll = false;

    public CustomViewPage(Context context) {
        super(context);
    }

    public CustomViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置其是否能滑动换页
     *
     * @param isCanScroll false 不能换页， true 可以滑动换页
     */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            Log.e("dede", e.getMessage());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuit evaluation means super is never called while the flag is off, so the pager
        // never begins a drag.
        return isCanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        return isCanScroll && super.onInterceptTouchEvent(arg0);
    }
}
