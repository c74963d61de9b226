/*
 * Runs the first simulated device's local-storage mode end to end. A new user picks storage in the
 * mode dialog and names the recording. The test then follows the backend upload row, the local
 * database row, the offer to disconnect, recording while unlinked, and continuing after
 * reconnecting until the device holds a file named after the user. A second test rebuilds Home
 * from saved state as a rotation would. The helpers pass poll results out through one-element
 * arrays, since lambdas capture only effectively final locals.
 */
package com.brimedex.minttismct.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.os.Bundle;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brimedex.device.EcgDevice;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.bean.EcgLocalStorageInfo;
import com.brimedex.minttismct.common.db.EcgLocalStorageInfoHelper;
import com.brimedex.minttismct.common.dialog.ModeSelectorDialog;
import com.brimedex.minttismct.common.dialog.ModeStorageFragment;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LocalStorageTest extends DeviceTestBase {

    @Test
    public void theDeviceRecordsOnItsOwnAndContinuesAfterReconnecting() throws Exception {
        EcgDevice device = devices[0];
        newUserWith(device);
        click(measure(), R.id.ll_start);
        ModeSelectorDialog modes = fragment(home, ModeSelectorDialog.class);
        click(modes.getView(), R.id.ll_storage);
        View form = storagePage(modes);
        type(form, R.id.et_name, "Ann");
        click(form, R.id.tv_confirm);

        awaitClock("recording", 5, device::isRecording);
        JsonObject row = awaitUpload();
        // The upload row's ecgId is the uuid of the local record.
        EcgLocalStorageInfo info = EcgLocalStorageInfoHelper.queryByUUid(row.get("ecgId").getAsString());
        assertEquals("Ann", info.getUserName());
        assertEquals(180, info.getSampleTime());
        assertTrue(row.get("comment").getAsString().contains("Ann"));
        // Queried afresh on each poll, since info was read before the upload flag could change.
        await("upload flag", () -> EcgLocalStorageInfoHelper.queryByUUid(info.getUuid()).getIsUpload() == 1);

        String offer = string(R.string.local_storage_activated_whether_disconnect);
        // Null and showing are checked before the window is searched, so the poll stays false
        // instead of throwing while no dialog is up.
        awaitClock("disconnect offer", 1, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), offer) != null);
        clickDialog(R.id.buttonDefaultPositive);
        awaitClock("disconnected", 3, () -> string(R.string.ble_connect_device).equals(text(measure(), R.id.tv_start_measure)));
        // Twenty clock seconds without a link must not stop the device recording.
        runClock(20);
        assertTrue(device.isRecording());

        // Starting again reconnects; as the device is still recording, the app asks whether to
        // continue or stop.
        click(measure(), R.id.ll_start);
        View screen = home.getWindow().getDecorView();
        awaitClock("continue or stop", 10, () -> find(screen, string(R.string.continue_sample)) != null);
        clickText(screen, string(R.string.continue_sample));
        awaitClock("recording done", 200, () -> !device.isRecording());
        awaitClock("completion notice", 5, () -> find(screen, string(R.string.local_storage_complete)) != null);
        assertTrue(device.files().stream().anyMatch(f -> f.startsWith("Ann_")));
    }

    /** Turning the screen unbinds the recorder service, so the link drops and the restored mode dialog closes. */
    @Test
    public void turningTheScreenWithTheModeDialogOpenClosesItWithTheLink() {
        newUserWith(devices[0]);
        click(measure(), R.id.ll_start);
        fragment(home, ModeSelectorDialog.class);
        // These calls follow the order Android uses to tear down an activity for a configuration
        // change, and the bundle keeps its saved state.
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        Bundle state = new Bundle();
        system.callActivityOnPause(home);
        system.callActivityOnStop(home);
        system.callActivityOnSaveInstanceState(home, state);
        system.callActivityOnDestroy(home);
        home = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup(state).get();
        awaitClock("disconnected", 3, () -> string(R.string.ble_connect_device).equals(text(measure(), R.id.tv_start_measure)));
        // With the old intent and the saved bundle, the fragment manager would restore the dialog
        // under this tag; null means it was dismissed.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("modeSelectorDialog"));
    }

    private View storagePage(ModeSelectorDialog modes) {
        View[] page = new View[1];
        awaitClock("storage page", 3, () -> {
            for (Fragment f : modes.getChildFragmentManager().getFragments()) {
                // A ModeStorageFragment can exist before its view is created or shown, so only a
                // visible view counts.
                if (f instanceof ModeStorageFragment && f.getView() != null && f.getView().isShown()) page[0] = f.getView();
            }
            return page[0] != null;
        });
        return page[0];
    }

    private JsonObject awaitUpload() throws Exception {
        JsonObject[] found = new JsonObject[1];
        int uid = storedAccount().get("uid").getAsInt();
        await("uploadLocalModeEcg", () -> {
            // Errors reading the stored data are rethrown as AssertionError with their cause, so
            // the lambda throws nothing checked.
            try {
                for (JsonElement e : stored().getAsJsonArray("local")) {
                    if (e.getAsJsonObject().get("uid").getAsInt() == uid) found[0] = e.getAsJsonObject();
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return found[0] != null;
        });
        return found[0];
    }
}
