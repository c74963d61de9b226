/*
 * Lists the user's coupons in usable and unusable groups so one can be picked and returned to the
 * calling screen. The caller passes the amount in MONEY and the already chosen code in CODE.
 * requestdata loads the whole list without paging, and the CouponListEvent reply goes to the base
 * success or error handlers. addDatas marks the selected coupon, sorts each coupon by its
 * threshold and adds a header above each non-empty group. Tapping a coupon, or the not-used
 * button, ends the activity with result code 10001 and the coupon, or null, in COUPON.
 */
package com.brimedex.minttismct.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseListAdapter;
import com.brimedex.minttismct.common.base.BaseRefreshListEmptyActivity;
import com.brimedex.minttismct.common.interf.OnClickRecyclerItemListener;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.bean.CouponList;
import com.brimedex.minttismct.common.network.event.CouponListEvent;
import com.brimedex.minttismct.mine.adapter.ChoiceCouponListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：选择优惠券列表(可用的和不可用的）
 */

public class ChooseCouponsListActivity extends BaseRefreshListEmptyActivity<CouponList> {

    int money;
    String code;    //已选优惠券编号

    ChoiceCouponListAdapter couponListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so money and code are set for any loading
        // the base class starts there; a missing MONEY becomes 0 and a missing CODE becomes null.
        money = getIntent().getIntExtra("MONEY",0);
        code = getIntent().getStringExtra("CODE");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_coupons_list;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_choose_coupons_title;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }
    @Override
    protected boolean hasItemDecoration(){return false;}

    @Override
    protected OnClickRecyclerItemListener getOnClickRecyclerItemListener() {
        return this;
    }

    @Override
    protected BaseListAdapter getListAdapter() {
        // The adapter is kept in a field because addDatas calls its three-argument addDatas, not
        // the base one.
        return couponListAdapter = new ChoiceCouponListAdapter();
    }

    @Override
    public void requestdata(int page) {
        // The page argument is not used, since getIsLoadMore returns false and one request returns
        // every coupon.
        HttpClientEvent.couponList(rxLifecycleDestroy());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(CouponListEvent<List<CouponList>> event) {

        if (event.getResultSate() == 0) {
            executeOnLoadDataSuccess(event.getData());
        } else if(event.getCode() == 207){
            executeOnLoadDataError(null);
        }else{
            executeOnLoadDataError(event.getMsg());
        }
    }

    @Override
    protected boolean getIsLoadMore() {
        return false;
    }

    @Override
    protected void addDatas(List<CouponList> recordes) {
        if (recordes == null) return;
        List<CouponList>  lists = new ArrayList<>();
        List<CouponList>  unLists = new ArrayList<>();

        for (int i = 0; i < recordes.size(); i++) {
            CouponList couponList = recordes.get(i);
            if (couponList != null){
                if (TextUtils.equals(couponList.getCode(),code)){
                    couponList.setSelected(true);
                }else{
                    couponList.setSelected(false);
                }
                // A coupon is usable when its threshold is at most money, or when its type id is 3
                // whatever its threshold; with money 100, thresholds 50 and 100 are usable and 150
                // is not.
                if (couponList.getEnoughMoney() <= money || couponList.getCouponTypeId() == 3){
                    couponList.setType((byte) 1);
                    lists.add(couponList);
                }else{
                    couponList.setType((byte) 3);
                    unLists.add(couponList);
                }
            }
        }

        //可用优惠券
        if (lists.size() > 0) {
            // Header rows of type 0 and 2 are inserted only for non-empty groups, so an empty
            // group shows no header.
            lists.add(0, new CouponList((byte) 0));
        }
        //不可用优惠券
        if (unLists.size() > 0) {
            unLists.add(0, new CouponList((byte) 2));
        }

        List<CouponList> all = new ArrayList<>();
        all.addAll(lists);
        all.addAll(unLists);
        // Each size is read after its header is inserted, so minus one gives the coupon count: two
        // usable and one unusable coupon pass 1 for the unusable group and 2 for the usable group,
        // and an empty group passes -1.
        couponListAdapter.addDatas(all,unLists.size()-1,lists.size()-1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitleRight.setText(R.string.text_choose_instructions_title);
    }

    @OnClick(R.id.tv_tools_title_right)
    public void onClickRightTitle(){
        startActivity(CouponDescriptionActivity.class);
    }

    @OnClick(R.id.tv_not_used)
    public void onClickNotUsed(){
        backFinish(null);
    }

    @Override
    public void onClick(View view, int position) {
        super.onClick(view, position);
        // The adapter item is read at position minus one, so list positions and adapter indexes
        // are offset by one.
        CouponList coupon = (CouponList) mBaseListAdapter.getItem(position - 1);
        backFinish(coupon);
    }

    /**
     * The selected-coupon path and the not-used button both finish with result code 10001, so the
     * caller tells them apart by whether COUPON is null.
     */
    public void backFinish(CouponList coupon){
        Intent intent = new Intent();
        intent.putExtra("COUPON",coupon);
        setResult(10001,intent);
        finish();
    }
}
