/*
 * Drives the balance flow from the Mine tab against the test backend. Each step is checked both on
 * screen and by asking the backend for the account's unpaid orders.
 */
package com.brimedex.minttismct.mine;

import com.brimedex.backend.Fixtures;

import android.app.Dialog;
import android.view.View;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.network.HttpClientUser;
import com.brimedex.minttismct.mine.activity.AccountBalanceActivity;
import com.brimedex.minttismct.mine.activity.RechargeDetailsListActivity;
import com.brimedex.minttismct.pay.activity.RechargeActivity;
import com.brimedex.minttismct.sys.activity.DisclaimerActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The balance, a top-up by Alipay and by WeChat (both left unpaid), the agreement and the details list. */
public class BalanceTest extends MineTestBase {

    /**
     * Code 207 counts as no unpaid orders; any other answer counts the returned list, so the
     * endpoint is called twice.
     */
    private int unpaidOrders() {
        return code(HttpClientUser::getUnverifyed) == 207 ? 0 : ((List<?>) call(HttpClientUser::getUnverifyed).getData()).size();
    }

    @Test
    public void showsTheBalanceAndTopsItUpUnpaid() throws Exception {
        View mine = openMine();
        Fixtures.credit(backend, account, 100);
        // The refresh makes the app store the new balance in its user.money property.
        refreshMine();
        assertEquals(100f, AppContext.getInstance().getPropertyFloat("user.money"), 0);
        click(mine, R.id.ll_balance);
        AccountBalanceActivity balance = follow(AccountBalanceActivity.class);
        await("the balance", () -> text(root(balance), R.id.tv_money).equals("100.00"));

        click(root(balance), R.id.btn_recharge);
        View recharge = root(follow(RechargeActivity.class));
        await("the packages", () -> text(recharge, R.id.btn_payment).equals("Pay ￥50.00"));
        // Picking the package at position 1 changes the pay button from ￥50.00 to ￥100.00.
        row(recharge, R.id.rv_content, 1).performClick();
        assertEquals("Pay ￥100.00", text(recharge, R.id.btn_payment));
        click(recharge, R.id.btn_payment);
        // The order is created but payment fails, leaving one unpaid order and a failure tip.
        await("the Alipay order", () -> unpaidOrders() == 1 && string(R.string.payment_failed).equals(tip()));
        // Clearing the tip makes the next tip check see only the WeChat result.
        forgetTip();
        click(recharge, R.id.rl_wechat);
        click(recharge, R.id.btn_payment);
        // Taken right after the click, so the wait can see this progress dialog close.
        Dialog progress = ShadowDialog.getLatestDialog();
        await("the WeChat order", () -> unpaidOrders() == 2 && !progress.isShowing());
        assertEquals(string(R.string.payment_failed), tip());
        click(recharge, R.id.tv_agreement);
        assertEquals(1, started(DisclaimerActivity.class).getIntExtra("ARG", 0));

        click(root(balance), R.id.tv_tools_title_right);
        View details = root(follow(RechargeDetailsListActivity.class));
        // The gift credit appears at position 1 of the details list.
        await("the gift", () -> rows(details, R.id.rv_content) > 1);
        View gift = row(details, R.id.rv_content, 1);
        assertEquals(string(R.string.text_coin_give), text(gift, R.id.tv_payment));
        assertEquals("￥100.00", text(gift, R.id.tv_money));
    }
}
