/*
 * Robolectric tests of BuyReportActivity, the screen that offers a record's three kinds of
 * reading, run against a backend fixture. Each test first calls `open`, which gives a new user a
 * set number of doctor readings and uploads a record. `open` then wraps the record's uuid in an
 * HBReport passed as the "hbreport" extra and waits until the doctor row's note shows that number.
 * Each test presses one row's check button through `check`. It then asserts on the toast, the
 * confirmation dialog, the backend's user info or the activity that was started.
 */
package com.brimedex.minttismct.pay;

import com.brimedex.backend.Fixtures;

import android.content.Intent;
import android.view.View;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.network.HttpClientUser;
import com.brimedex.minttismct.mine.MineTestBase;
import com.brimedex.minttismct.pay.activity.BuyReportActivity;
import com.brimedex.minttismct.report.activity.DoctorReportActivity;
import com.brimedex.minttismct.report.bean.HBReport;

import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The three readings of a record offered by BuyReportActivity (a report's buy button). */
public class BuyReportTest extends MineTestBase {

    /**
     * Set by the last `open` call and read by the test lambdas through its fragment manager, so
     * `open` must run before anything uses it.
     */
    private BuyReportActivity buy;

    /** Opens the screen for a new record of a new user with these doctor readings, once it knows them. */
    private View open(int readings) throws Exception {
        openMine();
        // The readings go onto the backend before the launch, so the screen's first load already
        // sees the count that the await below looks for.
        Fixtures.addReadings(backend, account, readings);
        HBReport report = new HBReport();
        report.setUuid(uploadRecord());
        report.setStartTime("2026-01-05 08:00:00");
        report.setEndTime("2026-01-05 08:01:00");
        report.setEcgTime(1);
        buy = launch(BuyReportActivity.class, new Intent(app, BuyReportActivity.class).putExtra("hbreport", report));
        View doctor = root(buy).findViewById(R.id.rcv_doctor_read);
        // The check looks for `readings + ""` anywhere in the note, so for 1 a note containing
        // "10" would also pass.
        await("the readings", () -> text(doctor, R.id.tv_title_note).contains(readings + ""));
        return root(buy);
    }

    /**
     * Clicks the btCheck button inside the given row, not the row itself.
     */
    private static void check(View screen, int item) {
        click(screen.findViewById(item), R.id.btCheck);
    }

    @Test
    public void withNoReadingLeftTheDoctorReadingOffersThePack() throws Exception {
        View screen = open(0);
        check(screen, R.id.rcv_ai_read);
        // With zero readings, the AI row only shows the not_yet_open toast and opens nothing.
        assertEquals(string(R.string.not_yet_open), toast());
        check(screen, R.id.rcv_doctor_read);
        // The doctor row with zero readings opens the fragment tagged "combo" on the buy screen
        // instead of spending anything.
        await("the pack offer", () -> buy.getFragmentManager().findFragmentByTag("combo") != null);
    }

    @Test
    public void aReadingLeftIsSpentWhenConfirmed() throws Exception {
        View screen = open(1);
        check(screen, R.id.rcv_doctor_read);
        await("the question", () -> lastDialogText().equals(string(R.string.is_use_doc_inter)));
        // Here it is the dialog's negative button that goes on to spend the reading.
        clickDialog(R.id.buttonDefaultNegative);
        // The backend's user info gives doctor_remain_count as the string "0", so it is compared
        // as a string, before the row's note is checked.
        await("the spent reading", () -> "0".equals(((Map<?, ?>) call(HttpClientUser::userInfo).getData()).get("doctor_remain_count")));
        await("the count shown", () -> text(screen.findViewById(R.id.rcv_doctor_read), R.id.tv_title_note).contains("0"));
    }

    @Test
    public void theFreeReadingIsMadeThroughThePartnerHost() throws Exception {
        View screen = open(0);
        check(screen, R.id.rcv_free_read);
        Intent pdf = started(DoctorReportActivity.class);
        assertNotNull(pdf.getStringExtra("PATH"));
        // The PDF path handed to DoctorReportActivity must end with /reports/ai/ followed by the
        // same uuid given in the UUID extra and ".pdf". The path is also the assertion message, so
        // a failure prints it.
        assertTrue(pdf.getStringExtra("PATH"), pdf.getStringExtra("PATH").endsWith("/reports/ai/" + pdf.getStringExtra("UUID") + ".pdf"));
    }
}
