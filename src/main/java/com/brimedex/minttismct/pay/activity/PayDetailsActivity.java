/*
 * Confirms a report purchase before payment. It asks the server for the price of the given UUID
 * and shows the net price, the measurement time and coupon availability. A coupon picked in
 * ChooseCouponsListActivity recomputes the local price as net minus face value, floored at zero.
 * Paying first runs a user-info check. If the profile is incomplete, the user can go and complete
 * it or continue anyway. paymentOrder then either buys directly when the local price is zero, or
 * passes price, coupon code and UUID to OrderPaymentActivity. reportPrice and couponList are the
 * shared state every refresh reads.
 */
package com.brimedex.minttismct.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.event.MoneyModifyEvent;
import com.brimedex.minttismct.common.event.ReportStateEvent;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.bean.CouponList;
import com.brimedex.minttismct.common.network.event.BuyReportEvent;
import com.brimedex.minttismct.common.network.event.CheckUserinfoEvent;
import com.brimedex.minttismct.common.network.event.ReportPriceEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.TDevice;
import com.brimedex.minttismct.mine.activity.ChooseCouponsListActivity;
import com.brimedex.minttismct.pay.bean.ReportPrice;
import com.brimedex.minttismct.user.activity.UserinfoActivity;
import com.jaltalor.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayDetailsActivity extends BaseSubscriptionActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_rate_money)
    TextView tvRateMoney;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;

    CommonDialog perfectDialog;
    CommonDialog payoffDialog;

    String uuid = "";
    /**
     * The price stays null until the price response arrives; the pay and coupon taps check for
     * that.
     */
    ReportPrice reportPrice;
    private int times;
    /**
     * Null means no coupon is chosen; the field is set only from the coupon picker's result.
     */
    CouponList couponList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The UUID is required: without it the screen finishes and initDatas sends no price request.
        uuid = getIntent().getStringExtra("UUID");
        if (TextUtils.isEmpty(uuid)) {
            showToast(R.string.operation_failed);
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_details;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_confirm_pay;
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
        // The coupon row stays disabled until refrashCouponText sees a coupon count above zero.
        rlCoupon.setEnabled(false);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        if (isFinishing()) return;
        showProgressDialog();
        // The price comes back asynchronously through ReportPriceEvent.
        HttpClientEvent.calcPrice(uuid, rxLifecycleDestroy());
        // Placeholders are filled from an empty ReportPrice meanwhile, and the money fields show
        // zero because the field is still null.
        refrashData(new ReportPrice());
    }

    @OnClick({R.id.tv_rules, R.id.ll_pay, R.id.rl_coupon})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rules:
                startActivityNetWork(PriceListActivity.class);
                break;
            case R.id.ll_pay:
                if (reportPrice == null) {
                    showToast(R.string.operation_failed);
                    return;
                }
                pay();
                break;
            case R.id.rl_coupon:
                if (reportPrice == null)
                    return;
                Intent intent = new Intent(PayDetailsActivity.this, ChooseCouponsListActivity.class);
                // The picker receives the net price before any coupon, plus the current code, or
                // an empty string when none is chosen.
                intent.putExtra("MONEY", reportPrice.getNetPrice());
                intent.putExtra("CODE", couponList == null ? "" : couponList.getCode());
                startActivityForResult(intent, 10001);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must be 10001; any other result, or a null
        // intent, keeps the current coupon.
        if (requestCode == 10001 && resultCode == 10001) {
            if (data == null)
                return;
            couponList = (CouponList) data.getSerializableExtra("COUPON");
            refrashMoney();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disPerfectDialog();
        disPayoffDialog();
    }

    private void disPayoffDialog() {
        if (payoffDialog != null) {
            payoffDialog.dismiss();
        }
    }

    private void disPerfectDialog() {
        if (perfectDialog != null) {
            perfectDialog.dismiss();
        }
    }

    private void pay() {
        showProgressDialog();
        // Payment continues only in the CheckUserinfoEvent handler, once the check returns.
        HttpClientUserEvent.checkUserInfo(rxLifecycleDestroy());
    }

    private void showPerfectDialog(){
        disPerfectDialog();
        perfectDialog = new CommonDialog.Builder(this)
                .contentGravity(Gravity.CENTER)
                .content(R.string.text_userinfo_not_perfect)
                .setIsVertical(false)
                .dividerVisible(true)
                .positiveText(R.string.text_improve, (dialog -> {
                    dialog.dismiss();
                    startActivity(UserinfoActivity.class);
                }))
                .negativeText(R.string.text_wayward, dialog -> {
                    dialog.dismiss();
                    // The negative choice skips completing the profile and goes straight on to
                    // payment.
                    paymentOrder();
                })
                .build();
        perfectDialog.show();
    }

    private void paymentOrder() {
        if (reportPrice == null){
            showToast(R.string.operation_failed);
            return;
        }
        // A coupon that covers the whole price leads to a direct purchase. For example, net 30
        // with a coupon worth 30 gives a local price of 0 and no payment screen; net 30 with 10
        // off opens OrderPaymentActivity with a local price of 20.
        if (reportPrice.getLocalPrice() == 0) {
            showProgressDialog();
            HttpClientEvent.buyReport(uuid, reportPrice, couponList != null ? couponList.getCode() : "",
                    pageType, rxLifecycleDestroy());
        } else {
            Intent intent = new Intent();
            intent.putExtra("REPORT_PRICE", reportPrice);
            intent.putExtra("CODE", couponList != null ? couponList.getCode() : "");
            intent.putExtra("UUID", uuid);
            startActivity(intent, OrderPaymentActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(BuyReportEvent<String> event) {
        // The bus is shared, so purchase results for other page types are ignored.
        if (!checkCurrentPageType(event.getType()))
            return;
        disProgressDialog();
        if (event.getResultSate() == 0) {
            showToast(R.string.text_buy_report_success);
            BusUtils.post(new ReportStateEvent(1));
            BusUtils.post(new MoneyModifyEvent());
            // Unlike the payment screen, this one closes after a successful direct purchase.
            finish();
        } else if (event.getCode() == 231) {
            showToast(event.getMsg());
        } else {
            showToast(event.getMsg());
        }
    }

    private void changeBtnBuy(boolean isAbled) {
        llPay.setEnabled(isAbled);
    }

    private void showPayoffDialog(){
        disPayoffDialog();
        payoffDialog = new CommonDialog.Builder(this)
                .contentGravity(Gravity.CENTER)
                .content(R.string.text_pay_off)
                .setIsVertical(false)
                .dividerVisible(true)
                .positiveText(R.string.text_pay_ok, (dialog -> {
                    dialog.dismiss();
                    // Confirming restarts the whole flow, including the user-info check.
                    pay();
                }))
                .negativeText(R.string.cancel)
                .build();
        payoffDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(CheckUserinfoEvent<String> event) {
        disProgressDialog();
        // A result state of 0 proceeds to payment; code 241 opens the complete-profile dialog
        // instead of showing a toast.
        if (event.getResultSate() == 0) {
            paymentOrder();
        } else if (event.getCode() == 241) {
            disProgressDialog();
            showPerfectDialog();
        } else {
            disProgressDialog();
            showToast(event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(ReportPriceEvent<ReportPrice> event) {
        disProgressDialog();
        if (event.getResultSate() == 0) {
            // The received price replaces the field before the refresh, so refrashMoney works on
            // the server's values.
            reportPrice = event.getData();
            refrashData(reportPrice);
            changeBtnBuy(true);
        } else {
            showToast(event.getMsg());
        }
    }

    private void refrashCouponText() {
        // The row becomes tappable only when the price reports at least one available coupon.
        if (reportPrice != null && reportPrice.getCouponCount() > 0) {
            tvCoupon.setText(StringUtils.formatString(R.string.text_available_coupon, reportPrice.getCouponCount()));
            rlCoupon.setEnabled(true);
        } else {
            tvCoupon.setText(R.string.text_no_coupon);
            rlCoupon.setEnabled(false);
        }
    }

    private void refrashData(ReportPrice reportPrice) {
        // refrashMoney reads the field rather than the parameter, so this refresh follows the
        // field's state.
        refrashMoney();
        tvMoney.setText("\uffe5" + reportPrice.getNetPrice());
        // The three time values are combined into one measurement time, shown in an
        // hour-and-minute format.
        times = TDevice.calcMearsureTime(reportPrice.getTime(), reportPrice.getStime(), reportPrice.getEtime());
        tvTime.setText(StringUtils.formatString(R.string.text_measure_time_title, StringUtils.getSampingTimeStringHourAndMin(times,
                AppContext.getInstance().getString(R.string.format_date_hm_1))));
    }

    private void refrashMoney() {
        // With no price loaded, both amounts show zero and the coupon row text is still refreshed.
        if (reportPrice == null){
            tvRateMoney.setText("\uffe5" + 0);
            tvDiscount.setText("\uffe5" + 0);
            refrashCouponText();
            return;
        }
        if (couponList == null) {
            // Without a coupon the local price equals the net price.
            reportPrice.setLocalPrice(reportPrice.getNetPrice());
            tvRateMoney.setText("\uffe5" + reportPrice.getLocalPrice());
            tvDiscount.setText("\uffe5" + 0);
            refrashCouponText();
        } else {
            // The int cast truncates any fraction. For example, net 30 with a 9.5 face value gives
            // 20; a face value of 50 gives -20, which is floored to 0.
            reportPrice.setLocalPrice((int) (reportPrice.getNetPrice() - couponList.getFaceValue()));
            if (reportPrice.getLocalPrice() <= 0){
                reportPrice.setLocalPrice(0);
            }
            // With a coupon chosen, the row shows the face value with a minus sign instead of the
            // available count.
            tvCoupon.setText("-" + (int) couponList.getFaceValue());
            tvRateMoney.setText("\uffe5" + reportPrice.getLocalPrice());
            // The discount shown is capped at the net price. For example, a 50 coupon on a net
            // price of 30 shows a discount of 30.
            int discount = (int) Math.min(couponList.getFaceValue(), reportPrice.getNetPrice());
            tvDiscount.setText("\uffe5" + discount);
        }
    }
}
