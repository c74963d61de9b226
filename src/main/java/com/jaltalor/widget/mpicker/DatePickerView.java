/*
 * Places three RangePickerViews side by side at equal width and keeps the day wheel's range
 * matched to the picked year and month. Year and month changes, setRange and setSelectedItem all
 * call refreshDays. It rebuilds the day range from a Calendar and re-selects the same day index.
 * refreshDays parses the year wheel's text as an integer, so the year range must be set before
 * anything triggers it. Values come back as the wheels' display strings.
 */
package com.jaltalor.widget.mpicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.jaltalor.widget.picker.NumberPickerView;

import java.util.Calendar;

/**
 * Year, month and day wheels; the day wheel follows the length of the picked month.
 * Mode 0 shows all three wheels, any other mode only year and month.
 */
public class DatePickerView extends LinearLayout {

    private final RangePickerView year, month, day;

    public DatePickerView(Context context, String yearLabel, String monthLabel, String dayLabel) {
        super(context);
        setGravity(Gravity.CENTER);
        year = addPicker(context, yearLabel);
        month = addPicker(context, monthLabel);
        day = addPicker(context, dayLabel);
        month.setRange(1, 12);
        // Only year and month trigger a refresh, because changing the day cannot change the
        // month's length.
        NumberPickerView.OnValueChangeListener listener = (picker, oldVal, newVal) -> refreshDays();
        year.wheel.setOnValueChangedListener(listener);
        month.wheel.setOnValueChangedListener(listener);
    }

    private RangePickerView addPicker(Context context, String label) {
        RangePickerView picker = new RangePickerView(context);
        picker.setLabel(label);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setRange(int startYear, int endYear) {
        year.setRange(startYear, endYear);
        // Days are rebuilt because a new year range can change the selected year.
        refreshDays();
    }

    public void setMode(int mode) {
        day.setVisibility(mode == 0 ? VISIBLE : GONE);
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year.setSelectedItem(year);
        this.month.setSelectedItem(month);
        // The day range is refreshed before the day is set, so day 31 can be picked after moving
        // to a 31-day month.
        refreshDays();
        this.day.setSelectedItem(day);
    }

    public String getYear() {
        return year.getSelectedItem();
    }

    public String getMonth() {
        return month.getSelectedItem();
    }

    public String getDay() {
        return day.getSelectedItem();
    }

    private void refreshDays() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields so that only the year, month and day set below
        // count.
        calendar.clear();
        // The month wheel runs 1..12 from index 0, so its index matches Calendar's zero-based
        // months. For example, index 1 is February, with 29 days in a leap year and 28 otherwise.
        calendar.set(Integer.parseInt(getYear()), month.getSelectedIndex(), 1);
        int picked = day.getSelectedIndex();
        day.setRange(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Re-selects the same index after the range is replaced.
        day.setSelectedIndex(picked);
    }
}
