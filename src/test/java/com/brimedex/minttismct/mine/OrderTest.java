/*
 * Creates two orders through the app's client and pays them on the backend. It then checks the
 * order of the list and one order's detail page.
 */
package com.brimedex.minttismct.mine;

import com.brimedex.backend.Fixtures;

import android.view.View;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.mine.activity.MyOrderActivity;
import com.brimedex.minttismct.mine.activity.OrderDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OrderTest extends MineTestBase {

    @Test
    public void listsPaidOrdersNewestFirstAndShowsOne() throws Exception {
        View mine = openMine();
        // Orders of 19 and 75 are created in that order, so 75 is the newest.
        for (int amount : new int[]{19, 75}) {
            Map<String, Object> order = new HashMap<>();
            order.put("uid", AppContext.getInstance().getUid());
            order.put("orderType", 2);
            HttpClient.create(order, amount, AppContext.getInstance().getToken()).toBlocking().last();
        }
        // payOrders returns how many orders it paid, and both must be paid.
        assertEquals(2, Fixtures.payOrders(backend, account));
        click(mine, R.id.rl_order_form);
        View orders = root(follow(MyOrderActivity.class));
        await("the orders", () -> rows(orders, R.id.rv_order_list) == 2);
        // The older order of 19 sits at position 1, below the newest at position 0, shown with one
        // decimal place.
        assertEquals("￥19.0", text(row(orders, R.id.rv_order_list, 1), R.id.tv_pay_count));
        View newest = row(orders, R.id.rv_order_list, 0);
        assertEquals("￥75.0", text(newest, R.id.tv_pay_count));
        newest.performClick();
        View detail = root(launch(OrderDetailActivity.class, started(OrderDetailActivity.class)));
        assertEquals("￥75.0", text(detail, R.id.tv_detail_price));
        assertEquals(string(R.string.alipay), text(detail, R.id.pay_way));
        // The order number is the merchant number with a T in front.
        assertEquals("T" + text(detail, R.id.tv_mer_number), text(detail, R.id.tv_single_number));
    }
}
