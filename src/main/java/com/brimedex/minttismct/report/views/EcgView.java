/*
 * Plots a run of ECG samples as one path, scaled in pixels per millimetre. setWidth must run
 * before layout and data: it stores the pixel width and the spacing between samples. onLayout
 * derives zoom and a vertical offset from that width. setDatas stores the samples and invalidates
 * a region that starts at the sample offset converted to pixels. The overridden invalidate records
 * that region, so onDraw starts the path at its left edge. Raw values become millivolts, are
 * scaled by gain and zoom, and are centred so that a value of 2048 lands at mid-height.
 */
package com.brimedex.minttismct.report.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.brimedex.minttismct.R;

public class EcgView extends View {
    private Paint mDrawLinePaint = new Paint();
    private Rect mInvalidRect = new Rect();
    private Path mPath;
    /**
     * 当前View的宽度
     */
    private int width = 0;
    /**
     * 步进，宽度除以一组
     */
    private float step = 0;
    private int maxMillimeter = 25;
    private int zoom;
    private short[] datas;
    private int gain = 10;
    private int walkSpeed = 25;
    private float diffMidHeight = 0;
    private PointF curPos;

    public EcgView(Context context) {
        super(context);
        mPath = new Path();
        mDrawLinePaint.setAntiAlias(true);
        mDrawLinePaint.setColor(getResources().getColor(R.color.report_chart));
        mDrawLinePaint.setStrokeWidth(2);
        mDrawLinePaint.setStyle(Paint.Style.STROKE);
        curPos = new PointF(0, 0);
    }



    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // width/20/5 is width/100 in integer division, so width must be at least 100 or this
        // divides by zero. For example, width 1000 and height 300 give maxMillimeter 30 and zoom
        // 10.
        maxMillimeter = getHeight() / (width / 20 / 5);
        zoom = getHeight() / maxMillimeter;
        // Chosen so that a raw 2048 draws at exactly half the height. onDraw computes height +
        // diff − dy, and dy for 2048 cancels the first term of diff.
        diffMidHeight = calcRealMv(2048) * gain * zoom - getHeight() / 2.0f;
    }

    public void setWidth(int width, int drawCount) {
        this.width = width;
        Log.e("EcgView", "setWidth: " + this.width);
        // For example, width 1000 and drawCount 250 give 4 px between samples.
        step = width * 1f / drawCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        curPos.x = mInvalidRect.left;
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.length; i++) {
            // Non-positive samples are overwritten in the array itself, which is the caller's
            // array, so they draw on the centre line.
            if (datas[i] <= 0) {
                datas[i] = 2048;
            }
            float dy = calcRealMv(datas[i]) * gain * zoom;
            float locY = getHeight() + diffMidHeight - dy;
            // x starts at the left of the last invalidated rectangle, so the samples are placed
            // relative to the requested offset.
            float locX = curPos.x + i * step;
            if (i == 0) {
                // Resetting on the first sample makes each draw replace the previous path rather
                // than append to it.
                mPath.reset();
                mPath.moveTo(locX, locY);
            } else {
                mPath.lineTo(locX, locY);
            }
        }
        canvas.drawPath(mPath, mDrawLinePaint);
    }

    /**
     * @param offsetPx   起始位置
     * @param drawCount 数据总量
     */
    public void setDatas(short[] data, int offsetPx, int drawCount) {
        if (offsetPx < 0) {
            offsetPx = 0;
        }
        datas = data;
        if (data != null) {
            // The offset is treated as a sample index. With width 1000, drawCount 250 and offset
            // 50, left is 200 and the dirty region spans 3000 px from there.
            int left = posToPx(offsetPx, drawCount);
            invalidate(left, 0, left + width * 3, getHeight());
        }

    }

    /**
     * 设置Rect参数，仅更新绘制区域
     */
    @Override
    public void invalidate(int l, int t, int r, int b) {
        // Recorded before the framework call so that the following onDraw sees the same left edge.
        mInvalidRect.set(l, t, r, b);
        super.invalidate(l, t, r, b);
    }

    /**
     * 点转像素
     *
     * @param pos 坐标
     */
    private int posToPx(int pos, int drawCont) {
        return (int) (width * 1f / drawCont * pos);
    }

    /**
     * 像素转点
     *
     * @param pix 像素
     */
    private int pxToPos(int pix, int drawCont) {
        return (int) (drawCont * 1f / width * pix);
    }

    public int getGain() {
        return gain;
    }

    public void setGain(int gain) {
        this.gain = gain;
        // The centring offset depends on gain, so it is recomputed before redrawing.
        diffMidHeight = calcRealMv(2048) * gain * zoom - getHeight() / 2.0f;
        invalidate();
    }
    private float calcRealMv(int originVal) {
        // For example, a raw 2048 gives 2048 × 3.6 / 4096 = 1.8, then × 1000 / 1100 ≈ 1.636.
        return (float) (originVal * 3.6 / 4096.0 * 1000.0 / 1100.0);
    }

}
