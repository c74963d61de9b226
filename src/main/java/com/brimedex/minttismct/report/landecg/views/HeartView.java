/*
 * Plots a heart-rate series as a polyline across the full view and marks one sample with a red
 * dot. setDatas turns each rate into a point in the shared points list, with 0 bpm at the bottom
 * edge and 180 at the top, spread evenly across the width. HeartChartView draws that list, and
 * posChange moves the dot child to the point picked from a scroll position. setDatas reads the
 * width and height captured in onLayout, so it must run after layout; before layout every point
 * collapses to (0, 0).
 */
package com.brimedex.minttismct.report.landecg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.brimedex.minttismct.R;

import java.util.ArrayList;
import java.util.List;

public class HeartView extends RelativeLayout {
    private int width;
    private int height;
    /**
     * 6 dp, converted to pixels in the constructor; it is the dot's side and, halved, its radius.
     * At density 3 this is 18 px, with a half of 9.
     */
    private int heartChartWidth = 6;
    private int heartChartWidthHalf = 3;
    private float widthStep, heightStep;
    /**
     * Scroll units per data point, used by posChange, which replaces values at or below 0 with 1.
     */
    private float step = 1;

    private HeartChartView heartChartView;//心率画笔
    private HeartChartRed heartChartRed;//单个心率样式
    private List<PointF> points;//心率点集

    public HeartView(Context context) {
        this(context, null);
    }

    public HeartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        heartChartWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, heartChartWidth,
                context.getResources().getDisplayMetrics());
        heartChartWidthHalf = heartChartWidth / 2;

        points = new ArrayList<>();
        heartChartView = new HeartChartView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = 0;
        params.topMargin = 0;
        addView(heartChartView, params);

        heartChartRed = new HeartChartRed(context);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(heartChartWidth, heartChartWidth);
        params1.leftMargin = 0;
        params1.topMargin = 0;
        addView(heartChartRed, params1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
        height = getHeight();
        heartChartView.layout(0, 0, width, height);
    }

    /**
     * step is stored before the null check. Points are appended and nothing here clears the list,
     * so each call adds to the existing points; an empty list adds none.
     */
    public void setDatas(int step, List<Short> datas) {
        this.step = step;
        if (datas == null)
            return;
        // Example: height 360 gives 2 px per bpm, so 75 bpm plots at y 210; width 1000 with 11
        // values gives x steps of 100.
        heightStep = 1f * height / 180;
        widthStep = 1f * width / (datas.size() - 1);

        int len = datas.size();
        for (int i = 0; i < len; i++) {
            short heart = 0;
            // Null entries plot as 0 at the bottom edge, and values over 180 are capped at the
            // top.
            if (datas.get(i) != null) {
                heart = datas.get(i);
            }
            if (heart > 180) {
                heart = 180;
            }
            float val = heart * heightStep;
            float curPosY = height - val;
            points.add(new PointF(i * widthStep, curPosY));
        }
        posChange(0);

        if (heartChartView != null)
            heartChartView.invalidate();
    }

    public void posChange(int xPosition) {
        int len = points.size();
        if (xPosition < 0 || points == null || len <= 0)
            return;

        // The replacement stays in the field and is used by later calls as well.
        if (step <= 0)
            step = 1;
        //计算显示哪个点
        int selectIndex = (int) Math.ceil(xPosition / step);

        // Example: xPosition 250 and step 100 give ceil(2.5) = 3; indices past the end fall back
        // to the last point.
        if (selectIndex >= len)
            selectIndex = len - 1;
        //动态赋值红点
        int topMargin = (int) points.get(selectIndex).y - heartChartWidthHalf;
        // The margins center the dot on its point and keep it inside the view: with a half of 9, a
        // point at y 5 gives -4, which is raised to 0.
        if (topMargin < 0) {
            topMargin = 0;
        } else if (topMargin >= getHeight() - heartChartWidth) {
            topMargin = getHeight() - heartChartWidth;
        }

        int leftMargin = (int) points.get(selectIndex).x - heartChartWidthHalf;
        if (leftMargin < 0) {
            leftMargin = 0;
        } else if (leftMargin > getWidth() - heartChartWidth) {
            leftMargin = getWidth() - heartChartWidth;
        }

        // setLayoutParams requests a new layout, which moves the dot child.
        RelativeLayout.LayoutParams params = (LayoutParams) heartChartRed.getLayoutParams();
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        heartChartRed.setLayoutParams(params);
    }

    //心率画笔
    private class HeartChartView extends View {

        private Paint mDrawLinePaint = new Paint();
        private Path path;

        public HeartChartView(Context context) {
            super(context);
            mDrawLinePaint.setAntiAlias(true);
            mDrawLinePaint.setColor(context.getResources().getColor(R.color.report_heart_view_line));
            mDrawLinePaint.setStrokeWidth(2);
            mDrawLinePaint.setStyle(Paint.Style.STROKE);

            path = new Path();
        }

        /**
         * Overrides draw rather than onDraw and rebuilds the path from the outer points list on
         * every call, so it reflects the latest setDatas.
         */
        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            int len = points.size();
            if (points == null || len <= 0)
                return;

            path.reset();

            for (int i = 0; i < len; i++) {
                PointF pointF = points.get(i);
                if (i == 0) {
                    path.moveTo(pointF.x, pointF.y);
                } else {
                    path.lineTo(pointF.x, pointF.y);
                }
            }
            canvas.drawPath(path, mDrawLinePaint);
        }
    }

    //单体心率
    private class HeartChartRed extends View {

        private Paint mCyclePaint = new Paint();
        int width, widthHalf, height, heightHalf;

        private HeartChartRed(Context context) {
            super(context);
            mCyclePaint.setStyle(Paint.Style.FILL);
            mCyclePaint.setAntiAlias(true);
        }

        /**
         * These fields shadow the outer width and height and hold the dot's own size.
         */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            width = getWidth();
            height = getHeight();
            widthHalf = width / 2;
            heightHalf = height / 2;
        }

        private void drawCycle(Canvas canvas) {
            mCyclePaint.setColor(Color.RED);
            // The radius is half the dot's side, so the circle fills its square child.
            canvas.drawCircle(widthHalf, heightHalf, heartChartWidthHalf, mCyclePaint);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Nothing is drawn until the dot has been laid out and points exist.
            if (width <= 0 || height <= 0 || points == null || points.size() <= 0)
                return;
            drawCycle(canvas);
        }
    }
}
