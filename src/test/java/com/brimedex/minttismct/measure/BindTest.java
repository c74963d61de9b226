/*
 * Binds devices through DeviceBoundActivity. The first test binds devices[1] through bind and
 * checks the stored name, the toast, the measure panel and that the backend account receives its
 * MAC. The second test puts every device out of range and swaps RxJava's computation scheduler for
 * a TestScheduler, so the 30 s search timer is advanced by hand. It meets three failure dialogs,
 * then brings the devices back and binds from the manual list. resetHooks puts the schedulers back
 * after each test.
 */
package com.brimedex.minttismct.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.brimedex.device.EcgDevice;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.measure.activity.ConnectHelpActivity;
import com.brimedex.minttismct.sys.activity.DeviceBoundActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class BindTest extends DeviceTestBase {

    @After
    public void resetHooks() {
        // RxJavaHooks are global, so a scheduler swapped in one test would otherwise stay in
        // effect for later tests.
        RxJavaHooks.reset();
    }

    @Test
    public void searchBindsTheDeviceAndHomeSendsItsAddress() throws Exception {
        home = newUser();
        assertEquals(View.VISIBLE, measure().findViewById(R.id.ll_not_connected).getVisibility());
        EcgDevice device = devices[1];
        bind(device);
        assertEquals(device.name, PreferencesUtils.getString(app, "ble_name"));
        assertEquals(string(R.string.text_bound_success), toast());
        assertEquals(View.VISIBLE, measure().findViewById(R.id.ll_mearsure).getVisibility());
        await("bind-mac", () -> device.mac.equals(mac()));
    }

    @Test
    public void nothingFoundOffersRetryHelpAndTheManualList() throws Exception {
        TestScheduler timers = new TestScheduler();
        // Timers on the computation scheduler now move only when timers is advanced.
        RxJavaHooks.setOnComputationScheduler(s -> timers);
        home = newUser();
        for (EcgDevice d : devices) d.inRange = false;
        DeviceBoundActivity screen = openBind();
        String failure = string(R.string.text_device_choose_failure);
        // Each attempt runs 3 s of clock for the scan, then pushes the TestScheduler 30 s ahead,
        // before waiting for the failure dialog to show.
        for (int attempt = 0; attempt < 3; attempt++) {
            runClock(3);
            timers.advanceTimeBy(30, TimeUnit.SECONDS);
            await("failure dialog", () -> ShadowDialog.getLatestDialog().isShowing()
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), failure) != null);
            if (attempt == 0) {
                // At the first failure the positive button searches again.
                clickDialog(R.id.buttonDefaultPositive);
            } else if (attempt == 1) {
                // At the second failure the negative button opens ConnectHelpActivity. Clicking
                // iv_ble on the bind screen then leads to the third failure.
                clickDialog(R.id.buttonDefaultNegative);
                started(ConnectHelpActivity.class);
                click(screen, R.id.iv_ble);
            }
        }
        // Three failed searches leave no address stored.
        assertNull(PreferencesUtils.getString(app, "ble_address"));

        for (EcgDevice d : devices) d.inRange = true;
        // The third failure dialog is still open, and its vertical attach button opens the list
        // dialog.
        clickDialog(R.id.buttonVerticalAttach);
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
        awaitClock("both devices listed", 5, () -> rows.getAdapter().getCount() == 2);
        // listed, not bound, until one is picked
        assertNull(PreferencesUtils.getString(app, "ble_address"));
        // Clicks row 0 with a view built by the adapter. That picks devices[0], stores its MAC and
        // finishes the screen, as the following lines check.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertEquals(devices[0].mac, PreferencesUtils.getString(app, "ble_address"));
        assertTrue(screen.isFinishing());
        await("bind-mac", () -> devices[0].mac.equals(mac()));
    }

    private String mac() {
        try {
            // Returns null until the account has a "mac" field, so await can poll it. The checked
            // exception from storedAccount is wrapped because this method is used inside lambdas.
            return storedAccount().has("mac") ? storedAccount().get("mac").getAsString() : null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
