/*
 * Static helpers around EcgLocalStorageInfoDao for locally stored ECG record info, looked up by
 * uuid and uid. Reads clear the shared DaoSession first so results reflect the database rather
 * than cached instances. Day and month queries match StartTime by string prefix with LIKE, and the
 * upload flag is set by raw SQL on the table named by TABLENAME.
 */
package com.brimedex.minttismct.common.db;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EcgLocalStorageInfo;
import com.brimedex.minttismct.common.utils.StringUtils;

import java.util.Date;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.rx.RxQuery;

public class EcgLocalStorageInfoHelper {
    /**
     * Resolved once at class load from the app-wide session, so the session must exist before
     * first use.
     */
    private static final EcgLocalStorageInfoDao ecgLocalStorageInfoDao = AppContext.getInstance().getDaoSession().getEcgLocalStorageInfoDao();

    public static long insert(EcgLocalStorageInfo entity) {
        // A null entity is not written and 0 is returned in place of a row id.
        if (null == entity) {
            return 0;
        }
        long insertId = ecgLocalStorageInfoDao.insert(entity);
        return insertId;
    }

    public static void update(EcgLocalStorageInfo entity) {
        if (null == entity) {
            return;
        }
        // Update matches by primary key, so the entity needs the id set by insert or by a query.
        ecgLocalStorageInfoDao.update(entity);
    }

    public static EcgLocalStorageInfo queryByUUid(String uuid) {
        AppContext.getInstance().getDaoSession().clear();
        QueryBuilder<EcgLocalStorageInfo> builder = ecgLocalStorageInfoDao.queryBuilder();
        builder.where(EcgLocalStorageInfoDao.Properties.Uuid.eq(uuid));
        // Returns only the first match, or null when no row has this uuid.
        LazyList<EcgLocalStorageInfo> refundList = builder.listLazyUncached();
        if (refundList != null && refundList.size() > 0) {
            EcgLocalStorageInfo item = refundList.get(0);
            refundList.close();
            return item;
        }
        return null;
    }

    public static RxQuery<EcgLocalStorageInfo> queryRxByUUid(String uuid) {
        AppContext.getInstance().getDaoSession().clear();
        QueryBuilder<EcgLocalStorageInfo> builder = ecgLocalStorageInfoDao.queryBuilder();
        builder.where(EcgLocalStorageInfoDao.Properties.Uuid.eq(uuid));
        return builder.rx();
    }

    public static RxQuery<EcgLocalStorageInfo> queryLocalStorageInfoRxByDay(Date date, int uid) {
        AppContext.getInstance().getDaoSession().clear();
        QueryBuilder<EcgLocalStorageInfo> builder = ecgLocalStorageInfoDao.queryBuilder();
        // Day match by formatted-date prefix for one uid, newest StartTime first.
        builder.where(EcgLocalStorageInfoDao.Properties.StartTime.like(StringUtils.getDateFormatString(date, R.string.format_date_5) + "%"),
                EcgLocalStorageInfoDao.Properties.Uid.eq(uid)
        );
        builder.orderDesc(EcgLocalStorageInfoDao.Properties.StartTime);
        return builder.rx();
    }

    public static RxQuery<EcgLocalStorageInfo> queryLocalStorageInfoRxByMonth(String date, int uid) {
        AppContext.getInstance().getDaoSession().clear();
        QueryBuilder<EcgLocalStorageInfo> builder = ecgLocalStorageInfoDao.queryBuilder();
        // Prefix match on the caller's string for one uid, with no ordering applied.
        builder.where(
                EcgLocalStorageInfoDao.Properties.StartTime.like(date + "%"),
                EcgLocalStorageInfoDao.Properties.Uid.eq(uid)
        );
        return builder.rx();
    }

    public static void deleteByUuid(String uuid) {
        // Deletes in SQL without detaching cached instances, which the session clear in the
        // readers accounts for.
        ecgLocalStorageInfoDao.queryBuilder()
                .where(EcgLocalStorageInfoDao.Properties.Uuid.eq(uuid))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public static void deleteAll() {
        ecgLocalStorageInfoDao.deleteAll();
    }

    public static void updateUploadByUuid(String uuid) {
        // Sets IsUpload to 1 with the uuid bound as the only parameter.
        String SQL = "UPDATE  " + EcgLocalStorageInfoDao.TABLENAME + " SET " + EcgLocalStorageInfoDao.Properties.IsUpload.columnName + "=1 "
                + " " + "" + " where " + EcgLocalStorageInfoDao.Properties.Uuid.columnName + "=?";
        ecgLocalStorageInfoDao.getDatabase().execSQL(SQL, new Object[]{uuid});
    }
}
