/*
 * Draws a 270° arc of 91 tick marks and animates a highlight toward a target tick. setScale clamps
 * and halves its input into that target. onDraw draws every tick, moves curScale one step toward
 * the target, and schedules another frame after 10 ms until they match. onSizeChanged must run
 * before drawing because it sets the centre and radius the ticks rotate around.
 */
package com.brimedex.minttismct.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.brimedex.minttismct.R;

public class DashboardView extends View {

    private int progressRaduis;
    private RectF panelRectF;
    private int mTikeCount = 90;
    private float panelStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        14, getResources().getDisplayMetrics());
    private int startAngle = 135;
    private int sweepAngle = 270;
    private PointF centerPoint = new PointF();
    /**
     * Integer division gives 270 / 90 = 3 degrees between ticks, so ticks 0..90 span exactly 270
     * degrees.
     */
    private float rAngle = sweepAngle / mTikeCount;
    private int curScale = 0;
    private int mearsureScale = 0;
    private Paint linePaint;
    private int seep = 10;
    private Paint lineCurPaint;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 抗锯齿，防抖动
        linePaint = new Paint(
            Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1f);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        lineCurPaint = new Paint(
            Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        lineCurPaint.setStyle(Paint.Style.STROKE);
        lineCurPaint.setStrokeWidth(5);
        lineCurPaint.setColor(getContext().getResources().getColor(R.color.common_pink));
        lineCurPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //控件宽 高
        int width = w;
        int height = h;
        //半径
        progressRaduis = ((width < height ? width : height) / 2) * 9 / 10;
        //圆心点坐标
        centerPoint.set(width / 2f, height / 2f);
        //外面圆的外接矩形
        panelRectF = new RectF(centerPoint.x - progressRaduis, centerPoint.y - progressRaduis,
            centerPoint.x + progressRaduis, centerPoint.y + progressRaduis);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Each tick is drawn vertically at the top of the circle, and the canvas turns 3° between
        // ticks. Rotating back 135° first puts tick 0 at the lower left, so the arc ends at the
        // lower right with the gap at the bottom.
        canvas.rotate(-startAngle, centerPoint.x, centerPoint.y);
        drawLineAndText(canvas);
        canvas.restore();

        if (curScale == mearsureScale) {
            return;
        } else if (curScale < mearsureScale) {
            ++curScale;
        } else if (curScale > mearsureScale) {
            --curScale;
        }

        // Within 2 ticks the animation snaps to the target. For example, from 0 toward 60 it steps
        // 1, 2, … 58 and then jumps to 60, one step per frame.
        if (Math.abs(mearsureScale - curScale) <= 2) {
            curScale = mearsureScale;
        }

        if (curScale == 0) {
            curScale = 0;
        } else if (curScale > 180) {
            curScale = 180;
        }
        // Frames repeat every 10 ms until curScale equals the target, when the early return above
        // ends the cycle.
        postInvalidateDelayed(seep);
    }

    private void drawLineAndText(Canvas canvas) {
        //绘制刻度线
        for (int i = 0; i <= mTikeCount; i++) {
            // Ticks up to curScale are white and the rest use the hint colour, so at 0 none are
            // white. The tick equal to curScale also gets a thicker, longer pink mark on top.
            if (i <= curScale && curScale != 0) {//绘制当前刻度线
                linePaint.setColor(Color.WHITE);
            } else {
                linePaint.setColor(
                    getContext().getResources().getColor(R.color.hr_dashboard_hint));
            }
            canvas.drawLine(centerPoint.x, panelRectF.top - panelStroke / 2, centerPoint.x,
                panelRectF.top + panelStroke, linePaint);

            if (i == curScale) {
                canvas.drawLine(centerPoint.x, panelRectF.top - panelStroke / 4 * 3, centerPoint.x,
                    panelRectF.top + panelStroke / 4 * 2, lineCurPaint);
            }
            canvas.rotate(rAngle, centerPoint.x, centerPoint.y);
        }
    }

    public void setReStart() {
        // Resets both values, so the dial jumps back to zero without animating.
        mearsureScale = 0;
        curScale = 0;
        invalidate();
    }

    public void setScale(int scale) {
        if (scale < 0) {
            scale = 0;
        } else if (scale > 180) {
            scale = 180;
        }

        // Input is clamped to 0..180 and halved so it maps onto tick indexes 0..90; for example,
        // 120 becomes tick 60. A change of one tick or less is applied at once.
        mearsureScale = (int) (scale * 0.5);
        if (Math.abs(mearsureScale - curScale) <= 1) {
            curScale = mearsureScale;
        }
        invalidate();
    }
}
