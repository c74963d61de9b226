/*
 * Tests ReportActivity for one record in four ways. It checks the shown values, and that the
 * analysis runs when its output is missing. It checks that a record kept only on the server is
 * downloaded, unzipped and analysed. It covers upload, toggling the favourite and deleting, across
 * the phone's database and files and the backend's state. It also checks that the explanation and
 * doctor screens close when opened without extras. `serverRecord` reads the backend's state.json
 * to see what the server holds.
 */
package com.brimedex.minttismct.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.storage.EcgFileUtils;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.utils.FilesUtils;
import com.brimedex.minttismct.report.activity.DoctorReportActivity;
import com.brimedex.minttismct.report.activity.ProfessionalExplainActivity;
import com.brimedex.minttismct.report.activity.ReportActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ReportTest extends ReportTestBase {

    @Test
    public void reportShowsTheRecordAnalysesItAndExplains() throws Exception {
        signIn();
        // A length argument of 120 shows below as a measure time of "0h 2min".
        String uuid = record(new Date(System.currentTimeMillis() - 600000), 120);
        // There is no analysis output yet, so any output found later was made by the report.
        assertFalse(FilesUtils.checkAlgoEcgFiles(uuid));
        ReportActivity report = report(uuid, 0);
        await("report values", () -> text(report, R.id.tv_avg_hrt).equals("75 bpm"));
        assertEquals("4.3 pts", text(report, R.id.tv_score));
        assertEquals(4, ((ImageView) report.findViewById(R.id.iv_star)).getDrawable().getLevel());
        assertEquals("82 bpm", text(report, R.id.tv_max_hrt));
        assertEquals("68 bpm", text(report, R.id.tv_min_hrt));
        assertEquals("150 beats", text(report, R.id.tv_hrt_total));
        assertEquals("0h 2min", text(report, R.id.tv_measure_time));
        assertEquals("APB: 2", text(report, R.id.tv_apb));
        assertEquals("VPB: 1", text(report, R.id.tv_vpb));
        assertEquals("Tachycardia: 1", text(report, R.id.tv_tachycardia));
        // A record that is not uploaded yet leaves the upload button enabled.
        assertTrue(report.findViewById(R.id.tv_upload).isEnabled());
        // the recording came without analysis output: the report runs the analysis
        await("analysis files", () -> FilesUtils.checkAlgoEcgFiles(uuid));

        click(report, R.id.iv_minmax);
        ProfessionalExplainActivity explain = follow(ProfessionalExplainActivity.class);
        // The min/max icon opens the explanation titled text_maxmin_hr, and the event icon opens
        // the one titled text_apb_vpb.
        assertEquals(string(R.string.text_maxmin_hr), text(explain, R.id.tv_title));
        click(explain, R.id.iv_close);
        // The close icon finishes the explanation screen.
        assertTrue(explain.isFinishing());
        click(report, R.id.iv_event);
        assertEquals(string(R.string.text_apb_vpb), text(follow(ProfessionalExplainActivity.class), R.id.tv_title));
    }

    @Test
    public void recordOnlyOnTheServerIsDownloadedUnzippedAndAnalysed() throws Exception {
        signIn();
        String uuid = record(new Date(System.currentTimeMillis() - 600000), 60);
        upload(uuid);
        EcgAnalysisDaoHelper.deleteByUuid(uuid);
        EcgFileUtils.deleteAllFile(uuid);
        ReportActivity report = report(uuid, 0);
        // The report must fetch the record, unpack it and rebuild the analysis files on its own.
        await("download and analysis", () -> FilesUtils.checkAlgoEcgFiles(uuid));
        assertTrue(new File(FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid + "/raw_data.ecg").isFile());
        // The raw data ends up in the record's folder, and the downloaded zip is removed
        // afterwards.
        assertFalse(new File(FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid + ".zip").exists());
        assertEquals("4.3 pts", text(report, R.id.tv_score));
        assertEquals(string(R.string.hb_uploaded), text(report, R.id.tv_upload));
        // An average other than "0 bpm" shows the rebuilt analysis filled in the values.
        assertNotEquals("0 bpm", text(report, R.id.tv_avg_hrt));
    }

    @Test
    public void uploadFavouriteAndDelete() throws Exception {
        signIn();
        String uuid = record(new Date(System.currentTimeMillis() - 600000), 60);
        ReportActivity report = report(uuid, 0);
        await("report", () -> report.findViewById(R.id.tv_upload).isEnabled());
        // not on the server yet: favouring is refused with 227
        click(report, R.id.ll_collection);
        await("227", () -> string(R.string.check_data_upload).equals(toast()));

        click(report, R.id.tv_upload);
        await("uploaded", () -> text(report, R.id.tv_upload).equals(string(R.string.hb_uploaded)));
        assertFalse(report.findViewById(R.id.tv_upload).isEnabled());
        // After the upload, the local row's isUpload flag is 1 and the backend holds the record.
        assertEquals(1, (int) EcgAnalysisDaoHelper.queryByUUid(uuid).getIsUpload());
        assertTrue(serverRecord(uuid) != null);

        click(report, R.id.ll_collection);
        // Each press toggles the favourite both in the local row and in the server record.
        await("favourite", () -> EcgAnalysisDaoHelper.queryByUUid(uuid).getFavorite() == 1);
        assertTrue(serverRecord(uuid).get("favorite").getAsBoolean());
        click(report, R.id.ll_collection);
        await("not favourite", () -> EcgAnalysisDaoHelper.queryByUUid(uuid).getFavorite() == 0);
        assertFalse(serverRecord(uuid).get("favorite").getAsBoolean());
        // The report is closed before the upload flag is changed, so the next screen reads the
        // changed row.
        report.finish();

        // this phone lost the uploaded flag: the server answers 221, which counts as uploaded
        EcgAnalysis row = EcgAnalysisDaoHelper.queryByUUid(uuid);
        // Clearing the flag and writing the row back makes the phone treat the record as not
        // uploaded.
        row.setIsUpload(0);
        EcgAnalysisDaoHelper.insertOrReplace(row);
        ReportActivity again = uploaded(uuid);
        assertEquals(1, (int) EcgAnalysisDaoHelper.queryByUUid(uuid).getIsUpload());

        View history = history().getView();
        // The record must appear in History before the delete, so the last await really shows it
        // disappearing.
        await("listed in History", () -> history.findViewById(R.id.rl_empty).getVisibility() != View.VISIBLE);
        click(again, R.id.ll_del);
        // Deleting needs the dialog's positive button.
        clickDialog(R.id.buttonDefaultPositive);
        await("deleted", again::isFinishing);
        assertNull(EcgAnalysisDaoHelper.queryByUUid(uuid));
        assertFalse(new File(FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid).exists());
        // One delete removes the local row, the record's folder and the server's record.
        assertNull(serverRecord(uuid));
        await("gone from History", () -> history.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void explanationAndDoctorScreensOpenedWithoutTheirExtrasClose() {
        for (Class<? extends Activity> screen : List.of(ProfessionalExplainActivity.class, DoctorReportActivity.class)) {
            // The class name is the failure message, and the operation_failed toast is checked
            // after each launch.
            assertTrue(screen.getSimpleName(), launch(screen).isFinishing());
            assertEquals(string(R.string.operation_failed), toast());
        }
    }

    /** The backend's stored record of this uuid, or null. */
    private JsonObject serverRecord(String uuid) throws Exception {
        // The state file is read again on every call, so each check sees the backend's latest
        // write. It needs a top-level "records" array of objects that each have a string "uuid".
        // The first match is returned, or null when there is none.
        String state = new String(Files.readAllBytes(new File(backend.folder(), "state.json").toPath()), StandardCharsets.UTF_8);
        for (JsonElement r : JsonParser.parseString(state).getAsJsonObject().getAsJsonArray("records")) {
            if (uuid.equals(r.getAsJsonObject().get("uuid").getAsString())) return r.getAsJsonObject();
        }
        return null;
    }
}
