/*
 * Shows a DatePickerView in a bottom picker window. On confirm the listener gets the year, month
 * and day as display strings. getDatePickerView lets the caller set range, mode and selection
 * before showing.
 */
package com.jaltalor.widget.mpicker.pop;

import android.content.Context;

import com.jaltalor.widget.mpicker.DatePickerView;

public class DatePickerPopView extends BasePickerPopView {

    public interface DatePickerPopViewListener {
        void onPicked(String year, String month, String day);
    }

    private final DatePickerView pickerView;
    private DatePickerPopViewListener listener;

    public DatePickerPopView(Context context, String yearLabel, String monthLabel, String dayLabel) {
        this(context, new DatePickerView(context, yearLabel, monthLabel, dayLabel));
    }

    /**
     * The public constructor creates the picker and passes it here, so the superclass can add it
     * to the window before this field is set.
     */
    private DatePickerPopView(Context context, DatePickerView pickerView) {
        super(context, pickerView);
        this.pickerView = pickerView;
    }

    public DatePickerView getDatePickerView() {
        return pickerView;
    }

    public void setDatePickerPopViewListener(DatePickerPopViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) listener.onPicked(pickerView.getYear(), pickerView.getMonth(), pickerView.getDay());
    }
}
