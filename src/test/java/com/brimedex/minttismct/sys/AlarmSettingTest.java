/*
 * Drives the alarm settings screen against simulated recorders and the test backend. Each test
 * signs in with the 250 Hz recorder connected and opens the alarm screen from the Measure tab. The
 * screen stays alive while a real-time measurement is started from the same tab. The heart-rate
 * test reads the measuring service's private media player by reflection, and the shadow vibrator,
 * to tell whether an abnormal rate raised sound or vibration, before and after the switch is
 * turned on. The fall test checks that, with no guardian yet, turning on the fall alarm first
 * leads to adding one, and that a fall posture then sends a warning to the backend.
 */
package com.brimedex.minttismct.sys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.ble.BleService;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.dialog.ModeSelectorDialog;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.measure.service.BaseSmctService;
import com.brimedex.minttismct.mine.activity.GuardianAddActivity;
import com.brimedex.minttismct.sys.activity.AlarmSettingActivity;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVibrator;

public class AlarmSettingTest extends SysTestBase {

    /** Connected to the 250 Hz recorder, alarm settings opened from the Measure tab's title. */
    private AlarmSettingActivity openAlarms() {
        newUserWith(devices[0]);
        click(measure(), R.id.tv_tools_title_right);
        return follow(AlarmSettingActivity.class);
    }

    /**
     * The idle after the click lets whatever the switch's listener posted run before the caller
     * asserts on preferences, visibility or dialogs.
     */
    private static void toggle(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Starting opens a mode chooser as a dialog fragment hosted by home. Its page and the
     * measuring state arrive on the simulated clock, so the test waits with bounds of 2 and then 3
     * for the real-time option and then for the visible stop button.
     */
    private void startMeasuring() {
        click(measure(), R.id.ll_start);
        View modes = fragment(home, ModeSelectorDialog.class).getView();
        awaitClock("mode page", 2, () -> modes.findViewById(R.id.ll_real_time) != null);
        click(modes, R.id.ll_real_time);
        awaitClock("measuring", 3, () -> measure().findViewById(R.id.ll_stop).getVisibility() == View.VISIBLE);
    }

    @Test
    public void heartRateAlarmSoundsAndVibratesOnlyWhenOn() throws Exception {
        AlarmSettingActivity alarms = openAlarms();
        startMeasuring();
        // mediaPlayer is a private field declared on BaseSmctService, so it is read by reflection
        // from the running BleService to inspect the shadow player's state.
        BleService service = AppContext.getInstance().getBleService();
        Field sound = BaseSmctService.class.getDeclaredField("mediaPlayer");
        sound.setAccessible(true);
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        // With the heart-rate alarm still off, 45 bpm must be counted as one bradycardia, yet
        // leave the vibrator with no pattern and the player only PREPARED, never started.
        devices[0].bpm = 45;
        awaitClock("bradycardia", 10, () -> "1".equals(text(measure(), R.id.tv_bradycardia)));
        assertNull(vibrator.getPattern());
        assertEquals(State.PREPARED, shadowOf((MediaPlayer) sound.get(service)).getState());

        // Turning the switch on is stored under heartrate_alarm. A 130 bpm rate then counts as
        // tachycardia and must vibrate with the pattern 100, 400, 100, 400 and move the player
        // past PREPARED.
        toggle(alarms, R.id.tb_hr);
        assertTrue(PreferencesUtils.getBoolean(app, "heartrate_alarm"));
        devices[0].bpm = 130;
        awaitClock("tachycardia", 10, () -> "1".equals(text(measure(), R.id.tv_tachycardia)));
        assertArrayEquals(new long[]{100, 400, 100, 400}, vibrator.getPattern());
        assertNotEquals(State.PREPARED, shadowOf((MediaPlayer) sound.get(service)).getState());
    }

    @Test
    public void fallAlarmAsksForAGuardianFirstThenWarnsThemOfAFall() {
        AlarmSettingActivity alarms = openAlarms();
        // With no guardian on the account, the switch does not turn on: a dialog offering to add a
        // guardian is shown, falldown_alarm stays false and the fall row stays hidden.
        toggle(alarms, R.id.tb_fall);
        String ask = string(R.string.alarm_guardian_content_);
        await("guardian offer", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), ask) != null;
        });
        assertFalse(PreferencesUtils.getBoolean(app, "falldown_alarm"));
        assertEquals(View.GONE, alarms.findViewById(R.id.ll_down).getVisibility());

        // The negative button leads to the guardian form. Robolectric only records the started
        // intent, so the form is launched from it by hand, filled in and saved.
        clickDialog(R.id.buttonDefaultNegative);
        Intent add = started(GuardianAddActivity.class);
        GuardianAddActivity form = launch(GuardianAddActivity.class, add);
        type(form, R.id.et_name, "Ann");
        type(form, R.id.et_note, "Mother");
        type(form, R.id.et_phone, "13800000001");
        click(form, R.id.btn_save);
        await("guardian saved", form::isFinishing);
        // The form's return is delivered with a cancelled result code, and the fall alarm must
        // still turn on and reveal its row.
        shadowOf(alarms).receiveResult(add, Activity.RESULT_CANCELED, null);
        await("fall alarm on", () -> PreferencesUtils.getBoolean(app, "falldown_alarm"));
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.ll_down).getVisibility());

        startMeasuring();
        // Posture 3 from the recorder during a measurement must make the backend receive exactly
        // one warning, carrying the single fixed location string.
        devices[0].posture = 3;
        awaitClock("fall warning", 5, () -> !backend.warnings(account).isEmpty());
        assertEquals(Collections.singletonList("39.904200,116.407400"), backend.warnings(account));
    }
}
