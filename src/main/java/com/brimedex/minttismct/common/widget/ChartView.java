/*
 * Draws a scrolling waveform of ADC samples on a transparent SurfaceView, overwriting the oldest
 * points in place as a sweep. addPoint groups samples into batches of 72 for a one-thread
 * executor. That executor's worker releases them one at a time, paced to the sample rate, into
 * addNativePoint. addNativePoint turns each sample into a pixel y, writes it into the ring of
 * points in datas at index, and raises isDraw. A render thread started in surfaceCreated polls
 * isDraw and calls draw, which is synchronized with the writers. surfaceChanged sets the scale
 * values every conversion uses, so it has to run before samples give sensible positions.
 */
package com.brimedex.minttismct.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ChartView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * Minimum number of milliseconds between two frames; after each draw the render thread spins
     * until this much time has passed.
     */
    public static final int TIME_IN_FRAME = 30; /* 绘图间隔 */
    private final int offsetY = 0;// 上边框偏移
    /* 控件变量 */
    private float width, height; /* 绘图区域大小 */
    /**
     * Horizontal pixels between adjacent samples, derived in surfaceChanged from the width, the
     * sample rate and the seconds per screen.
     */
    private float gapX = 0.2f; /* X轴刻度单位 */
    /**
     * delGap is the number of points after the write position that are left undrawn, which forms
     * the blank gap ahead of the sweep. index is the next slot in datas to write, and it wraps at
     * widthSize.
     */
    private int delGap = 50, index = 0;/* 第二条线开始数据点，变量下标 */
    /**
     * Pixels per millimetre, set in surfaceChanged as height / 25 so that the view height spans 25
     * mm.
     */
    private int zoom; /* 缩放倍数 */
    private int gain = 10; /* 增益 */
    /**
     * Used only by addPointNotDraw; setMaxScopeY sets it as scope / height.
     */
    private float scaleY = 1.0f; /* 量程比例 */
    private int maxScopeY = 4096; /* 最大量程 */
    private int maxMidScopeY = maxScopeY / 2;
    private int maxMillimeter = 25; // 一个格子的毫米数

    /* 波形数据 */
    private List<PointF> datas;
    private int pointIndex; /* 绘图数据索引 */

    /* 线程控制变量 */
    private SurfaceHolder mHolder;
    private Canvas mCanvas; /*用来抽取Surface上的Canvas*/
    private Thread drawThread; /*声明一条线程*/
    private volatile boolean isRunning;/*线程的控制开关*/

    /* 画笔 */
    private Paint linePaint;
    private Path path1, path2;
    private PointF startPoint, endPoint;
    private int walkSpeed = 25;// 走纸速度 mm/s
    private double screenTotalTime = 2; // 一屏总时间 2s
    /**
     * 一屏可以放 widthSize 点
     */
    private int widthSize = 0;
    /**
     * Vertical shift added in addNativePoint so that a sample of 2048 lands on the middle line;
     * surfaceChanged and setGain recompute it.
     */
    private float diffMidHeight = 0;

    private boolean isDelEffect = true;
    private int sampleRate = AppContext.SAMPLE_RATE;
    /**
     * Milliseconds per sample, 1000 / sampleRate in integer maths, which the executor worker uses
     * to pace how it releases points.
     */
    private int drawPointCostTime = 1;
    /**
     * Writers set it and the render thread clears it after a frame; it is volatile because both
     * threads read and write it.
     */
    private volatile boolean isDraw = false;
    private List<Integer> nativeDatas = null;
    /**
     * While this is set, addPointNotDraw plots the mid-scale value, and any nonzero sample clears
     * it.
     */
    private boolean isLeadOff = false;

    public void setLeadOff(boolean leadOff) {
        isLeadOff = leadOff;
    }

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mHolder = this.getHolder();
        mHolder.addCallback(this);
        //提升SurfaceView到最顶层---使半透明
        this.setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);

        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);

        linePaint = new Paint();
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics()));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(R.color.common_green));

        datas = new ArrayList<>();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // isRunning must be true before the thread starts, because run exits as soon as it reads
        // false. The executor is rebuilt for each new surface.
        isRunning = true;
        drawThread = new Thread(this);
        drawThread.start();

        startSingleThreadExecutor();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        width = w;
        height = h;
        zoom = h / maxMillimeter;
        //偏移到中间线-中立线
        diffMidHeight = calcRealMv(2048) * gain * zoom - height / 2f;

        Log.e("ChartView: 186", "surfaceChanged: zoom = " + zoom + " height = " + h);
        // w / zoom divides ints, so the width is truncated to whole millimetres, at 0.04 s per
        // millimetre. For example, w = 1000 and zoom = 20 give 50 mm, which is 2.0 s. At 250
        // samples/s, gapX = 1000 / 500 = 2 px and widthSize = 500.
        screenTotalTime = w / zoom * (0.04);
        gapX = (float) (width / (sampleRate * screenTotalTime));
        widthSize = Math.round(width / gapX);
    }

    public void refreshSampleRate(int sampleRate) {
        Log.e("ChartView", "refreshSampleRate: " + sampleRate);
        // Uses the current width and screenTotalTime, so it only gives a real spacing once
        // surfaceChanged has run. At 250 Hz, drawPointCostTime becomes 4 ms.
        gapX = (float) (width / (sampleRate * screenTotalTime));
        widthSize = Math.round(width / gapX);
        this.sampleRate = sampleRate;
        drawPointCostTime = 1000 / sampleRate;
        Log.e("ChartView", "refreshSampleRate: " + drawPointCostTime);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing isRunning ends the render loop and makes every add method return early.
        // shutdownNow interrupts the worker, which checks between points. Resetting index makes
        // the next surface start at the left edge.
        isRunning = false;
        if (datas != null) {
            datas.clear();
        }
        if (mHolder != null) {
            mHolder.removeCallback(null);
        }
        if (singleThreadExecutor != null && !singleThreadExecutor.isShutdown()) {
            singleThreadExecutor.shutdownNow();
        }
        index = 0;
    }

    @Override
    public void run() {
        // While idle, the loop polls isDraw without sleeping. After a frame it yields until more
        // than TIME_IN_FRAME ms have passed, which caps it at about 33 frames per second.
        while (isRunning) {
            if (isDraw) {
                long start = System.currentTimeMillis();
                draw(); /* 绘图 */
                isDraw = false;

                int poor = (int) (System.currentTimeMillis() - start);
                while (poor <= TIME_IN_FRAME) {
                    poor = (int) (System.currentTimeMillis() - start);
                    Thread.yield();
                }
            }
        }
    }

    synchronized public void draw() {
        try {
            // lockCanvas can return null when the surface is not ready. Each frame clears the
            // canvas to transparent and redraws the whole trace.
            mCanvas = mHolder.lockCanvas(); /*取得画布*/
            if (mCanvas != null) {
                mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG)); /*抗锯齿*/
                drawLine();
            }
        } catch (Exception e) {
        } finally {
            if (mCanvas != null) {
                mHolder.unlockCanvasAndPost(mCanvas); /*释放画布*/
            }
        }
    }

    private void drawLine() {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // With fewer than 4 points the cleared canvas stays empty. startPoint and endPoint are
        // read only by drawLine(int, int).
        if (datas.size() < 4) {
            return;
        }
        if (startPoint != null && endPoint != null) {
            startPoint.set(0, height / 2f);
            endPoint.set(0, height / 2f);
        } else {
            startPoint = new PointF();
            endPoint = new PointF();
        }
        pointIndex = datas.size();
        if (path1 == null) {
            path1 = new Path();
        } else {
            path1.reset();
        }
        // path1 is the fresh part of the sweep, running from slot 1 up to just before the write
        // position.
        path1.moveTo(datas.get(1).x, datas.get(1).y); /* 起始点 */
        for (int j = 2; j < index; j++) {
            path1.lineTo(datas.get(j).x, datas.get(j).y);
        }

        // pointIndex >= widthSize means the ring has filled once, so the slots ahead of index hold
        // the previous sweep. path2 draws them from index + delGap to the second-last point. For
        // example, with widthSize 500, index 100 and delGap 50, path1 covers 1..99 and path2
        // covers 150..498. Once the gap would reach the right edge, only path1 is drawn.
        if (isDelEffect && pointIndex >= widthSize) {
            if (index + delGap + 2 < widthSize) {
                if (path2 == null) {
                    path2 = new Path();
                } else {
                    path2.reset();
                }
                path2.moveTo(datas.get(index + delGap).x, datas.get(index + delGap).y);/* 重新设置起始点 */
                for (int j = index + delGap + 1; j < pointIndex - 1; j++) {
                    path2.lineTo(datas.get(j).x, datas.get(j).y);
                }
                mCanvas.drawPath(path1, linePaint); // 绘制左线
                mCanvas.drawPath(path2, linePaint); // 绘制右线
            } else {
                mCanvas.drawPath(path1, linePaint);
            }
        } else {
            mCanvas.drawPath(path1, linePaint);
        }
    }

    /**
     * Draws segments from startPoint through slots s to e-1, moving startPoint along as it goes;
     * startPoint and endPoint exist only after drawLine() has run with at least 4 points.
     */
    private void drawLine(int s, int e) {
        for (int i = s; i < e; i++) {
            endPoint.set(datas.get(i).x, datas.get(i).y);
            mCanvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, linePaint);
            startPoint.set(datas.get(i).x, datas.get(i).y);
        }
    }

    /**
     * Buffers one sample; every 72nd call hands the full list to the executor and starts a new
     * one, so the worker owns the list it was given.
     */
    synchronized public void addPoint(int scaleY) {
        if (!isRunning) {
            return;
        }

        if (nativeDatas == null) {
            nativeDatas = new ArrayList<>();
        }
        nativeDatas.add(scaleY);
        if (nativeDatas.size() >= 72) {
            addPointThreadExecutor(nativeDatas);
            nativeDatas = new ArrayList<>();
        }
    }

    volatile ThreadPoolExecutor singleThreadExecutor;

    synchronized public void addPointThreadExecutor(List<Integer> nativeDatas) {

        if (!isRunning) {
            return;
        }

        if (nativeDatas == null) {
            return;
        }

        // If there is no live executor, one is created but this batch is not submitted. Otherwise
        // the number of queued batches decides both rejection and pacing, and at 5 or more waiting
        // the batch is dropped with a log.
        if (singleThreadExecutor == null || singleThreadExecutor.isShutdown()) {
            startSingleThreadExecutor();
        } else {
            int size = singleThreadExecutor.getQueue().size();
            if (size >= 5) {
                Log.e("ChartView", "addPointThreadExecutor: " + size);
                return;
            }
            try {
                singleThreadExecutor.execute(() -> {
                    for (int i = 0; i < nativeDatas.size(); i++) {
                        // size is the queue length when the batch was submitted. With 0 or 1
                        // waiting, each point sleeps drawPointCostTime. With 2 waiting, it sleeps
                        // twice that minus 1 ms on every other point. With 3 waiting, it sleeps 1
                        // ms less per point, and with 4 it does not sleep. At 4 ms per sample, 72
                        // points take about 288 ms, 252 ms and 216 ms in those cases, so a backlog
                        // drains faster than real time.
                        if (size < 4) {
                            if (size >= 3) {
                                SystemClock.sleep(drawPointCostTime - 1);
                            } else if (size >= 2) {
                                if (i % 2 == 0) {
                                    SystemClock.sleep(drawPointCostTime * 2 - 1);
                                }
                            } else {
                                SystemClock.sleep(drawPointCostTime);
                            }
                        }

                        // SystemClock.sleep does not throw when interrupted, so this check is how
                        // shutdownNow stops a batch part way through.
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        addNativePoint(nativeDatas.get(i));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    synchronized public void addNativePoint(int scaleY) {
        if (!isRunning) {
            return;
        }

        if (datas == null) {
            datas = new ArrayList<>();
        }

        // Non-positive samples are replaced with mid-scale 2048, so they plot on the middle line.
        if (scaleY <= 0) {
            scaleY = maxMidScopeY;
        }

        // mV times gain times zoom gives pixels up from the bottom, and subtracting that from
        // height + diffMidHeight flips it into screen coordinates centred on 2048. With the values
        // above, 4095 gives about 654 px and 500 + 77.3 - 654 ≈ -76.7, which is clamped to 0.
        int y = Math.round(calcRealMv(scaleY) * gain * zoom);
        y = (int) Math.floor(this.height + diffMidHeight - y - offsetY);/** 偏移上边框 */
        if (y > (this.height - offsetY)) {
            y = (int) Math.floor(this.height - offsetY);
        } else if (y < 0) {
            y = 0;
        }

        // Points are appended during the first sweep and overwritten in place after that; x is
        // always index * gapX.
        if (datas.size() < widthSize) {
            PointF point = new PointF(index * gapX, y);
            datas.add(point);
        } else {
            datas.get(index).set(index * gapX, y);
        }
        index++;
        if (index >= widthSize) {
            index = 0;
        }

        isDraw = true;
    }


    /**
     * Clears pending samples and the whole trace, and restarts the executor, which discards queued
     * batches and interrupts the running one. The draw then finds no list, creates an empty one
     * and leaves a cleared surface.
     */
    synchronized public void clearDatas() {
        if (nativeDatas != null) {
            nativeDatas.clear();
            nativeDatas = null;
        }

        if (datas != null) {
            datas.clear();
            datas = null;
        }
        startSingleThreadExecutor();
        index = 0;
        draw();
    }

    /**
     * Places a raw value scaled by scaleY, with no gain or mid-line offset, at index. It does not
     * wrap index or raise isDraw; drawView requests the frame.
     */
    public void addPointNotDraw(int scaleY) {
        if (!isRunning) {
            return;
        }

        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (scaleY != 0) {
            isLeadOff = false;
        }

        int y = isLeadOff ? maxMidScopeY : scaleY;

        y = (int) (y * this.scaleY);
        y = (int) Math.floor(this.height - y - offsetY);/** 偏移上边框 */
        if (y > (this.height - offsetY)) {
            y = (int) Math.floor(this.height - offsetY);
        } else if (y < 0) {
            y = 0;
        }

        if (datas.size() <= index) {
            PointF point = new PointF(index * gapX, y);
            datas.add(point);
        } else {
            datas.get(index).set(index * gapX, y);
        }
        index++;
    }

    public void drawView() {/** 请求重绘 */
        isDraw = true;
    }

    public void setMaxScopeY(int scopeY) {
        maxScopeY = scopeY;
        // Depends on height, so it is only meaningful after surfaceChanged; for example, a scope
        // of 4096 and a height of 512 give 8.0.
        scaleY = scopeY / (this.height - offsetY);
    }

    public void setDelGap(int delGap) {
        this.delGap = delGap;
    }

    public void setIsDelEffect(boolean isDelEffect) {
        this.isDelEffect = isDelEffect;
    }

    protected void startSingleThreadExecutor() {
        if (singleThreadExecutor != null && !singleThreadExecutor.isShutdown()) {
            singleThreadExecutor.shutdownNow();
        }
        // One worker with a bounded queue of 10 batches runs batches in arrival order;
        // addPointThreadExecutor stops submitting at 5 queued, before this bound is reached.
        singleThreadExecutor = new ThreadPoolExecutor(1, 1, 0,
            TimeUnit.MILLISECONDS, new ArrayBlockingQueue(10));
    }


    public int getGain() {
        return gain;
    }

    public void setGain(int gain) {
        this.gain = gain;
        /** 偏移到中间线 */
        //这里的2048是测量值的中立值
        diffMidHeight = calcRealMv(2048) * gain * zoom - height / 2f;//偏移到中间线-中立线

    }

    /**
     * 将 ADC 采样值换算为电压值并除以总增益
     */
    private float calcRealMv(int num) {
        double collectVoltage = 3.6;/* 采集基准电压 */
        double collectAccurcy = 4096;/* 采集精度 */
        double y;

        double gain = 1100;/* 设计总增益 */
        // 3.6 V over 4096 codes, in mV, divided by 1100; for example, 2048 gives 1800 mV / 1100 ≈
        // 1.636.
        double calcMv = (num * collectVoltage / collectAccurcy) * 1000;/*mv*/
        y = calcMv / gain;

        return (float) y;
    }

}
