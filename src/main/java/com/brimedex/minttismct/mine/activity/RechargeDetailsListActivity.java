/*
 * Shows a paged, pull-to-refresh list of coin records. The base activity calls requestdata with a
 * page number, which starts a network request, and the reply comes back as a RechargeDetailsEvent
 * on the EventBus. That is why isEventBusRegister returns true. onResponseMessage hands the items,
 * or an error, back to the base list.
 */
package com.brimedex.minttismct.mine.activity;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseListAdapter;
import com.brimedex.minttismct.common.base.BaseRefreshListEmptyActivity;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.bean.RechargeDetailsList;
import com.brimedex.minttismct.common.network.event.RechargeDetailsEvent;
import com.brimedex.minttismct.mine.adapter.RechargeDetailsAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeDetailsListActivity extends BaseRefreshListEmptyActivity {

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected BaseListAdapter getListAdapter() {
        return new RechargeDetailsAdapter();
    }


    @Override
    public void requestdata(int pageNumber) {
        // Page size comes from the base class; the destroy lifecycle is passed along with the
        // request.
        HttpClientUserEvent.moneyList(pageNumber,pageSize(),rxLifecycleDestroy());
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    /**
     * Delivered on the main thread, so the base list can update its views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(RechargeDetailsEvent<RechargeDetailsList> event) {
        if (event.getResultSate() == 0) {
            // The total page count is stored in the base's mPageCount before the page's items are
            // handed over.
            mPageCount = event.getData().getPage().getTotalpage();
            executeOnLoadDataSuccess(event.getData().getDatas());
        } else {
            // Code 207 is reported with a null message; every other failure passes the server's
            // message on.
            if (event.getCode() == 207) {
                executeOnLoadDataError(null);
            } else {
                executeOnLoadDataError(event.getMsg());
            }
        }
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_coin_detailed;
    }

    @Override
    protected boolean hasItemDecoration() {
        // Rows are drawn without an item decoration.
        return false;
    }
}
