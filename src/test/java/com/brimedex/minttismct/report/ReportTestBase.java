package com.brimedex.minttismct.report;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TabHost;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.bean.EcgType;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.storage.DataTypeConstant;
import com.brimedex.minttismct.common.storage.EcgStorage;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.storage.MathUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.TimeUtils;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.brimedex.minttismct.report.activity.ReportActivity;
import com.brimedex.minttismct.report.fragment.HistoryFragment;
import com.brimedex.minttismct.testing.AppTestBase;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Date;
import java.util.UUID;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Report jobs: recordings written through the app's own EcgStorage and database helper, as the
 * measure flow leaves them (raw samples at 250 Hz, posture, abnormal events, no analysis yet).
 */
public abstract class ReportTestBase extends AppTestBase {

    protected HomeActivity home;

    /**
     * FileConfig fixed its folders when the first test of this JVM loaded it: later tests keep
     * external storage there, so the FileProvider's roots and the app's folders agree.
     */
    @Before
    public void keepStorage() {
        String root = FileConfig.PROGRAM_ROOT_PATH;
        String now = app.getExternalFilesDir("smct_storage").getAbsolutePath();
        String base = Environment.getExternalStoragePublicDirectory(null).getAbsolutePath();
        if (!now.equals(root) && now.startsWith(base)) {
            ShadowEnvironment.setExternalStoragePublicDirectory(Paths.get(root.substring(0, root.length() - (now.length() - base.length()))));
        }
    }

    /** Lets the main looper's clock run, so layout passes and posted frames happen. */
    protected static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** A new account on Home. */
    protected void signIn() {
        home = newUser();
    }

    /** A recording of the given length starting at start: 75 bpm, lying on the back, 2 APB, 1 VPB, 1 tachycardia. */
    protected String record(Date start, int seconds) throws Exception {
        String uuid = UUID.randomUUID().toString();
        EcgStorage storage = new EcgStorage(uuid, EcgType.ECG_TYPE_250_HZ, TimeUtils.getStartTime(start.getTime()), "Tester");
        for (int s = 0; s < seconds; s++) {
            ByteBuffer block = ByteBuffer.allocate(500).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < 250; i++) {
                int n = (s * 250 + i) % 200;
                block.putShort((short) (n >= 90 && n < 95 ? 1000 - 200 * Math.abs(n - 92) : 0));
            }
            storage.writeEcgData(block.array());
            storage.writeSport((short) 3);
        }
        int at = (int) (start.getTime() / 1000) + 5;
        for (byte type : new byte[]{DataTypeConstant.APB_AMOUNT, DataTypeConstant.APB_AMOUNT, DataTypeConstant.VPB_AMOUNT, DataTypeConstant.HRT_FAST_ALARM}) {
            byte[] abn = new byte[5];
            System.arraycopy(MathUtils.int2bytes(at++, true), 0, abn, 0, 4);
            abn[4] = type;
            storage.writeAbnormalData(abn);
        }
        storage.close();
        EcgAnalysis row = new EcgAnalysis();
        row.setUuid(uuid);
        row.setUid(AppContext.getInstance().getUid());
        row.setStartTime(StringUtils.getDateFormatString(start, R.string.format_date_9));
        row.setEndTime(StringUtils.getDateFormatString(start.getTime() + seconds * 1000L, R.string.format_date_9));
        row.setMeasureTime(seconds / 60);
        row.setEcgType(EcgType.ECG_TYPE_250_HZ.getEcgType());
        row.setAvgHeart(75);
        row.setFastestHrt(82);
        row.setSlowestHrt(68);
        row.setHrTotal(seconds * 75 / 60);
        row.setApbNum(2);
        row.setVpcNum(1);
        row.setTachNum(1);
        row.setBraNum(0);
        row.setAvgRespRate(16);
        row.setScore(86);
        row.setErrorState(1);
        row.setReportState(0);
        row.setFavorite(0);
        row.setIsUpload(0);
        row.setMeasureMode(0);
        row.setNormalEnd(true);
        EcgAnalysisDaoHelper.insert(row);
        return uuid;
    }

    protected HistoryFragment history() {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        idle();
        return fragment(home, HistoryFragment.class);
    }

    /** The report screen as a caller opens it. */
    protected ReportActivity report(String uuid, int flg) {
        Intent intent = new Intent(app, ReportActivity.class).putExtra("UUID", uuid).putExtra("FLG", flg);
        return launch(ReportActivity.class, intent);
    }

    /** Opens the report as the end of a measurement does (FLG 1), which uploads it, and waits for that. */
    protected ReportActivity uploaded(String uuid) {
        ReportActivity report = report(uuid, 1);
        await("upload", () -> text(report, R.id.tv_upload).equals(string(R.string.hb_uploaded)));
        return report;
    }

    /** Uploads the recording as uploaded() does, then closes that report screen. */
    protected void upload(String uuid) {
        ActivityController<ReportActivity> screen = Robolectric.buildActivity(ReportActivity.class,
                new Intent(app, ReportActivity.class).putExtra("UUID", uuid).putExtra("FLG", 1)).setup();
        await("upload", () -> text(screen.get(), R.id.tv_upload).equals(string(R.string.hb_uploaded)));
        screen.pause().stop().destroy();
        idle();
        shadowOf(app).clearNextStartedActivities();
    }
}
