/*
 * A new user opens Settings from the Mine tab. Then ConnectActivity's scan starts MeasureActivity,
 * which is launched from that intent with the scanned address in AppContext. The switch button is
 * tapped three times: to connect, to start measuring and to stop. The recordings folder is listed
 * before the start, so the recording created by measuring can be singled out. After the stop, that
 * recording is expected to be deleted.
 */
package com.brimedex.minttismct.home.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.sys.SysTestBase;
import com.brimedex.minttismct.sys.activity.SettingActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The developer screens (home.test), opened by explicit intent while the app's recorder service runs. */
public class DeveloperScreensTest extends SysTestBase {

    @Test
    public void connectScreenFindsTheRecorderAndMeasureScreenConnectsStartsAndStops() {
        // Settings binds the recorder service; the developer screens are opened over it.
        home = newUser();
        fromMine(R.id.rl_setting, SettingActivity.class);

        click(launch(ConnectActivity.class), R.id.btn_scan);
        // startedOnClock runs the clock until the scan has started MeasureActivity, and that
        // intent is then launched.
        MeasureActivity measure = launch(MeasureActivity.class, startedOnClock(MeasureActivity.class));
        assertEquals(devices[1].mac, AppContext.getInstance().getBleAddress());

        click(measure, R.id.btn_switch);
        // The same button first connects, and it counts as ready once AppContext reports a
        // connection and the button is enabled again.
        awaitClock("connection", 10, () -> AppContext.isConnected() && measure.findViewById(R.id.btn_switch).isEnabled());
        // Names present before the start, so the new recording is the one name missing from this
        // list.
        List<String> before = Arrays.asList(recordings());
        click(measure, R.id.btn_switch);
        // After 5 s of clock the timer must read at least 00:00:04. A string comparison works
        // because the zero-padded HH:MM:SS text has a fixed width.
        runClock(5);
        assertTrue(AppContext.isMeasuring());
        assertTrue(text(measure, R.id.tv_time).compareTo("00:00:04") >= 0);
        // get() throws if starting created no new entry.
        File recording = Arrays.stream(recordings()).filter(name -> !before.contains(name))
                .map(name -> new File(FileConfig.PROGRAM_DATA_ROOT_PATH, name)).findFirst().get();

        click(measure, R.id.btn_switch);
        assertFalse(AppContext.isMeasuring());
        // Too short for a report: the recording is discarded.
        awaitClock("discarded recording", 2, () -> !recording.exists());
    }

    private static String[] recordings() {
        String[] names = new File(FileConfig.PROGRAM_DATA_ROOT_PATH).list();
        // File.list returns null when the folder does not exist or cannot be read, and an empty
        // array stands in for that.
        return names == null ? new String[0] : names;
    }
}
