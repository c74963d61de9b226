/*
 * Uploads recordings through the app's own client and buys reports or marks favourites on the
 * backend. It checks that the Mine tab's record lists show them and open the right report. tab
 * finds a records page by the FLG argument its fragment was created with.
 */
package com.brimedex.minttismct.mine;

import com.brimedex.backend.Fixtures;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.mine.activity.CollectionListActivity;
import com.brimedex.minttismct.mine.activity.DiagnosticRecordsActivity;
import com.brimedex.minttismct.report.activity.ReportActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Diagnostic records (both tabs) and favourites open the report of a row; a favourite is removed by swiping. */
public class RecordsTest extends MineTestBase {

    private static View tab(DiagnosticRecordsActivity records, int flg) {
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            // Assumes each fragment has arguments; getInt gives 0 for one without FLG.
            if (f.getArguments().getInt("FLG") == flg) return f.getView();
        }
        throw new AssertionError("no tab " + flg);
    }

    @Test
    public void listsDiagnosedAndWaitingRecords() throws Exception {
        View mine = openMine();
        // The credit funds the two report purchases below.
        Fixtures.credit(backend, account, 100);
        String diagnosed = uploadRecord(), waiting = uploadRecord();
        for (String uuid : new String[]{diagnosed, waiting}) call(HttpClient::buyReport, "uuid", uuid, "commodity_id", "1", "time", "1", "code", "");
        // Only the first record gets a doctor's report, so one record lands on each tab.
        backend.writeDoctorReport(diagnosed, "Sinus rhythm");
        click(mine, R.id.rl_records);
        DiagnosticRecordsActivity records = follow(DiagnosticRecordsActivity.class);
        // FLG 2 is the diagnosed tab; its first record sits at position 1.
        View done = tab(records, 2);
        await("the diagnosed record", () -> rows(done, R.id.rv_content) > 1);
        assertEquals("Sinus rhythm", text(row(done, R.id.rv_content, 1), R.id.tv_title));
        row(done, R.id.rv_content, 1).performClick();
        Intent report = started(ReportActivity.class);
        assertEquals(diagnosed, report.getStringExtra("UUID"));
        assertEquals(2, report.getIntExtra("STATE", 0));

        ((RadioButton) root(records).findViewById(R.id.rb_tab2)).performClick();
        // The second radio button shows the FLG 1 tab, where the waiting record's title is the
        // awaiting-diagnosis text.
        View open = tab(records, 1);
        await("the waiting record", () -> rows(open, R.id.rv_content) > 1);
        assertEquals(string(R.string.text_docter_diagnosis), text(row(open, R.id.rv_content, 1), R.id.tv_title));
    }

    @Test
    public void opensAFavouriteAndRemovesIt() throws Exception {
        View mine = openMine();
        String uuid = uploadRecord();
        call(HttpClient::favorite, "uuid", uuid, "tag", "1");
        // A local favourite row is inserted too, since removing the favourite must also clear it
        // locally.
        EcgAnalysis local = new EcgAnalysis();
        local.setUuid(uuid);
        local.setUid(AppContext.getInstance().getUid());
        local.setFavorite(1);
        EcgAnalysisDaoHelper.insert(local);
        click(mine, R.id.rl_collection);
        View favourites = root(follow(CollectionListActivity.class));
        await("the favourite", () -> rows(favourites, R.id.rv_content) > 1);
        View item = row(favourites, R.id.rv_content, 1);
        // The exact rate is not fixed, only its Average N bpm form.
        assertTrue(text(item, R.id.tv_bpm), text(item, R.id.tv_bpm).matches("Average \\d+ bpm"));
        item.performClick();
        Intent report = started(ReportActivity.class);
        assertEquals(uuid, report.getStringExtra("UUID"));
        assertTrue(report.getBooleanExtra("FAVORITE", false));

        click(item, R.id.tv_delete);
        // The backend answers 207 once the favourites list is empty.
        await("the removal", () -> code(HttpClient::favoriteList, "varpage", "1", "perpage", "10") == 207);
        // The local row's favourite flag must drop to 0 as well.
        await("the local record", () -> EcgAnalysisDaoHelper.queryByUUid(uuid).getFavorite() == 0);
    }
}
