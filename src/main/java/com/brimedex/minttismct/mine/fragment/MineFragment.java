/*
 * Drives the "mine" page: avatar, nickname and remaining reading count, plus links to the related
 * screens. The user data loads through HttpClientUserEvent when the view is created, on
 * pull-to-refresh, on RefreshUserinfoEvent and GuardianMpdifyEvent, and on the next onResume after
 * a MoneyModifyEvent. The reply arrives as a UserInfoDataEvent on the main thread, is checked
 * against pageType, saved to AppContext and shown. mState stops requests from overlapping:
 * onRefresh sets it, and the reply, onPause or onDestroyView clears it. The click handler opens
 * screens, but refuses data sync and device screens during a measurement and the order and
 * recharge actions when offline.
 */
package com.brimedex.minttismct.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BasePayFragment;
import com.brimedex.minttismct.common.bean.UserInfo;
import com.brimedex.minttismct.common.event.GuardianMpdifyEvent;
import com.brimedex.minttismct.common.event.MoneyModifyEvent;
import com.brimedex.minttismct.common.event.RefreshUserinfoEvent;
import com.brimedex.minttismct.common.network.AppService;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.UserInfoDataEvent;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.mine.activity.AccountBalanceActivity;
import com.brimedex.minttismct.mine.activity.CollectionListActivity;
import com.brimedex.minttismct.mine.activity.CouponListActivity;
import com.brimedex.minttismct.mine.activity.DataSyncActivity;
import com.brimedex.minttismct.mine.activity.DiagnosticRecordsActivity;
import com.brimedex.minttismct.mine.activity.DocterInfoActivity;
import com.brimedex.minttismct.mine.activity.MyGuardianActivity;
import com.brimedex.minttismct.mine.activity.MyOrderActivity;
import com.brimedex.minttismct.sys.activity.MyDeviceActivity;
import com.brimedex.minttismct.sys.activity.SettingActivity;
import com.brimedex.minttismct.sys.activity.UseHelpActivity;
import com.brimedex.minttismct.user.activity.UserinfoActivity;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.FragmentEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的fragment
 */

public class MineFragment extends BasePayFragment implements SwipeRefreshLayout.OnRefreshListener  {
    private static final String TAG = "MineFragment";

    @BindView(R.id.iv_head)
    CircleImageView ivHead;//头像
    @BindView(R.id.tv_username)
    TextView tvName;//名字
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_residue_count)
    TextView tvResidueCount;//剩余次数
    @BindView(R.id.tv_out_date)
    TextView tvOutDate;//过期天数

    protected static final short STATE_NONE = 0;
    protected static final short STATE_REFRESH = 1;
    /**
     * Static, so one in-flight refresh blocks onRefresh in every MineFragment instance until the
     * reply arrives, or until any instance pauses or destroys its view.
     */
    protected static int mState = STATE_NONE;

    protected boolean isSuccess = false;
    /**
     * Set by MoneyModifyEvent and cleared in onResume, so each such event causes at most one extra
     * refresh.
     */
    protected boolean isRefreshData = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Enables the pull gesture again, because onPause and onDestroyView disable it.
        setRefreshLayoutSate(true);
        isRefreshData = false;
        // post runs onRefresh after the current message, so the refresh starts once view setup has
        // finished.
        refreshLayout.post(this::onRefresh);//初始调刷新
    }

    @Override
    public void onResume() {
        super.onResume();
        setRefreshLayoutSate(true);
        // The flag is cleared first. initDatas then shows the cached user, and the posted refresh
        // fetches fresh data.
        if (isRefreshData) {
            isRefreshData = false;
            initDatas();
            refreshLayout.post(this::onRefresh);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(View inflate) {
        super.initViews(inflate);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.common_text_second);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Shows the user cached in AppContext right away. A null user leaves the views unchanged.
        refreshData(AppContext.getInstance().readUser());
    }

    @OnClick({R.id.tv_username,R.id.rl_records,R.id.ll_balance,R.id.rl_collection,R.id.rl_manual,R.id.rl_data_sync, R.id.rl_device,
                R.id.rl_setting,R.id.ll_docter,R.id.ll_guardian,R.id.rl_head, R.id.rl_order_form, R.id.rl_coupon,
            R.id.tv_recharge_vip, R.id.tv_recharge_count})

    public void onClick(View view) {
        // tv_username and rl_head fall through to the same case and open the user info screen.
        switch (view.getId()){
            case R.id.tv_username:
            case R.id.rl_head:
                startActivity(UserinfoActivity.class);
                break;
            case R.id.rl_records:
                startActivity(DiagnosticRecordsActivity.class);
                break;
            case R.id.ll_balance:
                startActivity(AccountBalanceActivity.class);
                break;
            case R.id.rl_collection:
                startActivity(CollectionListActivity.class);
                break;
            case R.id.rl_manual:
                startActivity(UseHelpActivity.class);
                break;
            case R.id.rl_data_sync:
                // During a measurement, data sync shows a toast and returns without opening the
                // screen.
                if (AppContext.isMeasuring()) {
                    showToast(R.string.text_stop_measurement);
                    return;
                }
                startActivity(DataSyncActivity.class);
                break;
            case R.id.rl_device:
                // The device screen is blocked during a measurement in the same way.
                if (AppContext.isMeasuring()) {
                    showToast(R.string.text_stop_measurement);
                    return;
                }
                startActivity(MyDeviceActivity.class);
                break;
            case R.id.rl_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.ll_docter:
                startActivity(DocterInfoActivity.class);
                break;
            case R.id.ll_guardian:
                startActivity(MyGuardianActivity.class);
                break;
            case R.id.rl_order_form:
                // When there is no network, a tip dialog is shown and the order list is not
                // opened.
                if (!NetWorkUtils.isNetworkConnected()) {
                    TipDialog.show(R.string.network_not_available);
                    return;
                }
                startActivity(MyOrderActivity.class);
                break;
            case R.id.rl_coupon:
                startActivity(CouponListActivity.class);
                break;
            case R.id.tv_recharge_vip:
                // The VIP recharge only shows a "not yet open" message.
                showToast(getString(R.string.not_yet_open));

                break;
            case R.id.tv_recharge_count:
                // The recharge dialog needs a network connection, like the order list.
                if (!NetWorkUtils.isNetworkConnected()) {
                    TipDialog.show(R.string.network_not_available);
                    return;
                }
                // comboDialog comes from BasePayFragment. It is shown through the activity's
                // FragmentManager with the tag "combo" and the argument 2.
                comboDialog.show(requireActivity().getFragmentManager(), "combo", 2);//套餐选择对话框
                break;
            default:
                break;
        }

    }


    @Override
    protected void updateView() {
        // Any base-class call to update the view becomes a full user info refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        Log.d("onRefresh","刷新");
        // A request is already in flight, so this call does nothing. This covers a pull during the
        // initial load, for example.
        if (mState == STATE_REFRESH) {
            return;
        }
        /**检查未处理的订单*/
        checkOrderNotProcessed();

        // Set before the request is sent, so a second call made before the reply returns early.
        mState = STATE_REFRESH;
        // bindUntilEvent ties the request to this fragment and ends it at DESTROY.
        HttpClientUserEvent.userInfoSubscription(pageType, this.bindUntilEvent(FragmentEvent.DESTROY));//用户信息请求
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UserInfoDataEvent<UserInfo> response) {

        // A reply tagged with another page type is ignored and does not reset mState.
        if (!checkCurrentPageType(response.getType())) { return; }
        // Runs before the result is checked, so the spinner stops and mState resets on both
        // success and failure.
        executeOnLoadFinish();
        disProgressDialog();

        if (response.getResultSate() == 0) {
            isSuccess = true;

            /**保存用户信息并刷新界面*/
            AppContext.getInstance().saveUserInfo(response.getData());
            // The same data is saved first, so a later initDatas call reads this version back.
            refreshData(response.getData());
            Log.d("onRefresh","用户信息"+response.getData());
        }else{
            Log.d("onRefresh","用户信息失败"+response.getCode());
            // On failure the views keep their previous content, and only the server message is
            // shown.
            showToast(response.getMsg());
        }
    }
    /**刷新用户信息事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(RefreshUserinfoEvent response)
    {
        // Posted rather than called directly, so the refresh runs on a later main-thread pass.
        refreshLayout.post(MineFragment.this::onRefresh);
    }
    /**消费成功刷新用户信息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MoneyModifyEvent response)
    {
        // Only sets the flag; the refresh happens at the next onResume.
        isRefreshData = true;
    }
    /**刷新用户信息事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(GuardianMpdifyEvent response)
    {
        refreshLayout.post(MineFragment.this::onRefresh);
    }

    private void refreshData(UserInfo data) {
        // A null user leaves every view as it is.
        if(data==null){
            return;
        }
        // The avatar loads from AppService.HEAD_IP followed by face. When face is empty the
        // current image stays.
        if (!TextUtils.isEmpty(data.getFace()))
        {
            Picasso.with(AppContext.getInstance())
                    .load(AppService.HEAD_IP + data.getFace())//头像
                    .placeholder(R.mipmap.icon_mine_head)
                    .into(ivHead);
        }
        /**昵称*/
        tvName.setText(TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname());

        // Removes any icon beside the name.
        tvName.setCompoundDrawables(null,null,null,null);//图标没有了

        // INVISIBLE hides the expiry text but keeps its space in the layout.
        tvOutDate.setVisibility(View.INVISIBLE);

        /**剩余次数*/
        tvResidueCount.setText(getString(R.string.number_readings) + data.getDoctor_remain_count() + "/" + data.getDoctor_total_count());
    }

    /**
     * 刷新
     */
    protected void setSwipeRefreshLoadingState() {
        // refreshLayout is null after the view binding is cleared, so each helper checks it first.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * 未刷新
     */
    protected void setSwipeRefreshLoadedState() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 完成状态
     */
    protected void executeOnLoadFinish() {
        // Stops the spinner and clears mState, which lets the next onRefresh send a request again.
        this.setSwipeRefreshLoadedState();
        mState = STATE_NONE;
    }
    protected void setRefreshLayoutSate(boolean value) {
        // Turns the pull gesture on or off. It is disabled in onPause and onDestroyView and
        // enabled in onViewCreated and onResume.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(value);
        }
    }

    @Override
    public void onDestroyView() {
        /**清除动画设置可刷新为否*/
        executeOnLoadFinish();
        // Runs before super.onDestroyView while the layout may still be bound; the null checks
        // cover the case where it is not.
        setRefreshLayoutSate(false);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pausing clears mState even if a request is still in flight. The late reply is still
        // handled, and a refresh after resume is not blocked.
        super.onPause();
        /**清除动画设置可刷新为否*/
        executeOnLoadFinish();
        setRefreshLayoutSate(false);
    }


}
