/*
 * Maps EcgAnalysis objects to rows of the SQLite table t_ecganalysis for greenDAO, which calls
 * these overrides when it inserts, updates, loads or refreshes entities. The thirty columns share
 * one fixed order: a field's Property ordinal is its cursor index relative to offset, its
 * statement bind index is that ordinal plus one, and the CREATE TABLE statement lists the columns
 * in the same sequence. Writes go through bindValues, after which updateKeyAfterInsert copies the
 * new row id back into the entity. Reads go through readKey and the two readEntity overloads.
 * Adding or moving a column means changing every one of these places together.
 */
package com.brimedex.minttismct.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brimedex.minttismct.common.bean.EcgAnalysis;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The generic parameters tell greenDAO the entity type and that its primary key is a Long,
 * matching the _id column.
 */
public class EcgAnalysisDao extends AbstractDao<EcgAnalysis, Long> {

    /**
     * createTable and dropTable spell this same name out literally, so renaming the table means
     * editing all three strings.
     */
    public static final String TABLENAME = "t_ecganalysis";

    /**
     * Properties of entity EcgAnalysis.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only one flagged as primary key, and it maps to _id rather than to an
         * upper-case column name. An ordinal must equal the column's position in createTable,
         * since the readers add it to the cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Uid and Uuid are the two columns that createTable declares NOT NULL, which is why the
         * binders and readers handle them without null checks.
         */
        public final static Property Uid = new Property(1, Integer.class, "uid", false, "UID");
        public final static Property Uuid = new Property(2, String.class, "uuid", false, "UUID");
        public final static Property DataName = new Property(3, String.class, "dataName", false, "DATA_NAME");
        public final static Property DateTime = new Property(4, String.class, "dateTime", false, "DATE_TIME");
        public final static Property StartTime = new Property(5, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, String.class, "endTime", false, "END_TIME");
        public final static Property AvgHeart = new Property(7, Integer.class, "avgHeart", false, "AVG_HEART");
        public final static Property MinHeart = new Property(8, Integer.class, "minHeart", false, "MIN_HEART");
        public final static Property MaxHeart = new Property(9, Integer.class, "maxHeart", false, "MAX_HEART");
        public final static Property AvgRespRate = new Property(10, Integer.class, "avgRespRate", false, "AVG_RESP_RATE");
        public final static Property HrTotal = new Property(11, Integer.class, "hrTotal", false, "HR_TOTAL");
        public final static Property SlowestHrt = new Property(12, Integer.class, "slowestHrt", false, "SLOWEST_HRT");
        public final static Property FastestHrt = new Property(13, Integer.class, "fastestHrt", false, "FASTEST_HRT");
        public final static Property BraNum = new Property(14, Integer.class, "braNum", false, "BRA_NUM");
        public final static Property TachNum = new Property(15, Integer.class, "tachNum", false, "TACH_NUM");
        public final static Property ApbNum = new Property(16, Integer.class, "apbNum", false, "APB_NUM");
        public final static Property VpcNum = new Property(17, Integer.class, "vpcNum", false, "VPC_NUM");
        public final static Property ReportState = new Property(18, Integer.class, "reportState", false, "REPORT_STATE");
        public final static Property PathUrl = new Property(19, String.class, "pathUrl", false, "PATH_URL");
        public final static Property IsUpload = new Property(20, Integer.class, "isUpload", false, "IS_UPLOAD");
        public final static Property Favorite = new Property(21, Integer.class, "favorite", false, "FAVORITE");
        public final static Property ErrorState = new Property(22, Integer.class, "errorState", false, "ERROR_STATE");
        public final static Property IsNetwork = new Property(23, Integer.class, "isNetwork", false, "IS_NETWORK");
        public final static Property Score = new Property(24, Integer.class, "score", false, "SCORE");
        /**
         * IsNormalEnd is the only Boolean property; it is stored in an INTEGER column holding 1 or
         * 0.
         */
        public final static Property IsNormalEnd = new Property(25, Boolean.class, "isNormalEnd", false, "IS_NORMAL_END");
        public final static Property MeasureTime = new Property(26, Integer.class, "measureTime", false, "MEASURE_TIME");
        public final static Property Comment = new Property(27, String.class, "comment", false, "COMMENT");
        public final static Property MeasureMode = new Property(28, Integer.class, "measureMode", false, "MEASURE_MODE");
        public final static Property EcgType = new Property(29, Integer.class, "ecgType", false, "ECG_TYPE");
    }


    /**
     * Passes the table configuration to AbstractDao; this form attaches no DaoSession.
     */
    public EcgAnalysisDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the owning DaoSession to AbstractDao along with the table configuration.
     */
    public EcgAnalysisDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id keeps SQLite from reusing the row ids of deleted rows. The trailing
        // comment on each column gives its Property ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"t_ecganalysis\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"UUID\" TEXT NOT NULL ," + // 2: uuid
                "\"DATA_NAME\" TEXT," + // 3: dataName
                "\"DATE_TIME\" TEXT," + // 4: dateTime
                "\"START_TIME\" TEXT," + // 5: startTime
                "\"END_TIME\" TEXT," + // 6: endTime
                "\"AVG_HEART\" INTEGER," + // 7: avgHeart
                "\"MIN_HEART\" INTEGER," + // 8: minHeart
                "\"MAX_HEART\" INTEGER," + // 9: maxHeart
                "\"AVG_RESP_RATE\" INTEGER," + // 10: avgRespRate
                "\"HR_TOTAL\" INTEGER," + // 11: hrTotal
                "\"SLOWEST_HRT\" INTEGER," + // 12: slowestHrt
                "\"FASTEST_HRT\" INTEGER," + // 13: fastestHrt
                "\"BRA_NUM\" INTEGER," + // 14: braNum
                "\"TACH_NUM\" INTEGER," + // 15: tachNum
                "\"APB_NUM\" INTEGER," + // 16: apbNum
                "\"VPC_NUM\" INTEGER," + // 17: vpcNum
                "\"REPORT_STATE\" INTEGER," + // 18: reportState
                "\"PATH_URL\" TEXT," + // 19: pathUrl
                "\"IS_UPLOAD\" INTEGER," + // 20: isUpload
                "\"FAVORITE\" INTEGER," + // 21: favorite
                "\"ERROR_STATE\" INTEGER," + // 22: errorState
                "\"IS_NETWORK\" INTEGER," + // 23: isNetwork
                "\"SCORE\" INTEGER," + // 24: score
                "\"IS_NORMAL_END\" INTEGER," + // 25: isNormalEnd
                "\"MEASURE_TIME\" INTEGER," + // 26: measureTime
                "\"COMMENT\" TEXT," + // 27: comment
                "\"MEASURE_MODE\" INTEGER," + // 28: measureMode
                "\"ECG_TYPE\" INTEGER);"); // 29: ecgType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true
        // it is a no-op. In both cases every stored row of the table is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_ecganalysis\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EcgAnalysis entity) {
        // Cleared first because a prepared statement can be reused. Without this, a field that is
        // null now would keep the previous entity's value instead of being bound as NULL.
        stmt.clearBindings();

        // A null id is left unbound, so SQLite receives NULL for the INTEGER PRIMARY KEY and picks
        // the next row id itself. A set id is written as is, so the row keeps that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uid and uuid are bound without null checks, matching their NOT NULL columns. Callers
        // must set both before saving; a null uuid makes bindString throw instead of writing NULL.
        stmt.bindLong(2, entity.getUid());
        stmt.bindString(3, entity.getUuid());

        String dataName = entity.getDataName();
        if (dataName != null) {
            stmt.bindString(4, dataName);
        }

        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(5, dateTime);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(6, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(7, endTime);
        }

        // Integer fields are unboxed and widened for bindLong. For example, an avgHeart of 72 is
        // bound as 72L at index 8, one more than its Property ordinal 7.
        java.lang.Integer avgHeart = entity.getAvgHeart();
        if (avgHeart != null) {
            stmt.bindLong(8, avgHeart);
        }

        java.lang.Integer minHeart = entity.getMinHeart();
        if (minHeart != null) {
            stmt.bindLong(9, minHeart);
        }

        java.lang.Integer maxHeart = entity.getMaxHeart();
        if (maxHeart != null) {
            stmt.bindLong(10, maxHeart);
        }

        java.lang.Integer avgRespRate = entity.getAvgRespRate();
        if (avgRespRate != null) {
            stmt.bindLong(11, avgRespRate);
        }

        java.lang.Integer hrTotal = entity.getHrTotal();
        if (hrTotal != null) {
            stmt.bindLong(12, hrTotal);
        }

        java.lang.Integer slowestHrt = entity.getSlowestHrt();
        if (slowestHrt != null) {
            stmt.bindLong(13, slowestHrt);
        }

        java.lang.Integer fastestHrt = entity.getFastestHrt();
        if (fastestHrt != null) {
            stmt.bindLong(14, fastestHrt);
        }

        java.lang.Integer braNum = entity.getBraNum();
        if (braNum != null) {
            stmt.bindLong(15, braNum);
        }

        java.lang.Integer tachNum = entity.getTachNum();
        if (tachNum != null) {
            stmt.bindLong(16, tachNum);
        }

        java.lang.Integer apbNum = entity.getApbNum();
        if (apbNum != null) {
            stmt.bindLong(17, apbNum);
        }

        java.lang.Integer vpcNum = entity.getVpcNum();
        if (vpcNum != null) {
            stmt.bindLong(18, vpcNum);
        }

        java.lang.Integer reportState = entity.getReportState();
        if (reportState != null) {
            stmt.bindLong(19, reportState);
        }

        String pathUrl = entity.getPathUrl();
        if (pathUrl != null) {
            stmt.bindString(20, pathUrl);
        }

        java.lang.Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(21, isUpload);
        }

        java.lang.Integer favorite = entity.getFavorite();
        if (favorite != null) {
            stmt.bindLong(22, favorite);
        }

        java.lang.Integer errorState = entity.getErrorState();
        if (errorState != null) {
            stmt.bindLong(23, errorState);
        }

        java.lang.Integer isNetwork = entity.getIsNetwork();
        if (isNetwork != null) {
            stmt.bindLong(24, isNetwork);
        }

        java.lang.Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(25, score);
        }

        // A Boolean becomes 1L for true and 0L for false, the form that readEntity turns back with
        // getShort != 0.
        Boolean isNormalEnd = entity.getIsNormalEnd();
        if (isNormalEnd != null) {
            stmt.bindLong(26, isNormalEnd ? 1L : 0L);
        }

        java.lang.Integer measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindLong(27, measureTime);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(28, comment);
        }

        java.lang.Integer measureMode = entity.getMeasureMode();
        if (measureMode != null) {
            stmt.bindLong(29, measureMode);
        }

        // Index 30 is the highest bind index and belongs to ordinal 29, the last Property.
        java.lang.Integer ecgType = entity.getEcgType();
        if (ecgType != null) {
            stmt.bindLong(30, ecgType);
        }
    }

    /**
     * Applies the same mapping for the Android SQLiteStatement type. The two bodies must stay
     * identical, or rows written through the two statement types would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EcgAnalysis entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindString(3, entity.getUuid());

        String dataName = entity.getDataName();
        if (dataName != null) {
            stmt.bindString(4, dataName);
        }

        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(5, dateTime);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(6, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(7, endTime);
        }

        java.lang.Integer avgHeart = entity.getAvgHeart();
        if (avgHeart != null) {
            stmt.bindLong(8, avgHeart);
        }

        java.lang.Integer minHeart = entity.getMinHeart();
        if (minHeart != null) {
            stmt.bindLong(9, minHeart);
        }

        java.lang.Integer maxHeart = entity.getMaxHeart();
        if (maxHeart != null) {
            stmt.bindLong(10, maxHeart);
        }

        java.lang.Integer avgRespRate = entity.getAvgRespRate();
        if (avgRespRate != null) {
            stmt.bindLong(11, avgRespRate);
        }

        java.lang.Integer hrTotal = entity.getHrTotal();
        if (hrTotal != null) {
            stmt.bindLong(12, hrTotal);
        }

        java.lang.Integer slowestHrt = entity.getSlowestHrt();
        if (slowestHrt != null) {
            stmt.bindLong(13, slowestHrt);
        }

        java.lang.Integer fastestHrt = entity.getFastestHrt();
        if (fastestHrt != null) {
            stmt.bindLong(14, fastestHrt);
        }

        java.lang.Integer braNum = entity.getBraNum();
        if (braNum != null) {
            stmt.bindLong(15, braNum);
        }

        java.lang.Integer tachNum = entity.getTachNum();
        if (tachNum != null) {
            stmt.bindLong(16, tachNum);
        }

        java.lang.Integer apbNum = entity.getApbNum();
        if (apbNum != null) {
            stmt.bindLong(17, apbNum);
        }

        java.lang.Integer vpcNum = entity.getVpcNum();
        if (vpcNum != null) {
            stmt.bindLong(18, vpcNum);
        }

        java.lang.Integer reportState = entity.getReportState();
        if (reportState != null) {
            stmt.bindLong(19, reportState);
        }

        String pathUrl = entity.getPathUrl();
        if (pathUrl != null) {
            stmt.bindString(20, pathUrl);
        }

        java.lang.Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(21, isUpload);
        }

        java.lang.Integer favorite = entity.getFavorite();
        if (favorite != null) {
            stmt.bindLong(22, favorite);
        }

        java.lang.Integer errorState = entity.getErrorState();
        if (errorState != null) {
            stmt.bindLong(23, errorState);
        }

        java.lang.Integer isNetwork = entity.getIsNetwork();
        if (isNetwork != null) {
            stmt.bindLong(24, isNetwork);
        }

        java.lang.Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(25, score);
        }

        // Uses the same 1/0 encoding as the other overload; changing only one of them would store
        // the flag two ways.
        Boolean isNormalEnd = entity.getIsNormalEnd();
        if (isNormalEnd != null) {
            stmt.bindLong(26, isNormalEnd ? 1L : 0L);
        }

        java.lang.Integer measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindLong(27, measureTime);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(28, comment);
        }

        java.lang.Integer measureMode = entity.getMeasureMode();
        if (measureMode != null) {
            stmt.bindLong(29, measureMode);
        }

        java.lang.Integer ecgType = entity.getEcgType();
        if (ecgType != null) {
            stmt.bindLong(30, ecgType);
        }
    }

    /**
     * offset is the cursor index of this entity's first column, so the key sits at offset + 0. The
     * isNull test returns null for a NULL id because getLong alone cannot signal NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EcgAnalysis readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, so the arguments must follow
        // that constructor's parameter order, which here mirrors the Property ordinals. Each
        // nullable column is tested with isNull first because getInt cannot report NULL. For
        // example, with offset 0 a NULL MIN_HEART at index 8 becomes a null minHeart rather than
        // 0. uid is read with plain getInt because its column is NOT NULL.
        EcgAnalysis entity = new EcgAnalysis(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // uid
                cursor.getString(offset + 2), // uuid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dataName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dateTime
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endTime
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // avgHeart
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // minHeart
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // maxHeart
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // avgRespRate
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // hrTotal
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // slowestHrt
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // fastestHrt
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // braNum
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // tachNum
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // apbNum
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // vpcNum
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // reportState
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // pathUrl
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // isUpload
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // favorite
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // errorState
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // isNetwork
                cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // score
                cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // isNormalEnd
                cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // measureTime
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // comment
                cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // measureMode
                cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29) // ecgType
        );
        return entity;
    }

    /**
     * Refreshes an existing instance in place from the same column positions. Every field is
     * overwritten, including id, so a NULL in the row clears the matching field to null rather
     * than leaving the old value.
     */
    @Override
    public void readEntity(Cursor cursor, EcgAnalysis entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // uid and uuid skip the isNull test; their NOT NULL constraints mean a row of this table
        // holds a value for both.
        entity.setUid(cursor.getInt(offset + 1));
        entity.setUuid(cursor.getString(offset + 2));
        entity.setDataName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvgHeart(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMinHeart(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMaxHeart(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setAvgRespRate(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setHrTotal(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSlowestHrt(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setFastestHrt(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setBraNum(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setTachNum(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setApbNum(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setVpcNum(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setReportState(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setPathUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsUpload(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setFavorite(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setErrorState(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setIsNetwork(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setScore(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        // Any nonzero stored value reads as true, so 1 and any other nonzero integer both become
        // true, and only 0 becomes false.
        entity.setIsNormalEnd(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setMeasureTime(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setComment(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMeasureMode(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setEcgType(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
    }

    /**
     * Receives the row id that the insert produced and writes it into the entity, so a later
     * update or delete on the same object addresses that row. For example, the first insert into a
     * freshly created table gets row id 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(EcgAnalysis entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one that has no id yet, so callers cannot tell
     * those two cases apart from the result alone.
     */
    @Override
    public Long getKey(EcgAnalysis entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the id is set. Unlike getKey, it calls entity.getId() directly, so entity
     * must be non-null.
     */
    @Override
    public boolean hasKey(EcgAnalysis entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao accept update calls for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
