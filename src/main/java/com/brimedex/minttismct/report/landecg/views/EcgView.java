/*
 * Draws a strip of ECG samples as one path: each value is scaled into the view height over a
 * 4096-unit span, and samples sit step pixels apart, where step is width / SCREEN_SIZE. Samples
 * equal to DATA_LOSS_TAG are drawn at the zero line and traced again in red. R peaks, found by
 * absolute sample index, get a beat letter and a heart rate above the trace. Callers set
 * SCREEN_SIZE, then call setViewWidth and setBeatTypes, then setDatas, whose invalidate region
 * fixes where drawing starts.
 */
package com.brimedex.minttismct.report.landecg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.storage.MathUtils;
import com.brimedex.minttismct.report.landecg.bean.WaveChars;
import com.brimedex.minttismct.report.landecg.bean.WaveIndex;
import com.brimedex.minttismct.report.landecg.interf.EcgViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class EcgView extends View {

    private static final String TAG = "EcgView";
    /**
     * Sentinel for lost samples; onDraw also tests the literal -11111 directly.
     */
    private static final short DATA_LOSS_TAG = -11111;
    /**
     * A fifteenth of the height, set in onLayout. It serves as the label text size and as the
     * beat-letter baseline, with heart rates drawn at twice it.
     */
    private short itemHeight;                    // 每个item高度
    private short datas[];
    /**
     * Absolute sample index of datas[0]; onDraw adds i to it to look up rPeaks.
     */
    private int offset = 0;
    private int width = 0;
    private int height = 0;
    private Paint mDrawLinePaint = new Paint();
    private Paint mDrawHeightLinePaint = new Paint();
    private float step = 0;
    private float zoom = 0;
    private float curPosX;
    private Paint mDrawRPeakPaint = new Paint();
    /**
     * Last rectangle given to invalidate(l, t, r, b); its left edge is where onDraw places
     * datas[0].
     */
    private Rect mInvalidRect = new Rect();

    /**
     * 视图宽度内显示的数据点数
     */
    private int SCREEN_SIZE = 0;
    /**
     * Replaced by a new list on each draw and filled with that pass's peaks before the listener
     * runs.
     */
    public List<WaveIndex> waveIndexs = new ArrayList<>();
    private Path originalPath;
    private Path highlightPath;
    private EcgViewScrollListener ecgViewScrollListener;
    private SparseArray<WaveChars> rPeaks;
    private boolean preNomalPoint = true;//前一个点是否是正常的点

    public EcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor and setSCREEN_SIZE create the two paths, and onDraw resets them, so a
     * view built by the attribute constructor needs setSCREEN_SIZE before its first draw.
     */
    public EcgView(Context context, int SCREEN_SIZE) {
        super(context);

        this.SCREEN_SIZE = SCREEN_SIZE;
        //原始数据path
        originalPath = new Path();
        //干扰区域
        highlightPath = new Path();
        //心电画笔
        mDrawLinePaint.setAntiAlias(true);
        mDrawLinePaint.setStrokeWidth(2);
        mDrawLinePaint.setColor(context.getResources().getColor(R.color.report_chart));
        mDrawLinePaint.setStyle(Paint.Style.STROKE);
        //干扰画笔
        mDrawHeightLinePaint.setAntiAlias(true);
        mDrawHeightLinePaint.setStrokeWidth(2);
        mDrawHeightLinePaint.setColor(Color.RED);
        mDrawHeightLinePaint.setStyle(Paint.Style.STROKE);

        mDrawRPeakPaint.setAntiAlias(true);
        mDrawRPeakPaint.setColor(Color.WHITE);
    }

    /**
     * Repeats the int constructor's setup; step is not recomputed here, so setViewWidth should
     * follow.
     */
    public void setSCREEN_SIZE(int SCREEN_SIZE) {
        this.SCREEN_SIZE = SCREEN_SIZE;
        //原始数据path
        originalPath = new Path();
        //干扰区域
        highlightPath = new Path();
        //心电画笔
        mDrawLinePaint.setAntiAlias(true);
        mDrawLinePaint.setStrokeWidth(2);
        mDrawLinePaint.setColor(getContext().getResources().getColor(R.color.report_chart));
        mDrawLinePaint.setStyle(Paint.Style.STROKE);
        //干扰画笔
        mDrawHeightLinePaint.setAntiAlias(true);
        mDrawHeightLinePaint.setStrokeWidth(2);
        mDrawHeightLinePaint.setColor(Color.RED);
        mDrawHeightLinePaint.setStyle(Paint.Style.STROKE);

        mDrawRPeakPaint.setAntiAlias(true);
        mDrawRPeakPaint.setColor(Color.WHITE);
    }

    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager)
                getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getScreenHeight() {
        WindowManager windowManager = (WindowManager)
                getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Example: height 400 gives zoom 400 / 4096 ≈ 0.0977 and itemHeight 26, because the short
        // cast truncates 400 / 15 = 26.67.
        height = getHeight();
        zoom = height / 4096f;

        itemHeight = (short) (height / 15f);
        mDrawRPeakPaint.setTextSize(itemHeight * 1f);
    }

    public void setViewWidth(int width) {
        this.width = width;
        // Example: width 1000 and SCREEN_SIZE 1250 give 0.8 px per sample; SCREEN_SIZE 0 gives an
        // infinite float step.
        this.step = width * 1f / SCREEN_SIZE;
        Log.d("LandEcgActivity", "width=" + width + "-step = " + step);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        curPosX = mInvalidRect.left;
        Log.d("LandEcgActivity2", "开始绘制" + curPosX);
        waveIndexs = new ArrayList<>();
        originalPath.reset();
        highlightPath.reset();
        preNomalPoint = true;
        // rPeaks must be set by now, since every iteration calls rPeaks.get whenever samples are
        // present.
        if (datas != null) {
            float lastX = -1f, lastY = -1f;
            int len = datas.length;
            for (int i = 0; i < len; i++) {
                int index = offset + i;//取绝对index
                // 将一个数据转化为线段
                if (datas[i] < -1700)
                    if (datas[i] != -11111)
                        datas[i] = -1700;
                // Together with the check above, this clamps values to [-1700, 2300], leaving the
                // loss sentinel alone; the clamp writes back into the array the caller passed to
                // setDatas.
                if (datas[i] > 2300)
                    datas[i] = 2300;
                // The 1748 offset makes the span run from -1748 to 2348. With height 400, sample 0
                // lands at y ≈ 229.3, 2300 at y ≈ 4.7 and -1700 at y ≈ 395.3; loss points plot as
                // 0.
                float val;
                if (datas[i] == -11111) {
                    // 是失真的点
                    val = zoom * (1748);

                } else {
                    val = zoom * (datas[i] + 1748);
                }

                float curPosY = height - val;
                float lineStartX = curPosX + i * step;
                float lineStartY = curPosY;

                if (i == 0) {
                    originalPath.moveTo(curPosX, curPosY);
                } else {
                    originalPath.lineTo(lineStartX, lineStartY);
                }
                //绘制失真
                if (datas[i] == DATA_LOSS_TAG) {
                    //记录起始位置及结束位置如果正好是[DATA_LOSS_TAG]的起始位置
                    if (preNomalPoint) {
                        // A loss run opens the red path at the last normal point if one exists,
                        // otherwise at the loss point itself, and the next normal point closes it.
                        // Example: samples [10, L, L, 20] give a red trace from sample 0 through
                        // sample 3.
                        if (lastX != -1 && lastY != -1) {
                            highlightPath.moveTo(lastX, lastY);
                            highlightPath.lineTo(lineStartX, lineStartY);
                        } else {
                            highlightPath.moveTo(lineStartX, lineStartY);
                        }

                        preNomalPoint = false;
                    } else {
                        highlightPath.lineTo(lineStartX, lineStartY);
                    }
                } else {
                    if (!preNomalPoint) {
                        highlightPath.lineTo(lineStartX, lineStartY);
                    }

                    preNomalPoint = true;
                    lastX = lineStartX;
                    lastY = lineStartY;
                }

                WaveChars rPeak = rPeaks.get(index);
                if (rPeak != null) {
                    waveIndexs.add(new WaveIndex(rPeak.index, rPeak.rPeakIndex, rPeak.waveStartIndex));
                    if (rPeak.beatType != 0) {
                        // Only positive bytes are printed as a letter on the first row; a negative
                        // beatType skips the letter but may still show a heart rate.
                        if (rPeak.beatType > 0) {
                            Log.d("LandEcgActivity", "波峰类型" + MathUtils.byte2char(rPeak.beatType));
                            canvas.drawText(String.valueOf(MathUtils.byte2char(rPeak.beatType)), lineStartX, itemHeight, mDrawRPeakPaint);
                        }
                        // A heart rate goes on the second row unless the beat is 'F' or
                        // isInterfere is false, and only when it is above 0.
                        if (rPeak.beatType != 'F' && rPeak.isInterfere) {
                            if (rPeak.getHrt() > 0) {
                                Log.d("LandEcgActivity", "f1：" + lineStartX);
                                canvas.drawText(rPeak.getHrt() + "", lineStartX, itemHeight * 2, mDrawRPeakPaint);
                            }
                        }
                    }
                }
            }
            // The red path is drawn second so it lies over the base trace.
            canvas.drawPath(originalPath, mDrawLinePaint);
            canvas.drawPath(highlightPath, mDrawHeightLinePaint);
        }

        if (ecgViewScrollListener != null) {
            ecgViewScrollListener.onEcgViewScroll();
        }
        super.onDraw(canvas);
    }

    public void setEcgViewScrollListener(EcgViewScrollListener ecgViewScrollListener) {
        this.ecgViewScrollListener = ecgViewScrollListener;
    }

    /**
     * Raw SparseArray: onDraw assigns each value to WaveChars, so any other value type fails with
     * ClassCastException at draw time.
     */
    public void setBeatTypes(SparseArray rPeaks) {
        this.rPeaks = rPeaks;
    }

    public void setDatas(short[] datas, int startIndex, int count) {
        Log.d("LandEcgActivity2", "设置数据" + startIndex + "count=" + count);
        // Redrawing starts count samples before startIndex, floored at 0, and spans three view
        // widths. Example: width 1000, SCREEN_SIZE 1250, startIndex 2500 and count 1250 give
        // startPos 1250 and a rectangle from 1000 to 4000.
        int startPos = startIndex - count;
        if (startPos < 0)//前面会有空的不需要重绘
            startPos = 0;
        if (startIndex < 0)
            startIndex = 0;
        offset = startIndex;

        // Stored by reference, and onDraw clamps its values in place. A null array still replaces
        // the old one but triggers no redraw.
        this.datas = datas;

        if (datas != null) {
            Log.d("LandEcgActivity2", "dataSize=" + datas.length);
            int left = posToPx(startPos);
            int top = 0;
            int right = width * 3 + left;
            int bottom = height;
            invalidate(left, top, right, bottom);
        }
    }

    @Override
    public void invalidate(int l, int t, int r, int b) {
        mInvalidRect.set(l, t, r, b);
        Log.d("LandEcgActivity", "invalidate" + Thread.currentThread());
        super.invalidate(l, t, r, b);
    }

    private int posToPx(int pos) {
        return Math.round(1.0f * width / SCREEN_SIZE * pos);
    }

    private int pxToPos(int px) {
        return Math.round(1.0f * SCREEN_SIZE / width * px);
    }
}
