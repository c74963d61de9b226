/*
 * greenDAO DAO mapping EcgLocalStorageInfo to table ECG_LOCAL_STORAGE_INFO. Column positions must
 * agree everywhere: Properties ordinal i matches statement bind index i + 1 in both bindValues
 * methods and cursor column offset + i in readKey and readEntity, and createTable lists the
 * columns in that same order. The primary key _id is assigned by SQLite and written back onto the
 * entity after insert, so later update and delete calls can find the row by key.
 */
package com.brimedex.minttismct.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brimedex.minttismct.common.bean.EcgLocalStorageInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ECG_LOCAL_STORAGE_INFO".
 */
public class EcgLocalStorageInfoDao extends AbstractDao<EcgLocalStorageInfo, Long> {

    /**
     * Also used by EcgLocalStorageInfoHelper to build its raw UPDATE statement.
     */
    public static final String TABLENAME = "ECG_LOCAL_STORAGE_INFO";

    /**
     * Properties of entity EcgLocalStorageInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary key flag and column name; only Id
         * is flagged as key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as Integer, but the column is NOT NULL and bindValues binds getUid
         * unconditionally.
         */
        public final static Property Uid = new Property(1, Integer.class, "uid", false, "UID");
        public final static Property Uuid = new Property(2, String.class, "uuid", false, "UUID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        /**
         * Primitive int properties line up with NOT NULL columns and are bound and read without
         * null checks.
         */
        public final static Property SampleTime = new Property(4, int.class, "sampleTime", false, "SAMPLE_TIME");
        public final static Property IsUpload = new Property(5, Integer.class, "isUpload", false, "IS_UPLOAD");
        public final static Property LocalStorageStartTime = new Property(6, String.class, "localStorageStartTime", false, "LOCAL_STORAGE_START_TIME");
        public final static Property StartTime = new Property(7, String.class, "startTime", false, "START_TIME");
        public final static Property Year = new Property(8, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(9, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(10, int.class, "day", false, "DAY");
    }


    public EcgLocalStorageInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor, letting entities reach their DaoSession.
     */
    public EcgLocalStorageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated create a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECG_LOCAL_STORAGE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"UUID\" TEXT NOT NULL ," + // 2: uuid
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"SAMPLE_TIME\" INTEGER NOT NULL ," + // 4: sampleTime
                "\"IS_UPLOAD\" INTEGER," + // 5: isUpload
                "\"LOCAL_STORAGE_START_TIME\" TEXT," + // 6: localStorageStartTime
                "\"START_TIME\" TEXT," + // 7: startTime
                "\"YEAR\" INTEGER NOT NULL ," + // 8: year
                "\"MONTH\" INTEGER NOT NULL ," + // 9: month
                "\"DAY\" INTEGER NOT NULL );"); // 10: day
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes dropping a missing table a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECG_LOCAL_STORAGE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EcgLocalStorageInfo entity) {
        // Clearing first stops a reused precompiled statement from carrying values of the previous
        // entity into columns skipped below; a skipped nullable field is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 unbound, so SQLite assigns a new row id.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        // Bound without a null check, matching the NOT NULL column, so an entity must carry a uuid
        // before it is written.
        stmt.bindString(3, entity.getUuid());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        stmt.bindLong(5, entity.getSampleTime());
 
        Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(6, isUpload);
        }
 
        String localStorageStartTime = entity.getLocalStorageStartTime();
        if (localStorageStartTime != null) {
            stmt.bindString(7, localStorageStartTime);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(8, startTime);
        }
        stmt.bindLong(9, entity.getYear());
        stmt.bindLong(10, entity.getMonth());
        stmt.bindLong(11, entity.getDay());
    }

    /**
     * Same bindings for Android's SQLiteStatement; the two overloads must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EcgLocalStorageInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindString(3, entity.getUuid());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        stmt.bindLong(5, entity.getSampleTime());
 
        Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(6, isUpload);
        }
 
        String localStorageStartTime = entity.getLocalStorageStartTime();
        if (localStorageStartTime != null) {
            stmt.bindString(7, localStorageStartTime);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(8, startTime);
        }
        stmt.bindLong(9, entity.getYear());
        stmt.bindLong(10, entity.getMonth());
        stmt.bindLong(11, entity.getDay());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; a NULL column gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EcgLocalStorageInfo readEntity(Cursor cursor, int offset) {
        // The offset lets the entity start at any column of a wider result row; nullable columns
        // go through isNull, NOT NULL ones are read directly.
        EcgLocalStorageInfo entity = new EcgLocalStorageInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // uid
            cursor.getString(offset + 2), // uuid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.getInt(offset + 4), // sampleTime
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isUpload
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // localStorageStartTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // startTime
            cursor.getInt(offset + 8), // year
            cursor.getInt(offset + 9), // month
            cursor.getInt(offset + 10) // day
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EcgLocalStorageInfo entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setUuid(cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSampleTime(cursor.getInt(offset + 4));
        entity.setIsUpload(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLocalStorageStartTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStartTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setYear(cursor.getInt(offset + 8));
        entity.setMonth(cursor.getInt(offset + 9));
        entity.setDay(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EcgLocalStorageInfo entity, long rowId) {
        // Stores the new row id on the entity, so a later update by key targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EcgLocalStorageInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(EcgLocalStorageInfo entity) {
        // A non-null id means the entity has been stored or loaded; a null entity is not accepted
        // here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Enables update(entity), which EcgLocalStorageInfoHelper.update relies on.
        return true;
    }
    
}
