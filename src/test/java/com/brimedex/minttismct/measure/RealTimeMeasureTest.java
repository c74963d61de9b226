/*
 * Measures in real time on both simulated devices. start brings a new user to the measuring
 * screen, stop presses stop and confirms, and awaitHeartRate waits for a rate of 72. The first
 * test pauses and resumes a three-minute measurement on the 250 Hz device, then checks the report
 * intent, the stored analysis and the files in the recording's folder. The second stops the 500 Hz
 * device after a minute and expects no report. It then posts an auth failure, which must
 * disconnect the device and open Login.
 */
package com.brimedex.minttismct.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brimedex.device.EcgDevice;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.dialog.ModeSelectorDialog;
import com.brimedex.minttismct.common.event.AuthFailureEvent;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.report.activity.ReportActivity;
import com.brimedex.minttismct.user.activity.LoginActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.junit.Test;

public class RealTimeMeasureTest extends DeviceTestBase {

    /** Starts in real time; the 250 Hz device asks for the mode first, the 500 Hz one starts at once. */
    private void start(EcgDevice device) {
        newUserWith(device);
        // The connected device's battery level must be on screen before starting.
        assertText("86%", measure(), R.id.tv_electricity);
        click(measure(), R.id.ll_start);
        if (device == devices[0]) {
            View modes = fragment(home, ModeSelectorDialog.class).getView();
            awaitClock("mode page", 2, () -> modes.findViewById(R.id.ll_real_time) != null);
            click(modes, R.id.ll_real_time);
        }
        // Measuring is recognised by the stop bar becoming visible.
        awaitClock("measuring", 3, () -> measure().findViewById(R.id.ll_stop).getVisibility() == View.VISIBLE);
    }

    private void stop() {
        click(measure(), R.id.tv_stop);
        clickDialog(R.id.buttonDefaultPositive);
    }

    /** The live rate comes from the algorithm's worker thread: give it wall time to catch up with the clock. */
    private void awaitHeartRate() {
        awaitClock("heart rate 72", 0, () -> "72".equals(text(measure(), R.id.tv_hr)));
    }

    @Test
    public void threeMinutesAreAnalysedStoredAndReported() throws Exception {
        start(devices[0]);
        runClock(40);
        awaitHeartRate();
        assertText("15 br/min", measure(), R.id.tv_rr);
        assertText(string(R.string.pose_stand), measure(), R.id.tv_posture_title);

        // The right button pauses: its label turns to continue and the pause count reads 1.
        click(measure(), R.id.tv_right);
        assertText(string(R.string.measure_continue), measure(), R.id.tv_right);
        assertText("1", measure(), R.id.tv_pause);
        String paused = text(measure(), R.id.tv_time);
        runClock(10);
        // While paused, the timer must not move over ten clock seconds.
        assertText(paused, measure(), R.id.tv_time);
        click(measure(), R.id.tv_right);
        runClock(150);
        // 40 plus 150 measured seconds is 190, past three minutes; the string compare works
        // because the time is fixed-width HH:MM:SS.
        assertTrue(text(measure(), R.id.tv_time).compareTo("00:03:00") >= 0);

        stop();
        Intent report = startedOnClock(ReportActivity.class);
        assertEquals(1, report.getIntExtra("FLG", 0));
        String uuid = report.getStringExtra("UUID");
        EcgAnalysis analysis = EcgAnalysisDaoHelper.queryByUUid(uuid);
        // The average may differ from 72 by one beat.
        assertTrue(Math.abs(analysis.getAvgHeart() - 72) <= 1);
        assertEquals(15, (int) analysis.getAvgRespRate());
        assertTrue(analysis.getHrTotal() > 200);
        assertEquals(3, (int) analysis.getMeasureTime());
        File folder = new File(FileConfig.PROGRAM_DATA_ROOT_PATH, uuid);
        for (String name : new String[]{FileConfig.SPORT_NAME_SUFFIX, FileConfig.ABNORMAL_NAME_SUFFIX, FileConfig.ECG_CONFIG_NAME_SUFFIX}) {
            assertTrue(name, new File(folder, name).exists());
        }
        // The file must exceed 90,000 bytes, that is 180 seconds of 250 Hz samples at two bytes
        // each.
        assertTrue(new File(folder, FileConfig.ECG_DATA_NAME_SUFFIX).length() > 180 * 250 * 2);
        String description = new String(Files.readAllBytes(new File(folder, FileConfig.ECG_CONFIG_NAME_SUFFIX).toPath()), StandardCharsets.UTF_8);
        assertTrue(description, description.contains("<sampling>250</sampling>"));
        // The start time is parsed with the app's own date format and turned into epoch seconds,
        // the unit the config file is checked for.
        long started = new SimpleDateFormat(string(R.string.format_date_9)).parse(analysis.getStartTime()).getTime() / 1000;
        assertTrue(description, description.contains("<measuretime>" + started + "</measuretime>"));
    }

    @Test
    public void aShortMeasurementIsTooShortAndLogoutDropsTheDevice() {
        start(devices[1]);
        runClock(60);
        awaitHeartRate();
        stop();
        // Sixty seconds is refused as too short, shown by a toast.
        await("too-short notice", () -> string(R.string.measure_too_short).equals(toast()));
        runClock(1);
        assertFalse(measure().findViewById(R.id.ll_stop).getVisibility() == View.VISIBLE);
        // The stop bar is hidden again and no report activity was started.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // An auth failure must drop the device link and send the user to Login.
        BusUtils.post(new AuthFailureEvent());
        idle();
        assertFalse(AppContext.isConnected());
        started(LoginActivity.class);
    }
}
