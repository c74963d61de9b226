/*
 * Shows one month as a grid of day cells, using the DateBean array that SpecialCalendar builds
 * from the year, month and day handed to the constructor. getView fills each cell. Days of the
 * shown month get a status dot taken from the per-day HistoryDay records passed to setDataDays,
 * and cells outside the month are hidden. setCurDate marks which cells count as the current day,
 * and every setter calls notifyDataSetChanged so the grid redraws with the new state. Taps on
 * in-month cells reach the registered listener as a position, but only if it was set before the
 * cells were bound.
 */
package com.brimedex.minttismct.report.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.interf.OnClickCalendarAdapterListener;
import com.brimedex.minttismct.report.bean.DateBean;
import com.brimedex.minttismct.report.bean.HistoryDay;
import com.brimedex.minttismct.report.bean.OtherUtils;
import com.brimedex.minttismct.report.bean.SpecialCalendar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CalendarAdapter extends BaseAdapter {
    private Context context;

    /**
     * Replaced in the constructor by the array SpecialCalendar returns, so getCount follows that
     * array's length rather than this initial 42.
     */
    private DateBean[] dateBeans = new DateBean[42];
    private SpecialCalendar specialCalendar = new SpecialCalendar();

    private Resources res = null;

    /**
     * Copied from SpecialCalendar.currentPosition, which is read only after getDateByYearMonth has
     * run so that it reflects this month.
     */
    private int curPosition = -1; // 当前选中
    private ImageView preImageView = null;//前一个选择的
    /**
     * Keyed by day of month; a key that is present puts a status dot on that day's cell.
     */
    private SparseArray<HistoryDay> dataDays;//当前月的日期状态
    private boolean isShow = true;
    private DateBean firstDateBean;
    private int firstDatePosition;

    private OnClickCalendarAdapterListener calendarAdapterListener;

    public CalendarAdapter(Context context, int curDay, int showYear, int showMonth, Date date) {
        this.context = context;
        res = context.getResources();
        dateBeans = specialCalendar.getDateByYearMonth(showYear, showMonth, curDay, date);
        // Must follow the getDateByYearMonth call; read earlier, it would hold whatever
        // SpecialCalendar had before this month was built.
        curPosition = specialCalendar.currentPosition;
    }


    @Override
    public int getCount() {
        return dateBeans.length;
    }

    @Override
    public Object getItem(int position) {
        return dateBeans[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public DateBean getFirstDateBean() {
        return firstDateBean;
    }

    public int getFirstDatePosition() {
        return firstDatePosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DateBean dateBean = dateBeans[position];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateBean.getDate());
        String days = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));
        holder.txDate.setText(days);
        if (dateBean.getMonthType() == 0) {
            // Restores visibility because a recycled cell may have been hidden by the out-of-month
            // branch below.
            holder.txDate.setVisibility(View.VISIBLE);
            holder.imvPoint.setVisibility(View.INVISIBLE);
            holder.txDate.setVisibility(View.VISIBLE);
            holder.txDate.setTextColor(Color.WHITE);
            // Records the first in-month cell that getView draws and never clears it, so later
            // redraws keep the first value.
            if (firstDateBean == null) {
                firstDateBean = dateBean;
                firstDatePosition = position;
            }

            // 设置状态点是否显示
            if (dataDays != null && (dataDays.indexOfKey(calendar.get(Calendar.DAY_OF_MONTH)) >= 0)) {
                holder.imvPoint.setVisibility(View.VISIBLE);
                HistoryDay historyDay = dataDays.get(calendar.get(Calendar.DAY_OF_MONTH));
                if (historyDay != null && historyDay.getError() == 1) {
                    holder.imvPoint.setImageResource(R.mipmap.img_abnormal);
                    if (dateBean.isCurrentDay()) {
                        holder.imvPoint.setImageResource(R.mipmap.img_abnormal_pre);
                    }
                } else {
                    holder.imvPoint.setImageResource(R.mipmap.img_normal);
                    if (dateBean.isCurrentDay()) {
                        holder.imvPoint.setImageResource(R.mipmap.img_normal_pre);
                    }
                }
                holder.txDate.setTextColor(AppContext.resources().getColor(R.color.text_calendar_text_enable));
            } else {
                // Days without a record show no dot, except today and the current day, which get
                // the tran images; the current-day check comes second so it overrides today's
                // image.
                if (dateBean.isToDay()) {
                    holder.imvPoint.setVisibility(View.VISIBLE);
                    holder.txDate.setTextColor(AppContext.resources().getColor(R.color.text_calendar_text_enable));
                    holder.imvPoint.setImageResource(R.mipmap.img_tran);
                } else {
                    holder.imvPoint.setVisibility(View.INVISIBLE);
                    holder.txDate.setTextColor(AppContext.resources().getColor(R.color.white));
                }
                if (dateBean.isCurrentDay()) {
                    holder.imvPoint.setVisibility(View.VISIBLE);
                    holder.imvPoint.setImageResource(R.mipmap.img_tran_pre);
                    holder.txDate.setTextColor(AppContext.resources().getColor(R.color.text_calendar_text_enable));
                }
            }

            if (calendarAdapterListener != null) {
                // Subscribes on every bind; throttleFirst passes only the first tap in each 300 ms
                // window, so a double tap reports the captured position once.
                RxView.clicks(holder.rlContent)
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe(aVoid -> calendarAdapterListener.onCickItem(position));
            }
        } else {
            holder.imvPoint.setVisibility(View.INVISIBLE);
            holder.txDate.setVisibility(View.INVISIBLE);
            // Clears any plain click listener on a recycled cell so that out-of-month cells do not
            // respond to clicks.
            holder.rlContent.setOnClickListener(null);
        }

        return convertView;
    }

    public void setDataDays(SparseArray<HistoryDay> dataDays) {
        // A null argument becomes an empty SparseArray, so every in-month day drops its dot except
        // today and the current day.
        if (dataDays == null) {
            this.dataDays = new SparseArray<>();
        } else {
            this.dataDays = dataDays;
        }
        notifyDataSetChanged();
    }

    public void showTag() {
        isShow = true;
        notifyDataSetChanged();
    }

    public void setCurDate(String format, boolean isShow) {
        this.isShow = isShow;
        setCurDate(format);
    }

    /**
     * Marks every cell whose yyyy-MM-dd text occurs anywhere in format and clears the mark on all
     * other cells, so one string holding several dates marks several cells.
     */
    private void setCurDate(String format) {
        for (DateBean dateBean : dateBeans) {
            if (format.contains(OtherUtils.formatDate(dateBean.getDate(), "yyyy-MM-dd"))) {
                dateBean.setIsCurrentDay(true);
            } else {
                dateBean.setIsCurrentDay(false);
            }
        }
        notifyDataSetChanged();
    }


    public int getCurPosition() {
        return curPosition;
    }

    public ImageView getPreView() {
        return preImageView;
    }

    class ViewHolder {
        TextView txDate;
        ImageView imvPoint;
        RelativeLayout rlContent;


        public ViewHolder(View view) {
            txDate = view.findViewById(R.id.tv_day);
            imvPoint = view.findViewById(R.id.iv_bg_day);
            rlContent = view.findViewById(R.id.sl_content);
        }
    }

    public void setCalendarAdapterListener(OnClickCalendarAdapterListener calendarAdapterListener) {
        this.calendarAdapterListener = calendarAdapterListener;
    }
}
