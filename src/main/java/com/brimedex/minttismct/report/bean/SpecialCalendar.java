package com.brimedex.minttismct.report.bean;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds the cells of one month page, whole weeks from Sunday, including the days of the
 * neighbouring months that fill the first and last week.
 */
public class SpecialCalendar {
    /** Cell of the selected day, or of the 1st when the selected day is in another month. */
    public int currentPosition;

    public DateBean[] getDateByYearMonth(int year, int month, int monthOffset, Date selected) {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        first.add(Calendar.MONTH, monthOffset);
        int shown = first.get(Calendar.MONTH);
        int lead = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int rows = (lead + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        String today = OtherUtils.formatDate(new Date(), "yyyy-MM-dd");
        String sel = selected == null ? "" : OtherUtils.formatDate(selected, "yyyy-MM-dd");
        Calendar day = (Calendar) first.clone();
        day.add(Calendar.DAY_OF_MONTH, -lead);
        DateBean[] beans = new DateBean[rows * 7];
        currentPosition = lead;
        for (int i = 0; i < beans.length; i++) {
            int type = day.get(Calendar.MONTH) == shown ? 0 : i < lead ? -1 : 1;
            String s = OtherUtils.formatDate(day.getTime(), "yyyy-MM-dd");
            beans[i] = new DateBean(day.getTime(), type, s.equals(today), type == 0 && s.equals(sel));
            if (beans[i].isCurrentDay()) currentPosition = i;
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return beans;
    }
}
