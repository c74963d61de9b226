/*
 * Plain stand-in for SQLiteStudioService (a remote database browser): start only logs; no server
 * is opened.
 */
package pl.com.salsoft.sqlitestudioremote;

import android.content.Context;
import android.util.Log;

public class SQLiteStudioService {

    private static final SQLiteStudioService INSTANCE = new SQLiteStudioService();

    public static SQLiteStudioService instance() {
        return INSTANCE;
    }

    public void start(Context context) {
        Log.i("SQLiteStudioService", "stand-in: remote database browser not started for " + context.getPackageName());
    }
}
