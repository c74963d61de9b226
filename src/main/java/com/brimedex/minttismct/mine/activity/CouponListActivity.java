/*
 * Lists coupons from a single request with no load-more paging: requestdata ignores the page
 * number, and the CouponListEvent reply fills the list or reports an error on the main thread. A
 * right-hand title button, labeled with the usage-instructions title, opens
 * CouponDescriptionActivity.
 */
package com.brimedex.minttismct.mine.activity;

import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseListAdapter;
import com.brimedex.minttismct.common.base.BaseRefreshListEmptyActivity;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.bean.CouponList;
import com.brimedex.minttismct.common.network.event.CouponListEvent;
import com.brimedex.minttismct.mine.adapter.CouponListAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券
 */

public class CouponListActivity extends BaseRefreshListEmptyActivity<CouponList> {

    @Override
    protected boolean getIsLoadMore() {
        // Load more is off because couponList takes no page argument.
        return false;
    }

    @Override
    protected BaseListAdapter getListAdapter() {
        return new CouponListAdapter();
    }

    @Override
    protected int getLayoutId() {
        // Layout variant with a right-side title view, which initViews labels and the binding
        // wires to onClickRightTitle.
        return R.layout.base_refresh_list_right_activity;
    }

    @OnClick(R.id.tv_tools_title_right)
    public void onClickRightTitle() {
        startActivity(CouponDescriptionActivity.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitleRight.setText(R.string.text_choose_instructions_title);
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_coupon_title;
    }

    @Override
    public void requestdata(int page) {
        // The page argument is unused, so every refresh fetches the full list again.
        HttpClientEvent.couponList(rxLifecycleDestroy());
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(CouponListEvent<List<CouponList>> event) {
        // State 0 passes the returned list straight to the base class; code 207 is reported with a
        // null message, and other failures with the server message.
        if (event.getResultSate() == 0) {
            executeOnLoadDataSuccess(event.getData());
        } else {
            if (event.getCode() == 207) {
                executeOnLoadDataError(null);
            } else {
                executeOnLoadDataError(event.getMsg());
            }
        }
    }

    @Override
    protected boolean hasItemDecoration() {
        // No divider decoration is drawn between coupon rows.
        return false;
    }
}
