/*
 * Shows a StringPickerView in a bottom picker window. On confirm it reports the index of the
 * selected item, which the caller maps back into the list it gave setItems.
 */
package com.jaltalor.widget.mpicker.pop;

import android.content.Context;

import com.jaltalor.widget.mpicker.StringPickerView;

public class StringPickerPopView extends BasePickerPopView {

    public interface PickerPopViewListener {
        void onPicked(int position);
    }

    private final StringPickerView pickerView;
    private PickerPopViewListener listener;

    public StringPickerPopView(Context context) {
        this(context, new StringPickerView(context));
    }

    private StringPickerPopView(Context context, StringPickerView pickerView) {
        super(context, pickerView);
        this.pickerView = pickerView;
    }

    public StringPickerView getStringPickerView() {
        return pickerView;
    }

    public void setPickerPopViewListener(PickerPopViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        // The index is reported here, unlike NumberPickerPopView, which reports text.
        if (listener != null) listener.onPicked(pickerView.getSelectedIndex());
    }
}
