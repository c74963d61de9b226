/*
 * Provides a base Android service for a BLE measuring device, meant to be extended. It keeps a
 * foreground notification up to date and plays an alarm sound and vibration, both gated by one
 * preference. It can also start a location lookup whose listener uploads a warning with the
 * address. It connects by scanning for a given MAC and handing the match to BleManager, with a 15
 * s timeout. Measurement values in the shared arrays args, tempArgs and paramArgs are published to
 * other components as SmctServiceEvent posts on EventBus, told apart by an integer tag. The
 * algorithm and BLE data callbacks are empty hooks for subclasses, and onCreate's registrations
 * are undone in onDestroy.
 */
package com.brimedex.minttismct.measure.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.brimedex.common.utils.LogUtil;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.ble.BleService;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.AppManager;
import com.brimedex.minttismct.common.bean.EcgType;
import com.brimedex.minttismct.common.db.EcgAnalysisDao;
import com.brimedex.minttismct.common.event.FirmwareUpdateEvent;
import com.brimedex.minttismct.common.event.ParamArgsEvent;
import com.brimedex.minttismct.common.event.SmctServiceEvent;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.storage.EcgStorage;
import com.brimedex.minttismct.common.storage.MathUtils;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.common.utils.TDevice;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.brimedex.minttismct.measure.bean.BufferData;
import com.brimedex.minttismct.other.location.LocationService;
import com.brimedex.minttismct.sys.activity.MyDeviceActivity;
import com.kl.ble.BleDevice;
import com.kl.ble.BleManager;
import com.kl.ble.algo.ISmctAlgoCallback;
import com.kl.ble.algo.ble.IBleOperateCallback;
import com.kl.ble.callback.ExportFileCallback;
import com.kl.ble.callback.FileInfoCallback;
import com.kl.ble.callback.IBleScanCallback;
import com.kl.ble.callback.IDeviceVersionInfoCallback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseSmctService extends Service implements ISmctAlgoCallback, IBleOperateCallback {
    /**
     * The tag takes BleService's simple name, so this class's log lines appear under that tag.
     */
    private final String TAG = BleService.class.getSimpleName();
    /**
     * 发生替换指令的间隔时间(ms)
     */
    protected final int INTERVAL_REPLACEMENT_TIME = 60 * 1000;

    protected Vibrator mVibrator;
    protected MediaPlayer mediaPlayer;

    protected String uuid;

    /**
     * Used both as the channel id and as the builder's channel, so every notification from this
     * service shares one channel.
     */
    String notificationId = "channelId";
    //BLE协议中的信息
    protected final short MSG_BLE_UNINIT = 0x0000;    //初始化失败
    protected final short MSG_UPDATE_ECGDATE = 0x0001;    //获取解析后的数据
    protected final short MSG_MEASURE_TIME = 0x0002;    //进入测量状态对应的测量时间值
    protected final short MSG_MEASURE_REPLACE = 0x0003;
    protected final short MSG_MEASURE_PAUSE_TIMEOUT = 0x0004;
    protected final short MSG_CANCEL_TASK = 0x0004;
    protected final short MSG_DEL_ECGDATA = 0x0005;
    protected final short MSG_REQUEST_POWER_LEVEL = 0x0006;
    protected final short MSG_AUTO_CONNECT = 0x0007;    //自动连接
    protected final short MSG_DISCONNECT = 0x0008;    //连接失败
    protected final short MSG_START_MEASURE = 0x0009;

    /**
     * 对应各项数值的下标
     */
    protected final short HRT = 0;                //心率
    /**
     * Indexes into args; synMeasure sends args[0], args[1] and args[2] under tags 1, 2 and 17.
     */
    protected final short RR = 1;                //呼吸
    protected final short EVENT_STATUS = 2;    //事件

    //临时参数信息
    protected final short TEMP_GENDER = 0;    //性别
    /**
     * Indexes into tempArgs; synMeasure sends only tempArgs[3] (tag 11) and tempArgs[4] (tag 13).
     */
    protected final short TEMP_AGE = 1;    //年龄
    protected final short TEMP_COUNT = 2;    //每分钟心跳
    protected final short TEMP_POSE = 3;    //姿态
    protected final short TEMP_ELEC = 4;    //电量

    /**
     * Indexes into paramArgs (length 8). These positions are not the ParmeterConstant threshold
     * codes: there the high and low respiration limits are 2 and 3, here they are 5 and 4.
     */
    protected final short PARAM_TACH = 0;                //心动过速阈值
    protected final short PARAM_BRAD = 1;                //心动过缓阈值
    protected final short PARAM_VPB = 2;                //室性早博（高于设定阈值的才显示，心率单位  次/分）
    protected final short PARAM_APB = 3;                //房性早博（高于设定阈值的才显示，心率单位次/分钟）
    protected final short PARAM_RR_LOW = 4;    //报警 呼吸下限
    protected final short PARAM_RR_HIGH = 5;    //报警 呼吸上限
    protected final short PARAM_LONG_PAUSE = 6;    //长间歇
    protected final short PARAM_PAUSE = 7;    //静止状态

    /**
     * Set through setBleOperate. The scan failure and scan timeout in connect call it without a
     * null check, so it must be set before connect is called.
     */
    protected IBleOperateCallback mBleOperateCallback;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 上传参数的实体
     */
    protected int[] args = new int[3];
    /**
     * The array sizes match the index constants above: 3 for args, 5 for tempArgs and 8 for
     * paramArgs.
     */
    protected int[] tempArgs = new int[5];
    protected int[] paramArgs = new int[8];
    protected String mBleAddress;    //设备地址
    /**
     * Cancelled through cancelSaveSubscription. In onCreate it is still null, so that call does
     * nothing there.
     */
    protected Subscription saveSubscription;

    protected long startTime;    // 开始时间
    /**
     * Counted up once per updateMeasureTime call while status is STATUS_START, and also drives the
     * once-every-60-calls battery read.
     */
    protected long mMeasureTime = 0;    //测量时间
    protected BufferData bufferData;
    protected Bitmap logoBitmap; //通知栏大icon
    protected Notification notification;

    protected LocationService locationService;
    protected EcgAnalysisDao ecgAnalysisDao;    // ecg解析
    protected EcgStorage ecgStorage;    // 文件读写
    protected int count = 0;
    protected boolean hasNotifyLowPower = false;
    /**
     * disConnected(false) sets this to 10 and openDisconnectDialog resets it to 0.
     */
    protected int hasReConnectCount = 0;
    protected boolean hasReceivePoseMsg = false;    //是否接收过记录姿态改变的消息，有可能静止无变化，读取文件时没有

    /**
     * The algorithm callbacks do nothing here; subclasses override the ones they need.
     */
    @Override
    public void algoData(int type, double value) {
    }

    @Override
    public void algoData(int type, int value) {
    }

    @Override
    public void algoAlarm(int alarmType) {
    }

    /**
     * mStatus starts at STATUS_STOP, and updateMeasureTime does nothing unless it is STATUS_START.
     */
    public enum Status {
        STATUS_START, STATUS_PAUSE, STATUS_STOP
    }

    public enum OperateError {
        READ_BATTERY_ERROR, WRITE_CMD_ERROR, WRITE_PARAM_ERROR, NOTIFY_CMD_ERROR, NOTIFY_ECG_ERROR
    }

    protected Status mStatus = Status.STATUS_STOP;  //状态
    protected long sendTumbleTime = 0;
    protected EcgType ecgType = null;

    protected int sampleTime = 0;    //ecg采集的采样率
    protected String writeInfo = "";        //写数据信息
    protected String userName = "";
    protected String localStorageStartTime = "";
    protected boolean isClearLocalData = false; //是否清除之前的本地存储数据
    /**
     * Stays null until setWriteInfo succeeds in encoding a string.
     */
    protected byte[] writeInfoBytes = null;
    protected ArrayList<byte[]> multiCmdBytes = new ArrayList<>();
    private int multiWriteCount = 0;
    private ExportFileCallback exportFileCallback;
    private int exportedFileLen = 0;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLocalStorageStartTime(String localStorageStartTime) {
        this.localStorageStartTime = localStorageStartTime;
    }

    /**
     * writeInfo is updated even if the GB2312 encoding fails; in that case writeInfoBytes keeps
     * its previous value. A null argument throws at getBytes.
     */
    public void setWriteInfo(String writeInfo) {
        this.writeInfo = writeInfo;
        try {
            this.writeInfoBytes = writeInfo.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void setSampleTime(int sampleTime) {
        this.sampleTime = sampleTime;
    }

    public void setClearLocalData(boolean isClearLocalData) {
        this.isClearLocalData = isClearLocalData;
    }

    public EcgType getEcgType() {
        return ecgType;
    }

    public void setEcgType(EcgType ecgType) {
        this.ecgType = ecgType;
    }

    public void setBleOperate(IBleOperateCallback bleOperateCallback) {
        this.mBleOperateCallback = bleOperateCallback;
    }

    /**
     * Every start request refreshes the foreground notification with the normal text.
     * START_NOT_STICKY means the system does not recreate the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateNotification(getString(R.string.notification_nomal));
        return Service.START_NOT_STICKY;
    }

    /**
     * Defaults to true and is changed only through the setter.
     */
    private boolean isCmdSuccess = true;

    public void setIsCmdSuccess(boolean isCmdSuccess) {
        this.isCmdSuccess = isCmdSuccess;

    }

    private BDAbstractLocationListener locationListener;

    /**
     * Prepares the alarm sound first. The location listener is registered and its options set, but
     * locating only begins when sendTumbleSMS calls start. BusUtils.reg is paired with unReg in
     * onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initBeepSound();// 初始化报警音
        cancelSaveSubscription();

        locationListener = new MyLocationListener();
        locationService = AppContext.getInstance().getLocationService();
        locationService.registerListener(locationListener); //注册监听
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        BusUtils.reg(this);
    }

    /**
     * Clears the measuring flag, stops location and drops the foreground notification. It then
     * releases sound and vibration, unregisters from the bus, and removes every pending
     * main-thread task so a scan timeout cannot fire after destruction. Finally it disconnects the
     * device and clears the service reference held by AppContext.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppContext.setMeasuring(false);
        if (locationService != null) {
            locationService.unregisterListener(locationListener);
            locationService.stop();
        }
        stopForeground(true);
        disMediaAndVibrator();
        BusUtils.unReg(this);
        mHandler.removeCallbacksAndMessages(null);
        disconnect();
        AppContext.getInstance().setBleService(null);
    }

    /**
     * Builds the player only once, on the alarm stream, and prepares it synchronously. On
     * IOException the player is set to null, so showAlarm then stays silent instead of failing.
     */
    protected void initBeepSound() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.warn);
            try {
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                fileDescriptor.close();
                mediaPlayer.setVolume(1.0f, 1.0f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Sound plays only if the heartrate_alarm preference is on. A player that is already playing
     * is not restarted, so repeated alarms do not overlap.
     */
    protected void showAlarm() {
        boolean isOpenMeasureVoice = PreferencesUtils.getBoolean(AppContext.getInstance(),
                "heartrate_alarm");
        if (!isOpenMeasureVoice) {
            return;
        }
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * Uses the same heartrate_alarm key as showAlarm, so one setting switches both. The pattern
     * waits 100 ms, vibrates 400 ms, and repeats that pair once, for about 1000 ms in all; -1
     * means no repeat.
     */
    protected void showVibration() {
        boolean isOpenMeasureVibration = PreferencesUtils.getBoolean(AppContext.getInstance(),
                "heartrate_alarm");
        if (!isOpenMeasureVibration) {
            return;
        }
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mVibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
    }

    protected void showAlarmAndVibration() {
        showVibration();
        showAlarm();
    }

    /**
     * After release the player is null, so initBeepSound must run again before any alarm can
     * sound.
     */
    protected void disMediaAndVibrator() {
        if (mVibrator != null) {
            mVibrator.cancel();
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Posts five events from the current array contents. tempArgs[0] to [2] and paramArgs are not
     * sent here.
     */
    public void synMeasure() {
        //心率 earg[0]  f0   单位 次/分钟
        //呼吸 bearg[1]  f1   单位 次/分钟
        //姿态 bearg[17]  f2  0立  1平躺 2平躺面下 3侧向 4 座位
        sendSmctServiceEvent(new SmctServiceEvent(1, this.args[0]));    //f0
        sendSmctServiceEvent(new SmctServiceEvent(2, this.args[1]));            //f1
        sendSmctServiceEvent(new SmctServiceEvent(17, this.args[2]));    //f2
        //参数获取
        //年龄bearg[11]  m2   单位 岁
        //每分钟心跳数（不是心率）bearg[12]  m3   单位 次/分钟
        //姿态                bearg[13]  m4
        //电池bearg[14]  m5   单位 V  -> 电量
        sendSmctServiceEvent(new SmctServiceEvent(11, this.tempArgs[3]));    //m2
        sendSmctServiceEvent(new SmctServiceEvent(13, this.tempArgs[4]));            //m4
    }

    /**
     * Sets the flag so callers can tell the low-power notice has been shown, and replaces the
     * notification text with it.
     */
    protected void hasNotifyLowPower() {
        hasNotifyLowPower = true;
        updateNotification(getString(R.string.measure_low_power));
    }

    /**
     * Builds a 5-byte record: the current time in whole seconds, converted by int2bytes, then the
     * abnormal code. For example, code 0x02 gives [t0, t1, t2, t3, 0x02]. int2bytes must return at
     * most 5 bytes, or arraycopy throws. The record is dropped silently when no storage is open.
     */
    protected void writeAbn(byte sBIAbnormal) {
        int lm4 = (int) (System.currentTimeMillis() / 1000);
        byte[] bytes = MathUtils.int2bytes(lm4, true);
        if (bytes == null) {
            return;
        }
        byte[] dataTime = new byte[5];
        System.arraycopy(bytes, 0, dataTime, 0, bytes.length);
        dataTime[4] = sBIAbnormal;
        if (ecgStorage != null) {
            ecgStorage.writeAbnormalData(dataTime);
        }
    }

    protected void closeEcgFile() {
        if (ecgStorage != null) {
            ecgStorage.close();
        }
    }

    /**
     * Starts a location lookup only when there is a network and a logged-in user (uid not 0).
     * Nothing is sent here; MyLocationListener uploads the warning once a location arrives.
     */
    protected void sendTumbleSMS() {
        if (NetWorkUtils.isNetworkConnected() && locationService != null) {
            if (AppContext.getInstance().getUid() == 0) {
                return;
            }
            locationService.start();
        }
    }

    /**
     * 更新守护前台服务通知
     *
     * @param content
     */
    protected void updateNotification(String content) {
        updateNotification(content, null);
    }


    /**
     * Each call rebuilds the notification and calls startForeground with the same id, -15, so the
     * visible notification is replaced. The logo is decoded only once. With no intent given, a tap
     * opens HomeActivity. API 31 and up needs an explicit mutability flag, so FLAG_IMMUTABLE is
     * used there, and FLAG_ONE_SHOT below that.
     */
    protected void updateNotification(String content, Intent intent) {
        if (logoBitmap == null) {
            logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        }

        if (intent == null) {
            intent = new Intent(this, HomeActivity.class);
        }

        PendingIntent contentIntent = null;
        if (Build.VERSION.SDK_INT >= 31) {
            contentIntent = PendingIntent.getActivity(this, 123, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(this, 123, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel is created on every call; creating it again with the same id does not
            // fail.
            NotificationChannel channel = new NotificationChannel(notificationId, "channel_name", NotificationManager.IMPORTANCE_HIGH);
            builder = new Notification.Builder(this, notificationId);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setLargeIcon(logoBitmap)
                .setSmallIcon(TDevice.getSmallIcon())
                .setContentTitle(AppContext.getInstance().getString(R.string.app_name))
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setPriority(Notification.PRIORITY_MAX);
        notification = builder.build();
        startForeground(-15, notification);
    }

    /**
     * Runs off the main thread. Ids 1 and 2 show a firmware or BLE update text whose tap opens
     * MyDeviceActivity; any other id restores the normal text.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(FirmwareUpdateEvent event) {
        int id = event.getEventId();
        switch (id) {
            case 1:
                updateNotification(getString(R.string.firmware_updating), new Intent(this, MyDeviceActivity.class));
                break;
            case 2:
                updateNotification(getString(R.string.ble_updating), new Intent(this, MyDeviceActivity.class));
                break;
            default:
                updateNotification(getString(R.string.notification_nomal));
                break;
        }

    }

    /**
     * Posts the current count first, then increments it. For example, at 59 it posts 59, the count
     * becomes 60 and the battery is read. The first read therefore happens on the 60th call, and
     * the result goes to devicePowerLevelHandle.
     */
    protected void updateMeasureTime() {
        if (mStatus != Status.STATUS_START) {
            return;
        }
        sendSmctServiceEvent(new SmctServiceEvent(0, mMeasureTime));            //时间
        if (++mMeasureTime % 60 == 0) {    //一分钟查询一次电量
            BleManager.getInstance().readBattery(level -> devicePowerLevelHandle((short) level));
        }

    }

    /**
     * 强制断开连接
     *
     * @param isConnected，如果是true则不改变hasReConnectCount,如果false则连续断开则不触发重连
     */
    protected void disConnected(boolean isConnected) {
        if (!isConnected) {    //连接中异常断开的回调
            hasReConnectCount = 10;
        }
        // Unlike disconnect(), this calls disConnect without first checking whether a link is up.
        BleManager.getInstance().disConnect();
    }

    /**
     * Updates the notification, posts event 22, resets the reconnect counter and sets the global
     * dialog state to 1.
     */
    protected void openDisconnectDialog() {
        updateNotification(getString(R.string.ble_disconnect));
        showDisconnectDialog();
        hasReConnectCount = 0;
        AppContext.MEASURE_DIALOG_STATE = 1;
    }

    /**
     * On a server location error nothing is uploaded; otherwise the address text is sent as a
     * warning. A null location is skipped. In every case the location service is stopped
     * afterward, so each lookup ends after one callback.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {


            if (location != null) {
                if (location.getLocType() == BDLocation.TypeServerError) {// 服务端网络定位失败

                } else {
                    //收集定位结果，并上传
                    HttpClientUserEvent.sendWarning(location.getAddrStr(), null);
                }

            }
            Log.d("haha", "停止定位服务");
            locationService.stop();
        }
    }

    /**
     * 判断蓝牙是否打开了
     */
    protected boolean checkBleIsOpen() {
        return BleManager.getInstance().isBluetoothEnable();
    }

    /**
     * 返回测量状态
     */
    public Status getSmctStatus() {
        return mStatus;
    }

    /**
     * Unsubscribes only a live subscription; a null or already finished one is left alone.
     */
    protected void cancelSaveSubscription() {
        if (saveSubscription != null && !saveSubscription.isUnsubscribed()) {
            saveSubscription.unsubscribe();
        }
    }

    protected void sendSmctServiceEvent(int tag, long value) {
        sendSmctServiceEvent(new SmctServiceEvent(tag, value));
    }

    protected void sendSmctServiceEvent(int tag, String value) {
        sendSmctServiceEvent(new SmctServiceEvent(tag, value));
    }

    protected void sendSmctServiceEvent(int tag, int value) {
        sendSmctServiceEvent(new SmctServiceEvent(tag, value));
    }

    protected void sendSmctServiceEvent(int tag) {
        sendSmctServiceEvent(new SmctServiceEvent(tag));
    }

    /**
     * All of the tag overloads end here as a post on the default EventBus; receivers tell events
     * apart by the integer tag, such as 0 for time and 20 to 24 for dialogs and toasts.
     */
    protected void sendSmctServiceEvent(SmctServiceEvent event) {
        EventBus.getDefault().post(event);
    }

    protected void sendSmctServiceEvent(ParamArgsEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Runs the upstream work on the io scheduler and delivers results on the main thread.
     */
    protected <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts tag 7 with uuid only when isUpload is true; uuid is whatever setUuid last stored,
     * possibly null.
     */
    protected void startMeasureReport(boolean isUpload) {

        if (isUpload) {
            sendSmctServiceEvent(new SmctServiceEvent(7, uuid));
        }
    }

    /**
     * Empty hook; every battery read and push in this class ends here, with the level cast to
     * short.
     */
    protected void devicePowerLevelHandle(short decimal) {
    }

    /**
     * 显示未绑定设备弹窗
     */
    protected void showUnboundDialog() {
        sendSmctServiceEvent(new SmctServiceEvent(23));
    }

    /**
     * 关闭连接中等待加载
     */
    protected void disProgressDialog() {
        sendSmctServiceEvent(new SmctServiceEvent(21));
    }

    /**
     * 开启连接等待弹窗
     */
    protected void showProgressDialog(int messageId) {
        sendSmctServiceEvent(new SmctServiceEvent(20, messageId, true));
    }

    protected void showProgressDialog(int messageId, boolean isCancel) {
        sendSmctServiceEvent(new SmctServiceEvent(20, messageId, isCancel));
    }

    /**
     * 显示断开连接弹窗
     */
    protected void showDisconnectDialog() {
        sendSmctServiceEvent(new SmctServiceEvent(22));
    }

    /**
     * Any exception from posting is swallowed, so a toast request cannot break its caller.
     */
    protected void showToast(int resId) {
        try {
            sendSmctServiceEvent(new SmctServiceEvent(24, resId));
        } catch (Exception e) {
            // ignored
        }
    }

    /***********************************--------------  蓝牙相关  --------------************************************/
    private Handler mHandler = new Handler(Looper.getMainLooper());//主线程Handler

    /**
     * Needs Bluetooth on and a non-empty address, otherwise it just closes the progress dialog.
     * The address is stored before the empty check, so an empty one still overwrites mBleAddress.
     * The progress dialog is shown as not cancelable.
     */
    public void connect(final String address) {
        if (!checkBleIsOpen()) {
            disProgressDialog();
            return;
        }
        this.mBleAddress = address;
        if (TextUtils.isEmpty(address)) {
            disProgressDialog();
            return;
        }
        Log.d("connlog", "正在连接蓝牙：" + mBleAddress);
        showProgressDialog(R.string.ble_connecting, false);
        updateNotification(getString(R.string.ble_connecting));
        BleManager.getInstance().startScan(new IBleScanCallback() {
            @Override
            public void onScanResult(BleDevice device) {
                // 处理扫描到的蓝牙设备
                if (device != null) {
                    // The MAC is compared with a case-sensitive equals, so the address must use
                    // the same letter case that getMac returns. The timeout is removed before
                    // connecting, so a match prevents the timeout report.
                    if (device.getMac().equals(address)) {
                        Log.e("BaseSmctService", "扫描结果: 找到设备  开始连接，mac=" + address);
                        mHandler.removeCallbacksAndMessages(null); // 移除扫描超时任务
                        BleManager.getInstance().connect(device);
                        BleManager.getInstance().stopScan();
                    }
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                mHandler.removeCallbacksAndMessages(null); // 移除扫描超时任务
                // A failed scan and the timeout both report type 10 with value 1, so the callback
                // cannot tell them apart.
                mBleOperateCallback.bleData((short) 10, (short) 1);
                LogUtil.i(TAG, "onScanFailed");
                // 扫描失败
            }
        });
        // The timeout is 15 * 1000 = 15000 ms. It stops the scan and reports failure unless a
        // matching device was found first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BleManager.getInstance().stopScan();//停止扫描
                mBleOperateCallback.bleData((short) 10, (short) 1);
                LogUtil.i(TAG, "onScanFailed");
                // 扫描超时
            }
        }, 15 * 1000);
    }

    /**
     * Calls disConnect only when a link is up, which makes it harmless to call from onDestroy.
     */
    public void disconnect() {
        boolean isConnected = BleManager.getInstance().isConnected();
        if (isConnected) {
            BleManager.getInstance().disConnect();
        }
    }

    /**
     * The BLE data callbacks are empty hooks for subclasses.
     */
    @Override
    public void bleData(short type, int value) {
    }

    @Override
    public void bleData(short type, short value) {
    }

    @Override
    public void bleData(short type, float[] values) {
    }

    @Override
    public void bleData(short type, short[] values) {
    }

    /**
     * 获取文件信息
     */
    public void writeGetFileInfoCmd(FileInfoCallback callback) {
        // This and the following wrappers pass straight through to the BleManager singleton;
        // results come back only through the callbacks passed in.
        BleManager.getInstance().getFileInfo(callback);
    }

    /**
     * 导出文件
     */
    public void writeExportFile(short exportType, String content, ExportFileCallback callback) {
        BleManager.getInstance().exportFile(exportType, content, callback);
    }

    /**
     * 停止导出文件
     */
    public void stopExportFile() {
        BleManager.getInstance().stopExportFile();
    }

    public void getDeviceVersion(IDeviceVersionInfoCallback callback) {
        //获取设备版本信息
        BleManager.getInstance().readDeviceVersionInfo(callback);
    }

    /**
     * 读取设备电量
     */
    public void readDevicePower() {
        BleManager.getInstance().readBattery(level -> devicePowerLevelHandle((short) level));
    }

    /**
     * 设备电量值推送
     */
    public void notifyPower() {
        // Unlike readDevicePower, which reads the level once, this subscribes to level pushes;
        // both route to devicePowerLevelHandle.
        BleManager.getInstance().notifyBattery(level -> devicePowerLevelHandle((short) level));
    }

    /**
     * Exits the whole app through AppManager when the system locale changes; this class does not
     * register the receiver itself.
     */
    public class LocaleChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to ACTION_LOCALE_CHANGED and ignores any other action.
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                AppManager.getAppManager().AppExit();
            }
        }
    }
}
