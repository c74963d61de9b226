package com.jaltalor.widget.textcounter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaltalor.widget.textcounter.formatters.NoFormatter;

/**
 * TextView that counts from a start value to an end value, one increment every time interval
 * (ms), showing each value through its Formatter. With auto start it counts once it is attached.
 */
public class CounterView extends TextView {

    private Formatter formatter = new NoFormatter();
    private boolean autoStart;
    private float startValue, endValue, currentValue, increment = 1;
    private long timeInterval = 5;

    private final Runnable counter = new Runnable() {
        @Override
        public void run() {
            currentValue = endValue >= startValue ? Math.min(currentValue + increment, endValue)
                    : Math.max(currentValue - increment, endValue);
            setText(formatter.format("", "", currentValue));
            if (currentValue != endValue) postDelayed(this, timeInterval);
        }
    };

    public CounterView(Context context) {
        super(context);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public void setIncrement(float increment) {
        this.increment = increment;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    /**
     * Shows the start value and begins counting after the given delay (ms).
     */
    public void start(long delay) {
        removeCallbacks(counter);
        currentValue = startValue;
        setText(formatter.format("", "", currentValue));
        postDelayed(counter, delay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart) start(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(counter);
        super.onDetachedFromWindow();
    }
}
