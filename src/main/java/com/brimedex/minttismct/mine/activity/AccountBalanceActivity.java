/*
 * Shows the user's account balance and links to recharging and to the consumption record. The
 * balance is first drawn from the locally stored user.money value. When a MoneyModifyEvent arrives
 * on the event bus, a user-info request is sent, and the matching UserInfoDataEvent redraws the
 * amount. Both handlers run on the main thread, and isEventBusRegister turns on event bus
 * registration for them.
 */
package com.brimedex.minttismct.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionRightActivity;
import com.brimedex.minttismct.common.bean.UserInfo;
import com.brimedex.minttismct.common.event.MoneyModifyEvent;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.UserInfoDataEvent;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.pay.activity.RechargeActivity;
import com.trello.rxlifecycle.ActivityEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountBalanceActivity extends BaseSubscriptionRightActivity {

    @BindView(R.id.tv_money)  TextView tvMoney;

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Shows the cached value at once; no network call is made here, so the figure may be stale
        // until a MoneyModifyEvent triggers a refresh.
        tvMoney.setText(StringUtils.formatString(R.string.text_money_unit2,AppContext.getInstance().getPropertyFloat("user.money")));
    }

    @OnClick({R.id.btn_recharge,R.id.tv_tools_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            //充值
            case R.id.btn_recharge:
                // Recharge is blocked with a toast when there is no network connection, while the
                // record screen opens without this check.
                if (!NetWorkUtils.isNetworkConnected()){
                    showToast(R.string.network_not_available);
                    return;
                }
                startActivity(RechargeActivity.class);
                break;

            case R.id.tv_tools_title_right: //消费记录
                startActivity(RechargeDetailsListActivity.class);
                break;
        }
    }

    @Override
    protected int getToolsTitle() {
        return R.string.mine_balance;
    }

    @Override
    protected int getToolsRightTitle() {
        return R.string.text_coin_detailed;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_balance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MoneyModifyEvent event) {
        // The progress dialog opened here is closed in onResponseMessage once the matching reply
        // arrives; the request is tagged with pageType and tied to this activity's DESTROY event,
        // so its subscription ends if the screen is destroyed first.
        showProgressDialog();
        HttpClientUserEvent.userInfo(pageType,bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UserInfoDataEvent<UserInfo> event) {
        // Replies tagged for another page are ignored before the dialog is dismissed, so another
        // screen's user-info reply neither closes this dialog nor changes the balance.
        if (!checkCurrentPageType(event.getType())) return;
        disProgressDialog();
        // A result state of 0 means success; any other state shows the server message and keeps
        // the old amount on screen.
        if (event.getResultSate() == 0){
            UserInfo  userInfo = event.getData();
            refreshData(userInfo.getMoney());
        }else{
            showToast(event.getMsg());
        }
    }

    private void refreshData(float money){
        tvMoney.setText(StringUtils.formatString(R.string.text_money_unit2,money));
    }
}
