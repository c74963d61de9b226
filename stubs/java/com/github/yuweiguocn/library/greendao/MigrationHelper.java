/*
 * Working replacement of GreenDaoUpgradeHelper's MigrationHelper: keeps the rows of the given DAOs'
 * tables across a schema upgrade by copying them to temp tables, recreating all tables and copying
 * back the columns the old and new tables share.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> kept = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
            if (!columns(db, table).isEmpty()) {
                db.execSQL("CREATE TEMP TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
                kept.add(table);
            }
        }
        // A null listener throws here in this stub, unlike GreenDaoUpgradeHelper, which then drops
        // and recreates the given DAOs' tables itself.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : kept) {
            List<String> common = columns(db, table);
            common.retainAll(columns(db, table + "_TEMP"));
            if (!common.isEmpty()) {
                String cols = "\"" + TextUtils.join("\",\"", common) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + cols + ") SELECT " + cols + " FROM \"" + table + "_TEMP\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
