/*
 * Abstract fragment that shows a month calendar above a list of history entries and leaves the
 * actual loading to subclasses through requestDataByMonth and requestDataByDay. initViews wires
 * the calendar, the collapsible container and the list, then initCalendar sets both dates to now
 * and renders the calendar. Each render posts a task to the calendar view that reads back the
 * displayed month into mMonthDate, requests that month's data and updates the toolbar's right
 * button. mDate (the chosen day) and mMonthDate (the shown month) are shared state read by the
 * count text and the today checks. A connectivity receiver, registered in onViewCreated and
 * removed in onDestroyView, re-requests the month whenever the network changes.
 */
package com.brimedex.minttismct.report.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionRightFragment;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.bean.EcgLocalStorageInfo;
import com.brimedex.minttismct.common.interf.CalendarChangeViewListener;
import com.brimedex.minttismct.common.interf.OnClickRecyclerItemListener;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.widget.XXRecycleView;
import com.brimedex.minttismct.report.adapter.HistoryListAdapter;
import com.brimedex.minttismct.report.adapter.TopViewPagerAdapter;
import com.brimedex.minttismct.report.bean.HistoryDay;
import com.brimedex.minttismct.report.bean.HistoryListInfo;
import com.brimedex.minttismct.report.views.calendar.CalendarView;
import com.brimedex.minttismct.report.views.calendar.ContainerLayout;
import com.brimedex.minttismct.sys.broadcast.NetWorkConnectChangeReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.rx.RxQuery;

/**
 * The item-click and calendar-click callbacks are not implemented here, so concrete subclasses
 * must supply them.
 */
public abstract class BaseHistoryFragment extends BaseSubscriptionRightFragment implements OnClickRecyclerItemListener, CalendarView.OnCalendarClickListener, CalendarChangeViewListener, NetWorkConnectChangeReceiver
        .NetWorkChangeListener {
    /**
     * The bound views are assigned by BaseHistoryFragment_ViewBinding, which is why they are not
     * private, and they are null again after unbind.
     */
    @BindView(R.id.container)
    protected ContainerLayout containerView;
    @BindView(R.id.tv_date)
    protected TextView txToday;
    @BindView(R.id.iv_right)
    protected ImageView ivRight;
    @BindView(R.id.vp_calender)
    protected CalendarView vpCalender;
    @BindView(R.id.rv_content)
    XXRecycleView rvContent;
    @BindView(R.id.ll_bottom_content)
    LinearLayout llBottomContent;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_extend)
    TextView tvExtend;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_empty_content)
    TextView tvEmpty;
    protected HistoryListAdapter historyListAdapter;
    /**
     * netDatas and netMonthDatas start null, unlike the two local-storage lists, so subclasses
     * must assign them before use.
     */
    protected List<HistoryListInfo> netDatas;
    protected List<HistoryDay> netMonthDatas;
    protected List<EcgLocalStorageInfo> netLocalStorageDatas = new ArrayList<>();
    protected List<EcgLocalStorageInfo> netLocalStorageMonthDatas = new ArrayList<>();
    /**
     * Selected day; isToDay and refreshCountView treat null as today.
     */
    protected Date mDate;
    /**
     * Month the calendar currently shows, refreshed from vpCalender after every render.
     */
    protected Date mMonthDate;

    protected List<View> calenderViews = new ArrayList<>();
    private TopViewPagerAdapter adapter;
    /**
     * Page offset passed to the calendar; initCalendar resets it to 0, and only a negative value
     * shows ivRight.
     */
    protected int INIT_PAGER_INDEX = 0;

    /**
     * Held for subclasses; nothing in this class reads these queries.
     */
    protected RxQuery<EcgAnalysis> ecgAnalysisQuery;
    protected RxQuery<EcgLocalStorageInfo> localStorageEcgAnalysisQuery;
    private NetWorkConnectChangeReceiver miniReceiver;
    private IntentFilter intentFilter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshViewData();
        // Registration happens after the first refresh and is undone only in onDestroyView, so the
        // two must stay paired.
        registerBroadcastReceiver();
    }

    /**
     * 广播注册
     */
    protected void registerBroadcastReceiver() {

        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        miniReceiver = new NetWorkConnectChangeReceiver();
        miniReceiver.setNetWorkChangeListener(this);
        getActivity().registerReceiver(miniReceiver, intentFilter);
    }

    /**
     * 广播注销
     */
    protected void unRegisterBroadcastReceiver() {
        // The listener is cleared before unregistering so no late broadcast reaches this fragment.
        miniReceiver.setNetWorkChangeListener(null);
        getActivity().unregisterReceiver(miniReceiver);
    }

    /**
     * 网络状态改变回调
     * @param isConnect
     */
    @Override
    public void onNetWorkChange(boolean isConnect) {
        // Re-requests the month on every connectivity broadcast, whether isConnect is true or
        // false.
        requestDataByMonth(true);
        Log.e("hehe", "onNetWorkChange: 网络改变");
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        vpCalender.setOnCalendarClickListener(this);
        containerView.setCalendarChangeViewListener(this);

        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyListAdapter = new HistoryListAdapter();
        historyListAdapter.setOnClickRecyclerItemListener(this);
        // Paging and pull-to-refresh are off, so the list shows only what the subclass supplies.
        rvContent.setLoadingMoreEnabled(false);
        rvContent.setPullRefreshEnabled(false);
        rvContent.setAdapter(historyListAdapter);

        // A zero count shows the empty view until real data arrives.
        refreshCountView(0);

        initCalendar();
    }



    protected void initCalendar() {
        INIT_PAGER_INDEX = 0;
        Calendar calendar = Calendar.getInstance();
        mDate = calendar.getTime();
        mMonthDate = calendar.getTime();
        // Provisional title; refreshCalendarViewDatas replaces it with the calendar's own month
        // string once the view is laid out.
        txToday.setText(StringUtils.getDateFormatString(calendar.getTime(), R.string.format_date_3));
        refreshCalendarView(true);
    }

    protected void refreshViewData() {
        // Does nothing until initCalendar has set mDate, and posting defers the work until the
        // calendar view has run its pending layout.
        if (mDate != null) {
            vpCalender.post(() -> refreshCalendarViewDatas(true));
        }
    }

    protected void refreshCalendarView(boolean isRequestData) {
        ivRight.setVisibility(INIT_PAGER_INDEX < 0 ? View.VISIBLE : View.INVISIBLE);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);// 获取年
        int month = calendar.get(Calendar.MONTH);// 获取月
        // The calendar gets today's year and month plus the page offset, and mDate marks the
        // selected day.
        vpCalender.refreshView(getActivity(), INIT_PAGER_INDEX, year, month, mDate);
        // Grid position divided by 7 gives the week row, e.g. position 17 gives row 2.
        containerView.setRowNum(vpCalender.getCurPosition() / 7);
        // Posted so getCurrentMonth and getCurrentDate are read after refreshView has taken
        // effect.
        vpCalender.post(() -> refreshCalendarViewDatas(isRequestData));
    }



    private void refreshCalendarViewDatas(boolean isRequestData) {
        txToday.setText(vpCalender.getCurrentMonth());
        mMonthDate = vpCalender.getCurrentDate();


        requestDataByMonth(isRequestData);
        checkToDayView();
        // A closed container is collapsed again so it matches the newly shown month.
        if (!containerView.isOpen()) {
            containerView.smoothCollapse(0);
        }
    }

    protected abstract void requestDataByMonth(boolean isRequestData);

    protected abstract void requestDataByDay();

    protected void refreshCountView(int count) {
        // Any count of zero or less swaps the list area for the empty view.
        showEmptyView(count <= 0);
        // The count is wrapped in its own font colour and placed between a date-prefixed left
        // string and a right string, both in a second colour.
        String pCount = "<font color='#0FE295'> " + count + " </font>";
        String pStr = StringUtils.formatString(R.string.history_count_left, StringUtils.getDateFormatString
                (mDate == null ? new Date() : mDate, R.string.format_date_12));
        tvCount.setText(Html.fromHtml("<font color='#5b5560'>" + pStr + "</font>" + pCount + "<font color='#5b5560'>" + AppContext.resources()
                .getString(R.string.history_count_right) + "</font>"));
    }

    protected void checkToDayView() {
        // In the current month the button hides only when today is selected; in any other month it
        // is always shown.
        if (isToMonth()) {
            tvTitleRight.setVisibility(isToDay() ? View.INVISIBLE : View.VISIBLE);
        } else {
            tvTitleRight.setVisibility(View.VISIBLE);
        }
    }

    protected boolean isToMonth() {
        // A null month counts as the current month.
        if (mMonthDate == null)
            return true;
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);// 获取年
        int currentMonth = calendar.get(Calendar.MONTH);// 获取月

        calendar.setTime(mMonthDate);

        // Compares year and month only, so any date in the current month returns true.
        return currentYear == calendar.get(Calendar.YEAR) && currentMonth == calendar.get(Calendar.MONTH);
    }

    protected boolean isToDay() {
        if (mDate == null)
            return true;
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);// 获取年
        int currentMonth = calendar.get(Calendar.MONTH);// 获取月
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);// 获取日期
        calendar.setTime(mDate);

        // Year, month and day must all match today's.
        return currentYear == calendar.get(Calendar.YEAR) && currentMonth == calendar.get(Calendar.MONTH) && currentDay == calendar.get(Calendar
                .DAY_OF_MONTH);
    }

    /**
     * Toggles the container between expanded and collapsed.
     */
    protected void calenderExpand() {
        if (containerView.isOpen()) {
            containerView.smoothCollapse(0);
        } else {
            containerView.smoothExpand(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hisroty;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.history_title;
    }

    @Override
    protected int getToolsRightTitle() {
        return R.string.history_title_right;
    }

    @Override
    protected boolean isEventBusRegister() {
        // This fragment is registered on the event bus, and the base class unregisters it on
        // destroy.
        return true;
    }

    @Override
    protected boolean isOnDestroyUnBus() {
        return true;
    }

    @Override
    protected boolean isRepeatRefreshView() {
        return false;
    }

    @Override
    public void onChangeView(boolean changeView) {
        // True marks tvExtend selected with one label, false clears it with the other.
        if (changeView) {
            tvExtend.setSelected(true);
            tvExtend.setText(R.string.history_day_extend);
        } else {
            tvExtend.setSelected(false);
            tvExtend.setText(R.string.history_day_extend2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration made in onViewCreated.
        unRegisterBroadcastReceiver();
    }

    protected void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            // The empty message reflects connectivity at the moment it is shown, not when data was
            // requested.
            if (!NetWorkUtils.isNetworkConnected()) {
                tvEmpty.setText(R.string.network_not_available);
            } else {
                tvEmpty.setText(R.string.history_day_no_data);
            }
            rlEmpty.setVisibility(View.VISIBLE);
            llBottomContent.setVisibility(View.GONE);
        } else {
            rlEmpty.setVisibility(View.GONE);
            llBottomContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the platform's internal status_bar_height resource id by reflection and converts it to
     * pixels; any exception leaves the result at -1.
     */
    protected int getStatusHeight(Context context){

        int statusHeight = -1;
        try
        {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return statusHeight;
    }
}
