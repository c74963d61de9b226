/*
 * A horizontal progress bar drawn by an inner child view as two round-capped lines: a full-length
 * background track and a foreground segment whose end follows setValue. The outer layout reads the
 * two colours from attributes and owns the shared paint, radius and value. The inner ProgressView
 * writes the width and height fields from its own layout. setValue scales an input on a 0–120
 * range to that width and, when a foreImage is set, moves it to match.
 */
package com.brimedex.minttismct.report.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brimedex.smct.R;

public class HeartGraphView extends RelativeLayout {
    private int bgColor;
    private int foreColor;
    private Paint mPaint;
    private int width=0;
    private int height=0;
    /**
     * Half the stroke width; both lines are inset by this amount so the round caps stay inside the
     * view.
     */
    private int radius=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,7,getResources().getDisplayMetrics());
    private int radius2=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2,getResources().getDisplayMetrics());
    private ProgressView progressView;
    /**
     * Before any setValue, the foreground runs from radius to 2 × radius, a stub one radius long.
     */
    private int value = radius*2;
    private ImageView foreImage;

    public HeartGraphView(Context context) {
        this(context, null);
    }

    public HeartGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeartGraphView);
        // Attribute index 0 is the background colour and index 1 the foreground colour, which
        // defaults to white.
        bgColor = array.getColor(0, getResources().getColor(com.brimedex.minttismct.R.color.white_tran_1));
        foreColor = array.getColor(1, Color.WHITE);
        array.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        // A round cap extends half the stroke, one radius, past each end point.
        mPaint.setStrokeWidth(radius * 2);
        mPaint.setColor(bgColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        progressView = new ProgressView(getContext());
        // The child is tall enough for the stroke plus radius2, with half of radius2 as the margin
        // above and below.
        RelativeLayout.LayoutParams mLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, radius*2+radius2);
        mLayoutParams.topMargin=radius2/2;
        mLayoutParams.bottomMargin=radius2/2;
        progressView.setLayoutParams(mLayoutParams);
        addView(progressView);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    public void setValue(int value) {
        // For example, width 300 and radius 14 turn an input of 60 into (272 / 120) × 60 = 136.
        // Before the inner view's first layout width is 0, and any input then clamps to 1.
        this.value = Math.round((width - radius * 2) / 120f * value);
        if (this.value > width - radius*2) {
            this.value = width - radius*2;
        }
        if (this.value <= 0) this.value = 1;
        if(foreImage!=null) {
            LayoutParams layoutParams = (LayoutParams) foreImage.getLayoutParams();
            // The marker's left margin is capped so the image stays within the layout's width.
            layoutParams.leftMargin = this.value <= 0 ? 0 : (this.value > getWidth() - foreImage.getWidth() ? getWidth() - foreImage.getWidth() : this.value);
            foreImage.setLayoutParams(layoutParams);

        }
        // Converts the track length into an x end point, since the track starts at radius. For
        // example, 136 becomes 150.
        this.value=this.value+radius;
        if (progressView != null)
            progressView.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    class ProgressView extends View {
        public ProgressView(Context context) {
            this(context, null);
        }

        public ProgressView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // Writes the outer fields, so setValue scales against this child's width.
            width = getWidth();
            height = getHeight();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            mPaint.setColor(bgColor);
            // The full track runs from radius to width − radius along the vertical centre.
            canvas.drawLine(radius, height / 2f, width - radius, height / 2f, mPaint);
            mPaint.setColor(foreColor);
            // The foreground is drawn over the track, from the same start to the x end point set
            // by setValue.
            canvas.drawLine(radius, height / 2f, value, height / 2f, mPaint);
        }
    }
}
