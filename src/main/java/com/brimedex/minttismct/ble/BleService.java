/*
 * Runs an ECG measurement session over Bluetooth LE as a bound Android service. On bind it
 * registers with BleManager for device data (bleData), algorithm values (algoData) and alarms
 * (algoAlarm), and it forwards each result to subscribers through sendSmctServiceEvent. In
 * real-time mode, startMeasure opens an EcgStorage file for the session uuid and writes a
 * description header into it, and bufferAddData writes incoming samples in blocks. A main-looper
 * Handler drives the timers: a one-second measure-time tick, a per-minute interim save, a one-hour
 * disconnect while paused, and a reconnect attempt. Stopping closes the file, computes the
 * analysis and stores an EcgAnalysis row, and that row is kept only if blocks were written and
 * mMeasureTime reached 180.
 */
package com.brimedex.minttismct.ble;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.bean.EcgLocalStorageComment;
import com.brimedex.minttismct.common.bean.EcgLocalStorageInfo;
import com.brimedex.minttismct.common.bean.EcgType;
import com.brimedex.minttismct.common.bean.MeasureMode;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.db.EcgLocalStorageInfoHelper;
import com.brimedex.minttismct.common.event.ParamArgsEvent;
import com.brimedex.minttismct.common.event.RequestServiceEvent;
import com.brimedex.minttismct.common.event.SmctServiceEvent;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.common.network.base.BaseHttpClientEvent;
import com.brimedex.minttismct.common.network.bean.ResponseResult;
import com.brimedex.minttismct.common.storage.DataTypeConstant;
import com.brimedex.minttismct.common.storage.EcgFileUtils;
import com.brimedex.minttismct.common.storage.EcgStorage;
import com.brimedex.minttismct.common.storage.description.DescriptionFile;
import com.brimedex.minttismct.common.storage.description.XmlUtils;
import com.brimedex.minttismct.common.storage.description.bean.DescUserInfo;
import com.brimedex.minttismct.common.storage.description.bean.Description;
import com.brimedex.minttismct.common.storage.description.bean.EcgData;
import com.brimedex.minttismct.common.storage.description.bean.EcgItem;
import com.brimedex.minttismct.common.storage.description.bean.Manufactory;
import com.brimedex.minttismct.common.storage.description.bean.RawData;
import com.brimedex.minttismct.common.utils.FileSizeUtil;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.TDevice;
import com.brimedex.minttismct.measure.bean.BufferData;
import com.brimedex.minttismct.measure.service.BaseSmctService;
import com.kl.ble.BleManager;
import com.kl.ble.algo.EcgAlgo;
import com.kl.ble.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Heart book蓝牙服务
 */

public class BleService extends BaseSmctService {

    /**
     * Returned from every onBind; LocalBinder.getService hands the caller this same service
     * instance.
     */
    private final IBinder mBinder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        // Publishes this instance through AppContext at creation, before any client has bound.
        AppContext.getInstance().setBleService(this);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Runs on each bind, so the BleManager callbacks point at this instance again;
        // setSmctAlgoCallback(this) is what routes algoData and algoAlarm here.
        setBleOperate(this);
        //设置蓝牙操作回调
        BleManager.getInstance().setBleOperateCallback(mBleOperateCallback);
        BleManager.getInstance().setSmctAlgoCallback(this);
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * From the test MeasureActivity: 0 starts a real-time measurement, 3 stops it and 5 connects
     * to the bound recorder. 101, posted on logout and unbind: the link is dropped without
     * reconnecting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestServiceEvent(RequestServiceEvent event) {
        // Any other event id is ignored. Id 3 passes complete=true, so a stop requested here takes
        // the delayed background save path in stopMeasure.
        if (event.getEventId() == 0) {
            startRealTimeMeasure();
        } else if (event.getEventId() == 3) {
            stopEcgMeasure(true);
        } else if (event.getEventId() == 5) {
            connect(AppContext.getInstance().getBleAddress());
        } else if (event.getEventId() == 101) {
            disConnected(event.isArgBoolean());
        }
    }

    /**
     * Local-process binder: clients call getService() and then call this service's public methods
     * directly.
     */
    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    /**
     * 实时
     */
    public void startRealTimeMeasure() {
        // Device streaming is requested first, then startMeasure sets up storage, status and
        // timers.
        BleManager.getInstance().startRealTimeEcg();
        startMeasure();
    }

    /**
     * 本地存储
     */
    public void startLocalStorageMeasure() {
        // Only sends the storage command with the current sampleTime, userName and
        // isClearLocalData; no file, status or timer is set up here.
        BleManager.getInstance().startLocalStorageEcg(sampleTime, userName, isClearLocalData);
    }

    public void continueLocalStorageEcg() {
        BleManager.getInstance().continueLocalStorageEcg();
        // The device is not in real-time mode here, so startMeasure skips file creation and only
        // resets state and starts the timers.
        startMeasure();
    }


    /**
     * 停止ECG
     *
     * @param complete
     */
    public void stopEcgMeasure(boolean complete) {
        BleManager.getInstance().stopEcg();
        // complete is forwarded unchanged: true saves in the background after 400 ms, false saves
        // at once on the calling thread.
        stopMeasure(complete);
    }

    /**
     * 开始测量
     */
    public void startMeasure() {
        // A zero count makes the next disconnect be handled as the first one, which is the case
        // that schedules a reconnect.
        hasReConnectCount = 0;
        if (BleManager.getInstance().isRealTimeMode()) {
            // 200 * 1024 * 1024 = 209,715,200 bytes. Below that the method returns after the
            // toast, and mStatus and the timers stay as they were.
            if (FileSizeUtil.getAvailableExternalMemorySize() < 200 * 1024 * 1024) {
                showToast(R.string.space_insufficient);
                return;
            }
            uuid = AppContext.getInstance().getUUID();
            try {
                // One storage object per session uuid; any exception aborts the start before
                // mStatus changes.
                ecgStorage = new EcgStorage(uuid, getEcgType());
            } catch (Exception e) {
                e.printStackTrace();
                showToast(R.string.measure_init_failed);
                return;
            }

            // Set before saveDescription, which stores startTime / 1000 as the raw-data time in
            // the header.
            startTime = System.currentTimeMillis();
            if (ecgStorage == null) {
                showToast(R.string.measure_init_failed);
                return;
            }
            saveDescription();
        }
        mStatus = Status.STATUS_START;
        AppContext.setMeasuring(true);

        // A zero send time lets the first fall in this session pass the five-minute throttle in
        // bodyPoseHandle.
        sendTumbleTime = 0;
        hasReceivePoseMsg = false;
        hasNotifyLowPower = false;
        hasReceivePoseMsg = false;
        count = 0;

        // args entries use -1 for "no value yet", while the paramArgs counters start at zero and
        // are incremented by algoAlarm and pauseMeasure.
        Arrays.fill(args, -1);
        Arrays.fill(paramArgs, 0);

        Log.e("BleService", "startMeasure:SAMPLE_RATE " + AppContext.SAMPLE_RATE);
        // Starts at 1 rather than 0; insertOrReplaceEcgAnalysis compares it with 180 and divides
        // it by 60 for minutes.
        mMeasureTime = 1;

        // Cancels a pending one-hour disconnect left by an earlier pause.
        mHandler.removeMessages(4);
        // Message 2 ticks the measure time after 1 s and message 3 does the first interim save
        // after 60 s; both then reschedule themselves in mHandler.
        sendHandlerEmptyMessageDelayed(2, 1000);
        sendHandlerEmptyMessageDelayed(3, 60 * 1000);
        sendSmctServiceEvent(5);
        sendSmctServiceEvent(4, -1);
        // algoData sends heart rate as event 1 and respiration as event 2, so these -1 values
        // match the reset args.
        sendSmctServiceEvent(1, -1);
        sendSmctServiceEvent(3, -1);
        sendSmctServiceEvent(2, -1);
    }

    /**
     * 继续测量
     */
    public void continueMeasure() {
        // Message 2 is not touched by pauseMeasure, so the measure-time tick kept running during
        // the pause; only the per-minute save has to be restarted.
        mHandler.removeMessages(4);
        mStatus = Status.STATUS_START;
        sendHandlerEmptyMessageDelayed(3, 60 * 1000);
    }

    /**
     * 暂停测量
     */
    public void pauseMeasure() {

        mStatus = Status.STATUS_PAUSE;
        // Removing message 3 stops the per-minute saves while paused.
        mHandler.removeMessages(3);

        // paramArgs[7] counts pauses in this session and is reported as ParamArgsEvent 7.
        paramArgs[7] += 1;
        sendSmctServiceEvent(new ParamArgsEvent(7, paramArgs[7]));
        showToast(R.string.text_mearsure_pause);
        // Interim save with update=false, so a stored row is marked setNormalEnd(false).
        insertOrReplaceEcgAnalysis(false);
        // 60 * 60 * 1000 = 3,600,000 ms: if continueMeasure or a stop does not remove message 4
        // within an hour, the Handler calls disConnected(false).
        sendHandlerEmptyMessageDelayed(4, 60 * 60 * 1000);

    }

    /**
     * 停止测量
     *
     * @param complete
     */
    public void stopMeasure(boolean complete) {
        // All three timers are cleared and the status becomes STOP in both modes; only real-time
        // mode goes on to save a file-based analysis.
        AppContext.setMeasuring(false);
        mHandler.removeMessages(4);
        mHandler.removeMessages(3);
        mHandler.removeMessages(2);
        mStatus = Status.STATUS_STOP;
        if (BleManager.getInstance().isRealTimeMode()) {
            if (!complete) {
                // Synchronous save on the calling thread, used for the disconnect path in
                // bleConnectStateHandle.
                stopMeasureAndInsert(false);
            } else {
                // Drops any earlier pending save so that only one delayed save runs.
                cancelSaveSubscription();
                // Waits 400 ms, then runs stopMeasureAndInsert inside the scheduler chain from
                // applySchedulers. The progress dialog is shown on subscribe and dismissed on
                // unsubscribe.
                saveSubscription = Observable.timer(400, TimeUnit.MILLISECONDS)
                        .concatMap(new Func1<Long, Observable<?>>() {
                            @Override
                            public Observable<?> call(Long aLong) {
                                return Observable.create(new Observable.OnSubscribe<Long>() {

                                    @Override
                                    public void call(Subscriber<? super Long> subscriber) {
                                        try {
                                            long result = stopMeasureAndInsert(complete);
                                            // stopMeasureAndInsert always returns 0, and the
                                            // onNext action below ignores the value.
                                            subscriber.onNext(result);

                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                        subscriber.onCompleted();
                                    }
                                });
                            }
                        })
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                showProgressDialog(R.string.load_more, false);
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                disProgressDialog();
                            }
                        })
                        .compose(BleService.this.applySchedulers())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object s) {

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A thrown save deletes every file of this session uuid, so no
                                // partial recording is left.
                                showToast(R.string.operation_failed);
                                EcgFileUtils.deleteAllFile(uuid);
                            }
                        });

            }
        }
    }


    /**
     * 停止测量并保存数据
     *
     * @param complete
     */
    private long stopMeasureAndInsert(boolean complete) {
        // The file is closed first so that the header-stripped copy used by
        // insertOrReplaceEcgAnalysis holds all written blocks.
        closeEcgFile();
        boolean result = insertOrReplaceEcgAnalysis(true);
        if (result) {
            // The report starts only when a row was stored, that is, when the algorithm result was
            // not null, blocks were written and mMeasureTime >= 180.
            startMeasureReport(complete);
        }
        return 0;

    }


    /**
     * 停止测量
     */
    private void stopMeasure() {
        // Used when the algorithm result is null: it closes the file and clears timers without
        // trying to save or checking the mode.
        mHandler.removeMessages(4);
        mHandler.removeMessages(3);
        mHandler.removeMessages(2);
        mStatus = Status.STATUS_STOP;
        AppContext.setMeasuring(false);
        closeEcgFile();
    }


    /**
     * 插入本地存储测量
     */
    public void insertLocalStorageInfo() {
        // The database insert and the upload run on a new thread off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EcgLocalStorageInfo ecgAnalysis = new EcgLocalStorageInfo();
                ecgAnalysis.setUuid(uuid);
                ecgAnalysis.setUid(AppContext.getInstance().getUid());
                // Overwrites the shared startTime with the current time, and that time becomes
                // this row's start time.
                startTime = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startTime);
                ecgAnalysis.setStartTime(StringUtils.getDateFormatString(startTime, R.string.format_date_9));
                ecgAnalysis.setLocalStorageStartTime(localStorageStartTime);
                ecgAnalysis.setUserName(userName);
                ecgAnalysis.setSampleTime(sampleTime);
                ecgAnalysis.setIsUpload(0);
                ecgAnalysis.setYear(calendar.get(Calendar.YEAR));
                // Calendar.MONTH is zero-based, so +1 stores January as 1.
                ecgAnalysis.setMonth(calendar.get(Calendar.MONTH) + 1);
                ecgAnalysis.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                EcgLocalStorageInfoHelper.insert(ecgAnalysis);

                uploadLocalStorageEcgInfo(ecgAnalysis);
            }
        }).start();
    }


    /**
     * 上传存储模式数据
     *
     * @param ecgAnalysis
     */
    private void uploadLocalStorageEcgInfo(final EcgLocalStorageInfo ecgAnalysis) {
        // The token parameters are extended with the comment text, the date parts and the uuid as
        // ecgId.
        Map<String, String> params = BaseHttpClientEvent.getTokenParams();
        EcgLocalStorageComment ecgLocalStorageComment = new EcgLocalStorageComment();
        ecgLocalStorageComment.setUserName(ecgAnalysis.getUserName());
        ecgLocalStorageComment.setSampleTime(ecgAnalysis.getSampleTime());
        ecgLocalStorageComment.setLocalStorageStartTime(ecgAnalysis.getLocalStorageStartTime());
        ecgLocalStorageComment.setStartTime(ecgAnalysis.getStartTime());
        params.put("comment", ecgLocalStorageComment.toString());
        params.put("year", ecgAnalysis.getYear() + "");
        params.put("month", ecgAnalysis.getMonth() + "");
        params.put("day", ecgAnalysis.getDay() + "");
        params.put("ecgId", ecgAnalysis.getUuid());
        HttpClient.uploadLocalStorageModeInfo(params).subscribe(new Observer<ResponseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("BleService", "uploadLocalStorageEcgInfo onError: " + e.getMessage());
            }

            @Override
            public void onNext(ResponseResult responseResult) {
                Log.e("BleService", "uploadLocalStorageEcgInfo: " + responseResult);
                // Only code 200 flips isUpload from 0 to 1 and updates the row; an error is only
                // logged, and the row keeps isUpload 0.
                if (responseResult.getCode() == 200) {
                    ecgAnalysis.setIsUpload(1);
                    EcgLocalStorageInfoHelper.update(ecgAnalysis);
                }
            }
        });
    }


    /**
     * Bound to the main looper, so every timer message below runs on the main thread, in order
     * with the event handlers.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //ECG数据
                    if (mStatus != Status.STATUS_START) {
                        return;
                    }
                    // arg1 is narrowed to short, the same type bleData case 26 passes to the same
                    // path.
                    addAlgoAndAddBuffer((short) msg.arg1);
                    sendSmctServiceEvent(8, msg.arg1);
                    break;
                case 3:
                    //每分钟保存一次分析结果
                    if (mStatus != Status.STATUS_STOP) {
                        // Interim save without the full-file re-analysis, then it reschedules
                        // itself. pauseMeasure and stopMeasure remove the pending copy to end this
                        // loop.
                        insertOrReplaceEcgAnalysis(false);
                        mHandler.sendEmptyMessageDelayed(3, 60 * 1000);
                    }
                    break;
                case 4:
                    disConnected(false);
                    break;
                case 2:
                    //测量时间
                    updateMeasureTime();
                    // Reschedules the one-second tick until stopMeasure removes message 2.
                    sendHandlerEmptyMessageDelayed(2, 1000);
                    break;
                case 8:
                    showToast(R.string.ble_connect_failed);
                    break;
                case 7:
                    //重连
                    if (!AppContext.isConnected()) {
                        // Each attempt raises hasReConnectCount, and bleConnectStateHandle uses
                        // that count to tell a reconnect from a first connection.
                        hasReConnectCount++;
                        connect(mBleAddress);
                    }
                    break;
                case 9:
                    sendSmctServiceEvent(10);
                    break;
            }
        }
    };

    /**
     * Removes any pending message with the same id first, so repeated calls leave a single pending
     * copy instead of stacking timers.
     */
    private void sendHandlerEmptyMessageDelayed(int msg, int delay) {
        mHandler.removeMessages(msg);
        mHandler.sendEmptyMessageDelayed(msg, delay);
    }

    private void addAlgoAndAddBuffer(short data) {
        // In local storage mode samples are still sent to subscribers as event 8, but none are
        // written to the file.
        if (BleManager.getInstance().isRealTimeMode()) {
            bufferAddData(data);
        }
    }

    /**
     * 添加到数据写线程中
     *
     * @param data
     */
    private void bufferAddData(short data) {
        if (null != bufferData) {
            // A full block is written and dropped before the incoming sample is added, so that
            // sample starts a new block.
            if (bufferData.getIndex() >= 500) {
                writeEcgData(bufferData);
                bufferData = null;
            }
        }
        if (bufferData == null) {
            bufferData = new BufferData();
        }
        bufferData.addData(data);
    }

    /**
     * 写数据到文件中
     *
     * @param bufferData
     */
    private void writeEcgData(BufferData bufferData) {
        // count counts written blocks, and insertOrReplaceEcgAnalysis needs count > 0 to store a
        // record.
        if (bufferData != null && null != bufferData.getDatas()) {
            if (null == ecgStorage) {
                showToast(R.string.measure_init_failed);
                disConnected(false);
                return;
            }
            count++;
            ecgStorage.writeEcgData(bufferData.getDatas());
            // One pose value is written per block; a negative pose, meaning none received yet, is
            // written as 10.
            ecgStorage.writeSport((short) (tempArgs[3] < 0 ? 10 : tempArgs[3]));
        } else {
            LogUtils.e("BleService", "writeEcgData 无效数据");
        }
    }


    /**
     * 保存本次测量的数据
     *
     * @param update
     */
    private boolean insertOrReplaceEcgAnalysis(boolean update) {
        EcgAlgo ecgAlgo;

        // For a final save with data and mMeasureTime >= 180, the whole recording is re-analysed
        // from a header-stripped copy of the file. Otherwise the running algorithm state is used.
        if (update && count > 0 && mMeasureTime >= 180) {
            File ecgFile = new File(ecgStorage.getEcgFilePath());
            String noHeadEcgFileName = EcgStorage.removeFileHead(ecgFile, uuid);
            File noHeadEcg = new File(noHeadEcgFileName);
            LogUtils.e("BleService", "insertOrReplaceEcgAnalysis noHeadEcgFileSize = " + noHeadEcg.length());
            ecgAlgo = BleManager.getInstance().addCompleteEcgFile(noHeadEcgFileName);
        } else {
            ecgAlgo = BleManager.getInstance().getEcgAlgo();
        }
        // A null result deletes all session files and stops without a save; the caller then gets
        // false and no report is started.
        if (ecgAlgo == null) {
            LogUtils.e("BleService", "===>ecgAlgo==null");
            disProgressDialog();
            EcgFileUtils.deleteAllFile(uuid);
            showToast(R.string.operation_failed);
            stopMeasure();
            return false;
        }
        // Below 180, or with no written blocks, no record is kept. A final save in that case
        // deletes the files and sends event 15, as below.
        if (count > 0 && mMeasureTime >= 180) {
            if (null == ecgAnalysisDao) {
                ecgAnalysisDao = AppContext.getInstance().getDaoSession().getEcgAnalysisDao();
            }
            // Looks up the row by uuid, so repeated interim saves update one row instead of adding
            // more.
            EcgAnalysis ecgAnalysis = EcgAnalysisDaoHelper.queryByUUid(uuid);
            boolean isExist = true;
            if (ecgAnalysis == null) {
                isExist = false;
                ecgAnalysis = new EcgAnalysis();
            }
            ecgAnalysis.setMeasureMode(MeasureMode.MODE_REAL_TIME.getMeasureMode());
            if (null != ecgType) {
                ecgAnalysis.setEcgType(ecgType.getEcgType());
            }

            // Identity fields, start time and the zero flags are set only when the row is new;
            // later saves keep them.
            if (!isExist) {
                ecgAnalysis.setUuid(uuid);
                ecgAnalysis.setUid(AppContext.getInstance().getUid());
                ecgAnalysis.setStartTime(StringUtils.getDateFormatString(startTime, R.string.format_date_9));
                Log.e("BleService", "insertOrReplaceEcgAnalysis: " + StringUtils.getDateFormatString(startTime, R.string.format_date_9));
                ecgAnalysis.setReportState(0);
                ecgAnalysis.setFavorite(0);
                ecgAnalysis.setIsUpload(0);
            }
            ecgAnalysis.setAvgHeart(ecgAlgo.getAvrHeartRate());
            ecgAnalysis.setMinHeart(ecgAlgo.getMinHeartRate());
            ecgAnalysis.setMaxHeart(ecgAlgo.getMaxHeartRate());
            ecgAnalysis.setAvgRespRate(ecgAlgo.getAvrRespRate());
            ecgAnalysis.setEndTime(StringUtils.getDateString(new Date()));
            Log.e("BleService", "insertOrReplaceEcgAnalysis: endTime = " + StringUtils.getDateString(new Date()));

            int apbNum = ecgAlgo.getAPBNum();
            int vpbNum = ecgAlgo.getVPCNum();
            LogUtils.e("BleService", "房早 = " + apbNum);
            LogUtils.e("BleService", "室早 = " + vpbNum);


            // Writes markers only for beats the live algoData counts missed. For example, 7 final
            // APBs against paramArgs[3] = 5 writes 2 APB markers.
            if (apbNum > paramArgs[3]) {
                int number = apbNum - paramArgs[3];
                for (int i = 0; i < number; i++) {
                    writeAbn(DataTypeConstant.APB_AMOUNT);
                }
            }
            if (vpbNum > paramArgs[2]) {
                int number = vpbNum - paramArgs[2];
                for (int i = 0; i < number; i++) {
                    writeAbn(DataTypeConstant.VPB_AMOUNT);
                }
            }
            ecgAnalysis.setHrTotal(ecgAlgo.getBeatNumber());
            ecgAnalysis.setBraNum(ecgAlgo.getBraNum());
            ecgAnalysis.setTachNum(ecgAlgo.getTachNum());

            ecgAnalysis.setApbNum(ecgAlgo.getAPBNum());
            ecgAnalysis.setVpcNum(ecgAlgo.getVPCNum());
            // The fastest heart rate is capped at 200; for example, a maximum of 214 is stored as
            // 200.
            ecgAnalysis.setFastestHrt(ecgAlgo.getMaxHeartRate() <= 200 ? ecgAlgo.getMaxHeartRate() : 200);
            ecgAnalysis.setSlowestHrt(ecgAlgo.getMinHeartRate());
            // Whole minutes, rounded down with a floor of 1. For example, 185 / 60 = 3 and 59 / 60
            // = 0, which is stored as 1.
            int measureTime = (int) (mMeasureTime / 60);
            ecgAnalysis.setMeasureTime(measureTime <= 0 ? 1 : measureTime);
            // Sex and age fall back to the profile and then to "1" and "20". Integer.parseInt
            // throws NumberFormatException on a non-numeric property.
            if (tempArgs[0] <= 0) {
                String sex = AppContext.getInstance().getProperty("user.sex");
                if (TextUtils.isEmpty(sex)) {
                    sex = "1";
                }
                tempArgs[0] = Integer.parseInt(sex);
            }
            if (tempArgs[1] <= 0) {
                String age = AppContext.getInstance().getProperty("user.age");
                if (TextUtils.isEmpty(age)) {
                    age = "20";
                }
                tempArgs[1] = Integer.parseInt(age);
            }
            // Sex is passed zero-based, so the stored value 1 becomes 0 for getHealthScore.
            ecgAnalysis.setScore(ecgAlgo.getHealthScore(tempArgs[0] - 1, tempArgs[1]));
            // update distinguishes a final save (normal end true) from an interim one; both insert
            // or update according to whether the row already existed.
            if (update) {
                ecgAnalysis.setNormalEnd(true);
                if (isExist) {
                    ecgAnalysisDao.update(ecgAnalysis);
                } else {
                    ecgAnalysisDao.insert(ecgAnalysis);
                }
            } else {
                ecgAnalysis.setNormalEnd(false);
                if (isExist) {
                    ecgAnalysisDao.update(ecgAnalysis);
                } else {
                    ecgAnalysisDao.insert(ecgAnalysis);
                }
            }
            return true;
        } else {
            if (update) {
                disProgressDialog();
                EcgFileUtils.deleteAllFile(uuid);
                sendSmctServiceEvent(15);
            }
        }

        return false;
    }


    private void saveDescription() {
        // Writes only in real-time mode, and startMeasure calls it once per session after creating
        // the storage.
        if (!BleManager.getInstance().isRealTimeMode()) {
            return;
        }
        /**数据描述符*/
        DescriptionFile descriptionFile = new DescriptionFile();
        Description description = new Description();
        description.setVersion(TDevice.getVersionName());
        descriptionFile.setDescription(description);

        Manufactory manufactory = new Manufactory();
        // The device MAC is read from the "ble_address" setting, with the empty string as the
        // default.
        manufactory.setMac(AppContext.get("ble_address", ""));
        descriptionFile.setManufactory(manufactory);

        DescUserInfo userInfo = new DescUserInfo();
        // Profile numbers are converted by XmlUtils.convertNumber and narrowed to short before
        // they go into the header.
        userInfo.setAge((short) XmlUtils.convertNumber(AppContext.getInstance().getProperty("user.age")));
        userInfo.setHeight((short) XmlUtils.convertNumber(AppContext.getInstance().getProperty("user.height")));
        userInfo.setSex((short) XmlUtils.convertNumber(AppContext.getInstance().getProperty("user.sex")));
        userInfo.setWeight((short) XmlUtils.convertNumber(AppContext.getInstance().getProperty("user.weight")));
        userInfo.setPhone(AppContext.getInstance().getProperty("user.username"));
        userInfo.setNickname(AppContext.getInstance().getProperty("user.nickname"));
        descriptionFile.setUserInfo(userInfo);

        EcgItem ecgItem = new EcgItem();
        // A single lead named "V1" at the current SAMPLE_RATE, which bleConnectStateHandle sets on
        // connect.
        ecgItem.setName("V1");
        ecgItem.setSampling((short) AppContext.SAMPLE_RATE);
        List<EcgItem> items = new ArrayList<>();
        items.add(ecgItem);

        EcgData ecgData = new EcgData();
        ecgData.setItems(items);

        RawData rawData = new RawData();
        rawData.setEcgData(ecgData);
        // Milliseconds are converted to whole seconds and cast to int.
        rawData.setTime((int) (startTime / 1000));
        descriptionFile.setRawData(rawData);

        /**测量之前保存*/
        if (null != ecgStorage) {
            ecgStorage.write(descriptionFile);
        }
    }

    /**
     * 发送电量
     */

    public void sendPower() {
        // Resends the last battery level stored by devicePowerLevelHandle.
        sendSmctServiceEvent(13, tempArgs[4]);
    }

    @Override
    public void algoData(int type, double value) {
    }

    @Override
    public void algoData(int type, int value) {
        // Types 0 and 1 update the live args and events; 42 and 41 store the reported
        // premature-beat counts that insertOrReplaceEcgAnalysis later compares with its final
        // counts.
        switch (type) {
            case 0:
                //心率
                args[0] = value;
                sendSmctServiceEvent(1, value);
                break;
            case 1:
                //呼吸
                args[1] = value;
                sendSmctServiceEvent(2, value);
                break;
            case 42:
                //室早
                paramArgs[2] = value;
                sendSmctServiceEvent(new ParamArgsEvent(5, paramArgs[2]));
                // Writes one VPB marker for each VPC in the algorithm's running total at this
                // call.
                int vpbNum = BleManager.getInstance().getEcgAlgo().getVPCNum();
                for (int i = 0; i < vpbNum; i++) {
                    writeAbn(DataTypeConstant.VPB_AMOUNT);
                }
                break;
            case 41:
                //房早
                paramArgs[3] = value;
                sendSmctServiceEvent(new ParamArgsEvent(4, paramArgs[3]));
                // Writes one APB marker for each APB in the algorithm's running total at this
                // call.
                int apbNum = BleManager.getInstance().getEcgAlgo().getAPBNum();
                for (int i = 0; i < apbNum; i++) {
                    writeAbn(DataTypeConstant.APB_AMOUNT);
                }
                break;
        }
    }

    @Override
    public void algoAlarm(int alarm) {
        // Alarms 35 and 34 set args[2] to 2 or 1 and count slow or fast episodes in paramArgs[1]
        // or [0]; 36 sets it back to 0. The counter indices differ from the ParamArgsEvent ids,
        // for example paramArgs[5] goes out as id 2.
        switch (alarm) {
            case 35:
                showAlarmAndVibration();
                sendSmctServiceEvent(new SmctServiceEvent(17, 2));
                args[2] = 2;
                paramArgs[1] += 1;
                sendSmctServiceEvent(new ParamArgsEvent(1, paramArgs[1]));
                //缓慢
                writeAbn(DataTypeConstant.HRT_SLOW_ALARM);
                break;
            case 34:
                showAlarmAndVibration();
                sendSmctServiceEvent(new SmctServiceEvent(17, 1));
                args[2] = 1;
                paramArgs[0] += 1;
                sendSmctServiceEvent(new ParamArgsEvent(0, paramArgs[0]));
                writeAbn(DataTypeConstant.HRT_FAST_ALARM);
                break;
            case 36:
                sendSmctServiceEvent(new SmctServiceEvent(17, 0));
                args[2] = 0;
                break;
            case 38:
                paramArgs[5] += 1;
                sendSmctServiceEvent(new ParamArgsEvent(2, paramArgs[5]));
                break;
            case 37:
                paramArgs[4] += 1;
                sendSmctServiceEvent(new ParamArgsEvent(3, paramArgs[4]));
                break;
            case 33:
                paramArgs[6] += 1;
                sendSmctServiceEvent(new ParamArgsEvent(6, paramArgs[6]));
                break;
        }

    }

    @Override
    public void bleData(short type, short value) {
        // Type 10 is connection state and 26 is one ECG sample, handled like Handler message 1.
        // Type 13 only raises event 12 while a measurement is running.
        switch (type) {
            case 10:
                bleConnectStateHandle(value);
                break;
            case 26://ECG数组
                if (mStatus != Status.STATUS_START) {
                    return;
                }
                addAlgoAndAddBuffer(value);
                sendSmctServiceEvent(8, value);
                break;
            case 14:
                bodyPoseHandle(value);
                break;
            case 12:
                devicePowerLevelHandle(value);
                break;
            case 13:
                if (mStatus == Status.STATUS_START) {
                    Log.d("tuoluo", "value=" + (int) value);
                    sendSmctServiceEvent(12);
                }
                break;
            default:
                break;
        }
    }

    private void bleConnectStateHandle(short value) {

        // Value 0 only updates the notification, 1 handles a disconnect and 2 handles a successful
        // connection.
        if (value == 0) {

            AppContext.MEASURE_DIALOG_STATE = 0;
            updateNotification(getString(R.string.notification_nomal));

        } else if (1 == value) {

            disProgressDialog();
            sendSmctServiceEvent(25);

            sendSmctServiceEvent(13, 0);
            Log.e("BleService", "disconnect: status = " + mStatus.name());
            if (mStatus != Status.STATUS_STOP) {
                //算法重新计算
                stopEcgMeasure(false);
                if (mStatus != Status.STATUS_PAUSE && BleManager.getInstance().isRealTimeMode()) {
                    mStatus = Status.STATUS_STOP;
                    // Only the first disconnect tries a reconnect: with Bluetooth on, message 7
                    // reconnects after 500 ms, and with it off the disconnect dialog is shown.
                    // Later disconnects only send event 6.
                    if (hasReConnectCount == 0) {
                        boolean isBleOpen = checkBleIsOpen();
                        if (!isBleOpen) {
                            openDisconnectDialog();
                            sendSmctServiceEvent(6);
                        } else {
                            sendHandlerEmptyMessageDelayed(7, 500);
                        }
                    } else {
                        sendSmctServiceEvent(6);
                    }
                } else {
                    openDisconnectDialog();
                    sendSmctServiceEvent(6);
                }
            } else {
                sendSmctServiceEvent(6);
                // Already stopped: a count from 1 to 9 shows the dialog; 0 or 10 updates the
                // notification and posts message 8 for the failure toast.
                if (hasReConnectCount > 0 && hasReConnectCount < 10) {
                    openDisconnectDialog();
                } else {
                    updateNotification(getString(R.string.ble_connect_failed));
                    mHandler.sendEmptyMessage(8);
                }
            }
        } else if (2 == value) {
            AppContext.lastChargingTime = 0;
            hasNotifyLowPower = false;
            // Device type 1 selects the heart-book type at 500 Hz, and any other type selects 250
            // Hz. The rate is also saved under "ecg_sample_rate".
            if (BleManager.getInstance().getDeviceType() == 1) {
                setEcgType(EcgType.ECG_TYPE_HEART_BOOK);
                AppContext.SAMPLE_RATE = 500;
                PreferencesUtils.putInt(this, "ecg_sample_rate", AppContext.SAMPLE_RATE);
            } else {
                setEcgType(EcgType.ECG_TYPE_250_HZ);
                AppContext.SAMPLE_RATE = 250;
                PreferencesUtils.putInt(this, "ecg_sample_rate", AppContext.SAMPLE_RATE);
            }
            //连接成功
            // Counts 1 to 9 are reconnect attempts, as on disconnect; 10, left by a forced
            // disconnect, makes the next connection a first one.
            if (hasReConnectCount > 0 && hasReConnectCount < 10) {
                LogUtils.e("BleService", "bleConnectStateHandle: reconnected");
                // On a reconnect the device stream is resumed in its current mode and
                // continueMeasure sets the status back to START and restarts the per-minute save.
                sendSmctServiceEvent(14, hasReConnectCount);
                if (BleManager.getInstance().isRealTimeMode()) {
                    BleManager.getInstance().startRealTimeEcg();
                } else {
                    BleManager.getInstance().continueLocalStorageEcg();
                }
                continueMeasure();
            } else {
                sendSmctServiceEvent(14);
            }
            // Reset after both branches, so the next disconnect counts as the first.
            hasReConnectCount = 0;

        }
    }

    /**
     * 电量处理
     *
     * @param value
     */
    @Override
    protected void devicePowerLevelHandle(short value) {
        // The level is stored before the checks, so sendPower always has the latest value.
        tempArgs[4] = value;
        // Levels 1 to 10 notify once until hasNotifyLowPower is cleared by startMeasure or a new
        // connection; after that the method returns before event 13. Zero and levels above 10 only
        // send event 13.
        if (tempArgs[4] <= 10 && tempArgs[4] > 0) {
            if (hasNotifyLowPower) {
                return;
            }
            if (null != mHandler) {
                mHandler.removeMessages(9);
            }
            hasNotifyLowPower();
        }
        sendSmctServiceEvent(13, tempArgs[4]);
    }

    /**
     * 处理体位
     *
     * @param value
     */
    private void bodyPoseHandle(short value) {

        // The pose is stored even when stopped or paused, and writeEcgData writes it with the next
        // block.
        tempArgs[3] = value;
        if (mStatus == Status.STATUS_STOP || mStatus == Status.STATUS_PAUSE) {
            return;
        }
        if (tempArgs[3] == 3) {
            //跌倒提醒5分钟内只发一次
            if ((System.currentTimeMillis() - sendTumbleTime) < 300000L) {
                return;
            }
            sendTumbleTime = System.currentTimeMillis();
            sendSmctServiceEvent(11, tempArgs[3]);
            // The SMS is sent only when the "falldown_alarm" preference is set.
            if (PreferencesUtils.getBoolean(AppContext.getInstance(), "falldown_alarm")) {
                sendTumbleSMS();
            }
        } else {
            sendSmctServiceEvent(11, tempArgs[3]);

        }
    }

}
