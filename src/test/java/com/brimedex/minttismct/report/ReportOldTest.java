/*
 * Tests the older two-tab report, ReportActivityOld. Its pager opens on the heart-beat report tab
 * at index 1, whose numbers come from the recording. The doctor tab at index 0 shows an empty
 * state with a button to ask for a reading. The report tab's view-ECG link opens
 * ReportLandscapeActivity, where scrolling moves the seekbar and time, and a tap on the gain hint
 * raises the gain from 10 to 20 mm/mV.
 */
package com.brimedex.minttismct.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.report.activity.ReportActivityOld;
import com.brimedex.minttismct.report.activity.ReportLandscapeActivity;
import com.brimedex.minttismct.report.fragment.DoctorFragment;
import com.brimedex.minttismct.report.fragment.HBReportFragment;

import java.util.Date;

import org.junit.Test;

public class ReportOldTest extends ReportTestBase {

    @Test
    public void bothTabsAndTheScrollingRawTraceWithGain() throws Exception {
        signIn();
        String uuid = record(new Date(System.currentTimeMillis() - 600000), 60);
        ReportActivityOld screen = launch(ReportActivityOld.class, new Intent(app, ReportActivityOld.class).putExtra("UUID", uuid));
        ViewPager pager = screen.findViewById(R.id.vp_content);
        assertEquals(1, pager.getCurrentItem());
        View hb = fragment(screen, HBReportFragment.class).getView();
        // The fastest and slowest rates, 82 and 68, match the maximum and minimum that the newer
        // report shows for the same kind of recording.
        await("report tab", () -> text(hb, R.id.tv_fastest).equals("82"));
        assertEquals("68", text(hb, R.id.tv_slowest));
        assertEquals("2", text(hb, R.id.tv_apb));
        assertEquals("1", text(hb, R.id.tv_vpc));

        screen.findViewById(R.id.rb_doctor).performClick();
        idle();
        // Pressing the doctor button moves the pager to index 0.
        assertEquals(0, pager.getCurrentItem());
        View doctor = fragment(screen, DoctorFragment.class).getView();
        assertEquals(View.VISIBLE, doctor.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(string(R.string.get_docter_report), text(doctor, R.id.btn_doctor_report));
        // The test goes back to the report tab before using its view-ECG link.
        screen.findViewById(R.id.rb_hb).performClick();

        click(hb, R.id.tv_view_ecg);
        ReportLandscapeActivity trace = follow(ReportLandscapeActivity.class);
        SeekBar bar = trace.findViewById(R.id.sb_bar);
        // A max above 1 shows the raw samples are loaded into the trace.
        await("raw trace", () -> bar.getMax() > 1);
        // opened without ECG_TYPE this screen reads the samples at 500 per second
        assertEquals("00:00:30", text(trace, R.id.tv_total_time));
        View scroll = trace.findViewById(R.id.scroll_view);
        // Scrolling three screen widths to the right must move both the seekbar and the time label
        // forward.
        scroll.scrollTo(scroll.getWidth() * 3, 0);
        idle();
        assertTrue(bar.getProgress() > 0);
        // Comparing the strings works because the time is zero-padded as HH:MM:SS.
        assertTrue(text(trace, R.id.tv_time).compareTo("00:00:01") > 0);

        assertEquals("10mm/mv", text(trace, R.id.tv_ecg_gain_land));
        click(trace, R.id.ll_ecg_hint);
        assertEquals("20mm/mv", text(trace, R.id.tv_ecg_gain_land));
    }
}
