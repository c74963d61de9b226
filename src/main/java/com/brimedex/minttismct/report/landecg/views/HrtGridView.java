/*
 * Draws a square grid: col * 25 evenly spaced vertical lines across the width, then horizontal
 * lines at the same spacing from the top down until the height is reached.
 */
package com.brimedex.minttismct.report.landecg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brimedex.minttismct.R;

public class HrtGridView extends View {
    private int width;
    private int height;
    /**
     * onDraw multiplies this by 25, so 5 gives 125 columns.
     */
    private int col = 5;
    private Paint paint;

    public HrtGridView(Context context) {
        this(context, null);
    }

    public HrtGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HrtGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas, col * 5 * 5, getResources().getColor(R.color.hrt_small_grid));
    }

    private void drawGrid(Canvas canvas, int col, int color) {
        // Example: width 1000 and 125 columns give an 8 px step; vertical lines run from x 0 to
        // 992, with none at the right edge.
        float step = width * 1f / col;
        paint.setColor(color);
        for (int i = 0; i < col; i++) {
            float curPos = i * step;
            canvas.drawLine(curPos, 0, curPos, height, paint);
        }
        // The step > 0 guard stops an endless loop before layout, when the width, and so the step,
        // is 0.
        for (int i = 1; step > 0 && i * step < height; i++) {
            float curPos = i * step;
            canvas.drawLine(0, curPos, width, curPos, paint);
        }
    }
}
