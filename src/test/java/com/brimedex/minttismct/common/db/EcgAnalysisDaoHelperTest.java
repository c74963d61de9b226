/*
 * Robolectric tests of the ECG analysis database helpers and of the schema upgrade. The first test
 * stores four analyses that differ by user, day and normal-end flag, then checks lookup by uuid
 * and by day. The second inserts a local recording, runs onUpgrade from 1 to 2 on the same
 * database and checks that the row is still there.
 */
package com.brimedex.minttismct.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.bean.EcgLocalStorageInfo;
import com.brimedex.minttismct.common.utils.StringUtils;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EcgAnalysisDaoHelperTest {

    /**
     * Fixed heart values let the read-back be compared field by field; start is formatted with the
     * app's date format resource.
     */
    private static EcgAnalysis analysis(String uuid, int uid, long start, boolean normalEnd) {
        EcgAnalysis a = new EcgAnalysis();
        a.setUuid(uuid);
        a.setUid(uid);
        a.setStartTime(StringUtils.getDateFormatString(start, R.string.format_date_9));
        a.setAvgHeart(72);
        a.setMaxHeart(118);
        a.setApbNum(3);
        a.setScore(88);
        a.setNormalEnd(normalEnd);
        return a;
    }

    @Test
    public void storedAnalysisReadsBackByUuidAndByDay() {
        int uid = 7;
        long now = System.currentTimeMillis();
        EcgAnalysisDaoHelper.insert(analysis("rec-1", uid, now, true));
        EcgAnalysisDaoHelper.insert(analysis("rec-open", uid, now, false));
        // Same day but another user, so the day queries for uid must leave it out.
        EcgAnalysisDaoHelper.insert(analysis("rec-other-user", uid + 1, now, true));
        // Exactly one day earlier, so the day queries for today must leave it out.
        EcgAnalysisDaoHelper.insert(analysis("rec-day-before", uid, now - 86400000L, true));

        EcgAnalysis read = EcgAnalysisDaoHelper.queryByUUid("rec-1");
        assertEquals(Integer.valueOf(72), read.getAvgHeart());
        assertEquals(Integer.valueOf(118), read.getMaxHeart());
        assertEquals(Integer.valueOf(3), read.getApbNum());
        assertEquals(Integer.valueOf(88), read.getScore());
        assertEquals(Boolean.TRUE, read.getIsNormalEnd());
        // An unknown uuid gives null rather than throwing.
        assertNull(EcgAnalysisDaoHelper.queryByUUid("no-such-record"));

        List<EcgAnalysis> day = EcgAnalysisDaoHelper.queryRxByDay(new Date(now), uid).list().toBlocking().single();
        // Expects only rec-1, so this query leaves out rec-open as well as the other user's row
        // and the previous day's row.
        assertEquals(1, day.size());
        assertEquals("rec-1", day.get(0).getUuid());
        // With the extra argument 1 the same user and day give two rows.
        assertEquals(2, EcgAnalysisDaoHelper.queryByDay(new Date(now), uid, 1).size());
    }

    @Test
    public void schemaUpgradeKeepsTheLocalRecordings() {
        DaoSession session = AppContext.getInstance().getDaoSession();
        EcgLocalStorageInfo stored = new EcgLocalStorageInfo();
        stored.setUuid("local-kept");
        stored.setUid(7);
        session.getEcgLocalStorageInfoDao().insert(stored);
        new MySQLiteOpenHelper(RuntimeEnvironment.getApplication(), "notes-db", null).onUpgrade(session.getDatabase(), 1, 2);
        // Clearing the session drops cached entities, so the query reads the row from the upgraded
        // database rather than from memory.
        session.clear();
        assertEquals("local-kept", session.getEcgLocalStorageInfoDao().queryBuilder().unique().getUuid());
    }
}
