/*
 * A horizontal scroll view that reports its horizontal offset to a ScrollerListener and can halt a
 * running fling. onScrollChanged drops repeated callbacks by remembering the last new and old x
 * offsets before notifying. stopScroller reads the direct superclass's declared fields by
 * reflection and aborts any Scroller or OverScroller it finds still animating.
 */
package com.brimedex.minttismct.report.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;
import android.widget.Scroller;

import com.brimedex.minttismct.common.interf.ScrollerListener;

import java.lang.reflect.Field;

public class EcgScrollView extends HorizontalScrollView {
    private ScrollerListener mListener;
    /**
     * -1 marks that nothing has been reported yet, so a first change with non-negative offsets
     * passes the duplicate check.
     */
    private int mNew = -1;
    private int mOld = -1;

    public EcgScrollView(Context context) {
        this(context, null);
    }

    public EcgScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcgScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollerListener(ScrollerListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //避免多次调用
        if (mNew == l || mOld == oldl) return;
        mNew = l;
        mOld = oldl;
        // Only the new x offset is passed on; the vertical values are ignored.
        if (mListener != null) mListener.onScroll(l);
    }

    /**
     * 手动停止滚动
     */
    public void stopScroller() {
        //反射获取ScrollView所有属性值
        Field[] fields = this.getClass().getSuperclass().getDeclaredFields();
        // Only fields declared directly on the superclass are scanned, not those of further
        // ancestors.
        for (Field field : fields) {
            // Needed so that private fields of the framework class can be read.
            field.setAccessible(true);
            try {
                Object obj = field.get(this);
                if (obj instanceof Scroller) {
                    Scroller scroller = (Scroller) obj;
                    // Aborts only while an animation is running; a finished scroller is left
                    // alone.
                    if (scroller.isFinished() == false) {
                        scroller.abortAnimation();
                    }
                }
                if (obj instanceof OverScroller) {
                    OverScroller overScroller = (OverScroller) obj;
                    if (overScroller.isFinished() == false) {
                        overScroller.abortAnimation();
                    }
                }
            } catch (IllegalAccessException e) {
                // A failure on one field is logged and the loop continues with the rest.
                e.printStackTrace();
            }
        }
    }
}
