package com.brimedex.minttismct.report.landecg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The marker laid over the trace: the beat under its centre line is the one the heart-rate
 * trend's cursor points at. VDHLayout lets the user drag it along the trace.
 */
public class SignEcgView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignEcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x33FFFFFF);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.YELLOW);
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
    }
}
