/*
 * Shows the connected BLE device's firmware version, checks the server for a newer build,
 * downloads the firmware zip and runs a DFU update when the update button is pressed. On create, a
 * caller-supplied URL is downloaded straight away, or the device version is requested from the BLE
 * service. onDeviceVersionInfo then triggers one of two server queries, and those set
 * deviceNetVersion and firmwareDownloadUrl and download when the server version is higher. The
 * inherited subscription field is shared by every request, so a new download cancels whatever
 * request is still running. A finished download sets filePath and enables the button.
 * startUpdateServer hands that file to DfuService, and mDfuProgressListener drives the progress
 * and result dialogs.
 */
package com.brimedex.minttismct.sys.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.ble.BleService;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EcgType;
import com.brimedex.minttismct.common.event.FirmwareUpdateEvent;
import com.brimedex.minttismct.common.network.AppService;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.common.network.update.HttpUpdateClientEvent;
import com.brimedex.minttismct.common.network.update.UpdateVersionEvent;
import com.brimedex.minttismct.common.network.update.UpdateVesion;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.storage.FileUtils;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.VersionUtils;
import com.brimedex.minttismct.dfu.DfuService;
import com.brimedex.minttismct.sys.bean.DfuBean;
import com.brimedex.minttismct.sys.bean.FirmwarePath;
import com.kl.ble.callback.IDeviceVersionInfoCallback;
import com.kl.ble.utils.LogUtils;
import com.jaltalor.widget.dialog.CommonDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the device version callback so the BLE service can return the firmware version string
 * read from the device to onDeviceVersionInfo.
 */
public class MyDeviceActivity extends BaseMyDeviceActivity implements IDeviceVersionInfoCallback {

    private static final String TAG = "MyDeviceActivity";

    /**
     * Default download name; getDfuNetVersion overwrites it with the last segment of the server
     * URL before the download on that path uses it.
     */
    private String fileName = "dfu_02.zip";

    /**
     * 蓝牙设备名称
     */
    private String bleName;

    /**
     * Filled in checkDfuVersion; requestNetVersion reads the service from AppContext directly
     * instead of using this field.
     */
    private BleService mBleService;

    /*蓝牙地址*/
    private String bleAddress;

    //开始固件升级标志
    private final static int FIRMWARE_UPDATE = 0;
    //开始蓝牙升级标志
    private final static int BLE_UPDATE = 1;

    /*dfu升级设备名称*/
    private String dfuDeviceName = "Brimedex-";

    /**
     * Null until startUpdateServer runs; the warning dialog's confirm button calls abort on it.
     */
    private DfuServiceController dfuServiceController = null;

    /**
     * Posted as an event by startUpdateBle and passed as fragmentType to downloadFirmwareFile.
     */
    private final static int DFU_UPDATE = 2;

    /**
     * Set only after a download has been written completely; startUpdateServer does nothing while
     * it is null.
     */
    private String filePath;

    /**
     * Starts as the URL passed in the intent, then is replaced by whichever server response
     * arrives.
     */
    private String firmwareDownloadUrl;

    private FirmwarePath firmwarePath;

    /*进度提示框*/
    private CommonDialog promptDialog;

    /*警告提示框*/
    private CommonDialog warnDialog;

    /*dfu设备的固件版本号*/
    private int deviceFirmVersion;
    /*网络获取设备固件版本号*/
    private int deviceNetVersion;


    /**
     * Receives callbacks from the DFU service and maps them onto promptDialog; it is registered in
     * onResume and unregistered in onDestroy.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListener() {

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.e(TAG, "正在连接设备");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.e(TAG, "设备连接了");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.e(TAG, "正在升级");
            // 0 equals FIRMWARE_UPDATE, so the progress dialog gets the firmware-updating title.
            showSuccessProgress(0);
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Log.e(TAG, "开始更新进度");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Log.e(TAG, "当前进度 = " + percent + "% ");
            // The percent value runs from 0 to 100, matching the maximum of 100 given to the
            // dialog in showSuccessProgress.
            setPromptProgress(percent);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Log.e(TAG, "断开连接");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.e(TAG, "升级成功");

            // Replaces the progress dialog with a dialog that cannot be cancelled and whose OK
            // button finishes the activity.
            showSuccessDialog();
            Toast.makeText(getApplicationContext(), "升级成功", Toast.LENGTH_LONG).show();

            // cancel the DFU notification shortly after completion
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // The cancel uses the fixed notification id 283 and runs 200 ms after
                    // completion instead of at once.
                    manager.cancel(283);
                }
            }, 200);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Log.e(TAG, "升级失败" + deviceAddress);
            // Only the progress dialog is closed on error; the activity stays open with the update
            // button as it was.
            disPromptDialog();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept disabled until downloadFirmwareFile's success callback enables it, so no update can
        // start without a downloaded file.
        btnVersion.setEnabled(false);
        // Leaving while a measurement runs keeps the BLE link free for that measurement.
        if (AppContext.isMeasuring()) {
            showToast(R.string.text_stop_measurement);
            finish();
            return;
        }
        // Saved values reused later: the name for the device-name filter and the DFU device name,
        // and the address as the DFU target.
        bleName = PreferencesUtils.getString(this, "ble_name");
        bleAddress = PreferencesUtils.getString(this, "ble_address");
        Log.d("haha", "蓝牙名称：" + bleName + "蓝牙地址：" + bleAddress);
        //粗暴的过滤
        if (!AppContext.isConnected()) {
            // Without a connection, no version check and no download happen, so the update button
            // stays disabled.
            return;
        }

        // When is_checked_firm is true, the caller already chose the firmware, so the version
        // comparison is skipped and the file is saved under file_version_name.
        boolean isEcgChecked = getIntent().getBooleanExtra("is_checked_firm", false);
        firmwareDownloadUrl = getIntent().getStringExtra("firm_down_url");
        String fileVersionName = getIntent().getStringExtra("file_version_name");
        if (isEcgChecked) {
            downloadFirmwareFile(firmwareDownloadUrl, fileVersionName, DFU_UPDATE);
        } else {
            checkDfuVersion();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume so progress updates reach this activity's dialogs.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    private void checkDfuVersion() {
        //获取版本号的命令
        mBleService = AppContext.getInstance().getBleService();
        // The reply comes back asynchronously through onDeviceVersionInfo and not as a return
        // value.
        if (mBleService != null && AppContext.isConnected()) {
            mBleService.getDeviceVersion(MyDeviceActivity.this);
        } else {
            showToast(R.string.please_connect_ble);
            return;
        }
    }

    private void requestNetVersion() {
        // Without a network nothing happens, with no toast and no dialog.
        if (NetWorkUtils.isNetworkConnected()) {
            // Heart-book devices query the getA02Version endpoint, handled by getDfuVersionCode's
            // observer. Other types send the HttpUpdateClientEvent request, whose result comes
            // back as an UpdateVersionEvent in onResponseMessage.
            if (AppContext.getInstance().getBleService().getEcgType() == EcgType.ECG_TYPE_HEART_BOOK) {
                Log.d("haha", "新书设备");
                getDfuVersionCode(AppService.IP + "version/getA02Version");
                showProgressDialog();
            } else {
                Log.d("haha", "不是新书设备");
                HttpUpdateClientEvent.getFirmVersionVersion(pageType, rxLifecycleDestroy());
                showProgressDialog();
            }
        }
    }

    private void getDfuVersionCode(String url) {
        // Stored in the shared subscription field so a later downloadFirmwareFile call can cancel
        // this request.
        subscription = HttpClient.getDfuVersionCode(url)
                .compose(this.<DfuBean>applySchedulers())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DfuBean>() {
                    @Override
                    public void onCompleted() {
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }
                        disProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("haha","请求失败");
                        disProgressDialog();
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }

                    }

                    @Override
                    public void onNext(DfuBean requestDfuBean) {
                        // Responses with any code other than 200 are ignored; onCompleted still
                        // closes the dialog.
                        if (requestDfuBean.getCode() == 200) {
                            firmwareDownloadUrl = requestDfuBean.getData().getDownloadUrl();
                            Log.d("haha","请求成功"+new Gson().toJson(requestDfuBean.getData()));
                            // getDfuNetVersion also overwrites fileName, so the download below
                            // saves under the URL's file name.
                            deviceNetVersion = getDfuNetVersion(firmwareDownloadUrl);
                            // A strict greater-than check: equal versions start no download, and
                            // the button stays disabled.
                            if (deviceNetVersion > deviceFirmVersion) {
                                Log.d("hehe", "需要升级");
                                // The download takes over subscription, so onCompleted does not
                                // come to close the dialog.
                                disProgressDialog();
                                downloadFirmwareFile(firmwareDownloadUrl, fileName, DFU_UPDATE);
                            }
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UpdateVersionEvent<UpdateVesion> event) {
        // Returns early when checkCurrentPageType rejects the event type; the progress dialog is
        // then left open.
        if (!checkCurrentPageType(event.getType()))
            return;
        disProgressDialog();
        // A result state of 0 is the success path; any other state only shows the event's message.
        if (event.getResultSate() == 0) {
            if (event.getData() == null) {
                return;
            }
            UpdateVesion updateVesion = event.getData();
            deviceNetVersion = updateVesion.getVersionCode();
            firmwareDownloadUrl = updateVesion.getDownloadUrl();
            if (deviceNetVersion > deviceFirmVersion) {
                //设备需要更新
                Log.e("haha", "下载新固件");
                // The file is named after the version name, so a version name of V1.2 is saved as
                // V1.2.zip.
                downloadFirmwareFile(firmwareDownloadUrl, updateVesion.getVersionName() + ".zip", DFU_UPDATE);
            }
            Log.e("haha", "onResponseMessage: " + updateVesion);
        } else {
            showToast(event.getMsg());
        }
    }

    private int getDfuNetVersion(String url) {
        String[] urls = url.split("/");
        String versionInfo = urls[5];
        fileName = urls[urls.length - 1];
        int version = VersionUtils.parseFirmwareVersionCode(versionInfo);
        LogUtils.d(TAG, "versionInfo: " + versionInfo + " version = " + version + " fileName = " + fileName);
        return version;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @OnClick(R.id.btn_update)
    public void onUpdateButton() {
        if (AppContext.isMeasuring()) {
            showToast(R.string.text_stop_measurement);
            return;
        }
        // Accepts only stored names that contain the dfuDeviceName prefix or the second literal;
        // other devices ignore the button.
        if (bleName != null && (bleName.contains(dfuDeviceName) || bleName.contains("MinttiEcg"))) {
            // The real gate is filePath inside startUpdateServer, because isDfuCanUpdate also
            // passes when the versions are equal.
            if (isDfuCanUpdate()) {
                startUpdateServer();
            }
        }
    }

    /**
     * Downloads the URL into FileConfig.PROGRAM_DFU_PATH under the given name. Success records
     * filePath and enables the button; failure shows a toast and deletes the file.
     */
    public void downloadFirmwareFile(String url, String fileName, int fragmentType) {
        if (TextUtils.isEmpty(url)) return;
        if (TextUtils.isEmpty(fileName)) return;
        // Cancels the request still held in the shared field; this is why the version-check
        // observer's onCompleted does not run after it starts a download.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        final File file = new File(FileConfig.PROGRAM_DFU_PATH + "/" + fileName);
        // An existing file with the same name is removed first, so an old file is not kept as if
        // it were the new download.
        if (file.exists()) {
            file.delete();
        }
        subscription = HttpClient.downloadFirmware(url)
                .map(new Func1<ResponseBody, InputStream>() {
                    @Override
                    public InputStream call(ResponseBody responseBody) {
                        return responseBody.byteStream();
                    }
                })
                .doOnNext(new Action1<InputStream>() {
                    @Override
                    public void call(InputStream inputStream) {
                        try {
                            FileUtils.writeFile(inputStream, file);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Wrapping the IOException lets Rx route the write failure to the
                            // error action below, which deletes the partial file.
                            throw new RuntimeException(e);
                        }
                    }
                })
                .compose(this.<InputStream>applySchedulers())
                .subscribe(new Action1<InputStream>() {
                    @Override
                    public void call(InputStream inputStream) {
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }

                        // Set only after writeFile has returned, so filePath always points to a
                        // fully written file.
                        filePath = file.getAbsolutePath();
                        btnVersion.setEnabled(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }
                        showToast(R.string.text_download_failure);
                        Log.e("haha", "downloadFirmwareFile: " + throwable.getMessage());
                        if (file != null) {
                            file.delete();
                        }
                    }
                });
    }


    /**
     * 判断升级条件，判断最新版本号是否不小于设备的版本号，满足就升级
     *
     * @return boolean
     */
    private boolean isDfuCanUpdate() {
        // Returns true when the server version is equal or higher, e.g. 5 against 5 passes and 4
        // against 5 fails; both fields start at 0, so it also passes before any version is known.
        if (deviceNetVersion >= deviceFirmVersion) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 蓝牙开始升级
     */
    private void startUpdateBle() {
        // Only posts a FirmwareUpdateEvent carrying DFU_UPDATE (2) on the event bus.
        BusUtils.post(new FirmwareUpdateEvent(DFU_UPDATE));
        return;
    }


    private void showSuccessDialog() {
        // Announces FIRMWARE_UPDATE (0) on the bus before the result dialog replaces the progress
        // dialog.
        BusUtils.post(new FirmwareUpdateEvent(FIRMWARE_UPDATE));
        disPromptDialog();
        promptDialog = new CommonDialog.Builder(this)
                .content(R.string.update_success)
                .dividerVisible(true)
                .cancelable(false)
                .contentGravity(Gravity.CENTER)
                .positiveText(R.string.ok, dialog -> finish()).build();
        promptDialog.show();
    }

    /**
     * Same sequence as showSuccessDialog, but with the update-failed text.
     */
    private void showSuccessFail() {
        BusUtils.post(new FirmwareUpdateEvent(FIRMWARE_UPDATE));
        disPromptDialog();
        promptDialog = new CommonDialog.Builder(this)
                .content(R.string.update_failed)
                .dividerVisible(true)
                .cancelable(false)
                .contentGravity(Gravity.CENTER)
                .positiveText(R.string.ok, dialog -> finish()).build();
        promptDialog.show();
    }

    /**
     * 显示成功的进度条
     */
    private void showSuccessProgress(int updateType) {
        String contentString = getString(R.string.firmware_updating);
        // Any value other than FIRMWARE_UPDATE (0), e.g. BLE_UPDATE (1), switches the title to the
        // BLE-updating text.
        if (updateType != FIRMWARE_UPDATE) {
            contentString = getString(R.string.ble_updating);
        }

        disPromptDialog();
        // A determinate bar up to 100; its cancel button opens the confirmation dialog and does
        // not abort by itself.
        promptDialog = new CommonDialog.Builder(this)
                .title(contentString)
                .progress(false, 100)
                .dividerVisible(true)
                .cancelable(false)
                .contentGravity(Gravity.CENTER)
                .positiveText(R.string.cancel, dialog -> showWarnDialog()).build();
        promptDialog.show();
    }

    /**
     * 显示警告对话框
     */
    private void showWarnDialog() {
        disWarnDialog();
        // The negative button, labelled OK, confirms the abort and closes the activity; the
        // positive button, labelled cancel, only closes the warning.
        warnDialog = new CommonDialog.Builder(this)
                .content(R.string.cancel_update)
                .contentGravity(Gravity.CENTER)
                .dividerVisible(true)
                .negativeText(R.string.ok, dialog -> {
                    //此方法是封装好提供的方法
                    dfuServiceController.abort();
                    disWarnDialog();
                    disPromptDialog();
                    finish();
                })
                .positiveText(R.string.cancel).build();
        warnDialog.show();
    }

    /**
     * 设置进度对话框的进度值
     *
     * @param progress 进度值
     */
    private void setPromptProgress(float progress) {
        if (promptDialog != null) {
            // The bar takes the value truncated to int, while the label formats the float value.
            promptDialog.setProgress((int) progress,
                    StringUtils.formatString(R.string.current_percent, progress));
        }
    }

    private void disPromptDialog() {
        // The dialogs are created lazily, so this can run before any dialog exists.
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    private void disWarnDialog() {
        if (warnDialog != null) {
            warnDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disWarnDialog();
        disPromptDialog();
        // Also posts FIRMWARE_UPDATE on destroy, so subscribers receive it whether or not an
        // update finished.
        BusUtils.post(new FirmwareUpdateEvent(FIRMWARE_UPDATE));
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
        gc();
    }

    private void startUpdateServer() {
        // No file has been downloaded yet, so nothing is started.
        if (filePath == null) {
            Log.d("haha", "路径为空");
            return;
        }
        Log.e(TAG, bleAddress + "---" + bleName);
        // Targets the saved address. The options keep the bond, disable the library's
        // notification, allow buttonless secure DFU and run the service in the foreground.
        final DfuServiceInitiator starter = new DfuServiceInitiator(bleAddress);
        starter.setDeviceName(bleName)
                .setDisableNotification(true)
                .setKeepBond(true)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        //附加foreground service相关配置通知提示.
        starter.setForeground(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // From Android O onward the foreground service notification needs its channel created
            // before start.
            DfuServiceInitiator.createDfuNotificationChannel(this);
        }
        //选择升级文件包路径
        starter.setZip(filePath);
        // The returned controller is kept so the warning dialog can abort the running transfer.
        dfuServiceController = starter.start(this, DfuService.class);
    }

    @Override
    public void onDeviceVersionInfo(final String deviceInfo) {
        // The parsed integer is what deviceNetVersion is compared against in the version checks.
        deviceFirmVersion = VersionUtils.parseFirmwareVersionCode(deviceInfo);
        Log.e(TAG, "onReadSuccess: " + deviceFirmVersion);
        // The text view is updated through runOnUiThread, so this callback does not have to run on
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvVersion.setText(deviceInfo);
            }
        });
        // Uses the same name filter as onUpdateButton; only matching devices go on to the server
        // version query.
        if (bleName != null && (bleName.contains(dfuDeviceName) || bleName.contains("MinttiEcg"))) {
            Log.e(TAG, "onCreate: 获取" + bleName + " 版本");
            requestNetVersion();
        }
    }
}
