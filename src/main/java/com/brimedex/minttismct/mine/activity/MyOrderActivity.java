/*
 * Lists the user's finished orders; tapping an order opens OrderDetailActivity with its OrderInfo
 * in the "order_info" extra. initDatas shows a wait dialog the user cannot cancel, clears
 * orderList and requests the finished orders. The main-thread OrderInfoEvent handler sorts the
 * reply with OrderCompareUtil, appends it to orderList and passes that list to the adapter. A
 * non-zero result only shows an error tip.
 */
package com.brimedex.minttismct.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionRightActivity;
import com.brimedex.minttismct.common.bean.OrderInfo;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.OrderInfoEvent;
import com.brimedex.minttismct.common.utils.OrderCompareUtil;
import com.brimedex.minttismct.common.utils.SizeUtils;
import com.brimedex.minttismct.mine.adapter.OrderAdapter;
import com.brimedex.minttismct.mine.adapter.SpacesItemDecoration;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseSubscriptionRightActivity {


    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    private static final String TAG = MyOrderActivity.class.getSimpleName();

    private OrderAdapter orderAdapter;
    /**
     * Cleared in initDatas before each request, so addAll in the handler appends to an empty list.
     */
    List<OrderInfo> orderList = new ArrayList<>();

    @Override
    protected int getToolsTitle() {
        return R.string.order_info;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();

        orderAdapter = new OrderAdapter(this);
        orderAdapter.setOrderDetailClickListener(new OrderAdapter.OnOrderDetailClickListener() {
            @Override
            public void onDetailClick(OrderInfo orderBean) {
                Intent intent = new Intent();
                intent.putExtra("order_info", orderBean);
                startActivity(intent, OrderDetailActivity.class);
            }
        });

        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        // Puts 16 dp, converted to pixels, between rows.
        rvOrderList.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(16f)));
        rvOrderList.setAdapter(orderAdapter);

    }

    @Override
    protected void initDatas() {

        // The wait dialog is dismissed only in the success branch of the handler.
        WaitDialog.show(getString(R.string.fetching_order_list)).setCancelable(false);
        orderList.clear();
        getFinishedOrder();

    }

    private void getFinishedOrder(){

        HttpClientUserEvent.getFinishedOrder(rxLifecycleDestroy());

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(OrderInfoEvent<List<OrderInfo>> event) {

        if (event.getResultSate() == 0) {

            List<OrderInfo> tempList = event.getData();
            // The event's own list is sorted in place before its items are copied into orderList.
            Collections.sort(tempList, new OrderCompareUtil());
            orderList.addAll(tempList);
            orderAdapter.addDatas(orderList);
            // INVISIBLE hides the no-data layout but still reserves its space in the layout.
            noDataLayout.setVisibility(View.INVISIBLE);
            WaitDialog.dismiss();
            Log.e(TAG, "返回订单数据成功" + String.valueOf(event.getData()));
        }
        else {
            TipDialog.show(getString(R.string.no_order_yet), WaitDialog.TYPE.ERROR);
        }

    }

}
