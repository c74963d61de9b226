/*
 * Runs as an unbound service whose lifetime brackets a sync. On creation it subscribes to the
 * default EventBus, clears its notification, resets the handler queue and stamps a start time
 * before posting message 1 to the handler. On destruction it undoes the subscription and
 * notification and records the stop time in AppContext under LAST_TIME_SYNC. Analysis records
 * arrive as JSON and are stored through EcgAnalysisDao, skipping any whose uuid is already saved.
 */
package com.brimedex.minttismct.other.sync;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.brimedex.common.utils.GsonUtlis;
import com.brimedex.common.utils.LogUtil;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.db.EcgAnalysisDao;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class SmctSyncDataFileService extends Service {
    private static final String TAG = "SmctSyncDataFileService";
    private long lastTime = 0;
    private NotificationManager nm;
    private Notification notification;

    private EcgAnalysisDao ecgAnalysisDao;

    @Override
    public void onCreate() {
        super.onCreate();
        // A failed registration is only logged, so the service still starts without event
        // delivery.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            LogUtil.i(TAG, "SMCT register skipped: " + e.getMessage());
        }

        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(-14);
        // The handler field initializer has already run before onCreate, so this clears messages
        // left from any earlier start before the first one is posted.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        lastTime = System.currentTimeMillis();
        handler.sendEmptyMessage(1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // nm is only set in onCreate, hence the null check.
        if (nm != null) {
            nm.cancel(-14);
        }
        LogUtil.i(TAG, "SMCT onDestroy: ");
        // The stop time is saved in milliseconds since the epoch under a fixed key.
        AppContext.set("LAST_TIME_SYNC", System.currentTimeMillis());
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private void checkFinish() {
    }

    /**
     * Parses rawData as a JSON array of EcgAnalysis and stores only its first element. It returns
     * 0 for null or empty input, and 1 when that record was inserted or already stored; for
     * example, a repeat of a known uuid returns 1 without a write.
     */
    private int insertEcgAnalysis(String rawData) {
        List<EcgAnalysis> ecgAnalysisList = GsonUtlis.getGson().fromJson(rawData, new TypeToken<List<EcgAnalysis>>() {
        }.getType());
        if (ecgAnalysisList == null || ecgAnalysisList.size() <= 0)
            return 0;
        EcgAnalysis mEcgAnalysis = ecgAnalysisList.get(0);
        // The DAO is fetched lazily from the app's DaoSession and kept for later calls.
        if (ecgAnalysisDao == null)
            ecgAnalysisDao = AppContext.getInstance().getDaoSession().getEcgAnalysisDao();
        EcgAnalysis ecgAnalysisTemp = EcgAnalysisDaoHelper.queryByUUid(mEcgAnalysis.getUuid());
        if (ecgAnalysisTemp == null) {
            // A uid of 0 is taken as unset and replaced by the current app user's uid before the
            // insert.
            if (mEcgAnalysis.getUid() == 0) {
                mEcgAnalysis.setUid(AppContext.getInstance().getUid());
            }
            LogUtil.i("", "@#:" + mEcgAnalysis.toString());
            ecgAnalysisDao.insert(mEcgAnalysis);
            return 1;
        } else {
            return 1;
        }
    }

    private void updateNotification(int rudio) {
    }

}
