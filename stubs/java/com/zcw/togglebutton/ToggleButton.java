/*
 * Working replacement of zcw's ToggleButton: an on/off switch drawn as a rounded track (green
 * with the knob right when on, grey with the knob left when off); a tap or toggleOn/toggleOff
 * flips it and tells the listener, setToggleOn/setToggleOff only set it.
 */
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean toggleOn;
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    /**
     * This stub reads nothing from attrs, so colours and border width set in a layout have no
     * effect. The knob also jumps without the library's spring animation.
     */
    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public void toggleOn() {
        setToggleOn();
        if (listener != null) listener.onToggle(true);
    }

    public void toggleOff() {
        setToggleOff();
        if (listener != null) listener.onToggle(false);
    }

    @Override
    public boolean performClick() {
        if (toggleOn) {
            toggleOff();
        } else {
            toggleOn();
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2f;
        track.set(0, 0, getWidth(), h);
        paint.setColor(toggleOn ? 0xFF4CD964 : 0xFFD0D0D0);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(toggleOn ? getWidth() - r : r, r, r - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
