/*
 * Draws a circular progress ring with an upload or download arrow in its centre. The layout paints
 * the arrow in its own onDraw, and a full-size child CircularView paints the arc, both using the
 * same green 5dp round-capped stroke paint. onLayout stores the smaller side in both width and
 * height, so both drawings fit a square in the top-left corner and depend on layout having run
 * first. setProgress redraws only the arc, and setIsUpload redraws only the arrow.
 */
package com.jaltalor.widget.progressdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 自定义弧形进度控件
 */
public class CircularLayout extends RelativeLayout {
    private static final String TAG = "CircleProgressBar";

    private int mMaxProgress = 100;
    private Paint mPaint;
    private CircularView circularView;

    private int mProgress = 1;
    /**
     * The 5dp stroke is converted to pixels, so a density of 2 gives 10px; the arc rectangle is
     * also inset by half this value.
     */
    private final int mCircleLineStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
            getResources().getDisplayMetrics());

    private Path pathArrow;
    private RectF mRectF;
    private int width, height;
    private boolean isUpload = true;


    public CircularLayout(Context context) {
        this(context, null);
    }

    public CircularLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#0FE295"));
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mRectF = new RectF();
        pathArrow = new Path();


        circularView = new CircularView(getContext());
        addView(circularView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // ViewGroups skip onDraw by default, so without this call the arrow would never be
        // painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
        height = getHeight();
        if (width != height) {
            int min = Math.min(width, height);
            width = height = min;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is cleared first so segments from earlier frames don't pile up.
        pathArrow.reset();
        if (isUpload) {
            drawUploadArrow(canvas);
        } else {
            drawDownloadArrow(canvas);
        }
    }

    /**
     * 绘制上传时的箭头
     */
    private void drawUploadArrow(Canvas canvas) {
        // Only width is read, which works because onLayout made height equal to it; with width
        // 120, half is 60, quarter is 30 and arrow is 20, giving a head from (40,60) through
        // (60,30) to (80,60) and a shaft from (60,30) to (60,90).
        float half = width / 2.0f;
        float quarter = half / 2.0f;
        float arrow = half / 3.0f;

        pathArrow.moveTo(2.0f * arrow, half);
        pathArrow.lineTo(half, half - quarter);
        pathArrow.lineTo(half + arrow, half);

        pathArrow.moveTo(half, half - quarter);
        pathArrow.lineTo(half, half + quarter);

        canvas.drawPath(pathArrow, mPaint);
    }

    /**
     * 绘制下载时的箭头
     */
    private void drawDownloadArrow(Canvas canvas) {
        float half = width / 2.0f;
        float quarter = half / 2.0f;
        float arrow = half / 3.0f;

        // This mirrors the upload arrow, with the head's tip at (half, half + quarter) pointing
        // down.
        pathArrow.moveTo(2.0f * arrow, half);
        pathArrow.lineTo(half, half + quarter);
        pathArrow.lineTo(half + arrow, half);

        pathArrow.moveTo(half, half + quarter);
        pathArrow.lineTo(half, half - quarter);

        canvas.drawPath(pathArrow, mPaint);
    }

    /**
     * 是否为上传状态
     */
    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
        invalidate();
    }

    /**
     * 设置进度
     */
    public void setProgress(int mProgress) {
        // Values are clamped to 1..100, so 150 becomes 100 and 0 or -5 becomes 1, which always
        // leaves a short visible arc.
        this.mProgress = mProgress;
        if (this.mProgress > 100) {
            this.mProgress = 100;
        }
        if (this.mProgress <= 1) {
            this.mProgress = 1;
        }
        // Only the child is invalidated because the arrow does not change with progress.
        if (circularView != null) {
            circularView.invalidate();
        }
    }

    class CircularView extends View {

        public CircularView(Context context) {
            super(context);
        }

        public CircularView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CircularView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // The rectangle is inset by half the stroke so the stroke stays inside the view; with
            // a 10px stroke and size 200 it spans 5 to 195.
            mRectF.left = (float) mCircleLineStrokeWidth / 2;
            mRectF.top = (float) mCircleLineStrokeWidth / 2;
            mRectF.right = width - (float) mCircleLineStrokeWidth / 2;
            mRectF.bottom = height - (float) mCircleLineStrokeWidth / 2;

            // The arc starts at -90 degrees (12 o'clock) and sweeps clockwise, so progress 25
            // sweeps 90 degrees.
            canvas.drawArc(mRectF, -90, ((float) mProgress / mMaxProgress) * 360, false, mPaint);
        }
    }


}
