/*
 * Shows a month calendar of ECG recordings and a list of the selected day's recordings, built by
 * merging server results, the local EcgAnalysis database and local-storage records. Loading a day
 * is a chain of steps. requestDataByDay clears the shared netDatas and netLocalStorageDatas, then
 * fetches from the server when online; the EventBus responses fill those fields one after another
 * and end in requestDataDayByDB. When offline it goes straight to the database. requestDataDayByDB
 * merges records by uuid and hands off to requestLocalStorageDataDayByDB, which adds the
 * local-storage records, sorts them newest first and fills the adapter. Loading a month follows
 * the same pattern through netMonthDatas into requestDataMonthByDB, which marks days on the
 * calendar and can then reload the day list.
 */
package com.brimedex.minttismct.report.fragment;

import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.BaseEcgEntity;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.bean.EcgLocalStorageComment;
import com.brimedex.minttismct.common.bean.EcgLocalStorageInfo;
import com.brimedex.minttismct.common.bean.LocalStorageHistoryInfo;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.db.EcgLocalStorageInfoHelper;
import com.brimedex.minttismct.common.event.AddChangeEvent;
import com.brimedex.minttismct.common.event.DeleChangeEvent;
import com.brimedex.minttismct.common.event.ReportStateEvent;
import com.brimedex.minttismct.common.event.UploadChangeEvent;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.base.BaseHttpClientEvent;
import com.brimedex.minttismct.common.network.bean.ResponseResult;
import com.brimedex.minttismct.common.network.event.HistoryListInfoEvent;
import com.brimedex.minttismct.common.network.event.HistoryMonthEvent;
import com.brimedex.minttismct.common.network.event.LocalStorageHistoryListInfoEvent;
import com.brimedex.minttismct.common.network.event.LocalStorageHistoryMonthEvent;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.widget.ToastUtils;
import com.brimedex.minttismct.report.activity.ReportActivity;
import com.brimedex.minttismct.report.bean.DateBean;
import com.brimedex.minttismct.report.bean.HistoryDay;
import com.brimedex.minttismct.report.bean.HistoryListInfo;
import com.kl.ble.BleManager;
import com.kl.ble.utils.LogUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HistoryFragment extends BaseHistoryFragment {
    /**
     * Handles the month arrows, the calendar expand toggle, the title button and the export entry.
     * The handler is wired through the generated binding class.
     */
    @OnClick({R.id.tv_tools_title_right, R.id.iv_left, R.id.iv_right, R.id.tv_extend,R.id.ll_export})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The arrows move the pager index down or up by one and then redraw the calendar
                // with false.
                INIT_PAGER_INDEX--;
                refreshCalendarView(false);
                break;
            case R.id.iv_right:
                INIT_PAGER_INDEX++;
                refreshCalendarView(false);
                break;
            case R.id.tv_extend:
                calenderExpand();
                break;
            case R.id.tv_tools_title_right:
                // The title button clears the count, rebuilds the calendar and scrolls the list
                // back to the top.
                refreshCountView(0);
                initCalendar();
                rvContent.scrollToPosition(0);
                break;
            case R.id.ll_export:
                // Export opens only when a BLE device is connected, the app's BLE service exists
                // and no measurement is running. Each failed check shows its own toast.
                if (BleManager.getInstance().isConnected() && AppContext.getInstance().getBleService()!=null){
                    if (!AppContext.isMeasuring()){
                        startActivity(new Intent(requireActivity(),StorageExportActivity.class));
                    }else {
                        ToastUtils.showToast(getActivity(), getString(R.string.connect_before_measure),true);
                    }
                }else {
                    ToastUtils.showToast(getActivity(), getString(R.string.connect_before_export),true);
                }

                break;
        }
    }

    /**
     * Merges the day's database ECG records with the server list in netDatas, keyed by uuid. The
     * result is passed on to the local-storage merge rather than shown directly.
     */
    protected void requestDataDayByDB() {
        ecgAnalysisQuery = EcgAnalysisDaoHelper.queryRxByDay(mDate, AppContext.getInstance().getUid());
        subscription = ecgAnalysisQuery.list().map((Func1<List<EcgAnalysis>, List<HistoryListInfo>>) ecgAnalysisDbList -> {
            // With no database rows, the server list, which may be null, is passed through
            // unchanged.
            if (ecgAnalysisDbList == null || ecgAnalysisDbList.size() <= 0) return netDatas;
            //本地存在数据
            HashMap<String, HistoryListInfo> hashList = new HashMap<>();
            for (int i = 0; i < ecgAnalysisDbList.size(); i++) {
                EcgAnalysis entity = ecgAnalysisDbList.get(i);
                HistoryListInfo listInfo = new HistoryListInfo();
                listInfo.setUuid(entity.getUuid());
                listInfo.setStatus(entity.getReportState());
                listInfo.setAvgHr(entity.getAvgHeart());
                listInfo.setEndTime(entity.getEndTime());
                listInfo.setStartTime(entity.getStartTime());
                listInfo.setEcgTime(entity.getMeasureTime().intValue());
                listInfo.setErrorState(entity.getErrorState());
                listInfo.setIsUpload(entity.getIsUpload());
                // Database rows go in first, so a server row with the same uuid updates the stored
                // entry instead of replacing it.
                hashList.put(listInfo.getUuid(), listInfo);
            }
            //组装其他状态的listInfo
            if (netDatas != null) {
                for (int i = 0; i < netDatas.size(); i++) {
                    HistoryListInfo info = netDatas.get(i);
                    HistoryListInfo item = hashList.get(info.getUuid());
                    if (item != null) {
                        // For a record present in both lists, the error state is always taken from
                        // the server.
                        item.setErrorState(info.getErrorState());
                        if (item.getStatus() != info.getStatus()) {//当报告状态不一致时使用服务器的报告状态
                            // A status mismatch is written back to the database as well, so the
                            // next offline load shows the server status.
                            EcgAnalysisDaoHelper.updateReportStateByUuid(item.getUuid(), info.getStatus());
                            item.setStatus(info.getStatus());
                        }
                    } else {
                        // A server row with no local counterpart is added as it is.
                        hashList.put(netDatas.get(i).getUuid(), netDatas.get(i));
                    }
                }
            }
            List<HistoryListInfo> sampleDayInfos = new ArrayList<>(hashList.values());
            // Zero or one entries need no sorting.
            if (sampleDayInfos.size() <= 1) {
                return sampleDayInfos;
            }
            // Sorts by start time, newest first. For example, a 10:00 record on the left and an
            // 11:00 record on the right give a positive result, so 11:00 comes first.
            Collections.sort(sampleDayInfos, (lhs, rhs) -> {
                long startTime = StringUtils.toDate(lhs.getStartTime()).getTime();
                long endTime = StringUtils.toDate(rhs.getStartTime()).getTime();
                return (int) (endTime - startTime);
            });
            return sampleDayInfos;
        }).compose(applySchedulers())
                .subscribe((result) -> requestLocalStorageDataDayByDB(result == null ? null : new ArrayList<>(result)));
        addUnsubscription("DATA_DAY", subscription);
    }

    // 本地存储数据与线上心电数据合并
    protected void requestLocalStorageDataDayByDB(List<BaseEcgEntity> netData) {
        localStorageEcgAnalysisQuery = EcgLocalStorageInfoHelper.queryLocalStorageInfoRxByDay(mDate, AppContext.getInstance().getUid());
        subscription = localStorageEcgAnalysisQuery.list().map((Func1<List<EcgLocalStorageInfo>, List<BaseEcgEntity>>) ecgLocalStorageInfoDbList -> {
            // When both inputs are empty, a copy of the shared netLocalStorageDatas list is returned.
            if ((netData == null || netData.size() <= 0) && (ecgLocalStorageInfoDbList == null || ecgLocalStorageInfoDbList.size() <= 0))
                return new ArrayList<>(netLocalStorageDatas);

            // 数据库中是否存在本地存储数据
            HashMap<String, EcgLocalStorageInfo> hashList = new HashMap<>();
            for (EcgLocalStorageInfo ecgLocalStorageInfo : ecgLocalStorageInfoDbList) {
                // Database rows are keyed by uuid first, so a database row wins over a server
                // record with the same uuid.
                hashList.put(ecgLocalStorageInfo.getUuid(), ecgLocalStorageInfo);
            }

            //组装其他状态的listInfo
            if (netLocalStorageDatas != null) {
                for (int i = 0; i < netLocalStorageDatas.size(); i++) {
                    EcgLocalStorageInfo info = hashList.get(netLocalStorageDatas.get(i).getUuid());
                    if (info == null) {
                        //只在当前从后台返回的数据中出现
                        hashList.put(netLocalStorageDatas.get(i).getUuid(), (EcgLocalStorageInfo) netLocalStorageDatas.get(i));
                    }
                }
            }
            List<BaseEcgEntity> sampleDayInfos = new ArrayList<>(hashList.values());

            // 这里再补上线上的心电数据
            if (netData != null)sampleDayInfos.addAll(netData);

            if (sampleDayInfos.size() <= 1) {
                return sampleDayInfos;
            }
            // A record whose start time does not parse counts as time 0, so it sorts last.
            Collections.sort(sampleDayInfos, (lhs, rhs) -> {
                Date lhsDate = StringUtils.toDate(lhs.getStartTime());
                long startTime = lhsDate == null ? 0 : lhsDate.getTime();
                long endTime = 0;
                if (StringUtils.toDate(rhs.getStartTime()) != null) {
                    Log.d("haha", "rhs.getStartTime()为空");
                    endTime = StringUtils.toDate(rhs.getStartTime()).getTime();
                }
                // Long.compare with the arguments reversed gives newest first. For example, lhs at
                // 9:00 and rhs at 12:00 compare as positive, so the 12:00 record is placed first.
                return Long.compare(endTime, startTime);
            });
            return sampleDayInfos;
        }).compose(applySchedulers())
                .doOnUnsubscribe(() -> WaitDialog.dismiss())
                .doOnSubscribe(() -> WaitDialog.show(getString(R.string.load_more)).setCancelable(false))
                .subscribe((result) -> {
                    // The adapter is cleared before the new list is added, so entries from a
                    // previously selected day do not remain.
                    historyListAdapter.clearAll();
                    historyListAdapter.addDatas(result);
                    // A null result counts as zero records.
                    refreshCountView(result == null ? 0 : result.size());
                });
        addUnsubscription("DATA_DAY", subscription);
    }

    /**
     * Builds the per-day markers for the month from netMonthDatas and the database. When rerash is
     * true, the day list is reloaded once the markers are set.
     */
    protected void requestDataMonthByDB(final boolean rerash) {
        ecgAnalysisQuery = EcgAnalysisDaoHelper.queryRxByMonth(StringUtils.getDateFormatString(mMonthDate, R.string.format_date_6), AppContext.getInstance().getUid());
        // Maps each day of the month to one HistoryDay. Once a day has an error marker, no later
        // entry replaces it.
        SparseArray<HistoryDay> dayList = new SparseArray<>();
        if (netMonthDatas != null) {
            for (int i = 0; i < netMonthDatas.size(); i++) {
                // Example: server day 5 with error 1, then a local-storage day 5 with error 0. The
                // second entry is skipped and day 5 stays flagged.
                if (dayList.indexOfKey(netMonthDatas.get(i).getDay()) >= 0 && dayList.get(netMonthDatas.get(i).getDay()).getError() >= 1) continue;
                dayList.put(netMonthDatas.get(i).getDay(), (HistoryDay) netMonthDatas.get(i));
            }
        }
        subscription = ecgAnalysisQuery.list().map((Func1<List<EcgAnalysis>, List<HistoryDay>>) ecgAnalysisDbList -> {
            if (ecgAnalysisDbList == null) return null;
            for (int i = 0; i < ecgAnalysisDbList.size(); i++) {
                EcgAnalysis entity = ecgAnalysisDbList.get(i);
                // Rows whose start time does not parse with format_date_5 are skipped.
                Calendar calendar = StringUtils.toCalendar(entity.getStartTime(), R.string.format_date_5);
                if (calendar != null) {
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    if (dayList.indexOfKey(day) >= 0 && dayList.get((day)).getError() >= 1) continue;
                    // A database row with error state 1 or more flags the day. Otherwise a
                    // no-error marker replaces any earlier no-error marker for that day.
                    if (entity.getErrorState() >= 1) {//添加有异常的标记
                        dayList.put(day, new HistoryDay(1, day));
                    } else {//添加没有异常的标记
                        dayList.put(day, new HistoryDay(0, day));
                    }
                }
            }
            // The mapped value is not used. The subscriber reads dayList, which the map step has
            // already filled.
            return null;
        }).compose(applySchedulers()).subscribe((s) -> {
            vpCalender.setEventDays(dayList);
            if (rerash) {
                requestDataByDay();
            }
        }, (e) -> {
            vpCalender.setEventDays(dayList);
        });
        addUnsubscription("DATA_MONTH", subscription);
    }

    @Override
    protected void requestDataByDay() {
        // Both shared caches are reset before a new request so results from the previous day are
        // not merged in. netLocalStorageDatas is cleared rather than nulled, and later code adds
        // to it and loops over it.
        netDatas = null;
        netLocalStorageDatas.clear();
        if (NetWorkUtils.isNetworkConnected()) {
            // This dialog is dismissed when the day response arrives in onResponseMessage.
            WaitDialog.show(getString(R.string.load_more)).setCancelable(false);
            Log.e("ReportActivity", "data="+StringUtils.getDateFormatString(mDate, R.string.format_date_5));
            HttpClientEvent.getDayTotal(StringUtils.getDateFormatString(mDate, R.string.format_date_5), bindToLifecycle());
        } else {

            // Offline, only the database is used, because netDatas and netLocalStorageDatas were
            // just emptied.
            requestDataDayByDB();

        }
    }

    @Override
    protected void requestDataByMonth(final boolean rerash) {
        // Same reset as the day request, for the month caches.
        netMonthDatas = null;
        netLocalStorageMonthDatas.clear();
        if (NetWorkUtils.isNetworkConnected()) {
            // rerash travels with the request and comes back through event.isRerash(), so the
            // final requestDataMonthByDB call knows whether to reload the day.
            HttpClientEvent.getEcgMonth(StringUtils.getDateFormatString(mMonthDate, R.string.format_date_5), rerash, bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        } else {
            requestDataMonthByDB(rerash);
        }
    }

    /**
     * 月任务相应回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(HistoryMonthEvent<List<HistoryDay>> event) {
        // A result state of 0 means success. On failure the markers come from the database and
        // the local-storage days only, because netMonthDatas was nulled in requestDataByMonth.
        if (event.getResultSate() == 0) {
            Log.e("record_data",""+event.isRerash());
            netMonthDatas = event.getData();
            // Both branches go on to the local-storage month request, so a server failure still
            // yields calendar markers.
            HttpClientEvent.getLocalEcgByMonth(mMonthDate, event.isRerash(), bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            Log.e("HistoryFragment", "onResponseMessage: " + new Gson().toJson(netMonthDatas));
        } else {
            HttpClientEvent.getLocalEcgByMonth(mMonthDate, event.isRerash(), bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        }
    }

    /**
     * 日任务相应回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(HistoryListInfoEvent<List<HistoryListInfo>> event) {
        // The dialog from requestDataByDay is closed here. requestLocalStorageDataDayByDB shows
        // its own dialog later in the chain.
        WaitDialog.dismiss();
        if (event.getResultSate() == 0) {
            Log.d("haha", "数据返回成功"+event.getData().toString());
            // On failure netDatas stays null from requestDataByDay, so the day merge uses only
            // local data and local-storage records.
            netDatas = event.getData();
            HttpClientEvent.getLocalEcgByDay(mDate, bindToLifecycle());
        } else {
            Log.d("haha", "数据返回失败");
            HttpClientEvent.getLocalEcgByDay(mDate, bindToLifecycle());
        }
    }
    /**
     * 日任务相应回调 本地心电
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalEcgResponseMessage(LocalStorageHistoryListInfoEvent<List<LocalStorageHistoryInfo>> event) {
        if (event.getResultSate() == 0) {
            LogUtils.e("HistoryFragment", "onLocalEcgResponseMessage: " + new Gson().toJson(event.getData()));

            List<LocalStorageHistoryInfo> list = event.getData();
            Gson mGson = new Gson();
            for (LocalStorageHistoryInfo historyInfo : list) {
                // The record's comment field is JSON that carries the user name, sample time and
                // start times.
                EcgLocalStorageComment ecgLocalStorageComment = mGson.fromJson(historyInfo.getComment(), EcgLocalStorageComment.class);

                EcgLocalStorageInfo ecgLocalStorageInfo = new EcgLocalStorageInfo();
                ecgLocalStorageInfo.setUid(historyInfo.getUid());
                ecgLocalStorageInfo.setUuid(historyInfo.getUuid());
                ecgLocalStorageInfo.setUserName(ecgLocalStorageComment.getUserName());
                ecgLocalStorageInfo.setSampleTime(ecgLocalStorageComment.getSampleTime());
                // Records built from the server response are marked as uploaded (1).
                ecgLocalStorageInfo.setIsUpload(1);
                ecgLocalStorageInfo.setLocalStorageStartTime(ecgLocalStorageComment.getLocalStorageStartTime());
                ecgLocalStorageInfo.setStartTime(ecgLocalStorageComment.getStartTime());
                ecgLocalStorageInfo.setYear(historyInfo.getYear());
                ecgLocalStorageInfo.setMonth(historyInfo.getMonth());
                ecgLocalStorageInfo.setDay(historyInfo.getDay());

                netLocalStorageDatas.add(ecgLocalStorageInfo);
            }

        }
        // Runs whatever the result state, so the day list is refreshed even when this request
        // fails.
        requestDataDayByDB();

    }

    /**
     * 月任务相应回调 本地月份数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalEcgResponseMonthMessage(LocalStorageHistoryMonthEvent<List<LocalStorageHistoryInfo>> event) {
        if (event.getResultSate() == 0) {

            LogUtils.e("HistoryFragment", "onLocalEcgResponseMessage: " + new Gson().toJson(event.getData()));

            List<LocalStorageHistoryInfo> list = event.getData();
            Gson mGson = new Gson();

            List<Integer> localStorageHistoryInfos = new ArrayList<>();
            for (LocalStorageHistoryInfo monthInfo : list) {
                // Keeps each day once, in first-seen order. For example, days 3, 3, 7 become 3, 7.
                if (localStorageHistoryInfos.contains(monthInfo.getDay()))
                    continue;
                localStorageHistoryInfos.add(monthInfo.getDay());
            }

            Log.e("HistoryFragment", "onLocalEcgResponseMonthMessage: " + new Gson().toJson(localStorageHistoryInfos));

            if (!localStorageHistoryInfos.isEmpty()) {
                // netMonthDatas is null when the server month request failed, so a new list is
                // created to hold the local-storage days.
                if (netMonthDatas == null) {
                    netMonthDatas = new ArrayList<>();
                }
                for (Integer dayInfo : localStorageHistoryInfos) {
                    // Days with local recordings are marked without error. They are appended after
                    // any server entries. In requestDataMonthByDB a later entry for the same day
                    // replaces the earlier one unless the earlier one has an error.
                    netMonthDatas.add(new HistoryDay(0, dayInfo));
                }
            }
        }

        // Runs whatever the result state, with the rerash flag carried from the original month
        // request.
        requestDataMonthByDB(event.isRerash());

    }

    private void getLocalEcgMonth() {
        Map<String, String> params = BaseHttpClientEvent.getTokenParams();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(mDate);
        Log.e("HistoryFragment", mDate.toString() + " getLocalEcgDay: ");
        params.put("year", mCalendar.get(Calendar.YEAR) + "");
        params.put("month", (mCalendar.get(Calendar.MONTH) + 1) + "");
        HttpClient.getLocalStorageEcgByMonth(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("HistoryFragment", "getLocalEcgDay onError: " + e.toString());
                    }

                    @Override
                    public void onNext(ResponseResult responseResult) {
                        Log.e("HistoryFragment", new Gson().toJson(responseResult));

                    }
                });

    }

    /**
     * item点击
     */
    @Override
    public void onClick(View view, int position) {
        // Adapter position 0 is the header, so list position 1 maps to item 0.
        int location = position - 1;//去除头部View
        if (historyListAdapter != null && location >= 0 && location < historyListAdapter.getItemCount()) {
            // Only HistoryListInfo items open a report. Other entity types in the list do nothing
            // when clicked.
            if (historyListAdapter.getItem(location) instanceof HistoryListInfo) {
                HistoryListInfo info = (HistoryListInfo) historyListAdapter.getItem(location);
                Intent intent = new Intent();
                Log.d("HistoryFragment", "uuid=" + info.getUuid());
                intent.putExtra("UUID", info.getUuid());// 用uuid去关联数据库，历史记录界面点击查看报告
                intent.putExtra("STATE", info.getStatus());
                intent.putExtra("FAVORITE", info.isFavorite());// 收藏
                startActivity(intent, ReportActivity.class);
            }
        }
    }

    @Override
    public void onCalendarClick(int position, DateBean dateBean) {
        // A cell without a date is ignored.
        if (dateBean.getDate() == null) {
            return;
        }
        this.mDate = dateBean.getDate();
        // The selected date is formatted with format_date_5 before it is passed to the calendar.
        vpCalender.setCurDay(StringUtils.getDateFormatString(mDate, R.string.format_date_5), true);//更新定位
        checkToDayView();//检测是否是今天
        refreshCountView(0);
        requestDataByDay();
        rvContent.scrollToPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleChangeEvent event) {
        // Deleting or adding a record refreshes the whole view through refreshViewData.
        // Report-state and upload changes reload only the current day.
        refreshViewData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddChangeEvent event) {
        refreshViewData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReportStateEvent event) {
        //报告状态变更时刷新当日列表数据
        requestDataByDay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadChangeEvent event) {
        Log.d("ReportActivity", "更新当天数据");
        //上传状态变更时刷新当日列表数据
        requestDataByDay();
    }

}
