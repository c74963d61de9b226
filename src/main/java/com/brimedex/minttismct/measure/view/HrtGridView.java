/*
 * Draws a square grid over the view's area. The width is split into col equal columns, and
 * horizontal lines repeat at the same spacing until the height runs out.
 */
package com.brimedex.minttismct.measure.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brimedex.minttismct.R;

public class HrtGridView extends View {

    private Paint paint;
    /**
     * Number of columns; it also fixes the size of each square.
     */
    private int col = 10;

    private int width;
    private int height;

    public HrtGridView(Context context) {
        this(context, null);
    }

    public HrtGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HrtGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Caches the size used by drawGrid.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas, col, getResources().getColor(R.color.common_text_four));
    }

    /**
     * 绘制网格
     *
     * @param canvas
     * @param col    一行格子数
     */
    private void drawGrid(Canvas canvas, int col, int color) {
        // For example, width 500 gives 50px squares. Vertical lines fall at 0 to 450, with none on
        // the right edge.
        float colWid = 1f * width / col;
        paint.setColor(color);

        for (int i = 0; i < col; i++) {
            canvas.drawLine(i * colWid, 0, i * colWid, height, paint);
        }
        // With height 230, lines fall at 50, 100, 150 and 200. The colWid > 0 check stops an
        // endless loop when the width is still 0.
        for (int i = 1; colWid > 0 && i * colWid < height; i++) {
            canvas.drawLine(0, i * colWid, width, i * colWid, paint);
        }
    }

}
