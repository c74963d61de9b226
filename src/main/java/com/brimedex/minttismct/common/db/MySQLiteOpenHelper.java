/*
 * Replaces the schema upgrade step: on a version change, MigrationHelper is handed both DAO
 * classes plus callbacks that drop and recreate every table through DaoMaster, so rows of these
 * tables are carried over rather than lost.
 */
package com.brimedex.minttismct.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * 本地数据库升级更新
 * 重写onUpgrade()方法，不调用super，通过MigrationHelper迁移数据。
 */

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only tables of the DAO classes in the array below have their rows carried across; any
        // other table is just dropped and recreated by these callbacks.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // Passes through the helper's ifNotExists flag when recreating the schema.
                DaoMaster.createAllTables(db, ifNotExists);

            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);

            }
        }, new Class[]{
                EcgAnalysisDao.class, EcgLocalStorageInfoDao.class
        });
    }
}
