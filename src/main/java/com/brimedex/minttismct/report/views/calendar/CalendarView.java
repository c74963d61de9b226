/*
 * A seven-column month grid that never scrolls and builds its cells through a CalendarAdapter
 * created in setCalendarValues. Most public methods here forward to that adapter, so
 * setCalendarValues must run before any of them, or calendarAdapter is still null. A tap on a cell
 * whose month type is 0 passes the tapped row to the parent ContainerLayout, then reaches the
 * optional OnCalendarClickListener.
 */
package com.brimedex.minttismct.report.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.GridView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.report.adapter.CalendarAdapter;
import com.brimedex.minttismct.report.bean.DateBean;
import com.brimedex.minttismct.report.bean.HistoryDay;

import java.util.Date;

public class CalendarView extends GridView {

    private CalendarAdapter calendarAdapter;

    private OnCalendarClickListener onCalendarClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCalendarValues();
    }

    private void initCalendarValues(){
        setCacheColorHint(getResources().getColor(android.R.color.transparent));
        setHorizontalSpacing(0);
        setVerticalSpacing(0);
        setNumColumns(7);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setSelector(R.color.transparent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming every move event stops the grid from scrolling; down and up events still reach
        // super, so taps keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;//disable scroll
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setCalendarValues(Context context, int year, int month, int currentMonth, Date date) {
        // Each call replaces the adapter. Earlier setEventDays, setCurDay or showTag calls went to
        // the old instance, so apply them again after this.
        calendarAdapter = new CalendarAdapter(context, year, month, currentMonth, date);
        this.setAdapter(calendarAdapter);
        calendarAdapter.setCalendarAdapterListener(position -> {
            DateBean dateBean = (DateBean) calendarAdapter.getItem(position);
            // 只响应当前月的日期
            if (dateBean.getMonthType() == 0) {
                // The cast assumes this view sits directly inside a ContainerLayout; any other
                // parent throws ClassCastException on tap.
                ContainerLayout containerLayout = (ContainerLayout) getParent();
                // Integer division by the seven columns gives the row. For example, position 17 is
                // row 2.
                int rows = position / 7;//0，1，2，3，4，5
                containerLayout.setRowNum(rows);
                if (null != onCalendarClickListener) {
                    onCalendarClickListener.onCalendarClick(position, dateBean);
                }
            }
        });
    }

    public void refreshView(Context context, int year, int month, int currentMonth, Date date){
        setCalendarValues(context, year, month, currentMonth, date);
    }

    /**
     * Formats the date of the adapter's first date bean, or returns an empty string when there is
     * none.
     */
    public String getCurrentMonth(){
        DateBean dateBean = calendarAdapter.getFirstDateBean();
        if (dateBean != null) {
            Date date = dateBean.getDate();
            return StringUtils.getDateFormatString(date, R.string.format_date_3);
        }
        return "";
    }

    //获取当前显示的第一个日期
    public Date getCurrentDate(){
        DateBean dateBean = calendarAdapter.getFirstDateBean();
        if (dateBean != null) {
            Date date = dateBean.getDate();
            return date;
        }
        return null;
    }

    public int getCurPosition() {
        return calendarAdapter.getCurPosition();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.onCalendarClickListener = listener;
    }

    public interface OnCalendarClickListener {
        void onCalendarClick(int position, DateBean dateBean);
    }

    // 设置这个月有数据的日期
    public void setEventDays(SparseArray<HistoryDay> daysArray) {
        calendarAdapter.setDataDays(daysArray);
    }

    public void setCurDay(String date, boolean refreshData) {
        calendarAdapter.setCurDate(date, refreshData);
    }

    public void setCurDay(String date) {
        calendarAdapter.setCurDate(date, false);
    }

    //显示日历的角标
    public void showTag() {
        calendarAdapter.showTag();
    }

}
