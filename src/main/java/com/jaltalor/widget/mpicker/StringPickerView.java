/*
 * Wraps a NumberPickerView in a horizontal row with a TextView label after it. The wheel takes the
 * spare width by weight and the label only what its text needs. Selection is read and written by
 * index into the wheel's values, and getSelectedItem returns the text shown there. The wheel is
 * protected so subclasses can set their own ranges.
 */
package com.jaltalor.widget.mpicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltalor.widget.picker.NumberPickerView;

import java.util.List;

/**
 * A wheel of strings with a label beside it.
 */
public class StringPickerView extends LinearLayout {

    protected final NumberPickerView wheel;
    private final TextView label;

    public StringPickerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        wheel = new NumberPickerView(context);
        label = new TextView(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(label);
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setItems(List<String> items) {
        wheel.refreshByNewDisplayedValues(items.toArray(new String[0]));
    }

    public void setSelectedIndex(int index) {
        wheel.setValue(index);
    }

    public int getSelectedIndex() {
        return wheel.getValue();
    }

    public String getSelectedItem() {
        return wheel.getContentByCurrValue();
    }
}
