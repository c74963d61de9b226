/*
 * Exercises the Settings screen. The first test, with devices[0] connected, reads the default
 * gain, sample rate and cache size. It picks 20mm/mV, stored as gain level 2, and 500HZ, which is
 * stored in preferences and in AppContext and then read back from the recorder. It then clears the
 * cache and checks that the Measure tab's chart uses the new gain. The second test checks that
 * each link row starts its activity, and that the guide row adds the guide fragment instead.
 */
package com.brimedex.minttismct.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.guide.bg.MeasureGuideFragment;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.utils.FilesUtils;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.common.widget.ChartView;
import com.brimedex.minttismct.sys.activity.AboutActivity;
import com.brimedex.minttismct.sys.activity.AlarmSettingActivity;
import com.brimedex.minttismct.sys.activity.ContactUsActivity;
import com.brimedex.minttismct.sys.activity.SettingActivity;
import com.kl.ble.BleManager;
import com.kl.ble.callback.ISampleRateCallback;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends SysTestBase {

    /**
     * The chooser dialog must already be showing; the option is clicked by its visible text.
     */
    private static void pick(String option) {
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
    }

    @Test
    public void gainSampleRateAndCacheAreSetFromSettings() throws Exception {
        newUserWith(devices[0]);
        // A 3000-byte file under the data root makes the cache non-empty. Clearing can then be
        // seen both in the size text and in the file's removal.
        File recording = new File(FileConfig.PROGRAM_DATA_ROOT_PATH, "settings-test/ecg.dat");
        assertTrue(recording.getParentFile().mkdirs());
        Files.write(recording.toPath(), new byte[3000]);
        SettingActivity settings = fromMine(R.id.rl_setting, SettingActivity.class);
        assertEquals("10mm/mV", text(settings, R.id.tv_gain_value));
        assertEquals("250HZ", text(settings, R.id.tv_sample_rate_value));
        File root = new File(FileConfig.PROGRAM_ROOT_PATH);
        // The expected text is computed with FilesUtils over the whole program root and waited
        // for, so anything else left there is counted the same way.
        await("cache size", () -> FilesUtils.FormetFileSize(FilesUtils.getFileSize(root)).equals(text(settings, R.id.tv_cache_size)));

        click(settings, R.id.rl_gain);
        pick("20mm/mV");
        assertEquals("20mm/mV", text(settings, R.id.tv_gain_value));
        // The 20mm/mV choice is saved as level 2 under ecg_gain. The 1 passed to getInt is only
        // the fallback for a missing key.
        assertEquals(2, PreferencesUtils.getInt(app, "ecg_gain", 1));

        click(settings, R.id.rl_sample_rate);
        pick("500HZ");
        // The new rate label is waited for on the clock. Afterwards the rate must be 500 both in
        // preferences and in AppContext.SAMPLE_RATE.
        awaitClock("rate written", 3, () -> "500HZ".equals(text(settings, R.id.tv_sample_rate_value)));
        assertEquals(500, PreferencesUtils.getInt(app, "ecg_sample_rate", 0));
        assertEquals(500, AppContext.SAMPLE_RATE);
        // Reading the rate back through BleManager shows that 500 reached the recorder itself, not
        // just the app's settings.
        int[] onDevice = {0};
        BleManager.getInstance().readDeviceSampleRate(new ISampleRateCallback() {
            @Override
            public void onSampleRate(int sampleRate) {
                onDevice[0] = sampleRate;
            }

            @Override
            public void onReadFailed() {
            }
        });
        awaitClock("rate read back", 3, () -> onDevice[0] == 500);

        // Confirming with the negative button clears the cache. The size must then read 0.00B, a
        // success toast must appear and the test file must be gone.
        click(settings, R.id.rl_cache);
        clickDialog(R.id.buttonDefaultNegative);
        await("cache cleared", () -> "0.00B".equals(text(settings, R.id.tv_cache_size)));
        assertEquals(string(R.string.setting_clearcache_success), toast());
        assertFalse(recording.exists());

        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        // After switching to the Measure tab, its chart must report gain 20 and its label 20mm/mV,
        // matching the stored level 2.
        assertEquals(20, ((ChartView) measure().findViewById(R.id.cv_ecg)).getGain());
        assertEquals("20mm/mV", text(measure(), R.id.tv_ecg_gain));
    }

    @Test
    public void linksOpenContactAlarmAboutAndTheGuide() {
        home = newUser();
        SettingActivity settings = fromMine(R.id.rl_setting, SettingActivity.class);
        // Each link row is checked only by the activity it starts. The guide row instead adds
        // MeasureGuideFragment to the settings screen.
        click(settings, R.id.rl_contact_us);
        started(ContactUsActivity.class);
        click(settings, R.id.rl_alarm);
        started(AlarmSettingActivity.class);
        click(settings, R.id.rl_about);
        started(AboutActivity.class);
        click(settings, R.id.rl_guide);
        assertTrue(fragment(settings, MeasureGuideFragment.class).isAdded());
    }
}
