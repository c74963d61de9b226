/*
 * Imports a recording stored on the device through StorageExportActivity. openExport goes from the
 * History tab to the export screen and waits for the device's single file to be listed. pickFirst
 * taps that row, and progress reads the bar of a shown ExportProgressDialog. The first test
 * follows one import to ReportActivity and checks the written data file and the analysis row. The
 * second test imports a file, then picks the same one again and expects a refusal toast with no
 * screen started.
 */
package com.brimedex.minttismct.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.dialog.ExportProgressDialog;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.report.activity.ReportActivity;
import com.brimedex.minttismct.report.fragment.HistoryFragment;
import com.brimedex.minttismct.report.fragment.StorageExportActivity;

import java.io.File;

import org.junit.Test;

public class ExportTest extends DeviceTestBase {

    /** Opens the export screen from the History tab and waits for the device's recordings. */
    private StorageExportActivity openExport() {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        // Lets the tab switch take effect so the History fragment's view is there before ll_export
        // is clicked.
        idle();
        click(fragment(home, HistoryFragment.class).getView(), R.id.ll_export);
        StorageExportActivity screen = follow(StorageExportActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_storage_list);
        // Exactly one row is expected, and its name must be the device's first file.
        awaitClock("recordings listed", 5, () -> list.getChildCount() == 1);
        assertEquals(devices[0].files().get(0), text(list.getChildAt(0), R.id.tv_name));
        return screen;
    }

    private void pickFirst(StorageExportActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_storage_list);
        // performClick returns true only when a click listener handled the tap.
        assertTrue(list.getChildAt(0).performClick());
        idle();
    }

    private static int progress(StorageExportActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The dialog counts only once its view exists. Until then progress is 0, which the
            // wait reads as not started.
            if (f instanceof ExportProgressDialog && f.getView() != null) {
                return ((ProgressBar) f.getView().findViewById(R.id.progressBar)).getProgress();
            }
        }
        return 0;
    }

    @Test
    public void aStoredRecordingIsImportedAnalysedAndReported() {
        newUserWith(devices[0]);
        StorageExportActivity screen = openExport();
        pickFirst(screen);
        awaitClock("export progress", 10, () -> progress(screen) > 0);
        Intent report = startedOnClock(ReportActivity.class);
        assertEquals(1, report.getIntExtra("FLG", 0));
        String uuid = report.getStringExtra("UUID");
        // Requires at least 5×60×250×2 = 150000 bytes in the data file under the new record's UUID
        // folder.
        assertTrue(new File(FileConfig.PROGRAM_DATA_ROOT_PATH, uuid + "/" + FileConfig.ECG_DATA_NAME_SUFFIX).length() >= 5 * 60 * 250 * 2);
        EcgAnalysis analysis = EcgAnalysisDaoHelper.queryByUUid(uuid);
        assertEquals("Demo", analysis.getDataName());
        assertEquals(72, (int) analysis.getAvgHeart());
        assertEquals(5, (int) analysis.getMeasureTime());
        // Only the time of day is checked, because the date part is not fixed.
        assertTrue(analysis.getStartTime().contains(" 09:30:"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecordingAlreadyImportedIsRefused() {
        newUserWith(devices[0]);
        pickFirst(openExport());
        startedOnClock(ReportActivity.class);

        StorageExportActivity again = openExport();
        // the History tab's own day request answers with the same event the export screen checks:
        // let it settle before picking
        runClock(3);
        // The pick is made only after the settled day request, so the refusal comes from this
        // pick.
        pickFirst(again);
        await("refusal", () -> string(R.string.data_already_exported).equals(toastText()));
        // Another 3 s of clock gives any wrongly started report time to appear before the check
        // that nothing started.
        runClock(3);
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(again.isFinishing());
    }
}
