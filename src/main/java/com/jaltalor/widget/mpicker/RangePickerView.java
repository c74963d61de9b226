package com.jaltalor.widget.mpicker;

import android.content.Context;

/**
 * A wheel of the whole numbers in a range, with a label beside it.
 */
public class RangePickerView extends StringPickerView {

    private int min;

    public RangePickerView(Context context) {
        super(context);
    }

    public void setRange(int min, int max) {
        this.min = min;
        wheel.setDisplayedValues(min, max);
    }

    public void setSelectedItem(int item) {
        wheel.setValue(item - min);
    }

    /**
     * Number of entries shown above and below the picked one.
     */
    public void setOffet(int offset) {
        wheel.setOffset(offset);
    }
}
