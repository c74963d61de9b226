/*
 * Shows a RangePickerView in a bottom picker window and reports the selected value on confirm. The
 * caller sets the range through getNumberPickerView before showing.
 */
package com.jaltalor.widget.mpicker.pop;

import android.content.Context;

import com.jaltalor.widget.mpicker.RangePickerView;

public class NumberPickerPopView extends BasePickerPopView {

    public interface PickerPopViewListener {
        void onPicked(String value);
    }

    private final RangePickerView pickerView;
    private PickerPopViewListener listener;

    public NumberPickerPopView(Context context) {
        this(context, new RangePickerView(context));
    }

    private NumberPickerPopView(Context context, RangePickerView pickerView) {
        super(context, pickerView);
        this.pickerView = pickerView;
    }

    public RangePickerView getNumberPickerView() {
        return pickerView;
    }

    public void setPickerPopViewListener(PickerPopViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        // Reports the display text, not the index, so a caller that needs a number must parse it.
        if (listener != null) listener.onPicked(pickerView.getSelectedItem());
    }
}
