/*
 * Draws a vertical list of strings as a wheel and lets the user drag it to pick one entry.
 * setDisplayedValues and refreshByNewDisplayedValues replace the entries and re-clamp the picked
 * index through setValue. onTouchEvent turns finger movement into the scroll field and steps value
 * each time scroll passes half an item, and onDraw reads value and scroll to place every row. The
 * listener hears only changes made by dragging, never those made through setValue.
 */
package com.jaltalor.widget.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Wheel of displayed values picked by dragging up and down. The value is the 0-based index of the
 * picked entry; the wheel shows offset entries above and below it.
 */
public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private String[] values = new String[0];
    /**
     * offset is the number of entries shown on each side of the picked one; onMeasure makes the
     * height 2 * offset + 1 rows.
     */
    private int value, offset = 1;
    // how far the wheel is dragged past the picked entry, towards the later entries when positive
    private float scroll, lastY;
    private OnValueChangeListener listener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Rows are 40 dp tall in pixels; for example, density 2 gives 80 px rows.
        itemHeight = 40 * density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows the whole numbers from min to max.
     */
    public void setDisplayedValues(int min, int max) {
        // For example, min 3 and max 7 give five entries, "3" to "7"; a max below min - 1 makes a
        // negative length and throws.
        String[] displayed = new String[max - min + 1];
        for (int i = 0; i < displayed.length; i++) {
            displayed[i] = String.valueOf(min + i);
        }
        refreshByNewDisplayedValues(displayed);
    }

    public void refreshByNewDisplayedValues(String[] displayedValues) {
        values = displayedValues;
        // Re-applying the current index clamps it into the new array's range and drops any
        // leftover drag.
        setValue(value);
    }

    public void setValue(int value) {
        // Clamps to 0..length-1, so value 9 with five entries becomes 4; with no entries the inner
        // min gives -1 and the outer max lifts it to 0.
        this.value = Math.max(0, Math.min(value, values.length - 1));
        scroll = 0;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public String getContentByCurrValue() {
        // With no entries value is 0 and this index is out of bounds.
        return values[value];
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 2.5 rows wide and 2 * offset + 1 rows high, and resolveSize may
        // override either from the parent's spec; offset 1 with 80 px rows asks for 200 x 240.
        setMeasuredDimension(resolveSize((int) (itemHeight * 2.5f), widthMeasureSpec),
                resolveSize((int) (itemHeight * (2 * offset + 1)), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        // Runs one row past offset on each side so that a row sliding in from the edge during a
        // drag is already drawn.
        for (int i = -offset - 1; i <= offset + 1; i++) {
            int index = value + i;
            if (index < 0 || index >= values.length) continue;
            // Row i sits i rows from the centre, shifted up by scroll, so a positive scroll moves
            // later entries towards the centre.
            float y = centerY + i * itemHeight - scroll;
            // Only the row within half an item of the centre, between the two divider lines, gets
            // the dark colour.
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? 0xFF333333 : 0xFFAAAAAA);
            // drawText takes a baseline, so subtracting the mean of ascent and descent centres the
            // glyphs on y.
            canvas.drawText(values[index], getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps parent scroll containers from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int old = value;
                // Moving the finger up lowers getY, so scroll grows and the wheel advances towards
                // later entries.
                scroll += lastY - event.getY();
                lastY = event.getY();
                // Each crossing of half a row steps value by one and takes a row off scroll; with
                // 80 px rows, a scroll of 130 steps twice and ends at -30.
                while (scroll > itemHeight / 2 && value < values.length - 1) {
                    value++;
                    scroll -= itemHeight;
                }
                while (scroll < -itemHeight / 2 && value > 0) {
                    value--;
                    scroll += itemHeight;
                }
                // At the first or last entry the loops stop stepping, so this cap keeps the drag
                // from running more than half a row past the end.
                scroll = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scroll));
                // Fires at most once per move event with the first and last index, even when
                // several steps happened.
                if (old != value && listener != null) listener.onValueChange(this, old, value);
                invalidate();
                break;
            default:
                // Up, cancel and every other action snap back onto the picked entry by dropping
                // the leftover drag.
                scroll = 0;
                invalidate();
                break;
        }
        // Returning true on the down event keeps the following move events coming to this view.
        return true;
    }
}
