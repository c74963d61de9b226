/*
 * Checks the Mine tab's account header, its reading count, the VIP and data-sync entries, and the
 * red packet page the profile can ask for.
 */
package com.brimedex.minttismct.mine;

import com.brimedex.backend.Fixtures;

import android.view.View;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.mine.activity.DataSyncActivity;
import com.brimedex.minttismct.mine.activity.RedPacketActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineTabTest extends MineTestBase {

    @Test
    public void showsTheAccountAndRefreshesItsReadings() throws Exception {
        View mine = openMine();
        assertEquals("Tester", text(mine, R.id.tv_username));
        Fixtures.addReadings(backend, account, 3);
        refreshMine();
        // After three readings are added on the backend, the refresh shows 3/3.
        assertEquals(string(R.string.number_readings) + "3/3", text(mine, R.id.tv_residue_count));
        click(mine, R.id.tv_recharge_vip);
        // The VIP entry only shows a not-open toast.
        assertEquals(string(R.string.not_yet_open), toast());
        click(mine, R.id.rl_data_sync);
        follow(DataSyncActivity.class);
    }

    @Test
    public void theRedPacketShowsWhenTheProfileAsksForItAndClosesByItsButton() throws Exception {
        openMine();
        // Mode type 1 in the profile makes the refreshed tab open the red packet page.
        Fixtures.setModeType(backend, account, 1);
        refreshMine();
        RedPacketActivity red = follow(RedPacketActivity.class);
        assertEquals(3, rows(root(red), R.id.rv_content));
        click(root(red), R.id.iv_close);
        assertTrue(red.isFinishing());
    }
}
