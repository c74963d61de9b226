/*
 * Draws a bar chart of EventModule entries above a time axis. refreshDataViews stores the list and
 * the time range, works out the vertical scale and the width of each slot, then invalidates.
 * onDraw draws two dashed guide lines, the axis, a tick and a time label at each slot boundary
 * after the first, and two bars per entry. The value1 bar sits left of the slot centre and the
 * value2 bar right of it. linePaint is shared by these steps, so each step sets its colour, and
 * the dash effect is restored after use.
 */
package com.brimedex.minttismct.report.views.event;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.report.bean.EventModule;
import com.brimedex.smct.R;

import java.util.ArrayList;
import java.util.List;

public class EventGraphLayout extends View {

    private Paint linePaint;
    private Paint rectPaint;
    private Paint textPaint;
    /**
     * Horizontal width in pixels of one entry's slot, set by refreshDataViews.
     */
    private int gapStep;

    private int contentHeight;
    private int curHeight;
    private int rectWidthHalf;
    private int gapWidth;
    private int value1Color;
    private int value2Color;
    private List<EventModule> datas;
    private int endTime;
    private int startTime;
    /**
     * Pixels per value unit, so that max maps to the full contentHeight.
     */
    private float heightScale;

    public EventGraphLayout(Context context) {
        this(context, null);
    }

    public EventGraphLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventGraphLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Sizes are given in dp and converted to pixels for the display density. For example, at
        // density 3, 154dp becomes 462px.
        contentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 154, getResources().getDisplayMetrics());
        curHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        rectWidthHalf = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        gapWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        endTime = 0;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EventGraphLayout);
        // Indices 0 and 1 are the first two attributes of the EventGraphLayout styleable. When
        // they are absent, the report colours are used.
        value1Color = ta.getColor(0, getResources().getColor(com.brimedex.minttismct.R.color.report_graph_max_hrt));
        value2Color = ta.getColor(1, getResources().getColor(com.brimedex.minttismct.R.color.report_graph_min_hrt));
        ta.recycle();

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(com.brimedex.minttismct.R.color.white_tran_2));
        linePaint.setStrokeWidth(1f);
        linePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(com.brimedex.minttismct.R.color.white_tran_2));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStrokeWidth(rectWidthHalf * 2);
        rectPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void refreshDataViews(List<EventModule> datas, int max, int startTime, int endTime) {
        // Null, empty or negative-max input is ignored, so the previous data stays on screen.
        if (datas != null && datas.size() > 0 && max >= 0) {
            this.datas = datas;
            this.startTime = startTime;
            this.endTime = endTime;
            heightScale = contentHeight * 1.0f / max;
            // Slots are sized from the display width, not from this view's width. For example,
            // 1080px and 7 entries give ceil(154.29) = 155.
            gapStep = (int) Math.ceil(getResources().getDisplayMetrics().widthPixels * 1.0f / datas.size());
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBgDotted(canvas);
        drawTimeAxis(canvas);
    }

    //画背景的虚线
    private void drawBgDotted(Canvas canvas) {
        linePaint.setColor(getResources().getColor(com.brimedex.minttismct.R.color.report_graph_bg_dotted));
        // The old path effect is saved here and restored after drawing, so the axis and ticks
        // drawn later stay solid.
        PathEffect effects = linePaint.getPathEffect();
        // Dashes and gaps are both curHeight long.
        linePaint.setPathEffect(new DashPathEffect(new float[]{curHeight, curHeight}, 0));
        Path bgPath = new Path();
        // Guide lines are drawn at the top edge and at half of contentHeight.
        bgPath.moveTo(0, 0);
        bgPath.lineTo(getWidth(), 0);
        bgPath.moveTo(0, contentHeight / 2);
        bgPath.lineTo(getWidth(), contentHeight / 2);
        canvas.drawPath(bgPath, linePaint);
        linePaint.setPathEffect(effects);
    }

    //画时间轴和条形图
    private void drawTimeAxis(Canvas canvas) {
        // The colour is set again because drawBgDotted left the dotted colour on linePaint.
        linePaint.setColor(getResources().getColor(com.brimedex.minttismct.R.color.white_tran));
        canvas.drawLine(0, contentHeight, getWidth(), contentHeight, linePaint);
        // With no data, only the axis line is drawn.
        if (datas == null) {
            return;
        }

        for (int i = 0; i < datas.size(); i++) {
            //画分隔刻度
            if (i > 0) {
                //起始点不需要画刻度
                canvas.drawLine(i * gapStep, contentHeight, i * gapStep, contentHeight - curHeight, linePaint);
            }

            //画时间
            if (datas.size() > i) {
                EventModule eventModule = datas.get(i);
                if (eventModule != null) {
                    if (i > 0) {
                        //起点不画时间
                        drawText(canvas, i * gapStep, eventModule.getTime());
                    }
                    //没有刻度数据的时候绘制一头一尾的值
                    if (datas.size() == 1) {
                        // With a single entry there are no inner ticks, so the start and end times
                        // label the two edges instead. This happens only when both times are
                        // non-zero.
                        if (startTime != 0 && endTime != 0) {
                            drawTextLeftAndRight(canvas, startTime, endTime);
                        }
                    }

                    //画条形图的代表值
                    //左代表最大值(值1)
                    drawRect(canvas, i * gapStep + gapStep / 2 - rectWidthHalf - gapWidth, calcRectHeight(eventModule.getValue1()), true);
                    //右侧代表最小值(值2)
                    drawRect(canvas, i * gapStep + gapStep / 2 + rectWidthHalf + gapWidth, calcRectHeight(eventModule.getValue2()), false);
                }
            }
        }
    }

    //画刻度点的时间
    private void drawText(Canvas canvas, float x, int time) {
        // Time is in seconds; multiplying by 1000L makes it long milliseconds without int
        // overflow.
        String tmp = StringUtils.getDateFormatString(time * 1000L, com.brimedex.minttismct.R.string.format_date_13);
        Rect bounds = new Rect();
        textPaint.getTextBounds(tmp, 0, tmp.length(), bounds);
        // The text is centred on x, with its baseline below the axis by the text height plus
        // curHeight.
        canvas.drawText(tmp, x, contentHeight + bounds.height() + curHeight, textPaint);
    }

    //画一头一尾的值，无刻度时
    private void drawTextLeftAndRight(Canvas canvas, int start, int end) {
        String tmp = StringUtils.getDateFormatString(start * 1000L, com.brimedex.minttismct.R.string.format_date_13);
        Rect bounds = new Rect();
        textPaint.getTextBounds(tmp, 0, tmp.length(), bounds);
        // Shifting by half the text width, plus 2px, makes the centred label start 2px from the
        // left edge; the end label mirrors this at the right edge.
        canvas.drawText(tmp, 2 + (float)Math.ceil(bounds.width() / 2.0f), contentHeight + bounds.height() + curHeight, textPaint);
        tmp = StringUtils.getDateFormatString(end * 1000L, com.brimedex.minttismct.R.string.format_date_13);
        textPaint.getTextBounds(tmp, 0, tmp.length(), bounds);
        canvas.drawText(tmp, getWidth() - (float)Math.ceil(bounds.width() / 2.0f) - 2, contentHeight + bounds.height() + curHeight, textPaint);
    }

    //只画背景默认值
    private void drawDefault(Canvas canvas) {
        for (int i = 0; i < 6; i++) {
            //画分隔刻度
            if (i > 0) {
                //起始点不需要画刻度
                canvas.drawLine(i * gapStep, contentHeight, i * gapStep, contentHeight - curHeight, linePaint);
            }
        }
    }

    private void drawRect(Canvas canvas, int startX, int startY, boolean isValue1) {
        if (isValue1) {
            rectPaint.setColor(value1Color);
        } else {
            rectPaint.setColor(value2Color);
        }
        // Draws from the axis up to startY, which is the bar's top y coordinate, not a length.
        canvas.drawLine(startX, contentHeight, startX, startY, rectPaint);
    }

    private int calcRectHeight(int value) {
        // Converts a value to the bar's top y, clamped to between 0 and the axis. For example,
        // with contentHeight 462 and heightScale 4.62, value 50 gives 462 - 231 = 231, which is
        // half height. Negative values clamp to the axis, giving a zero-height bar.
        int heightRect = contentHeight - Math.round(value * heightScale);
        if (heightRect < 0) {
            heightRect = 0;
        } else if (heightRect > contentHeight){
            heightRect = contentHeight;
        }

        return heightRect;
    }
    //如果有数据生成一组最少6个的数据（点）
    private List<EventModule> generationData(List<EventModule> filterDatas) {
        List<EventModule> datas = new ArrayList<>();
        datas.addAll(filterDatas);
        int time = datas.get(datas.size() - 1).getTime();
        for (int i = datas.size(); i < 6; i++) {
            EventModule event = new EventModule();
            event.setTime(time);
            datas.add(event);
        }
        return datas;
    }
}
