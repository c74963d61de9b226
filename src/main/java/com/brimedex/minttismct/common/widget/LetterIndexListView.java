/*
 * Draws the 26 letters in equal rows that fill the view's height and highlights the chosen row.
 * onTouchEvent maps the finger's y to a row, stores it in chosen and notifies the listener only
 * when the row changes. When the touch ends, the highlight is cleared. The field chosen is shared
 * between drawing and touch handling, and each touch ends with invalidate so the highlight and
 * background redraw.
 */
package com.brimedex.minttismct.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Column of the letters A to Z beside a sorted list. Touching or sliding over it reports the
 * letter under the finger each time it changes.
 */
public class LetterIndexListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    /**
     * Both the drawing and the touch mapping take their row count from LETTERS.length.
     */
    private static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int chosen = -1;
    private OnTouchingLetterChangedListener listener;

    public LetterIndexListView(Context context) {
        this(context, null);
    }

    public LetterIndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A height of 520 px gives rows of 20 px.
        float rowHeight = getHeight() / (float) LETTERS.length;
        // The text fills 80% of a row but never exceeds 14 sp. A 20 px row gives 16 px unless 14
        // sp is smaller on that screen.
        paint.setTextSize(Math.min(rowHeight * 0.8f, 14 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.BLUE : Color.DKGRAY);
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // until the glyph is centred on the row's middle.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y 250 in a 520 px view gives 250 / 520 * 26 = 12.5, which truncates to 12, "M".
        // The clamp maps a finger dragged above or below the view to A or Z.
        int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x22000000);
                // Moves inside the same row report nothing again.
                if (index != chosen) {
                    chosen = index;
                    if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
                }
                break;
            default:
                setBackgroundColor(Color.TRANSPARENT);
                // Resetting to -1 lets the next touch on the same letter report it again.
                chosen = -1;
                break;
        }
        invalidate();
        // Returning true keeps the move and up events coming to this view.
        return true;
    }
}
