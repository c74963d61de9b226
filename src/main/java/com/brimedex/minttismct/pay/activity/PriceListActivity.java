/*
 * Shows the pricing rules list. initViews sets up a vertical RecyclerView with a PriceListAdapter.
 * initDatas puts one blank Price into the adapter, shows a progress dialog and requests the
 * commodity list. The reply arrives on the main thread as a PriceListEvent through EventBus, which
 * isEventBusRegister enables. onEventMessage closes the dialog and either passes the returned
 * prices to the adapter or shows the error message. initDatas relies on initViews having created
 * the adapter first.
 */
package com.brimedex.minttismct.pay.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.event.PriceListEvent;
import com.brimedex.minttismct.pay.adapter.PriceListAdapter;
import com.brimedex.minttismct.pay.bean.Price;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 计费规则
 *
 */
public class PriceListActivity extends BaseSubscriptionActivity {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /** 价格列表 ada */
    PriceListAdapter priceListAdapter;
    /** 价格列表 **/
    List<Price> priceList;


    @Override
    protected void initViews() {
        super.initViews();

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        priceListAdapter = new PriceListAdapter();
        rvContent.setAdapter(priceListAdapter);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        priceList = new ArrayList<>();
        // The list starts with one blank Price, so the adapter has a row before the network reply,
        // and the fetched prices are later passed to addDatas on this same adapter.
        priceList.add(new Price());
        priceListAdapter.setData(priceList);


        showProgressDialog();
        // The result is not returned here; it comes back through onEventMessage.
        HttpClientEvent.commodityList(rxLifecycleDestroy());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_price_list;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_accounting_rules;
    }

    /**
     * 价格列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(PriceListEvent<List<Price>> event) {
        // Dismissed first, so the dialog closes on success and failure alike.
        disProgressDialog();
        // A result state of 0 counts as success; any other value shows the event's message as a
        // toast.
        if (event.getResultSate() == 0) {
            priceListAdapter.addDatas(event.getData());
        } else {
            showToast(event.getMsg());
        }
    }
}
