/*
 * Draws a square grid background in two passes: a faint fine grid of 100 columns, then a darker,
 * thicker coarse grid of 20, so every fifth fine line falls under a coarse one. Width and height
 * are cached in onLayout. drawGird spaces vertical lines evenly across the width and reuses the
 * same spacing for horizontal lines until the height is passed.
 */
package com.brimedex.minttismct.report.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GridView extends View {
    private Paint paint = new Paint();
    private int col = 20;
    private int width;
    private int height;
    private float colSpace = 0;

    public GridView(Context context) {
        this(context, null);
    }

    public GridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(2);
        // The fine grid is drawn first so that the coarse lines paint over it.
        drawGird(canvas, col * 5, Color.argb(10, 0x99, 0x99, 0x99));
        paint.setStrokeWidth(4);
        drawGird(canvas, col, Color.argb(20, 0x66, 0x66, 0x66));
    }

    /**
     * 绘制经纬线
     *
     * @param canvas
     * @param col
     */
    private void drawGird(Canvas canvas, int col, int color) {
        paint.setColor(color);
        // Spacing comes from the width alone, so cells stay square. Width 1000 gives 10 px for 100
        // columns and 50 px for 20.
        float colSpace = width * 1.0f / col;
        for (int i = 0; i <= col; i++) {
            canvas.drawLine(i * colSpace, 0, i * colSpace, height, paint);
        }
        // The spacing check stops an endless loop when width is 0 and every row would sit at y =
        // 0.
        for (int i = 0; colSpace > 0 && i * colSpace <= height; i++) {
            canvas.drawLine(0, i * colSpace, width, i * colSpace, paint);
        }
    }


}
