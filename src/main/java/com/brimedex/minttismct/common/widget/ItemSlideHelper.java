package com.brimedex.minttismct.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a list row slide left by the range its Callback gives, uncovering the views behind its
 * right edge. Released past half the range the row stays open; the next touch closes it.
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {

    public interface Callback {
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        View findTargetView(float x, float y);
    }

    private final Callback callback;
    private final int touchSlop;
    private View target;
    private int range;
    private float downX, downY, lastX;
    private boolean dragging;

    public ItemSlideHelper(Context context, Callback callback) {
        this.callback = callback;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = y;
                dragging = false;
                View view = callback.findTargetView(x, y);
                if (target != null && target.getScrollX() != 0) {
                    // The uncovered views of the open row stay clickable; any other touch closes it.
                    if (view == target && x >= target.getRight() - target.getScrollX()) return false;
                    settle(0);
                    return true;
                }
                target = view;
                range = view == null ? 0 : callback.getHorizontalRange(callback.getChildViewHolder(view));
                return false;
            case MotionEvent.ACTION_MOVE:
                if (range > 0 && target != null && Math.abs(x - downX) > touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    dragging = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                // A tap on the uncovered views is let through and closes the row as well.
                if (target != null && target.getScrollX() != 0) settle(0);
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!dragging) return;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                target.scrollTo((int) Math.max(0, Math.min(range, target.getScrollX() + lastX - e.getX())), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle(target.getScrollX() > range / 2 ? range : 0);
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void settle(int scrollX) {
        ObjectAnimator.ofInt(target, "scrollX", scrollX).setDuration(200).start();
    }
}
