/*
 * Tests the full-screen ECG, LandEcgActivity, opened from the report's title-right button with
 * ECG_TYPE 3. It only opens once the analysis files exist. It checks that a one-minute recording
 * fits one page and that scrolling the trace moves the seekbar and time label and sets the posture
 * icon. It also checks that moving the seekbar scrolls the trace and that the heart-rate cursor
 * moves right after a redraw. Finally, sharing must send a stream through a chooser.
 */
package com.brimedex.minttismct.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.utils.FilesUtils;
import com.brimedex.minttismct.report.activity.ReportActivity;
import com.brimedex.minttismct.report.landecg.LandEcgActivity;
import com.brimedex.minttismct.report.landecg.views.EcgView;
import com.brimedex.minttismct.report.views.EcgScrollView;

import java.util.Date;

import org.junit.Test;

public class LandEcgTest extends ReportTestBase {

    @Test
    public void fullEcgScrollsWithSeekbarTimeTrendCursorAndPostureAndShares() throws Exception {
        signIn();
        String uuid = record(new Date(System.currentTimeMillis() - 600000), 60);
        ReportActivity report = report(uuid, 0);
        // The full trace is opened only after the report has produced the analysis files for this
        // uuid.
        await("analysis", () -> FilesUtils.checkAlgoEcgFiles(uuid));
        click(report, R.id.tv_tools_title_right);
        Intent intent = started(LandEcgActivity.class);
        assertEquals(uuid, intent.getStringExtra("UUID"));
        assertEquals(3, intent.getIntExtra("ECG_TYPE", 0));
        LandEcgActivity ecg = launch(LandEcgActivity.class, intent);
        SeekBar bar = ecg.findViewById(R.id.sb_bar);
        // A max above 0 shows the trace pages are loaded; frames() then lets the layout settle.
        await("trace pages", () -> bar.getMax() > 0);
        frames();
        // The total time after the slash is the 60-second length of the recording.
        assertTrue(text(ecg, R.id.tv_time).endsWith("/00:01:00"));
        // a one-minute recording fits one page: no previous or next page
        assertEquals(View.INVISIBLE, ecg.findViewById(R.id.bt_pre).getVisibility());
        assertEquals(View.INVISIBLE, ecg.findViewById(R.id.bt_next).getVisibility());

        EcgScrollView trace = ecg.findViewById(R.id.ecg_scrollview);
        EcgView page = ecg.findViewById(R.id.ev_ecgView);
        View cursor = ((ViewGroup) ecg.findViewById(R.id.hv_line)).getChildAt(1);
        int x = bar.getMax() / 2;
        trace.scrollTo(x, 0);
        frames();
        // Scrolling the trace to half the bar's max gives exactly that progress, so scroll x and
        // seekbar progress use the same units.
        assertEquals(x, bar.getProgress());
        // Halfway through 60 seconds, the time label must read somewhere in 00:00:2x or 00:00:3x.
        assertTrue(text(ecg, R.id.tv_time).startsWith("00:00:2") || text(ecg, R.id.tv_time).startsWith("00:00:3"));
        assertEquals(5, ((ImageView) ecg.findViewById(R.id.iv_pose)).getDrawable().getLevel());
        // the trace redraws the newly loaded samples, and the heart-rate cursor follows
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), Math.max(1, page.getHeight()), Bitmap.Config.ARGB_8888)));
        idle();
        // Halfway through, the cursor's left margin is the reference for the move checked below.
        int middle = ((ViewGroup.MarginLayoutParams) cursor.getLayoutParams()).leftMargin;
        assertTrue(middle > 0);

        // The seekbar's listener is called directly with fromUser true, as a drag would do, at the
        // bar's maximum.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, bar.getMax(), true);
        idle();
        // The trace follows the seekbar back to the same x.
        assertEquals(bar.getMax(), trace.getScrollX());
        assertEquals(bar.getMax(), bar.getProgress());
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), Math.max(1, page.getHeight()), Bitmap.Config.ARGB_8888)));
        idle();
        // After the redraw at the end, the cursor sits further right than it did halfway.
        assertTrue(((ViewGroup.MarginLayoutParams) cursor.getLayoutParams()).leftMargin > middle);

        click(ecg, R.id.iv_share);
        Intent chooser = started(Intent.ACTION_CHOOSER);
        // The shared intent inside the chooser must carry a stream.
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
