/*
 * Tests paying for a doctor's reading of a record. `userWithRecord` credits a new user and
 * refreshes Mine until the app's stored user.money matches, then uploads a record. `details` opens
 * PayDetailsActivity for that uuid and waits for the ￥30 price. `chooseCoupon` hands the coupon
 * chooser's result back by hand, and `payment` launches the OrderPaymentActivity that the details
 * screen started. StateListener keeps the state of the last ReportStateEvent posted on the default
 * EventBus.
 */
package com.brimedex.minttismct.pay;

import com.brimedex.backend.Fixtures;

import android.content.Intent;
import android.view.View;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.event.ReportStateEvent;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.common.network.HttpClientUser;
import com.brimedex.minttismct.common.network.base.BaseHttpClientEvent;
import com.brimedex.minttismct.mine.MineTestBase;
import com.brimedex.minttismct.mine.activity.ChooseCouponsListActivity;
import com.brimedex.minttismct.pay.activity.OrderPaymentActivity;
import com.brimedex.minttismct.pay.activity.PayDetailsActivity;
import com.brimedex.minttismct.pay.activity.PriceListActivity;
import com.brimedex.minttismct.pay.activity.RechargeActivity;
import com.brimedex.minttismct.user.activity.UserinfoActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying for a doctor's reading of a record: price, coupon, price rules, profile check, then the payment screen. */
public class PayDetailsTest extends MineTestBase {

    /**
     * Only the coupon test registers it. `state` stays 0 until a ReportStateEvent arrives and then
     * holds that event's state.
     */
    public static class StateListener {
        int state;

        @Subscribe
        public void on(ReportStateEvent event) {
            state = event.getState();
        }
    }

    /** A new user with this balance (known to the app too) and an uploaded record; returns its uuid. */
    private String userWithRecord(float balance) throws Exception {
        openMine();
        Fixtures.credit(backend, account, balance);
        refreshMine();
        // With a delta of 0, the app's stored balance must equal the credited amount exactly,
        // which proves the refresh reached the app before the record is uploaded.
        assertEquals(balance, AppContext.getInstance().getPropertyFloat("user.money"), 0);
        return uploadRecord();
    }

    private PayDetailsActivity details(String uuid) {
        PayDetailsActivity details = launch(PayDetailsActivity.class, new Intent(app, PayDetailsActivity.class).putExtra("UUID", uuid));
        // Every test relies on this ￥30 price; the coupon test derives ￥20 from it.
        await("the price", () -> text(root(details), R.id.tv_money).equals("￥30"));
        return details;
    }

    /** Picks the one usable coupon in ChooseCouponsListActivity (rows: its header, then it) and hands it back. */
    private void chooseCoupon(PayDetailsActivity details) {
        click(root(details), R.id.rl_coupon);
        Intent choose = started(ChooseCouponsListActivity.class);
        ChooseCouponsListActivity chooser = launch(ChooseCouponsListActivity.class, choose);
        // Row 2 is clicked next, so the list must have at least three rows first.
        await("the coupons", () -> rows(root(chooser), R.id.rv_content) > 2);
        row(root(chooser), R.id.rv_content, 2).performClick();
        // Picking the coupon finishes the chooser at once.
        assertTrue(chooser.isFinishing());
        // The two screens are launched separately, so the chooser's result code and data are
        // passed to `details` with receiveResult, using the same intent that `details` started.
        shadowOf(details).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    private View payment() {
        return root(launch(OrderPaymentActivity.class, started(OrderPaymentActivity.class)));
    }

    @Test
    public void paysFromTheBalanceWithACoupon() throws Exception {
        String uuid = userWithRecord(100);
        // The coupon expires 86400000 ms, one day, after now, so it is still valid during the
        // test.
        Fixtures.addCoupon(backend, account, 1, 10, 20, System.currentTimeMillis() + 86400000L);
        PayDetailsActivity details = details(uuid);
        View pay = root(details);
        assertEquals("1 coupons usable", text(pay, R.id.tv_coupon));
        click(pay, R.id.tv_rules);
        View rules = root(follow(PriceListActivity.class));
        // The price rules list has four rows, and row 1 shows the same 30 as the details screen,
        // written as "￥30.00".
        await("the price rules", () -> rows(rules, R.id.rv_content) == 4);
        assertEquals("￥30.00", text(row(rules, R.id.rv_content, 1), R.id.tv_money));

        chooseCoupon(details);
        assertEquals("-10", text(pay, R.id.tv_coupon));
        // Worked example: the ￥30 price minus the 10 from the coupon gives the ￥20 shown here and
        // on the payment screen.
        assertEquals("￥20", text(pay, R.id.tv_rate_money));

        click(pay, R.id.ll_pay);
        View payment = payment();
        assertEquals("￥20", text(payment, R.id.tv_money));
        click(payment, R.id.btn_payment);
        // The first press uses the payment way selected by default and comes back unpaid. Only
        // after that is the balance selected.
        await("the unpaid Alipay answer", () -> string(R.string.payment_failed).equals(tip()));
        StateListener report = new StateListener();
        // The listener is registered before the balance payment so the success event is not
        // missed.
        EventBus.getDefault().register(report);
        click(payment, R.id.rl_balance);
        assertTrue(payment.findViewById(R.id.iv_balance).isSelected());
        click(payment, R.id.btn_payment);
        await("the purchase", () -> report.state == 1);
        assertEquals(string(R.string.text_buy_report_success), toast());
        // Once the record is bought, calcPrice for the same uuid answers 232.
        assertEquals(232, code(HttpClient::calcPrice, "uuid", uuid));
        // Worked example: the 100 credited minus the 20 paid leaves a balance given back as
        // "80.0".
        assertEquals("80.0", String.valueOf(((Map<?, ?>) call(HttpClientUser::money).getData()).get("money")));
    }

    @Test
    public void aBalanceTooLowOffersATopUp() throws Exception {
        String uuid = userWithRecord(40), other = uploadRecord();
        // Buying another record straight through the API first leaves the 40 credited below the
        // ￥30 price, so the balance payment below cannot go through.
        call(HttpClient::buyReport, "uuid", other, "commodity_id", "1", "time", "1", "code", "");
        click(root(details(uuid)), R.id.ll_pay);
        View payment = payment();
        click(payment, R.id.rl_balance);
        click(payment, R.id.btn_payment);
        await("the top-up offer", () -> lastDialogText().equals(string(R.string.text_low_coin)));
        // The positive button of the low-balance dialog leads to RechargeActivity.
        clickDialog(R.id.buttonDefaultPositive);
        started(RechargeActivity.class);
    }

    @Test
    public void aCouponSpentMeanwhileIsRefused() throws Exception {
        String uuid = userWithRecord(100), other = uploadRecord();
        String coupon = Fixtures.addCoupon(backend, account, 1, 10, 20, System.currentTimeMillis() + 86400000L);
        PayDetailsActivity details = details(uuid);
        chooseCoupon(details);
        // The coupon is spent on another record through the API after it was picked but before
        // paying, so the later payment is refused with coupon_not_exist.
        call(HttpClient::buyReport, "uuid", other, "commodity_id", "1", "time", "1", "code", coupon);
        click(root(details), R.id.ll_pay);
        View payment = payment();
        click(payment, R.id.rl_balance);
        click(payment, R.id.btn_payment);
        await("the refusal", () -> string(R.string.coupon_not_exist).equals(toast()));
    }

    @Test
    public void anIncompleteProfileIsAskedFor() throws Exception {
        String uuid = userWithRecord(0);
        Map<String, RequestBody> form = new HashMap<>();
        // The token params are turned into multipart form fields and sent with height "0".
        for (Map.Entry<String, String> e : BaseHttpClientEvent.getTokenParams().entrySet()) form.put(e.getKey(), RequestBody.create(MultipartBody.FORM, e.getValue()));
        form.put("height", RequestBody.create(MultipartBody.FORM, "0"));
        // Waiting on the last emission makes the profile update finish before the details screen
        // is opened.
        HttpClientUser.updateUserInfo(form, null).toBlocking().last();
        click(root(details(uuid)), R.id.ll_pay);
        // Paying with an incomplete profile asks first with text_userinfo_not_perfect, before any
        // payment screen opens.
        await("the profile question", () -> lastDialogText().equals(string(R.string.text_userinfo_not_perfect)));
        clickDialog(R.id.buttonDefaultPositive);
        started(UserinfoActivity.class);
    }

    @Test
    public void withoutItsExtrasEachScreenClosesAtOnce() {
        // Each screen finishes at once when launched without its extras.
        assertTrue(launch(PayDetailsActivity.class).isFinishing());
        assertTrue(launch(OrderPaymentActivity.class).isFinishing());
        // The toast is checked only once after both launches, so only the last operation_failed
        // toast is seen.
        assertEquals(string(R.string.operation_failed), toast());
    }
}
