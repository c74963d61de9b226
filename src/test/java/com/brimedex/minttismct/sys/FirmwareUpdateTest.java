/*
 * Covers how newer firmware reaches the recorder. The backend holds a zip whose file name carries
 * a version; the app compares it with the version the connected recorder reports. A newer package
 * is offered in a dialog and downloaded into the DFU folder by My device. The update button then
 * hands that file and the recorder's address to DfuService. The service is run by hand with a
 * progress listener until it reports an error, and its notification must reopen My device over
 * Home. Another test reaches My device from the Mine tab instead. A third shows that a package no
 * newer than the device's version is ignored until a newer one is placed.
 */
package com.brimedex.minttismct.sys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.dfu.DfuService;
import com.brimedex.minttismct.dfu.NotificationActivity;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.brimedex.minttismct.sys.activity.MyDeviceActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class FirmwareUpdateTest extends SysTestBase {

    /** A DFU package: manifest, application image and init packet. */
    private static byte[] dfuZip() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Try-with-resources closes the stream, which writes the zip's central directory before
        // toByteArray is read. Without closing, the bytes would not form a readable archive.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            // The manifest names the other two entries, pointing to the image and the init packet.
            // Both of those are filled with zeros; only their names and sizes are set here.
            zip.write("{\"manifest\":{\"application\":{\"bin_file\":\"application.bin\",\"dat_file\":\"application.dat\"}}}".getBytes());
            zip.putNextEntry(new ZipEntry("application.bin"));
            zip.write(new byte[1024]);
            zip.putNextEntry(new ZipEntry("application.dat"));
            zip.write(new byte[14]);
        }
        return out.toByteArray();
    }

    /** The backend is shared by the tests in this JVM: no firmware is left for the others. */
    @After
    public void removeFirmware() {
        // listFiles returns null when no firmware folder exists, which maps to an empty array.
        // Each delete is asserted, so a file that cannot be removed fails this test rather than a
        // later one.
        File[] placed = new File(backend.folder(), "firmware").listFiles();
        for (File f : placed == null ? new File[0] : placed) assertTrue(f.delete());
    }

    /**
     * True only while the latest dialog is showing and contains the new-firmware text. It is used
     * both as a wait condition and to assert that no offer appeared.
     */
    private static boolean offered() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), string(R.string.new_version_firmware)) != null;
    }

    @Test
    public void newerFirmwareIsOfferedDownloadedAndHandedToTheDfuService() throws Exception {
        byte[] zip = dfuZip();
        // With devices[1] connected, the 1.6.2 package is treated as newer and offered after
        // sign-in, within a bound of 5 on the clock.
        backend.placeFirmware("ecg-v1.6.2.zip", zip);
        newUserWith(devices[1]);
        awaitClock("update offer", 5, FirmwareUpdateTest::offered);
        // Accepting the offer leads to My device. There the update button enables once the
        // download is done, and the saved file must match the zip byte for byte.
        clickDialog(R.id.buttonDefaultPositive);
        MyDeviceActivity screen = follow(MyDeviceActivity.class);
        await("download", () -> screen.findViewById(R.id.btn_update).isEnabled());
        File file = new File(FileConfig.PROGRAM_DFU_PATH, "ecg-v1.6.2.zip");
        assertArrayEquals(zip, Files.readAllBytes(file.toPath()));

        while (shadowOf(app).getNextStartedService() != null) ;
        click(screen, R.id.btn_update);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DfuService.class.getName(), start.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), start.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));
        assertEquals(devices[1].mac, start.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));

        // As far as the stand-in goes: the service reads the package, connects and finds no DFU service on the recorder.
        int[] error = {0};
        DfuServiceListenerHelper.registerProgressListener(app, new DfuProgressListenerAdapter() {
            @Override
            public void onError(String address, int code, int errorType, String message) {
                error[0] = code;
            }
        });
        // Robolectric only records startService, so the service is built from the captured intent
        // and started by hand.
        DfuService service = Robolectric.buildService(DfuService.class, start).create().startCommand(0, 1).get();
        Notification[] shown = {null};
        // The foreground notification is sampled on each poll until one is seen. The wait ends
        // once the listener has stored a non-zero error code, with a bound of 300 for the
        // connection attempts.
        awaitClock("end of the update", 300, () -> {
            if (shown[0] == null) shown[0] = shadowOf(service).getLastForegroundNotification();
            return error[0] != 0;
        });
        assertEquals(DfuBaseService.ERROR_SERVICE_NOT_FOUND, error[0]);

        // Tapping the update's notification opens My device (the last started, on top) over the main screen.
        shadowOf(app).checkActivities(true);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The notification's content intent is a PendingIntent, so its saved intent is launched
        // directly. My device and then Home must be among the activities it starts.
        launch(NotificationActivity.class, shadowOf(shown[0].contentIntent).getSavedIntent());
        started(MyDeviceActivity.class);
        started(HomeActivity.class);
    }

    @Test
    public void myDeviceOfThe500HzRecorderAsksItsOwnRouteDownloadsAndClosesItsProgress() throws Exception {
        // Opening My device from the Mine tab, rather than through the offer, must still download
        // the package for devices[1]. No dialog may be left showing afterwards.
        backend.placeFirmware("ecg-v1.6.2.zip", dfuZip());
        newUserWith(devices[1]);
        MyDeviceActivity screen = fromMine(R.id.rl_device, MyDeviceActivity.class);
        awaitClock("download", 3, () -> screen.findViewById(R.id.btn_update).isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noNewerFirmwareIsLeftAloneUntilOneIsPlaced() throws Exception {
        // 1.6.1 matches the version devices[0] reports, shown as V1.1-v1.6.1. Once the version
        // check's dialog closes, the update button stays disabled and no offer is shown.
        backend.placeFirmware("ecg-v1.6.1.zip", dfuZip());
        newUserWith(devices[0]);
        MyDeviceActivity screen = fromMine(R.id.rl_device, MyDeviceActivity.class);
        awaitClock("firmware version", 3, () -> "V1.1-v1.6.1".equals(text(screen, R.id.tv_version)));
        await("version check", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.findViewById(R.id.btn_update).isEnabled());
        assertFalse(offered());
        screen.finish();

        // Placing 1.6.3 and reopening the screen starts a download, and only the 1.6.3 package
        // ends up in the DFU folder.
        backend.placeFirmware("ecg-v1.6.3.zip", dfuZip());
        MyDeviceActivity again = fromMine(R.id.rl_device, MyDeviceActivity.class);
        await("download", () -> again.findViewById(R.id.btn_update).isEnabled());
        assertTrue(new File(FileConfig.PROGRAM_DFU_PATH, "ecg-v1.6.3.zip").exists());
        assertFalse(new File(FileConfig.PROGRAM_DFU_PATH, "ecg-v1.6.1.zip").exists());
    }
}
