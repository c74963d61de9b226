/*
 * Draws a 240-degree tick dial as two full-size child views stacked in this layout: BgView paints
 * the fixed white outer ticks and the grey inner ring, and PointerView paints coloured ticks from
 * the start of the dial up to the current tick. setScale maps a 0–180 value onto 0–60 ticks and
 * sets the target. PointerView then moves its current tick one step per frame toward that target,
 * reposting itself every few milliseconds until the two match. Both child views read the centre,
 * bounding rectangle and tick start that onSizeChanged computes, and both share one stroke paint.
 */
package com.brimedex.minttismct.measure.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.brimedex.minttismct.R;

/**
 * 仪表盘样式
 */
public class DashboardLayout extends RelativeLayout {
    //整个圆弧的刻度数目
    private int mTikeCount = 60;
    //半圆弧的刻度数目
    private int halfTikeCount = mTikeCount / 2;

    //圆弧的外环宽度
    private float panelStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
    //圆弧外环到内环长线刻度间距
    private float innerCircleGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
    /**
     * Half-length of a short inner-ring tick; each is drawn from s minus this to s plus this, so
     * it spans 4dp in total.
     */
    private float innerCircleShort = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    /**
     * Half-length of a long inner-ring tick, used on every 15th tick, so it spans 8dp in total.
     */
    private float innerCircleLong = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

    //圆环的整个矩形区域
    private RectF panelRectF;
    /**
     * Radius of the dial, set in onSizeChanged to half the smaller side, rounded down.
     */
    private int progressRaduis;

    //外圆刻度线起始坐标高度
    private float lineStart = 0;
    //刻度起始角度
    private int startAngle = 120;
    /*刻度弧形角度*/
    private int sweepAngle = 240;
    //刻度中心点坐标
    private PointF centerPoint = new PointF();

    /**圆弧刻度的角度*/
    private float rAngle = sweepAngle / (float) mTikeCount;

    //当前刻度
    private int curScale = 0;
    //测量刻度
    private int mearsureScale = 0;
    //指针动画刷新间隔
    private int seep = 10;

    /**
     * Shared by BgView and PointerView, and each sets the colour before every line it draws, so
     * the draw order inside a loop matters.
     */
    private Paint linePaint = null;
    /**
     * Wider stroke used only for the single tick at curScale, which marks the needle position.
     */
    private Paint lineCurPaint;

    /**
     * Interpolates from yellow to red by tick index in PointerView.
     */
    private ArgbEvaluator argbEvaluator;
    /**
     * Added first with MATCH_PARENT, so it sits underneath the pointer layer.
     */
    private BgView bgView;
    /**
     * Added after bgView, so its coloured ticks paint over the background ticks.
     */
    private PointerView pointerView;

    public DashboardLayout(Context context) {
        this(context, null);
    }

    public DashboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        lineCurPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        lineCurPaint.setStyle(Paint.Style.STROKE);
        lineCurPaint.setStrokeWidth(5);
        lineCurPaint.setColor(getResources().getColor(R.color.hr_dashboard_selected));
        lineCurPaint.setStrokeCap(Paint.Cap.ROUND);

        argbEvaluator = new ArgbEvaluator();

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bgView = new BgView(getContext());
        addView(bgView, params);

        pointerView = new PointerView(getContext());
        addView(pointerView);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the smaller side so the dial fits in a square. For example, w=600 and h=400 give a
        // radius of 200, a centre of (300,200) and a rectangle from (100,0) to (500,400).
        int min = w < h ? w : h;
        progressRaduis = (int) Math.floor(min / 2f);
        centerPoint.set(w / 2f, h / 2f);

        panelRectF = new RectF(centerPoint.x - progressRaduis, centerPoint.y - progressRaduis, centerPoint.x + progressRaduis, centerPoint.y + progressRaduis);
        // Outer ticks start half a ring width inside the top of the rectangle. With a 28px ring
        // this is top plus 14px.
        lineStart = panelRectF.top + panelStroke / 4f * 2;
    }

    /**
     * 设置刻度值
     *
     * @param scale
     */
    public void setScale(int scale) {
        // Clamps the input to 0..180 and divides by 3, so 180 reaches tick 60, the end of the
        // sweep. A value of 100 truncates to tick 33.
        if (scale < 0) {
            scale = 0;
        } else if (scale > 180) {
            scale = 180;
        }
        mearsureScale = (int) (scale / 3f);
        // A target within one tick is applied at once. A larger jump leaves curScale where it is,
        // and PointerView walks toward the target frame by frame.
        if (Math.abs(mearsureScale - curScale) <= 1) {
            curScale = mearsureScale;
        }
        // postInvalidate lets this be called off the UI thread, and the redraw restarts
        // PointerView's stepping loop.
        if(null != pointerView) {
            pointerView.postInvalidate();
        }
    }

    /**
     * Resets both the current and the target tick to 0 and hides the pointer layer, leaving only
     * the background ticks.
     */
    public void stop() {
        mearsureScale = 0;
        curScale = 0;
        invalidate();
        pointerView.setVisibility(GONE);
    }

    /**
     * Same reset as stop, but shows the pointer layer so it starts again from tick 0.
     */
    public void start() {
        mearsureScale = 0;
        curScale = 0;
        invalidate();
        pointerView.setVisibility(VISIBLE);
    }

    /**
     * 刻度指针
     */
     class PointerView extends View {

        public PointerView(Context context) {
            this(context, null);
        }

        public PointerView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public PointerView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * The rotation of -startAngle moves the first tick 120 degrees counter-clockwise from the
         * top. Each later tick then turns 4 degrees clockwise, giving a dial that is symmetric
         * about 12 o'clock.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.save();
            canvas.rotate(-startAngle, centerPoint.x, centerPoint.y);
            drawPointer(canvas);
            canvas.restore();

            // A redraw is scheduled only while the current tick differs from the target, so the
            // loop stops on the frame where they match.
            if (curScale == mearsureScale) {
                return;
            } else if (curScale < mearsureScale) {
                curScale += 1;
            } else if (curScale > mearsureScale) {
                curScale -= 1;
            }
            // Snaps once within two ticks. Going from 0 to 30, the ticks run 1, 2 … 28, and at 28
            // the gap is 2, so the next value is 30.
            if (Math.abs(mearsureScale - curScale) <= 2) {
                curScale = mearsureScale;
            }
            if (curScale == 0) {
                curScale = 0;
            } else if (curScale > 180) {
                curScale = 180;
            }
            // Schedules the next frame after seep milliseconds.
            postInvalidateDelayed(seep);
        }

        /**
         * Draws ticks 0..curScale, rotating the canvas rAngle after each one. The rotations pile
         * up and are undone by the restore in onDraw.
         */
        private void drawPointer(Canvas canvas) {
            for (int i = 0; i <= curScale; i++) {
                /*黄色到红色渐变*/
                float fraction = 1.0f * i / mTikeCount;
                // Tick 0 is pure yellow, tick 30 is halfway, and tick 60 is pure red.
                int color = (int) argbEvaluator.evaluate(fraction, 0xFFFFFF00, 0xFFFF0000);
                // 长线
                linePaint.setColor(color);
                if (i == curScale) {
                    // The needle tick is drawn from the rectangle's top rather than lineStart, so
                    // it sticks out beyond the other coloured ticks.
                    canvas.drawLine(centerPoint.x, panelRectF.top, centerPoint.x, lineStart + panelStroke, lineCurPaint);
                } else {
                    canvas.drawLine(centerPoint.x, lineStart, centerPoint.x, lineStart + panelStroke, linePaint);
                }
                canvas.rotate(rAngle, centerPoint.x, centerPoint.y);
            }
        }
    }

    /**
     * 绘制背景
     */
    class BgView extends View {

        public BgView(Context context) {
            this(context, null);
        }

        public BgView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public BgView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.save();
            // Uses the same rotation as PointerView, so background and coloured ticks line up.
            canvas.rotate(-startAngle, centerPoint.x, centerPoint.y);
            drawBgScale(canvas);
            canvas.restore();
        }

        /**
         * 绘制背景刻度
         *
         * @param canvas
         */
        private void drawBgScale(Canvas canvas) {
            // Radius position of the inner ring: just inside the outer ticks, plus innerCircleGap.
            float s = lineStart + panelStroke + innerCircleGap;
            // Runs from 0 to mTikeCount inclusive, so 61 ticks mark both ends of the 240-degree
            // sweep.
            for (int i = 0; i <= mTikeCount; i++) {
                // 长线
                linePaint.setColor(0xFFFFFFFF);
                canvas.drawLine(centerPoint.x, lineStart, centerPoint.x, lineStart + panelStroke, linePaint);

                linePaint.setColor(getResources().getColor(R.color.common_text_four));
                // Ticks 0, 15, 30, 45 and 60 are long, which splits the sweep into four 60-degree
                // quarters.
                if (i % 15 == 0) {
                    canvas.drawLine(centerPoint.x, s - innerCircleLong, centerPoint.x, s + innerCircleLong, linePaint);
                } else {
                    canvas.drawLine(centerPoint.x, s - innerCircleShort, centerPoint.x, s + innerCircleShort, linePaint);
                }
                canvas.rotate(rAngle, centerPoint.x, centerPoint.y);
            }
        }

    }

}
