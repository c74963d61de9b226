/*
 * Shows a paged list of diagnostic records of one kind, chosen by the "FLG" argument and stored in
 * state. requestdata asks HttpClientEvent for a page of that kind. The reply comes back on the
 * main thread as an AnalysisListEvent, which the fragment accepts only when its tag equals state;
 * this lets instances with different FLG values share the bus without taking each other's replies.
 * Tapping a row opens ReportActivity with the record's uuid, its favorite flag and the state. A
 * DeleChangeEvent removes the matching row by uuid.
 */
package com.brimedex.minttismct.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brimedex.minttismct.common.base.BaseListAdapter;
import com.brimedex.minttismct.common.base.BaseRefreshListEmptyFragment;
import com.brimedex.minttismct.common.event.DeleChangeEvent;
import com.brimedex.minttismct.common.interf.OnClickRecyclerItemListener;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.bean.ReportList;
import com.brimedex.minttismct.common.network.event.AnalysisListEvent;
import com.brimedex.minttismct.mine.adapter.RecordsAdapter;
import com.brimedex.minttismct.mine.bean.DiagnosticRecord;
import com.brimedex.minttismct.report.activity.ReportActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiagnosticRecordsFragment extends BaseRefreshListEmptyFragment<DiagnosticRecord> {

    private static final String TAG = "DiagnosticRecordsFragme";
    /**
     * The kind of list this instance shows; it is sent with every request and compared with each
     * reply's tag.
     */
    int state=1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that state is already set for anything the base class does
        // during creation. It falls back to 1 when FLG is absent.
        state=getArguments().getInt("FLG",1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseListAdapter getListAdapter() {
        // The adapter gets the same state value that the requests use.
        return new RecordsAdapter(state);
    }

    @Override
    protected boolean isRepeatRefreshView() {
        return true;
    }

    @Override
    protected boolean hasItemDecoration() {
        return false;
    }

    /** 加载更多时具体实现*/
    @Override
    public void requestdata(int page) {
        /**分析列表请求*/
        HttpClientEvent.analysisList(page,state,pageSize(),rxLifecycleDestroyView());
    }


    @Override
    public void onClick(View view, int position) {
        // The clicked position runs one ahead of the adapter index, so it is shifted down by one
        // for both calls. For example, position 3 opens item 2.
        super.onClick(view, position - 1);
        DiagnosticRecord diagnosticRecord = (DiagnosticRecord)mBaseListAdapter.getItem(position - 1);
        Intent intent = new Intent();
        intent.putExtra("UUID", diagnosticRecord.getUuid());
        intent.putExtra("FAVORITE", diagnosticRecord.isFavorite());
        intent.putExtra("STATE", state);
        // The report screen gets the uuid, the favorite flag and the list kind as "UUID",
        // "FAVORITE" and "STATE".
        startActivity(intent,ReportActivity.class);
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(AnalysisListEvent<ReportList> mReportList) {

        // A reply for another list kind is dropped here, before any paging state changes.
        if(mReportList.getTag()!=state)
            return;
        if (mReportList.getResultSate() == 0) {
            /**设置总页数*/
            mPageCount=mReportList.getData().getPage().getTotalpage();
            executeOnLoadDataSuccess(mReportList.getData().getDatas());

        } else if(mReportList.getCode()== 207){
                executeOnLoadDataSuccess(null);
                isSuccess = false;

        } else {
            // Any other failure shows the server message and also leaves isSuccess false, which
            // allows the reload on visibility.
            executeOnLoadDataError(mReportList.getMsg());
            isSuccess = false;
        }

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the fragment is attached, now visible, and its last load did not
        // succeed.
        if (isAdded() && isVisibleToUser) {
            if (!isSuccess) {
                refreshData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final DeleChangeEvent eventBean) {
        // The uuid in the event is matched against each record's uuid.
        removeItem(eventBean.getUuid());
    }

    /**
     * 删除item
     */
    private void removeItem(String ecgCode) {
        // An empty or null uuid matches nothing, so the method returns at once.
        if (TextUtils.isEmpty(ecgCode)) {
            return;
        }

        if (mBaseListAdapter != null && mBaseListAdapter.getItemCount() > 0) {
            // The scan stops at the first match, so only one row is removed even if two rows share
            // the uuid.
            for (int index=0;index<mBaseListAdapter.getItemCount();index++) {
                DiagnosticRecord diagnosticRecord=(DiagnosticRecord)mBaseListAdapter.getItem(index);
                if (diagnosticRecord != null && TextUtils.equals(diagnosticRecord.getUuid(), ecgCode)) {
                    mBaseListAdapter.removeItem(diagnosticRecord);
                    // Called with null after each removal.
                    showErrorLayout(null);
                    break;
                }
            }
        }
    }

    @Override
    protected boolean isOnDestroyUnBus() {
        return true;
    }

    @Override
    protected OnClickRecyclerItemListener getOnClickRecyclerItemListener() {
        // Row clicks are routed to this fragment's own onClick, which shifts the position.
        return this;
    }
}
