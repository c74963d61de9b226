/*
 * One calendar cell, fixed except for the selection flag, which setIsCurrentDay moves without
 * rebuilding cells. toDay marks the real current date and currentDay the selected one.
 */
package com.brimedex.minttismct.report.bean;

import java.util.Date;

/**
 * One calendar cell: monthType -1 previous month, 0 the shown month, 1 next month.
 */
public class DateBean {
    private final Date date;
    /**
     * SpecialCalendar passes only -1, 0 or 1, though the constructor accepts any int.
     */
    private final int monthType;
    private final boolean toDay;
    private boolean currentDay;

    public DateBean(Date date, int monthType, boolean toDay, boolean currentDay) {
        this.date = date;
        this.monthType = monthType;
        this.toDay = toDay;
        this.currentDay = currentDay;
    }

    public Date getDate() {
        return date;
    }

    public int getMonthType() {
        return monthType;
    }

    public boolean isToDay() {
        return toDay;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setIsCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }
}
