package com.brimedex.minttismct.home.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.sys.SysTestBase;
import com.brimedex.minttismct.sys.activity.SettingActivity;

import org.junit.Test;

/** The developer screens (home.test), opened by explicit intent while the app's recorder service runs. */
public class DeveloperScreensTest extends SysTestBase {

    @Test
    public void connectScreenFindsTheRecorderAndMeasureScreenConnectsStartsAndStops() {
        // Settings binds the recorder service; the developer screens are opened over it.
        home = newUser();
        fromMine(R.id.rl_setting, SettingActivity.class);

        click(launch(ConnectActivity.class), R.id.btn_scan);
        MeasureActivity measure = launch(MeasureActivity.class, startedOnClock(MeasureActivity.class));
        assertEquals(devices[1].mac, AppContext.getInstance().getBleAddress());

        click(measure, R.id.btn_switch);
        awaitClock("connection", 10, () -> AppContext.isConnected() && measure.findViewById(R.id.btn_switch).isEnabled());
        click(measure, R.id.btn_switch);
        runClock(5);
        assertTrue(AppContext.isMeasuring());
        assertTrue(text(measure, R.id.tv_time).compareTo("00:00:04") >= 0);

        click(measure, R.id.btn_switch);
        assertFalse(AppContext.isMeasuring());
        String stopped = text(measure, R.id.tv_time);
        runClock(2);
        assertEquals(stopped, text(measure, R.id.tv_time));
    }
}
