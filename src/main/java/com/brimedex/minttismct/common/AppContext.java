/*
 * Application subclass that publishes itself as a static instance and sets up app-wide services in
 * onCreate: BLE, the subscription manager, feedback, location, the database, event-bus
 * registration, dialog styling and crash reporting. It also handles two bus events. An auth
 * failure logs the user out unless a measurement is running, and a red-packet event opens its
 * screen. The lazy getters rebuild inherited services whenever they are null.
 */
package com.brimedex.minttismct.common;

import android.content.Intent;

import com.brimedex.common.utils.SubscriptionManage;
import com.brimedex.minttismct.ble.BleService;
import com.brimedex.minttismct.common.base.SmctApplication;
import com.brimedex.minttismct.common.db.DaoSession;
import com.brimedex.minttismct.common.event.AuthFailureEvent;
import com.brimedex.minttismct.common.event.RedPacketEvent;
import com.brimedex.minttismct.common.event.RequestServiceEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.measure.service.BaseSmctService;
import com.brimedex.minttismct.mine.activity.RedPacketActivity;
import com.brimedex.minttismct.other.location.LocationService;
import com.brimedex.minttismct.user.activity.LoginActivity;
import com.kl.ble.BleManager;
import com.kl.ble.utils.LogUtils;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.style.IOSStyle;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppContext extends SmctApplication {

    private static final String TAG = "AppContext";
    private static boolean isConnected;
    /**
     * Measuring state is set by outside callers through setMeasuring, and the auth-failure handler
     * reads it to decide whether to log out.
     */
    private static boolean isMeasuring = false;

    public static long lastChargingTime = 0;
    public static boolean isSyncData = false;
    public static int MEASURE_DIALOG_STATE = 0;

    /**
     * Assigned in onCreate, so getInstance returns null before the framework has created the
     * application.
     */
    private static AppContext instance;

    private BleService mBleService;

    public static int SAMPLE_RATE = 500;
    public static boolean isPayment = true;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        BleManager.getInstance().init(this);
        LogUtils.level = 1;

        initSubscriptionManage();
        initFeedback();
        initBDLocal();
        initDB();
        // Registers this object so its @Subscribe handlers receive events; onTerminate unregisters
        // it.
        BusUtils.reg(this);
        initDialogX();
        initBugly();
    }

    /**
     * The third argument turns on Bugly's debug mode.
     */
    private void initBugly() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    @Override
    public void onTerminate() {
        // clear unsubscribes everything currently held but, unlike unsubscribe, leaves the manager
        // open to later adds.
        if (subscriptionManage != null) {
            subscriptionManage.clear();
        }
        super.onTerminate();
        BusUtils.unReg(this);
    }

    public static synchronized AppContext getInstance() {
        return instance;
    }

    /**
     * Rebuilds the session on demand whenever it is still null, so callers never depend on
     * onCreate having run the init first.
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            initDB();
        }
        return daoSession;
    }

    public LocationService getLocationService() {
        if (locationService == null) {
            initBDLocal();
        }
        return locationService;
    }

    public SubscriptionManage getSubscriptionManage() {
        if (subscriptionManage == null) {
            initSubscriptionManage();
        }
        return subscriptionManage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(AuthFailureEvent event) {
        // While a measurement is running the auth failure is dropped, and a later AuthFailureEvent
        // is needed to trigger the logout.
        if (isMeasuring()) return;

        BusUtils.post(new RequestServiceEvent(101, false));
        cleanLoginInfo();
        startLoginActivity();
        AppManager.getAppManager().finishAllActivity(LoginActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(RedPacketEvent event) {

        Intent intent = new Intent( this, RedPacketActivity.class);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity; NO_HISTORY keeps it off the back stack once the user leaves it.
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        intent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY );
        startActivity (intent);
    }

    public void startLoginActivity() {
        Intent intent;
        intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Any exception thrown by stopSelf is swallowed.
     */
    public void killSmctService() {
        try {
            if (mBleService != null) {
                mBleService.stopSelf();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 保存测量数据
     */
    public void saveMeasureData() {
        // The ECG measurement is stopped only when a service is set and its status equals
        // STATUS_START; otherwise nothing happens.
        if (mBleService != null && mBleService.getSmctStatus().equals(BaseSmctService.Status.STATUS_START)) {
            mBleService.stopEcgMeasure(false);
        }
    }

    /**
     * 生成GUID
     */
    public String getUUID() {
        // Each call returns a new random UUID string in the usual 36-character 8-4-4-4-12 hex
        // form.
        return UUID.randomUUID().toString();
    }


    public void cleanLoginInfo() {
        // User keys are removed outright, but the token is set to an empty string rather than
        // removed, and cleanDeviceInfo then blanks the device keys.
        removeProperty("user.uid", "user.username", "user.money");
        set("TOKEN", "");
        cleanDeviceInfo();
    }

    public void cleanDeviceInfo() {
        set("UMENG_DEVICE_TOKEN", "");
        set("HB_DEVICE_MAC", "");
    }


    public void setBleService(BleService bleService) {
        this.mBleService = bleService;
    }

    public BleService getBleService() {
        return mBleService;
    }

    /**
     * The answer comes straight from BleManager; the static isConnected field is not read here.
     */
    public static boolean isConnected() {
        return BleManager.getInstance().isConnected();
    }

    public static boolean isMeasuring() {
        return isMeasuring;
    }

    public static void setMeasuring(boolean measuring) {
        isMeasuring = measuring;
    }

    /**
     * Sets app-wide DialogX defaults: iOS style, a theme that follows the system, dark tips, a
     * single pop tip at a time, and tip dialogs that cannot be cancelled.
     */
    private void initDialogX() {
        DialogX.init(this);
        DialogX.DEBUGMODE = true;
        DialogX.globalStyle = new IOSStyle();
        DialogX.globalTheme = DialogX.THEME.AUTO;
        DialogX.tipTheme = DialogX.THEME.DARK;
        DialogX.onlyOnePopTip = true;
        DialogX.cancelableTipDialog = false;
    }
}
