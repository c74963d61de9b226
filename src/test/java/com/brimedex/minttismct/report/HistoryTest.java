/*
 * One long test of the History calendar. It sets up four kinds of data: a recording from last
 * month that exists only on the server, a local-storage entry for last month's 3rd known only to
 * the server, today's recording, and a local-storage row for today in the database. It then checks
 * day marks, counts of listed recordings, paging between months, an empty day, expanding and
 * collapsing the calendar, the button that lists all of the month again, and opening a row. The
 * helpers find a day cell by its two-digit label, tell whether the cell shows a real mark, and tap
 * a cell.
 */
package com.brimedex.minttismct.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EcgLocalStorageInfo;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.db.EcgLocalStorageInfoHelper;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.common.network.base.BaseHttpClientEvent;
import com.brimedex.minttismct.common.storage.EcgFileUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.report.activity.ReportActivity;
import com.brimedex.minttismct.report.views.calendar.ContainerLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.Test;

public class HistoryTest extends ReportTestBase {

    /**
     * The History fragment's view, assigned once in the test. Every helper reads it, so none works
     * before that point.
     */
    private View view;

    @Test
    public void calendarMarksDaysListsRecordsAndPagesMonths() throws Exception {
        signIn();
        Calendar prev = Calendar.getInstance();
        prev.add(Calendar.MONTH, -1);
        prev.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 of last month at 10:00. The checks later expect marks on days 1 and 3 of that
        // month and none on day 2.
        prev.set(Calendar.HOUR_OF_DAY, 10);
        // last month's recording lives only on the server: uploaded, then gone from this phone
        String old = record(prev.getTime(), 60);
        upload(old);
        EcgAnalysisDaoHelper.deleteByUuid(old);
        // Removing the database row and the files after the upload leaves the server as the only
        // source of this recording.
        EcgFileUtils.deleteAllFile(old);
        // a local-storage recording of last month's 3rd, known only from the server
        Map<String, String> upload = BaseHttpClientEvent.getTokenParams();
        upload.put("ecgId", "local-0");
        upload.put("year", "" + prev.get(Calendar.YEAR));
        upload.put("month", "" + (prev.get(Calendar.MONTH) + 1));
        upload.put("day", "3");
        HttpClient.uploadLocalStorageModeInfo(upload).toBlocking().last();
        // Today's recording starts ten minutes ago, so it is also on today's date.
        String today = record(new Date(System.currentTimeMillis() - 600000), 60);
        EcgLocalStorageInfo local = new EcgLocalStorageInfo();
        local.setUid(AppContext.getInstance().getUid());
        local.setUuid("local-1");
        local.setUserName("Tester");
        local.setSampleTime(3600);
        // The start time is formatted from now, which puts this local-storage row on today as
        // well.
        local.setStartTime(StringUtils.getDateFormatString(new Date(), R.string.format_date_9));
        EcgLocalStorageInfoHelper.insert(local);

        view = history().getView();
        Calendar now = Calendar.getInstance();
        // Today lists two entries: the recording and the local-storage row.
        awaitCount(2);
        assertTrue(marked(now.get(Calendar.DAY_OF_MONTH)));
        // The title-right button stays hidden while no single day is picked.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tv_tools_title_right).getVisibility());

        click(view, R.id.iv_left);
        await("last month", () -> text(view, R.id.tv_date).equals(StringUtils.getDateFormatString(prev.getTime(), R.string.format_date_3)));
        await("mark from the server", () -> marked(1));
        assertTrue(marked(3));
        // Day 3 is marked only because of the local-storage entry on the server; day 2 has
        // nothing.
        assertFalse(marked(2));
        tap(2);
        await("empty day", () -> view.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.history_day_no_data), text(view, R.id.tv_empty_content));
        tap(1);
        // Last month's day 1 holds only the server recording.
        awaitCount(1);
        // With a single day picked, the title-right button appears.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_tools_title_right).getVisibility());

        ContainerLayout calendar = view.findViewById(R.id.container);
        // The collapsed calendar's height is taken as one week row.
        int week = calendar.getHeight();
        click(view, R.id.tv_extend);
        idle();
        // Expanded, the calendar must be open and at least four week rows tall; collapsing it
        // again gives exactly the first height back.
        assertTrue(calendar.isOpen() && calendar.getHeight() >= 4 * week);
        assertEquals(string(R.string.history_day_extend), text(view, R.id.tv_extend));
        click(view, R.id.tv_extend);
        idle();
        assertEquals(week, calendar.getHeight());

        click(view, R.id.iv_right);
        await("this month", () -> marked(now.get(Calendar.DAY_OF_MONTH)));
        click(view, R.id.tv_tools_title_right);
        // The title-right button brings back this month's two-entry list and hides itself again.
        awaitCount(2);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tv_tools_title_right).getVisibility());

        RecyclerView list = view.findViewById(R.id.rv_content);
        // child 0 is the list's refresh header
        int row = text(list.getChildAt(1), R.id.tv_state).equals(string(R.string.local_storage)) ? 2 : 1;
        assertTrue(list.getChildAt(row).performClick());
        // The UUID extra of the ReportActivity that was started shows the clicked row was today's
        // recording.
        assertEquals(today, started(ReportActivity.class).getStringExtra("UUID"));
    }

    private void awaitCount(int count) {
        // Three things must hold together. The bottom panel is visible, the count text has the
        // number with a space on each side (for 2, " 2 "), and the list has count + 1 children,
        // because child 0 is the refresh header.
        await(count + " recordings listed", () -> view.findViewById(R.id.ll_bottom_content).getVisibility() == View.VISIBLE
                && text(view, R.id.tv_count).contains(" " + count + " ")
                && ((RecyclerView) view.findViewById(R.id.rv_content)).getChildCount() == count + 1);
    }

    private View cell(int day) {
        ViewGroup grid = view.findViewById(R.id.vp_calender);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.tv_day);
            // Only visible labels count, and they are compared as zero-padded text, so day 3
            // matches "03".
            if (label.getVisibility() == View.VISIBLE && label.getText().toString().equals(String.format("%02d", day))) {
                return grid.getChildAt(i);
            }
        }
        // Fails the test when no visible cell has that label.
        throw new AssertionError("no cell for day " + day);
    }

    /** A day with recordings shows the normal or the abnormal mark; today without any only a plain one. */
    private boolean marked(int day) {
        ImageView mark = cell(day).findViewById(R.id.iv_bg_day);
        if (mark.getVisibility() != View.VISIBLE) return false;
        // The drawable is identified by the resource it was created from. Both img_tran and
        // img_tran_pre count as no mark, and a hidden image also counts as unmarked.
        int res = shadowOf(mark.getDrawable()).getCreatedFromResId();
        return res != R.mipmap.img_tran && res != R.mipmap.img_tran_pre;
    }

    private void tap(int day) {
        // The assert needs the cell's content view to have a click listener. idle then lets the
        // work the click posted run before the next check.
        assertTrue(cell(day).findViewById(R.id.sl_content).performClick());
        idle();
    }
}
