/*
 * Adds two coupons on the backend and opens the coupon list from the Mine tab. It checks how each
 * row shows its amount and note, then opens the rules page.
 */
package com.brimedex.minttismct.mine;

import com.brimedex.backend.Fixtures;

import android.view.View;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.mine.activity.CouponDescriptionActivity;
import com.brimedex.minttismct.mine.activity.CouponListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CouponTest extends MineTestBase {

    @Test
    public void listsTheCouponsAndTheirRules() throws Exception {
        View mine = openMine();
        // One week ahead, 7 × 86,400,000 ms, so both coupons are still valid when listed.
        long nextWeek = System.currentTimeMillis() + 7 * 86400000L;
        Fixtures.addCoupon(backend, account, 1, 10, 20, nextWeek);
        Fixtures.addCoupon(backend, account, 3, 5, 0, nextWeek);
        click(mine, R.id.rl_coupon);
        CouponListActivity coupons = follow(CouponListActivity.class);
        await("the coupons", () -> rows(root(coupons), R.id.rv_content) > 2);
        View expert = row(root(coupons), R.id.rv_content, 1);
        assertEquals("10", text(expert, R.id.tv_money));
        assertEquals("For orders of ￥20 or more", text(expert, R.id.tv_note));
        // The second coupon shows the generic note rather than a minimum-order line.
        assertEquals(string(R.string.text_coupon_note_2), text(row(root(coupons), R.id.rv_content, 2), R.id.tv_note));
        click(root(coupons), R.id.tv_tools_title_right);
        View rules = root(follow(CouponDescriptionActivity.class));
        assertEquals(string(R.string.text_choose_instructions_content), text(rules, R.id.tv_title_1));
    }
}
