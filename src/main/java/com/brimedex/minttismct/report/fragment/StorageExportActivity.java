/*
 * Lists the ECG recordings held on a connected BLE device and turns a chosen one into a local
 * analysis record with a report. Tapping an entry creates a local .ecg file and parses the start
 * minute from the entry name. It then checks the server, or the local database when offline, for a
 * record at that minute before streaming the file over BLE into that file. When the transfer
 * completes, a single-thread executor parses the header and writes the samples to EcgStorage. It
 * also feeds the samples to EcgAlgo, saves an EcgAnalysis and opens ReportActivity. The steps
 * share the fields handleFile/handleFos, startTime, time, samp, maxLen and mStorageBean, so they
 * must run in that order.
 */
package com.brimedex.minttismct.report.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.bean.EcgType;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.dialog.ExportProgressDialog;
import com.brimedex.minttismct.common.event.AddChangeEvent;
import com.brimedex.minttismct.common.event.UploadChangeEvent;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.event.HistoryListInfoEvent;
import com.brimedex.minttismct.common.storage.DataTypeConstant;
import com.brimedex.minttismct.common.storage.EcgStorage;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.storage.MathUtils;
import com.brimedex.minttismct.common.utils.ArrayUtils;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.widget.ToastUtils;
import com.brimedex.minttismct.report.activity.ReportActivity;
import com.brimedex.minttismct.report.adapter.StorageListAdapter;
import com.brimedex.minttismct.report.bean.HistoryListInfo;
import com.brimedex.minttismct.report.bean.StorageBean;
import com.kl.ble.BleManager;
import com.kl.ble.algo.EcgAlgo;
import com.kl.ble.algo.ISmctAlgoCallback;
import com.kl.ble.callback.ExportFileCallback;
import com.kl.ble.callback.FileInfoCallback;
import com.kl.ble.callback.INumOfLocalFilesCallback;
import com.kl.ble.utils.LogUtils;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.rx.RxQuery;

/**
 * Acts as the list's click listener, the algorithm's result and alarm callback, and the cancel
 * listener of the export progress dialog.
 */
public class StorageExportActivity extends BaseSubscriptionActivity implements StorageListAdapter.OnItemClickListener,
        ISmctAlgoCallback, ExportProgressDialog.OnCancelClickListener {
    private final String TAG = StorageExportActivity.class.getSimpleName();
    @BindView(R.id.rv_storage_list)
    RecyclerView rvStorageList;
    @BindView(R.id.bt_export)
    Button btExport;

    /**
     * Message codes for MyHandler: a one-second scan watchdog tick, a file parse failure, a
     * recording too short for a report, and a finished export.
     */
    private static final int EXPORT_TIME = 1;
    private static final int HANDLE_ERR = 2;
    private static final int HANDLE_TIME_LESS = 3;
    private static final int EXPORT_SUCCESS = 4;

    private StorageListAdapter adapter;
    private List<StorageBean> storageListData = new ArrayList<>();
    /**
     * Count the device reports in initDatas; readFileInfo treats the list as complete once this
     * many names have arrived.
     */
    private int totalLocalFileNum = 0;

    /**
     * Entry chosen in onItemClick; startExportFile and handleEcgData read it, and handleEcgData
     * overwrites its name with the name decoded from the file header.
     */
    private StorageBean mStorageBean;

    private ExportProgressDialog progressDialog;
    /**
     * Destination of the BLE transfer, opened by createStorageFile. Chunks are written from the
     * export callback's thread, and closeFile sets the stream to null so later chunks are skipped.
     */
    private FileOutputStream handleFos;
    private File handleFile;
    /**
     * One worker thread, so handleEcgData jobs run one after another and off the main thread.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    protected EcgAlgo ecgAlgo;
    protected EcgStorage ecgStorage;
    //查询分析表的rx
    protected RxQuery<EcgAnalysis> ecgAnalysisQuery;
    protected String uuid;

    /**
     * Zero means not yet known; insertStorageData fills these from the stored user properties
     * before scoring.
     */
    private int age = 0;
    private int sex = 0;

    /**
     * startTime comes from the entry name; endTime is startTime plus time seconds, in
     * milliseconds.
     */
    private long startTime = 0;
    private long endTime = 0;

    /**
     * time is the recording length in seconds. samp starts at 200 and is replaced by the header's
     * sample rate. ecgType is 1 to 4, chosen from samp. maxLen is the transfer size given to
     * maxProgress.
     */
    private int time = 0;
    private int samp = 200;
    private int ecgType = 1;
    private int maxLen = 0;

    private final MyHandler handler = new MyHandler(this);

    /**
     * Number of watchdog ticks since initDatas reset it.
     */
    private int exportTime = 0;

    /**
     * Runs on the main looper and holds the activity weakly, so a queued message does not keep a
     * finished activity reachable; a message arriving after collection is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<StorageExportActivity> mActivity;

        public MyHandler(StorageExportActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            StorageExportActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Each tick re-posts itself one second later until the counter passes 5. Starting
                // from 0, the sixth tick raises it to 6, about six seconds after initDatas, then
                // dismisses the wait dialog and reports a scan problem. Receiving the full file
                // list or a zero count removes the pending tick first.
                case EXPORT_TIME:
                    activity.exportTime++;
                    if (activity.exportTime > 5) {
                        WaitDialog.dismiss();
                        ToastUtils.showToast(activity, activity.getString(R.string.scan_abnormal), true);
                    } else {
                        activity.handler.sendEmptyMessageDelayed(EXPORT_TIME, 1000);
                    }
                    break;
                case HANDLE_ERR:
                    activity.disProgressDialog();
                    ToastUtils.showToast(activity, R.string.file_is_damaged);
                    break;
                case HANDLE_TIME_LESS:
                    activity.disProgressDialog();
                    ToastUtils.showToast(activity, activity.getString(R.string.less_than_three_no_report), true);
                    break;
                case EXPORT_SUCCESS:
                    TipDialog.show(activity.getString(R.string.data_export_successful), WaitDialog.TYPE.SUCCESS);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared here and set back to true in onDestroy, so the flag is false only while this
        // screen exists.
        if (AppContext.getInstance().getBleService() != null) {
            AppContext.getInstance().getBleService().setIsCmdSuccess(false);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter is given the same list instance that readFileInfo fills, so refreshing only
        // needs notifyDataSetChanged.
        this.adapter = new StorageListAdapter(storageListData);
        rvStorageList.setAdapter(adapter);
        rvStorageList.setLayoutManager(new LinearLayoutManager(this));
        this.adapter.setOnItemClickListener(this);
        Log.d("hahaha", "开始设置算法");
    }

    @Override
    protected void initDatas() {
        // The counter is reset and the watchdog started before the device is asked for its file
        // count, so a device that never answers still ends the wait dialog.
        exportTime = 0;
        handler.sendEmptyMessageDelayed(EXPORT_TIME, 1000);
        WaitDialog.show(getString(R.string.scaning_local_data)).setCancelable(false);
        BleManager.getInstance().getNumOfLocalFiles(new INumOfLocalFilesCallback() {
            @Override
            public void onTotalFileNum(int totalNum) {
                totalLocalFileNum = totalNum;
                Log.d(TAG, "data0" + totalLocalFileNum);
                // A count of zero or less stops the watchdog and shows a message; readFileInfo is
                // not called.
                if (totalLocalFileNum <= 0) {
                    handler.removeMessages(EXPORT_TIME);
                    WaitDialog.dismiss();
                    showToast(getString(R.string.no_local_data));
                    return;
                }
                // The list is cleared before asking for names, so a repeated count reply does not
                // duplicate entries.
                storageListData.clear();
                readFileInfo(totalLocalFileNum);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(HistoryListInfoEvent<List<HistoryListInfo>> event) {
        // State 0 means the server answered. Each record's start time "day H:M:S" is cut to "day
        // H:M" and compared with startTime formatted by format_date_10. For example, a record at
        // "day 08:15:30" becomes "day 08:15". A match means the recording was already exported, so
        // the empty file made in onItemClick is closed and deleted. If nothing matches, the export
        // starts. Any other state falls back to the local database check.
        if (event.getResultSate() == 0) {
            Log.d("haha", "数据返回成功l" + event.getData().toString());
            List<HistoryListInfo> data = event.getData();
            for (int i = 0; i < data.size(); i++) {
                HistoryListInfo info = data.get(i);
                Log.d("haha", "onResponseMessage: startTime=" + StringUtils.getDateFormatString(startTime, R.string.format_date_9));
                String[] split = info.getStartTime().split(" ");
                String[] split1 = split[1].split(":");
                String s1 = split[0] + " " + split1[0] + ":" + split1[1];
                if (s1.equals(StringUtils.getDateFormatString(startTime, R.string.format_date_10))) {
                    WaitDialog.dismiss();
                    closeFile();
                    deleteFile();
                    ToastUtils.showToast(this, getString(R.string.data_already_exported), true);
                    return;
                }
            }
            startExportFile(mStorageBean);
        } else {
            requestDataDayByDB();
        }
    }
    /**
     * Offline version of the same duplicate check, over the current user's local analyses for the
     * day of startTime, using the same minute comparison. The subscription is registered under
     * "DATA_DAY" so it is released with the activity.
     */
    protected void requestDataDayByDB() {
        Date date = new Date();
        date.setTime(startTime);
        ecgAnalysisQuery = EcgAnalysisDaoHelper.queryRxByDay(date, AppContext.getInstance().getUid());
        subscription = ecgAnalysisQuery.list().compose(applySchedulers()).subscribe(ecgAnalysises -> {
                for (int i = 0; i < ecgAnalysises.size(); i++) {
                    EcgAnalysis ecgAnalysis = ecgAnalysises.get(i);
                    Log.d("haha", "onResponseMessage: startTime=" + StringUtils.getDateFormatString(startTime, R.string.format_date_9));
                    String[] split = ecgAnalysis.getStartTime().split(" ");
                    String[] split1 = split[1].split(":");
                    String s1 = split[0] + " " + split1[0] + ":" + split1[1];
                    if (s1.equals(StringUtils.getDateFormatString(startTime, R.string.format_date_10))) {
                        WaitDialog.dismiss();
                        closeFile();
                        deleteFile();
                        ToastUtils.showToast(this, getString(R.string.data_already_exported), true);
                        return;
                    }
                }
                startExportFile(mStorageBean);
        });
        addUnsubscription("DATA_DAY", subscription);
    }


    /**
     * The device answers with one name per callback. Each name is appended, and once the list size
     * reaches the expected count, the watchdog is stopped and the list redrawn. The redraw goes
     * through runOnUiThread, since the callback thread is not assumed to be the main one.
     */
    private void readFileInfo(int totalLocalFileNum) {
        AppContext.getInstance().getBleService().writeGetFileInfoCmd(new FileInfoCallback() {
            @Override
            public void onFileName(String fileName, short fileLength) {
                StorageBean storageBean = new StorageBean();
                storageBean.setName(fileName);
                storageBean.setLen(fileLength);
                storageListData.add(storageBean);
                if (storageListData.size() >= totalLocalFileNum) {
                    Log.d("haha", "size" + fileLength);
                    WaitDialog.dismiss();
                    handler.removeMessages(EXPORT_TIME);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void algoData(int type, double dataVal) {
        Log.e(TAG, "algoData" + type);
    }

    @Override
    public void algoData(int type, int dataVal) {

    }

    @Override
    public void algoAlarm(int alarm) {
        // Only codes 31, 32, 34 and 35 add a record to the current storage through writeAbn; 33
        // and 36 to 38 are only logged, and any other code is ignored.
        switch (alarm) {
            case 31:
                Log.e(TAG, "心房早搏");
                writeAbn(DataTypeConstant.APB_AMOUNT);
                break;
            case 32:
                Log.e(TAG, "室性早搏");
                writeAbn(DataTypeConstant.VPB_AMOUNT);
                break;
            case 33:
                Log.e(TAG, "长间歇");
                break;
            case 34:
                Log.e(TAG, "心动过塑 ");
                writeAbn(DataTypeConstant.HRT_FAST_ALARM);
                break;
            case 35:
                Log.e(TAG, "心动过缓");
                writeAbn(DataTypeConstant.HRT_SLOW_ALARM);
                break;
            case 36:
                Log.e(TAG, "正常心率");
                break;
            case 37:
                Log.e(TAG, "呼吸率过低");
                break;
            case 38:
                Log.e(TAG, "呼吸率过高");
                break;
        }
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.data_output;
    }

    @Override
    public void onItemClick(StorageBean storageBean) {
        // Order matters: the local file is created before the duplicate check, so both check paths
        // close and delete it on a match. getTime needs the second "_"-separated part of the name.
        // A name without "_" throws here.
        mStorageBean = storageBean;
        createStorageFile(mStorageBean.getName());
        String[] split = mStorageBean.getName().split("_");
        getTime(split[1]);
        Log.d(TAG, "len=" + storageBean.getLen());
        // Online, the server is asked for that day's records and the reply arrives in
        // onResponseMessage; offline, the local database is queried.
        if (NetWorkUtils.isNetworkConnected()) {
            WaitDialog.show(getString(R.string.load_more)).setCancelable(false);
            HttpClientEvent.getDayTotal(StringUtils.getDateFormatString(startTime, R.string.format_date_5),bindToLifecycle());
        } else {
            requestDataDayByDB();
        }
        Log.d(TAG, "fileLength1=" + storageBean.getLen());
    }
    /**
     * Expects five "-"-separated numeric fields: year, month, day, hour and minute. The month is
     * shifted because Calendar months start at 0, so "07" becomes 6. Seconds and milliseconds are
     * not set and keep the current clock's values, which is why matches are compared only to the
     * minute.
     */
    private void getTime(String ss) {
        String[] s = ss.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,Integer.parseInt(s[0]));
        calendar.set(Calendar.MONTH,Integer.parseInt(s[1])-1);
        calendar.set(Calendar.DAY_OF_MONTH,Integer.parseInt(s[2]));
        calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(s[3]));
        calendar.set(Calendar.MINUTE,Integer.parseInt(s[4]));
        startTime = calendar.getTimeInMillis();
    }

    /**
     * A null entry does nothing. uuid is fetched here and later names the storage folder and the
     * database key. On result 220 the file is closed and parsed. Results 10 (busy) and 12
     * (missing) discard the partial file and show an error. Other codes change nothing.
     */
    private void startExportFile(StorageBean storageBean) {
        if (storageBean == null) {
            return;
        }
        uuid = AppContext.getInstance().getUUID();
        Log.d(TAG, "点击了数据导出" + storageBean.getLen());
        AppContext.getInstance().getBleService().writeExportFile(storageBean.getLen(), storageBean.getName(), new ExportFileCallback() {
            @Override
            public void maxProgress(int size) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "size=" + size);
                        // Saved for getEndTime, which derives the recording length from it; it is
                        // set inside the posted runnable on the main thread.
                        maxLen = size;
                        progressDialog = ExportProgressDialog.getInstance(size);
                        progressDialog.setOnCancelClickListener(StorageExportActivity.this);
                        progressDialog.show(getSupportFragmentManager(), "progress_export");
                    }
                });
            }

            @Override
            public void currentProgress(byte[] content, int len) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is created in maxProgress's posted runnable, so early
                        // progress updates may find it still null and are skipped.
                        if (progressDialog != null) {
                            progressDialog.setProgress(len);
                        }
                    }
                });
                try {
                    if (handleFos != null) {
                        // The whole content array is written; len only drives the progress bar, so
                        // each content array must hold exactly one chunk.
                        handleFos.write(content, 0, content.length);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exportResult(int code) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 220) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Log.e(TAG, "exportResult: " + Thread.currentThread());
                            // The stream is closed before parsing, so handleEcgData reads the file
                            // only after the last chunk is written.
                            closeFile();
                            handleEcgFile();
                        } else if (code == 10) {
                            closeFile();
                            deleteFile();
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            TipDialog.show(getString(R.string.system_busy),WaitDialog.TYPE.ERROR);
                        } else if (code == 12) {
                            closeFile();
                            deleteFile();
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            TipDialog.show(getString(R.string.file_no_exist),WaitDialog.TYPE.ERROR);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onCancelExport() {
        AppContext.getInstance().getBleService().stopExportFile();
        closeFile();
        deleteFile();
    }

    private void createStorageFile(String name) {
        try {
            // Any older file with the same name is replaced. On IOException the failure is only
            // logged and handleFos keeps its old value, so chunks are dropped if that value is
            // null.
            handleFile = new File(getExternalFilesDir("storage"), name + ".ecg");
            if (handleFile.exists()) {
                handleFile.delete();
            }
            handleFile.createNewFile();
            handleFos = new FileOutputStream(handleFile);
        } catch (IOException e) {
            Log.d(TAG, "文件创建失败" + e.getMessage());
        }
    }

    /**
     * handleFos becomes null only when close succeeds; if close throws, the field keeps the
     * stream.
     */
    private void closeFile() {
        if (handleFos != null) {
            try {
                handleFos.close();
                handleFos = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void deleteFile() {
        if (handleFile != null && handleFile.exists()) {
            handleFile.delete();
        }
    }

    private void handleEcgFile() {
        // The processing dialog stays up until insertStorageData, or a HANDLE_ERR or
        // HANDLE_TIME_LESS message, dismisses it.
        showProgressDialog(R.string.processing_data, false);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                handleEcgData();
            }
        });
    }

    private void handleEcgData() {
        FileInputStream fis = null;
        try {
            // 文件头: 头长度(2) + 36字节 + 采样率(2) + 时间(16) + 名称, 之后为心电数据
            byte[] head = new byte[2];
            fis = new FileInputStream(handleFile);
            // The first two bytes hold the total header length, including themselves, so anInt - 2
            // bytes of header remain. For example, a value of 100 leaves 98 bytes: 36 leading
            // bytes, a 2-byte rate, a 16-byte time, and 44 bytes of name. A length under 56 makes
            // the name read fail, and the catch reports the file as damaged.
            fis.read(head, 0, head.length);
            short anInt = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getShort();
            Log.e(TAG, "size=" + anInt + "byte[0] = " + head[0] + " byte[1] = " + head[1]);
            byte[] bytes = new byte[anInt - 2];
            byte[] dataArray = new byte[1024];
            fis.read(bytes, 0, 36);
            fis.read(bytes, 36, 2);
            fis.read(bytes, 38, 16);
            fis.read(bytes, 54, bytes.length - 54);
            // getEndTime sets time from maxLen. For example, maxLen 72000 at 200 Hz gives
            // 72000/2/200 = 180 s, which just passes the check. Anything shorter deletes the file
            // and posts HANDLE_TIME_LESS before any storage is created.
            samp = ByteBuffer.wrap(bytes, 36, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
            getEndTime(samp);
            Log.e(TAG, "handleEcgData: time=" + time);
            if (time < 180) {
                handler.sendEmptyMessage(HANDLE_TIME_LESS);
                deleteFile();
                return;
            } else {
                handler.sendEmptyMessage(EXPORT_SUCCESS);
            }
            // The rate chooses the EcgType ordinal used below: 200→1, 125→2, 250→3, and any other
            // rate→4.
            if(samp == 200){
                ecgType = 1;
            }else if(samp == 125){
                ecgType = 2;
            }else if(samp == 250){
                ecgType = 3;
            }else{
                ecgType = 4;
            }
            // This local string holds the header's 16-byte time text and hides the numeric time
            // field within the rest of this method.
            String time = new String(bytes, 38, 16);
            Log.d(TAG, "handleEcgData: time=" + time);
            String s = new String(bytes, 54, bytes.length - 54, Charset.forName("GB2312"));
            mStorageBean.setName(s);
            Log.d(TAG, "size" + anInt + "uuid" + uuid + "采样率" + samp + "时间" + time + "名称" + s);
            // Storage is created before the algorithm is fed, because algoAlarm's writeAbn calls
            // write into ecgStorage while the loop runs. The algorithm is built after samp is
            // known.
            ecgStorage = new EcgStorage(uuid, EcgType.values()[ecgType], time, s);
            setEcgAlog();
            Log.e("BleService", "startMeasure:SAMPLE_RATE " + AppContext.SAMPLE_RATE);
            int readLen;
            int totalLen = 0;
            // Each chunk of up to 1024 bytes goes to storage unchanged and is also converted to
            // 16-bit samples for the algorithm, so a full chunk yields 512 samples.
            while ((readLen = fis.read(dataArray, 0, dataArray.length)) != -1) {
                ecgStorage.writeEcgData(dataArray, readLen);
                /* 数据解析 */
                short[] ecgShorts = ArrayUtils.bytes2Shorts(dataArray, readLen);
                for (short ecgData : ecgShorts) {
                    ecgAlgo.addEcgData(ecgData);
                }
                totalLen += readLen;
            }
            LogUtils.e("StorageExportActivity", "handleEcgData totalLen = " + totalLen);
            // Storage is closed first so its raw file is complete. getEcgTime then recomputes the
            // length from that file, the downloaded copy is deleted, and the analysis is saved.
            ecgStorage.close();
            getEcgTime(uuid);
            deleteFile();
            insertStorageData();
        } catch (Exception e) {
            // Any failure while reading or processing discards the downloaded file and reports it
            // as damaged.
            closeFile();
            deleteFile();
            handler.sendEmptyMessage(HANDLE_ERR);
            Log.e(TAG, "dddd" + e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setEcgAlog() {
        // A new, reset algorithm instance is made for each file, with the header's sample rate.
        ecgAlgo = new EcgAlgo(samp);
        ecgAlgo.setISmctAlgoCallback(this);
        ecgAlgo.resetAlgo();
        Log.d("hahaha", "算法设置成功");
    }

    private void getEcgTime(String uuid) {
        // Two bytes per sample, so a raw file of 96000 bytes at 200 Hz gives 240 s, and endTime is
        // startTime + 240000 ms. If the file is missing, time keeps the value from getEndTime.
        String ecgFilePath = getStorePath(uuid) + "raw_data.ecg";
        File file = new File(ecgFilePath);
        if (!file.exists()) {
            return;
        }
        time = (int) (file.length() / 2 / samp);
        endTime = startTime + time * 1000;
        Log.d(TAG, "fileLength2=" + file.length());
    }

    private String getStorePath(String folderName) {
        return FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + folderName + "/";
    }

    private void insertStorageData() {
        // Runs on the executor thread. Reuses any record already stored for this uuid; otherwise
        // it creates a new one.
        if (ecgAlgo == null) {
            Log.d(TAG, "算法为空");
            TipDialog.show(getString(R.string.algorithm_is_empty));
            return;
        }
        EcgAnalysis ecgAnalysis = EcgAnalysisDaoHelper.queryByUUid(uuid);
        if (ecgAnalysis == null) {
            Log.d(TAG, "ecgAnalysis为空");
            ecgAnalysis = new EcgAnalysis();
        }
        Log.e(TAG, "uuid=" + uuid);
        // The full analysis runs only when the headerless data is larger than 60 seconds of
        // samples, for example 200 * 2 * 60 = 24000 bytes at 200 Hz. Shorter data is saved with
        // metadata only and no heart-rate figures.
        String rawDataStr = EcgStorage.removeFileHead(new File(ecgStorage.getEcgFilePath()) , uuid);
        File rawDataFile = new File(rawDataStr);
        long noHeadFileSize = rawDataFile.length();
        LogUtils.e("StorageExportActivity", "insertStorageData: noHeadFileSize = " + noHeadFileSize);
        // Missing profile values default to sex 1 and age 20; the health score receives sex - 1.
        if (sex <= 0) {
            String sexStr = AppContext.getInstance().getProperty("user.sex");
            sexStr = TextUtils.isEmpty(sexStr) ? "1" : sexStr;
            sex = Integer.parseInt(sexStr);
        }
        if (age <= 0) {
            String ageStr = AppContext.getInstance().getProperty("user.age");
            ageStr = TextUtils.isEmpty(ageStr) ? "20" : ageStr;
            age = Integer.parseInt(ageStr);
        }
        if (noHeadFileSize > samp * 2L * 60L) {
            ecgAlgo.addCompleteEcgFile(rawDataStr, getExternalCacheDir().getAbsolutePath(), getExternalCacheDir().getAbsolutePath(), (short) samp);
            ecgAnalysis.setAvgHeart(ecgAlgo.getAvrHeartRate());
            ecgAnalysis.setMinHeart(ecgAlgo.getMinHeartRate());
            ecgAnalysis.setMaxHeart(ecgAlgo.getMaxHeartRate());
            ecgAnalysis.setAvgRespRate(ecgAlgo.getAvrRespRate());
            ecgAnalysis.setHrTotal(ecgAlgo.getBeatNumber());
            ecgAnalysis.setBraNum(ecgAlgo.getBraNum());
            ecgAnalysis.setTachNum(ecgAlgo.getTachNum());
            ecgAnalysis.setApbNum(ecgAlgo.getAPBNum());
            ecgAnalysis.setVpcNum(ecgAlgo.getVPCNum());
            // The stored fastest heart rate is capped at 200 even when the algorithm reports more.
            ecgAnalysis.setFastestHrt(ecgAlgo.getMaxHeartRate() <= 200 ? ecgAlgo.getMaxHeartRate() : 200);
            ecgAnalysis.setSlowestHrt(ecgAlgo.getMinHeartRate());
            ecgAnalysis.setScore(ecgAlgo.getHealthScore(sex - 1, age));
        }
        ecgAnalysis.setUid(AppContext.getInstance().getUid());
        ecgAnalysis.setUuid(uuid);
        ecgAnalysis.setDataName(mStorageBean.getName());
        ecgAnalysis.setReportState(0);
        ecgAnalysis.setFavorite(0);
        ecgAnalysis.setIsUpload(0);
        Log.e(TAG, "insertOrReplaceEcgAnalysis: endTime = " + StringUtils.getDateString(new Date()) );
        ecgAnalysis.setReportState(0);
        ecgAnalysis.setEcgType(ecgType);
        // Stored in whole minutes, at least 1: 240 s gives 4, and 50 s gives 1 instead of 0.
        int timerSec = time / 60;
        ecgAnalysis.setMeasureTime(timerSec <= 0 ? 1 : timerSec);
        ecgAnalysis.setStartTime(StringUtils.getDateFormatString(startTime,R.string.format_date_9));
        ecgAnalysis.setEndTime(StringUtils.getDateFormatString(endTime,R.string.format_date_9));
        Log.d("ttt", "startTime="+ecgAnalysis.getStartTime()+"stopTime="+ecgAnalysis.getEndTime());
        ecgAnalysis.setNormalEnd(true);
        ecgAnalysis.setMeasureMode(1);
        // After saving, an AddChangeEvent announces the uuid and the report for it is opened; that
        // call also finishes this activity.
        EcgAnalysisDaoHelper.insertOrReplace(ecgAnalysis);
        BusUtils.post(new AddChangeEvent(uuid));
        startMeasureReportNot(uuid, 1);
        disProgressDialog();
    }

    protected void startMeasureReportNot(String uuid, int measureMode) {
        // The report reads the recording from "UUID"; "FLG" carries the measure mode, 1 in this
        // flow. finish() removes this screen from the back stack.
        Intent data = new Intent();
        data.putExtra("UUID", uuid);
        data.putExtra("FLG", measureMode);
        startActivity(data, ReportActivity.class);
        finish();
    }

    protected void writeAbn(byte btValue) {
        // Each record is 5 bytes: 4 bytes of current wall-clock seconds from MathUtils.int2bytes,
        // then the alarm type byte. It is skipped if conversion returns null or no storage is
        // open.
        int curTime = (int) (System.currentTimeMillis() / 1000);
        byte[] timeData = MathUtils.int2bytes(curTime, true);
        if (timeData == null) {
            return;
        }
        byte[] abnData = new byte[5];
        System.arraycopy(timeData, 0, abnData, 0, timeData.length);
        abnData[4] = btValue;
        if (ecgStorage != null) {
            ecgStorage.writeAbnormalData(abnData);
        }
    }

    private String getEndTime(int samp) {
        // Two bytes per sample, so maxLen/2/samp gives seconds. It also moves endTime to match.
        time = (maxLen / 2) / samp;
        Log.e(TAG, "handleEcgData2: time=" + mStorageBean.getLen() / 2);
        this.endTime = startTime + time * 1000;
        return StringUtils.getDateFormatString(endTime,R.string.format_date_9);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_storage_export;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending watchdog ticks and result messages are dropped so none reach the destroyed
        // screen. The uuid is then announced and the BLE flag cleared in onCreate is restored.
        handler.removeCallbacksAndMessages(null);
        BusUtils.post(new UploadChangeEvent(uuid));
        if (AppContext.getInstance().getBleService() != null) {
            AppContext.getInstance().getBleService().setIsCmdSuccess(true);
        }
    }
}
