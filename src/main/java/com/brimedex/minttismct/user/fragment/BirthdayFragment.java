/*
 * Registration step 1, where the user picks a birth date on three pickers; changing the year or
 * month recomputes how many days the day picker offers. Year picker values are offsets from the
 * year 200 years before now, so 1980 is set as 1980 minus that start year, and the real year is
 * rebuilt the same way when the picker changes. The button posts the three displayed values joined
 * by "-".
 */
package com.brimedex.minttismct.user.fragment;

import android.view.View;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.event.RegGuideEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.jaltalor.widget.picker.NumberPickerView;

import java.util.Calendar;

public class BirthdayFragment extends BaseRegGuideFragment implements NumberPickerView.OnValueChangeListener {

    @BindView(R.id.np_year)
    NumberPickerView npYear;
    @BindView(R.id.np_month)
    NumberPickerView npMonth;
    @BindView(R.id.np_day)
    NumberPickerView npDay;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Only year and month get listeners, because the length of the day range depends on them
        // and not on the chosen day.
        npYear.setOnValueChangedListener(this);
        npMonth.setOnValueChangedListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_birthday;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_reg_guide_birthday;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        Calendar mCalendar = Calendar.getInstance();
        npYear.setDisplayedValues(mCalendar.get(Calendar.YEAR) - 200, mCalendar.get(Calendar.YEAR));
        npYear.setValue(1980 - (mCalendar.get(Calendar.YEAR) - 200));

        npMonth.setDisplayedValues(1, 12);
        int month = mCalendar.get(Calendar.MONTH);
        npMonth.setValue(month);
        // post defers the first day refresh to the view's message queue, after the month value
        // above is applied; it uses 1980, the default year.
        npMonth.post(()->{
          refrashDay(1980, npMonth.getValue());
        });
    }

    @Override
    protected int getPage() {
        return 1;
    }

    @Override
    protected void onClick() {
        String birthday = npYear.getContentByCurrValue() + "-" +
                npMonth.getContentByCurrValue() + "-" +
                npDay.getContentByCurrValue();
        BusUtils.post(new RegGuideEvent(1, birthday, getPage()));
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        if (picker == npYear) {
            refrashDay(Calendar.getInstance().get(Calendar.YEAR) - 200 + newVal, npMonth.getValue());
        } else if (picker == npMonth) {
            refrashDay(Calendar.getInstance().get(Calendar.YEAR) - 200 + npYear.getValue(), newVal);
        }
    }

    private void refrashDay(int year, int month){
        Calendar mCalendar = Calendar.getInstance();
        // The month picker value goes straight into Calendar, whose months count from 0: for
        // example set(1980, 1, 1) is February 1980, which gives totalDay 29.
        mCalendar.set(year, month, 1);
        int totalDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int currDay;
        // Keeps the day value at most totalDay - 1: with totalDay 28, a value of 30 becomes 27,
        // while 10 stays 10.
        if(npDay.getValue() <= (totalDay - 1)){
            currDay = npDay.getValue();
        }else {
            currDay = totalDay - 1;
        }
        npDay.setDisplayedValues(1, totalDay);
        npDay.setValue(currDay);
    }
}
