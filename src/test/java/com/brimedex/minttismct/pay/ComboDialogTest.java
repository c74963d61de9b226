/*
 * Tests buying a pack of doctor readings from the Mine tab. `buy` opens ComboDialog from the
 * recharge count, picks a pack and a payment way, and presses buy. It then waits for the
 * payment_failed tip. `unpaidAnswers` counts the 402 answers to order/status logged under the
 * AppService tag, so a test can tell how many times a pending order was re-checked.
 */
package com.brimedex.minttismct.pay;

import android.view.View;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.network.HttpClientUser;
import com.brimedex.minttismct.mine.MineTestBase;
import com.brimedex.minttismct.mine.activity.MyOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

/** Buying a pack of doctor readings from the Mine tab: the Alipay stand-in and WeChat leave it unpaid. */
public class ComboDialogTest extends MineTestBase {

    private void buy(View mine, int pack, int payWay) {
        click(mine, R.id.tv_recharge_count);
        // The cast needs the fragment tagged "combo" to be added by the time the click returns. If
        // it is missing, the getView call throws a NullPointerException.
        View combo = ((ComboDialog) home.getFragmentManager().findFragmentByTag("combo")).getView();
        click(combo, pack);
        click(combo, payWay);
        click(combo, R.id.bt_buy);
        await("the unpaid answer", () -> string(R.string.payment_failed).equals(tip()));
    }

    /** The order/status answers "unpaid" (HTTP 402) in the app's network log. */
    private static long unpaidAnswers() {
        // Each log line tagged AppService whose message has both "code=402" and "/order/status"
        // counts as one unpaid answer.
        return ShadowLog.getLogsForTag("AppService").stream().filter(l -> l.msg.contains("code=402") && l.msg.contains("/order/status")).count();
    }

    @Test
    public void aPackStaysUnpaidByAlipayAndByWechat() {
        View mine = openMine();
        buy(mine, R.id.pv_3, R.id.ll_zfb_pay);
        // After the failed Alipay attempt, the unverified-order query still answers 200.
        assertEquals(200, code(HttpClientUser::getUnverifyed));
        buy(mine, R.id.pv_1, R.id.ll_wx_pay);
        // Neither payment added readings: doctor_remain_count stays "0" and the label reads
        // number_readings followed by "0/0".
        assertEquals("0", String.valueOf(((java.util.Map<?, ?>) call(HttpClientUser::userInfo).getData()).get("doctor_remain_count")));
        assertEquals(string(R.string.number_readings) + "0/0", text(mine, R.id.tv_residue_count));
    }

    @Test
    public void theRefreshChecksAPendingOrderWhichStaysUnpaid() {
        View mine = openMine();
        buy(mine, R.id.pv_12, R.id.ll_zfb_pay);
        refreshMine();
        // The refresh re-checks the pending order exactly once. The same count of 1 is asserted
        // again at the end, which shows that opening the order list does not re-check it.
        await("the order's re-check", () -> unpaidAnswers() == 1);
        assertEquals(200, code(HttpClientUser::getUnverifyed));
        click(mine, R.id.rl_order_form);
        follow(MyOrderActivity.class);
        // The order list shows the no_order_yet tip even though an unpaid order is pending.
        await("the order list", () -> string(R.string.no_order_yet).equals(tip()));
        assertEquals(string(R.string.number_readings) + "0/0", text(mine, R.id.tv_residue_count));
        assertEquals(1, unpaidAnswers());
    }
}
