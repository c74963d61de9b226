/*
 * Checkout step for a report purchase. onCreate reads the report UUID, the ReportPrice and a
 * coupon code from the launching intent. The user then picks one of three payment methods, and
 * tapping pay sends the matching HttpClientEvent request. Results come back over the EventBus on
 * the main thread, filtered by pageType. A successful balance purchase broadcasts report-state and
 * money-change events, and code 231 opens a low-balance dialog that offers a recharge. A
 * MoneyModify2Event triggers a fresh user-info request so the shown balance matches the stored
 * value. paymentMethod is the shared state that the click handler and changePaymentIcon both read.
 */
package com.brimedex.minttismct.pay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.UserInfo;
import com.brimedex.minttismct.common.event.MoneyModify2Event;
import com.brimedex.minttismct.common.event.MoneyModifyEvent;
import com.brimedex.minttismct.common.event.ReportStateEvent;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.BuyReportEvent;
import com.brimedex.minttismct.common.network.event.UserInfoDataEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.UiUtils;
import com.brimedex.minttismct.pay.bean.ReportPrice;
import com.jaltalor.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPaymentActivity extends BasePaymentActivity {


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.btn_payment)
    Button btnBuy;
    @BindView(R.id.rl_balance)
    RelativeLayout rlBalance;

    /**
     * Any value outside 0 to 2 makes the pay button show a failure toast instead of sending a
     * request.
     */
    private int paymentMethod = 0; //0是微信，1是支付宝，2是余额

    private ReportPrice reportPrice;
    /**
     * The dialog is kept in a field so it can be dismissed before a replacement is shown and again
     * in onDestroy.
     */
    CommonDialog coinDialog;

    private String uuid;
    private String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing UUID or price finishes the screen, and initDatas then leaves reportPrice alone.
        // CODE is not checked and is passed on as it stands.
        uuid = getIntent().getStringExtra("UUID");
        reportPrice = (ReportPrice) getIntent().getSerializableExtra("REPORT_PRICE");
        code = getIntent().getStringExtra("CODE");
        if (TextUtils.isEmpty(uuid) || reportPrice == null){
            showToast(R.string.operation_failed);
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_payment;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_pay_title;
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
    protected void initViews() {
        super.initViews();
        // This overrides the field's initial 0, so Alipay is the method selected when the screen
        // opens.
        paymentMethod = 1;
        changePaymentIcon();
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        if (isFinishing()) return;
        tvMoney.setText(StringUtils.formatString(R.string.text_money_unit, reportPrice.getLocalPrice()));
        // Both lines show the same local price, which is the amount after any coupon; the button's
        // format receives it as a float.
        btnBuy.setText(StringUtils.formatString(R.string.text_buy_coin_unit, (float) reportPrice.getLocalPrice()));
        // The balance comes from the stored "user.money" property, which saveUserInfo in the
        // user-info handler below keeps current.
        float money = AppContext.getInstance().getPropertyFloat("user.money");
        tvBalance.setText(StringUtils.formatString(R.string.text_balance_unit, money));
    }

    @OnClick({R.id.btn_payment, R.id.rl_wechat, R.id.rl_alipay, R.id.rl_balance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_payment:
                if (!NetWorkUtils.isNetworkConnected()) {
                    showToast(R.string.network_not_available);
                    return;
                }
                // The flag is set on every pay tap once the network check passes, before the
                // method is examined.
                AppContext.isPayment = true;
                if (paymentMethod == 1) {
                    showProgressDialog();
                    // Both external payment calls send the post-coupon local price together with
                    // the same UUID, coupon code and pageType.
                    HttpClientEvent.aliPay(reportPrice.getLocalPrice(), -1, pageType, uuid, code, rxLifecycleDestroy());
                } else if (paymentMethod == 0) {
                    showProgressDialog();
                    HttpClientEvent.wxPay(reportPrice.getLocalPrice(), -1, pageType, uuid, code, rxLifecycleDestroy());
                } else if (paymentMethod == 2) {
                    showProgressDialog();
                    // Balance payment sends the whole ReportPrice, and its result returns as the
                    // BuyReportEvent handled below.
                    HttpClientEvent.buyReport(uuid, reportPrice, code, pageType, rxLifecycleDestroy());
                } else {
                    showToast(R.string.operation_failed);
                }
                break;
            case R.id.rl_wechat:
                paymentMethod = 0;
                changePaymentIcon();
                break;
            case R.id.rl_alipay:
                paymentMethod = 1;
                changePaymentIcon();
                break;
            case R.id.rl_balance:
                // The stored balance is compared with the local price. For example, a balance of
                // 5.0 against a price of 8 opens the dialog and leaves the current method
                // selected, while a balance of 10 selects balance.
                float money = AppContext.getInstance().getPropertyFloat("user.money");
                if (money < reportPrice.getLocalPrice()) {
                    showCoinDialog();
                } else {
                    paymentMethod = 2;
                    changePaymentIcon();
                }
                break;
        }
    }

    private void changePaymentIcon() {
        // Every icon is cleared first so that at most one ends up selected.
        UiUtils.viewsSelected(false, ivWechat, ivAlipay, ivBalance);
        if (paymentMethod == 0) {
            ivWechat.setSelected(true);
        } else if (paymentMethod == 1) {
            ivAlipay.setSelected(true);
        } else if (paymentMethod == 2) {
            ivBalance.setSelected(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed on destroy so it does not stay attached to a destroyed window.
        disCoinDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(BuyReportEvent<String> event) {
        // The bus is shared, so events tagged with another page's type are ignored.
        if (!checkCurrentPageType(event.getType()))
            return;
        disProgressDialog();
        // The screen stays open after success; other subscribers react to the two posted events.
        if (event.getResultSate() == 0) {
            showToast(R.string.text_buy_report_success);
            BusUtils.post(new ReportStateEvent(1));
            BusUtils.post(new MoneyModifyEvent());
        } else if (event.getCode() == 231) {
            showCoinDialog();
        } else {
            showToast(event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MoneyModify2Event event) {
        // This handler checks no page type, so every MoneyModify2Event triggers a user-info
        // request.
        showProgressDialog();
        HttpClientUserEvent.userInfo(pageType, rxLifecycleDestroy());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UserInfoDataEvent<UserInfo> event) {
        if (!checkCurrentPageType(event.getType()))
            return;
        disProgressDialog();
        if (event.getResultSate() == 0) {
            AppContext.getInstance().saveUserInfo(event.getData());
        } else {
            showToast(event.getMsg());
        }
        // The balance text is refreshed even when the request failed, and in that case it shows
        // the previously stored value.
        float money = AppContext.getInstance().getPropertyFloat("user.money");
        tvBalance.setText(StringUtils.formatString(R.string.text_balance_unit, money));
    }

    private void showCoinDialog(){
        // Any earlier dialog is dismissed before the field is overwritten, so it cannot be
        // orphaned on screen.
        disCoinDialog();
        coinDialog = new CommonDialog.Builder(this)
                .contentGravity(Gravity.CENTER)
                .content(R.string.text_low_coin)
                .setIsVertical(false)
                .dividerVisible(true)
                .positiveText(R.string.text_recharge_coin, dialog -> {
                    dialog.dismiss();
                    // Only the positive button has a handler here; it closes the dialog and opens
                    // the recharge screen.
                    startActivity(RechargeActivity.class);
                })
                .negativeText(R.string.cancel)
                .build();
        coinDialog.show();
    }

    private void disCoinDialog(){
        if (coinDialog != null){
            coinDialog.dismiss();
        }
    }
}
