/*
 * Draws a square-celled background grid: a fine grid of row * 5 divisions over the height, then a
 * coarser, darker grid of row divisions on top. The height sets the cell size, and vertical lines
 * repeat at that spacing across the width.
 */
package com.brimedex.minttismct.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HrGridView extends View {
    private int row = 5;//行数
    private int height;//高度
    private int width;//宽度
    private Paint paint;

    public HrGridView(Context context) {
        this(context, null);
    }

    public HrGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HrGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Caches the size that drawGird uses, so drawing depends on layout having run.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(2);
        // With row = 5 and a height of 500, fine lines fall every 20 px and coarse lines every 100
        // px.
        drawGird(canvas, row * 5, Color.argb(10, 153, 153, 153));
        paint.setStrokeWidth(4);
        drawGird(canvas, row, Color.argb(20, 102, 102, 102));
    }

    /**
     * 画网格
     *
     * @param canvas
     */
    private void drawGird(Canvas canvas, int rownum, int color) {
        paint.setColor(color);
        //高度平均分rownum份
        float avg = height * 1.0f / rownum;
        // The avg > 0 test stops the loop when the height is 0, since i * avg would otherwise stay
        // 0 and never pass the width.
        for (int i = 0; avg > 0 && i * avg <= width; i++) {
            canvas.drawLine(i * avg, 0, i * avg, height, paint);
        }

        for (int i = 0; i <= rownum; i++) {
            canvas.drawLine(0, i * avg, width, i * avg, paint);
        }
    }
}
