/*
 * Checks the doctor's PDF for an uploaded record from end to end. A doctor report is written for
 * the record on the backend, and the report screen's check button starts DoctorReportActivity with
 * a path built from AppService.PATIENT_PDF. That screen stores the file under
 * FileConfig.DOCTOR_PDF_PATIENT_PATH and shows it. It also shares it through a chooser whose inner
 * intent has type application/pdf.
 */
package com.brimedex.minttismct.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.network.AppService;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.report.activity.DoctorReportActivity;
import com.brimedex.minttismct.report.activity.ReportActivity;

import java.io.File;
import java.util.Date;

import org.junit.Test;

public class DoctorReportTest extends ReportTestBase {

    @Test
    public void doctorsPdfIsDownloadedShownAndShared() throws Exception {
        signIn();
        // The recording starts ten minutes (600000 ms) before now.
        String uuid = record(new Date(System.currentTimeMillis() - 600000), 60);
        upload(uuid);
        backend.writeDoctorReport(uuid, "Sinus rhythm with occasional premature beats");
        File pdf = new File(FileConfig.DOCTOR_PDF_PATIENT_PATH, uuid + ".pdf");
        // The local PDF must be absent at first, so the later length check shows the screen
        // fetched it.
        assertTrue(!pdf.exists());

        ReportActivity report = report(uuid, 0);
        // The check button is pressed only once the report shows the record as uploaded.
        await("server's report", () -> text(report, R.id.tv_upload).equals(string(R.string.hb_uploaded)));
        click(report, R.id.ll_check);
        Intent intent = started(DoctorReportActivity.class);
        // The PATH extra is AppService.PATIENT_PDF plus the file name. It is not the local file
        // path checked above.
        assertEquals(AppService.PATIENT_PDF + uuid + ".pdf", intent.getStringExtra("PATH"));
        DoctorReportActivity screen = launch(DoctorReportActivity.class, intent);
        await("pdf shown", () -> text(screen, R.id.pdfView).startsWith("PDF loaded: " + uuid + ".pdf"));
        // Only once the PDF is shown is the local copy expected to have content.
        assertTrue(pdf.length() > 0);

        click(screen, R.id.tv_tools_title_right);
        Intent chooser = started(Intent.ACTION_CHOOSER);
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
