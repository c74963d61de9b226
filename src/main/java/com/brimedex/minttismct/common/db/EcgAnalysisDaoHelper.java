/*
 * Static helpers around the greenDAO EcgAnalysisDao for ECG analysis rows, each identified by a
 * uuid string and owned by a numeric uid. Most reads clear the app-wide DaoSession first, so
 * entities come from the database and not from instances cached earlier in the session. Day and
 * month filters match StartTime by string prefix with LIKE, so a formatted date only matches if
 * StartTime is stored in the same textual layout. Updates run raw SQL on t_ecganalysis with the
 * uuid as the only bound parameter. updateReport reads the row first and writes report metrics at
 * most once, flagging the row with IsNetwork = 1.
 */
package com.brimedex.minttismct.common.db;

import android.text.TextUtils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.report.bean.HBReport;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.rx.RxDao;
import org.greenrobot.greendao.rx.RxQuery;

/**
 * 心电图相关数据库操作
 *
 */
public class EcgAnalysisDaoHelper {

    /**
     * Resolved once when the class loads and shared by every method, so AppContext must already
     * hold a ready DaoSession before this class is first touched.
     */
    private static EcgAnalysisDao ecgAnalysisDao = AppContext.getInstance().getDaoSession().getEcgAnalysisDao();


    /**
     * Reactive wrapper over the same DAO, for callers that want Rx-style insert, update or delete.
     */
    public static RxDao getRxDao() {
        return ecgAnalysisDao.rx();

    }

    public static List<EcgAnalysis> test() {
        // Unfiltered load of every row in the table.
        List<EcgAnalysis> refundList = ecgAnalysisDao.loadAll();
        return refundList;
    }

    public static long insert(EcgAnalysis ecgAnalysis) {
        // A null entity is not written and 0 is returned in place of a row id.
        if (ecgAnalysis == null) return 0;
        long insertId = ecgAnalysisDao.insert(ecgAnalysis);

        return insertId;
    }

    public static long insertOrReplace(EcgAnalysis ecgAnalysis) {

        if (ecgAnalysis == null) return 0;
        // A row with the same primary key is replaced, not duplicated.
        long insertId = ecgAnalysisDao.insertOrReplace(ecgAnalysis);
        return insertId;
    }

    public static EcgAnalysis queryByUUid(String uuid) {
        // Raw-SQL updates in this class bypass greenDAO's entity cache, so clearing the session
        // here keeps an already cached instance from hiding changed column values.
        AppContext.getInstance().getDaoSession().clear();
        QueryBuilder<EcgAnalysis> builder = ecgAnalysisDao.queryBuilder();
        builder.where(EcgAnalysisDao.Properties.Uuid.eq(uuid));
        // Uncached lazy list keeps an open cursor and builds entities on access; only the first
        // match is read, even if several rows share the uuid.
        LazyList<EcgAnalysis> refundList = builder.listLazyUncached();
        if (refundList != null && refundList.size() > 0) {
            EcgAnalysis item = refundList.get(0);
            refundList.close();
            return item;
        }
        return null;
    }

    public static RxQuery<EcgAnalysis> queryRxByUUid(String uuid) {
        AppContext.getInstance().getDaoSession().clear();
        QueryBuilder<EcgAnalysis> builder = ecgAnalysisDao.queryBuilder();
        builder.where(EcgAnalysisDao.Properties.Uuid.eq(uuid));
        // The RxQuery runs when subscribed, while the session clear above happens when this method
        // is called, not at subscription time.
        return builder.rx();
    }


    public static List<EcgAnalysis> queryByDay(Date date, int uid, int page) {
        AppContext.getInstance().getDaoSession().clear();
        //分页查询所有 每页10条
        int num = 10;
        // Page numbers of zero or below are treated as page 1.
        if (page <= 0) {
            page = 1;
        }
        QueryBuilder<EcgAnalysis> builder = ecgAnalysisDao.queryBuilder();
        // Formatted date plus % turns LIKE into a prefix match on StartTime, combined with the uid
        // filter.
        builder.where(EcgAnalysisDao.Properties.StartTime.like(StringUtils.getDateFormatString(date, R.string.format_date_5) + "%"),
                EcgAnalysisDao.Properties.Uid.eq(uid)
        );
        builder.orderDesc(EcgAnalysisDao.Properties.StartTime);
        // Worked case: page 3 gives offset (3 - 1) * 10 = 20 and limit 10, so rows 21 to 30 of the
        // newest-first order.
        builder.offset((page - 1) * num);
        builder.limit(num);
        // The lazy list loads entities as they are accessed and holds a cursor until fully read or
        // closed by the caller.
        return builder.listLazy();
    }

    public static RxQuery<EcgAnalysis> queryRxByDay(Date date, int uid) {
        AppContext.getInstance().getDaoSession().clear();
        QueryBuilder<EcgAnalysis> builder = ecgAnalysisDao.queryBuilder();
        // Same day match as queryByDay but without paging, and keeping only rows whose IsNormalEnd
        // is 1.
        builder.where(EcgAnalysisDao.Properties.StartTime.like(StringUtils.getDateFormatString(date, R.string.format_date_5) + "%"),
                EcgAnalysisDao.Properties.Uid.eq(uid),
                EcgAnalysisDao.Properties.IsNormalEnd.eq(1)
        );
        builder.orderDesc(EcgAnalysisDao.Properties.StartTime);

        return builder.rx();
    }

    public static List<EcgAnalysis> queryByFavoriteAndDay(Date date, int uid, int page) {
        AppContext.getInstance().getDaoSession().clear();
        //分页查询所有 每页10条
        int num = 10;
        if (page <= 0) {
            page = 1;
        }
        QueryBuilder<EcgAnalysis> builder = ecgAnalysisDao.queryBuilder();
        // Prefix built from format_date_6 instead of format_date_5, and only rows with Favorite
        // set to 1 are kept.
        builder.where(EcgAnalysisDao.Properties.StartTime.like(StringUtils.getDateFormatString(date, R.string.format_date_6) + "%"),
                EcgAnalysisDao.Properties.Uid.eq(uid),
                EcgAnalysisDao.Properties.Favorite.eq(1)
        );
        builder.orderDesc(EcgAnalysisDao.Properties.StartTime);
        builder.offset((page - 1) * num);
        builder.limit(num);
        return builder.listLazy();
    }


    public static List<EcgAnalysis> queryByMonth(String date, int uid) {
        AppContext.getInstance().getDaoSession().clear();
        QueryBuilder<EcgAnalysis> builder = ecgAnalysisDao.queryBuilder();
        builder.where(
                EcgAnalysisDao.Properties.StartTime.like(date + "%"),
                EcgAnalysisDao.Properties.Uid.eq(uid)
        );
        // Eager list: all matching rows are loaded at once, in no explicit order.
        List<EcgAnalysis> list = builder.list();
        return list;
    }

    public static RxQuery<EcgAnalysis> queryRxByMonth(String date, int uid) {
        AppContext.getInstance().getDaoSession().clear();
        QueryBuilder<EcgAnalysis> builder = ecgAnalysisDao.queryBuilder();
        builder.where(
                EcgAnalysisDao.Properties.StartTime.like(date + "%"),
                EcgAnalysisDao.Properties.Uid.eq(uid),
                EcgAnalysisDao.Properties.IsNormalEnd.eq(1)
        );
        return builder.rx();
    }

    public static void deleteByUid(int uid) {
        // Deletes in SQL without detaching cached entities, so instances already held by the
        // session remain in memory.
        ecgAnalysisDao.queryBuilder().where(EcgAnalysisDao.Properties.Uid.eq(uid)).
                buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public static void deleteByUuid(String uuid) {
        ecgAnalysisDao.queryBuilder().where(EcgAnalysisDao.Properties.Uuid.eq(uuid)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public static void deleteAll() {

        // Removes every row of every uid.
        ecgAnalysisDao.deleteAll();
    }


    public static void updateUploadByUuid(String uuid) {
        // Marks the matching row uploaded by setting IsUpload to 1.
        String SQL = "UPDATE  t_ecganalysis SET " + EcgAnalysisDao.Properties.IsUpload.columnName + "=1 "
                + " " + "" + " where " + EcgAnalysisDao.Properties.Uuid.columnName + "=?";
        ecgAnalysisDao.getDatabase().execSQL(SQL, new Object[]{uuid});
    }

    public static void updateReportStateByUuid(String uuid, int reportState) {
        // The report state is written into the SQL text; only the uuid is bound.
        String SQL = "UPDATE  t_ecganalysis SET " + EcgAnalysisDao.Properties.ReportState.columnName + "=" + reportState + " "
                + " " + "" + " where " + EcgAnalysisDao.Properties.Uuid.columnName + "=?";
        ecgAnalysisDao.getDatabase().execSQL(SQL, new Object[]{uuid});
    }

    public static void updateUploadAndReportStateByUuid(String uuid, int reportState) {
        // Both columns change in one statement, so no reader sees one updated without the other.
        String SQL = "UPDATE  t_ecganalysis SET " + EcgAnalysisDao.Properties.IsUpload.columnName + "=1 , "
                + EcgAnalysisDao.Properties.ReportState.columnName + "=" + reportState + " where " + EcgAnalysisDao.Properties.Uuid.columnName + "=?";
        ecgAnalysisDao.getDatabase().execSQL(SQL, new Object[]{uuid});
    }

    public static void updateUploadByUuid(int uuid, int isUpload) {
        // Overload taking numeric arguments; isUpload becomes the column value and the int uuid is
        // the bound parameter.
        String SQL = "UPDATE  t_ecganalysis SET " + EcgAnalysisDao.Properties.IsUpload.columnName + "=" + isUpload + " "
                + " " + "" + " where " + EcgAnalysisDao.Properties.Uuid.columnName + "=?";
        ecgAnalysisDao.getDatabase().execSQL(SQL, new Object[]{uuid});
    }

    public static void updateFavoriteByUuid(String uuid, long test) {
        // The long argument is stored as the Favorite value, which the favorites query compares
        // with 1.
        String SQL = "UPDATE  t_ecganalysis SET " + EcgAnalysisDao.Properties.Favorite.columnName + "=" + test + " "
                + " " + "" + " where " + EcgAnalysisDao.Properties.Uuid.columnName + "=?";
        ecgAnalysisDao.getDatabase().execSQL(SQL, new Object[]{uuid});
    }

    public static void updateReport(HBReport report) {
        // A null report or empty uuid leaves the table untouched.
        if (report == null || TextUtils.isEmpty(report.getUuid())) return;
        //会话缓存
        AppContext.getInstance().getDaoSession().clear();



        EcgAnalysis analysis = queryByUUid(report.getUuid());
        // No stored row for this uuid means nothing to update.
        if (analysis == null) return;
        // A row already flagged IsNetwork = 1 is left as is, so the report's numbers are written
        // only once.
        if (analysis.getIsNetwork() == 1) {
            return;
        }

        // Each metric is clamped at zero before it goes into the SQL, e.g. an average heart rate
        // of -1 is stored as 0 and 72 stays 72; IsNetwork is set to 1 in the same statement.
        String SQL = "UPDATE  t_ecganalysis SET "
                + EcgAnalysisDao.Properties.AvgHeart.columnName + "=" + (report.getAvgHeart() < 0 ? 0 : report.getAvgHeart()) + ","
                + EcgAnalysisDao.Properties.AvgRespRate.columnName + "=" + (report.getRespiratory() < 0 ? 0 : report.getRespiratory()) + ","
                + EcgAnalysisDao.Properties.HrTotal.columnName + "=" + (report.getTotal() < 0 ? 0 : report.getTotal()) + ","
                + EcgAnalysisDao.Properties.FastestHrt.columnName + "=" + (report.getMaxHeart() < 0 ? 0 : report.getMaxHeart()) + ","
                + EcgAnalysisDao.Properties.SlowestHrt.columnName + "=" + (report.getMinHeart() < 0 ? 0 : report.getMinHeart()) + ","
                + EcgAnalysisDao.Properties.BraNum.columnName + "=" + (report.getBraNum() < 0 ? 0 : report.getBraNum()) + ","
                + EcgAnalysisDao.Properties.TachNum.columnName + "=" + (report.getTachNum() < 0 ? 0 : report.getTachNum()) + ","
                + EcgAnalysisDao.Properties.ApbNum.columnName + "=" + (report.getApbNum() < 0 ? 0 : report.getApbNum()) + ","
                + EcgAnalysisDao.Properties.VpcNum.columnName + "=" + (report.getVpcNum() < 0 ? 0 : report.getVpcNum()) + ","
                + EcgAnalysisDao.Properties.ErrorState.columnName + "=" + (report.getErrorState() < 0 ? 0 : report.getErrorState()) + ","
                + EcgAnalysisDao.Properties.IsNetwork.columnName + "=1 "
                + " where " + EcgAnalysisDao.Properties.Uuid.columnName + "=?";
        ecgAnalysisDao.getDatabase().execSQL(SQL, new Object[]{report.getUuid()});
    }


    public static void updateReportSateByUuid(String uuid, long reportState) {
        // Null or empty uuid is ignored rather than matching nothing in SQL.
        if (TextUtils.isEmpty(uuid)) return;
        String SQL = "UPDATE  t_ecganalysis SET " + EcgAnalysisDao.Properties.ReportState.columnName + "=" + reportState + " "
                + " " + "" + " where " + EcgAnalysisDao.Properties.Uuid.columnName + "=?";
        ecgAnalysisDao.getDatabase().execSQL(SQL, new Object[]{uuid});
    }

    public static void updateReportNormalEnd(String uuid, boolean isNormalEnd) {
        if (TextUtils.isEmpty(uuid)) return;
        // The boolean is stored as 1 or 0, matching the IsNormalEnd.eq(1) and eq(0) filters in the
        // queries.
        String SQL = "UPDATE  t_ecganalysis SET " + EcgAnalysisDao.Properties.IsNormalEnd.columnName + "=" + (isNormalEnd ? 1 : 0) + " "
                + " " + "" + " where " + EcgAnalysisDao.Properties.Uuid.columnName + "=?";
        ecgAnalysisDao.getDatabase().execSQL(SQL, new Object[]{uuid});
    }

    public static void updateReportNormalEndAll(boolean isNormalEnd) {

        // No WHERE clause: every row of every uid gets the same IsNormalEnd value.
        String SQL = "UPDATE  t_ecganalysis SET " + EcgAnalysisDao.Properties.IsNormalEnd.columnName + "=" + (isNormalEnd ? 1 : 0);
        ecgAnalysisDao.getDatabase().execSQL(SQL);
    }

    public static EcgAnalysis queryReportNormalEndAll(int uid) {

        AppContext.getInstance().getDaoSession().clear();
        QueryBuilder<EcgAnalysis> builder = ecgAnalysisDao.queryBuilder();
        // Finds a recording of this uid whose IsNormalEnd is still 0; only the first match is
        // returned, or null when none exists.
        builder.where(
                EcgAnalysisDao.Properties.IsNormalEnd.eq(0),
                EcgAnalysisDao.Properties.Uid.eq(uid)
        );

        LazyList<EcgAnalysis> refundList = builder.listLazyUncached();
        if (refundList != null && refundList.size() > 0) {
            EcgAnalysis item = refundList.get(0);
            refundList.close();
            return item;
        }
        return null;
    }
}
