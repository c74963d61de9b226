/*
 * Checks My device in its two states. With a bound recorder the content row is shown; with none,
 * the empty layout is shown. One test starts connected to devices[0], confirms an unbind, then
 * sees the address and firmware text cleared and the Measure tab showing not connected. It then
 * binds and connects again. The other test starts with nothing bound and binds devices[1] through
 * the add flow, leaving it unconnected, then unbinds it.
 */
package com.brimedex.minttismct.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TabHost;

import com.brimedex.device.EcgDevice;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.sys.activity.DeviceBoundActivity;
import com.brimedex.minttismct.sys.activity.MyDeviceActivity;

import org.junit.Test;

public class MyDeviceTest extends SysTestBase {

    /**
     * The content row and the empty layout are mutually exclusive, and the icon is selected
     * exactly when no device is shown.
     */
    private static void assertShows(MyDeviceActivity screen, boolean device) {
        assertEquals(device ? View.VISIBLE : View.GONE, screen.findViewById(R.id.rl_content).getVisibility());
        assertEquals(device ? View.GONE : View.VISIBLE, screen.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(!device, screen.findViewById(R.id.iv_icon).isSelected());
    }

    @Test
    public void showsTheConnectedRecorderWithItsFirmwareUnbindsItAndBindsAgain() {
        newUserWith(devices[0]);
        MyDeviceActivity screen = fromMine(R.id.rl_device, MyDeviceActivity.class);
        assertShows(screen, true);
        awaitClock("firmware version", 3, () -> "V1.1-v1.6.1".equals(text(screen, R.id.tv_version)));

        // The negative dialog button confirms the unbind. Once the disconnect has run on the
        // clock, the stored address and the version text both read as empty strings.
        click(screen, R.id.btn_unbund);
        clickDialog(R.id.buttonDefaultNegative);
        awaitClock("disconnection", 3, () -> !AppContext.isConnected());
        assertShows(screen, false);
        assertEquals("", AppContext.getInstance().getBleAddress());
        assertEquals("", text(screen, R.id.tv_version));
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        assertEquals(View.VISIBLE, measure().findViewById(R.id.ll_not_connected).getVisibility());

        // Bound again, the recorder connects afresh instead of resuming a measurement.
        screen.finish();
        bind(devices[0]);
        connect();
        runClock(2);
        assertFalse(AppContext.isMeasuring());
    }

    @Test
    public void nothingBoundShowsTheEmptyStateAndAnUnconnectedDeviceUnbinds() {
        home = newUser();
        MyDeviceActivity screen = fromMine(R.id.rl_device, MyDeviceActivity.class);
        assertShows(screen, false);
        assertFalse(screen.findViewById(R.id.btn_unbund).isShown());

        // Only devices[1] is left in range, so the add flow can bind that recorder alone. Binding
        // closes DeviceBoundActivity and shows the device without connecting it.
        for (EcgDevice d : devices) d.inRange = d == devices[1];
        click(screen, R.id.btn_add_device);
        DeviceBoundActivity bound = follow(DeviceBoundActivity.class);
        awaitClock("binding", 5, () -> devices[1].mac.equals(AppContext.getInstance().getBleAddress()));
        assertTrue(bound.isFinishing());
        assertShows(screen, true);
        assertFalse(AppContext.isConnected());

        // Unbinding a device that is not connected updates the screen right after the
        // confirmation, with no wait on the clock.
        click(screen, R.id.btn_unbund);
        clickDialog(R.id.buttonDefaultNegative);
        assertShows(screen, false);
        assertEquals("", AppContext.getInstance().getBleAddress());
    }
}
