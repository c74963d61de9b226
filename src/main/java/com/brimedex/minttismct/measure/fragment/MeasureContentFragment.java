/*
 * Drives the measurement screen: it binds to BleService, connects to the device address saved
 * under "ble_address", and starts either real-time measurement or device-side local storage.
 * Progress reaches it in two ways. EventBus delivers SmctServiceEvent and ParamArgsEvent on the
 * main thread, and an event-id switch updates time, vitals, waveform, battery and connection
 * views. BleManager calls the ICmdCallback methods once onServiceConnected registers this
 * fragment; they switch to the UI thread before touching views. mBleService stays null until
 * binding completes, and usb_ready and isContinueLocalStorage carry state between the callbacks
 * and the click handlers.
 */
package com.brimedex.minttismct.measure.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.ble.BleService;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.bean.EcgType;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.dialog.AppDialogManager;
import com.brimedex.minttismct.common.dialog.ModeSelectorDialog;
import com.brimedex.minttismct.common.event.DeviceBoundModifyEvent;
import com.brimedex.minttismct.common.event.ParamArgsEvent;
import com.brimedex.minttismct.common.event.SmctServiceEvent;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.TimeUtils;
import com.brimedex.minttismct.common.widget.ToastUtils;
import com.brimedex.minttismct.sys.activity.AlarmSettingActivity;
import com.brimedex.minttismct.sys.activity.DeviceBoundActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.kl.ble.BleManager;
import com.kl.ble.callback.ICmdCallback;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.style.MaterialStyle;
import com.jaltalor.widget.dialog.CommonDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * @describe 测量主页面
 */
public class MeasureContentFragment extends BaseMeasureContentFragment implements ICmdCallback {
    /**
     * Time in milliseconds when the full-charge dialog was last shown. It starts at 0, so the
     * first full-charge report always passes the one-minute check in event 13.
     */
    private long POWER_LEVEL_TIME = 0;

    private RxPermissions rxPermissions;
    /**
     * Result of bindService. onDestroy unbinds and clears the BleManager callback only when this
     * is true.
     */
    private boolean isBind = false;
    private BleService mBleService = null;
    /**
     * Start time, user UUID and patient name joined with no separator in onConfirm, then handed to
     * the service with setWriteInfo.
     */
    private String writeInfo = "";
    /**
     * Storage duration from TimeUtils.getSecond for the hours and minutes chosen in the selector.
     */
    private int sampleTime = 0;
    /**
     * True after command error 13 (USB inserted) or 8 (storage launch failed). While it is set,
     * the start and stop buttons show the remove-USB notice instead of acting. Error 14 and
     * disconnect event 25 clear it.
     */
    private boolean usb_ready = false;
    /**
     * Runtime permissions that the start button and add-device button need. Below API 31 this
     * one-element location array is used, and onCreate swaps it for the two Bluetooth permissions
     * on newer systems.
     */
    private String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};


    /**
     * 模式选择弹框
     */
    private ModeSelectorDialog modeSelectorDialog;
    /**
     * 本地存储完成
     */
    private CommonDialog localStorageSuccessDialog;

    /**
     * 本地存储校验异常
     */
    private MessageDialog operateErrorDialog;

    /**
     * 蓝牙命令错误
     */
    private MessageDialog cmdErrorDialog;

    /**
     * Prompt shown when the device reports it is already storing locally. Disconnect event 25 and
     * storage completion close it.
     */
    private MessageDialog continueStorageDialog;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the start-button stream in initViews and the add-device click use this instance.
        rxPermissions = RxPermissions.getInstance(requireContext());

        // 12.0版本以上需要更换组申请蓝牙权限
        if (Build.VERSION.SDK_INT >= 31) {
            // onClick reads entry 0 as the scan permission and the last entry as the connect
            // permission, so the scan permission must stay first.
            permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        // A selector dialog restored with the screen is a new instance that has no listeners yet.
        modeSelectorDialog = (ModeSelectorDialog) getFragmentManager().findFragmentByTag("modeSelectorDialog");
        if (modeSelectorDialog != null) {
            modeSelectorDialog.setOnStorageStartListener(this);
            modeSelectorDialog.setModeSelectListener(this);
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The binder arrives later in
     * mServiceConnection.onServiceConnected, which calls connectBle again to start the actual
     * device connection.
     */
    public void connectBleService() {
        Intent gattServiceIntent = new Intent(requireActivity(), BleService.class);
        isBind = requireActivity().bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Binding is asynchronous, so this is null when the view is first built. The battery
        // request only goes out when the view is rebuilt while the service is already bound.
        if (mBleService != null) {
            mBleService.sendPower();
        }

        // Posting defers the restore until the view has been attached. A running measurement
        // resumes its dashboard and resyncs with the service. Otherwise the idle screen is shown,
        // together with any pending dialogs and the unmarked-report check.
        vpContent.post(() -> {
            if (AppContext.isMeasuring()) {
                dashboardView.startMearsure();
                if (mBleService != null) {
                    ivElectricity.post(() -> mBleService.synMeasure());
                }
                changeStartStateView(true);
            } else {
                changeStartStateView(false);
                dashboardView.stopMearsure();
                refreshParmeterView();
                checkShowDialog();
                // 判断是否存在未点击阳性的正常报告
                checkNotNormal();
            }
        });
        // The battery indicator shows 0 until event 13 reports a real level.
        refreshElectricity(0);

        // throttleFirst drops repeat taps within 100 ms, and ensure emits true only when every
        // permission in the array is granted. The checks then run in order: no saved address opens
        // the not-bound dialog, and the connect label starts a connection. For a connected device,
        // ECG_TYPE_HEART_BOOK starts real-time measurement at once, while other types need USB
        // unplugged and then open the mode selector.
        RxView.clicks(llStart).throttleFirst(100, TimeUnit.MILLISECONDS).compose(rxPermissions.ensure(permissions))
                .subscribe(isPerPass -> {
                    if (!isPerPass) {
                        showToast(R.string.common_permission);
                        return;
                    }
                    if (TextUtils.isEmpty(PreferencesUtils.getString(AppContext.getInstance(), "ble_address"))) {
                        showNotBoundDialog();
                        return;
                    }
                    // The label serves as the connection flag. Event 25 sets it to
                    // ble_connect_device and event 14 sets it to measure_start once services are
                    // found.
                    if (tvStartMeasure.getText().equals(getString(R.string.ble_connect_device))) {
                        connectBle();
                    } else {
                        Log.e("MeasureContentFragment", "initViews: " + mBleService.getEcgType());
                        cvEcg.refreshSampleRate(AppContext.SAMPLE_RATE);
                        if (mBleService.getEcgType() == EcgType.ECG_TYPE_HEART_BOOK) {
                            mBleService.startRealTimeMeasure();
                        } else {
                            if (usb_ready) {
                                Log.e("MeasureContentFragment", "usb_ready");
                                showCmdErrorDialog(R.string.remove_usb);
                            } else {
                                showSelectorDialog();
                            }
                        }
                    }
                });
        // 结束
        RxView.clicks(tvStop).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(empty -> {
            // Stopping is refused while usb_ready is set, just like starting.
            if (usb_ready) {
                Log.e("usb", "initViews: ");
                showCmdErrorDialog(R.string.remove_usb);
            } else {
                showStopDialog();
            }
        });
        // 暂停/继续
        RxView.clicks(tvRight).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(empty -> {
            // A selected tvRight makes the tap call continueMeasure, otherwise pauseMeasure.
            // changeMearsureTimeView receives the selected state as it was read before the call.
            if (tvRight.isSelected()) {
                mBleService.continueMeasure();
            } else {
                mBleService.pauseMeasure();
            }
            changeMearsureTimeView(tvRight.isSelected());
        });
    }

    /**
     * Looks up, for the current uid, the report that queryReportNormalEndAll returns and shows it
     * in the normal-report dialog. updateReportNormalEndAll(true) runs whether or not a report was
     * found.
     */
    private void checkNotNormal() {
        int uuid = AppContext.getInstance().getUid();
        EcgAnalysis ecgAnalysis = EcgAnalysisDaoHelper.queryReportNormalEndAll(uuid);
        if (ecgAnalysis != null) {
            showNormalDialog(ecgAnalysis);
        }
        EcgAnalysisDaoHelper.updateReportNormalEndAll(true);
    }

    @OnClick({R.id.btn_add_device, R.id.tv_tools_title_right})
    protected void onClick(View view) {
        switch (view.getId()) {
            // 添加设备
            case R.id.btn_add_device:
                // Runtime permission checks apply only from API 23. Older systems grant
                // permissions at install, so they go straight to the binding screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 是否可以扫描
                    boolean isGrantedForScan = rxPermissions.isGranted(permissions[0]);
                    // 是否可以连接
                    boolean isGrantedForConnect = rxPermissions.isGranted(permissions[permissions.length - 1]);
                    if (!isGrantedForScan || !isGrantedForConnect) {
                        // Explains the need first and requests only after the user taps the
                        // reminder. The binding screen opens only if every permission is granted,
                        // and otherwise a toast is shown.
                        AppDialogManager.getInstance().showPermissionRemindDialog(getActivity(), StringUtils.getString(R.string.permission_remind_for_location), new AppDialogManager.DialogClickCallback() {
                            @Override
                            public void onClick() {
                                rxPermissions.request(permissions)
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    startActivity(DeviceBoundActivity.class);
                                                } else {
                                                    ToastUtils.showToast(requireContext(), R.string.common_permission);
                                                }
                                            }
                                        });

                            }
                        });

                    } else {
                        startActivity(DeviceBoundActivity.class);
                    }
                } else {
                    startActivity(DeviceBoundActivity.class);
                }
                break;

            case R.id.tv_tools_title_right:
                startActivity(AlarmSettingActivity.class);
                break;
        }
    }

    /**
     * Runs on the main thread through EventBus and dispatches on the event id. Ids without a case
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmctServiceEvent(SmctServiceEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getEventId()) {
            // 用时
            case 0:
                tvTime.setText(StringUtils.formatTime(event.getArgLong()));
                break;
            // 心率
            case 1:
                dashboardView.refreshHeartRate(event.getArgInt());
                break;
            // 呼吸
            case 2:
                dashboardView.refreshResp(event.getArgInt());
                break;
            // 开始测量
            case 5:
                // The start animation plays only if the start panel is still visible, so a
                // repeated start event does not replay it.
                if (llStart.getVisibility() == View.VISIBLE) {
                    startAnim(true);
                }
                changeMearsureTimeView(true);
                refreshParmeterView();
                break;
            // 结束测量
            case 6:
                changeStartStateView(false);
                if (llStop.getVisibility() == View.VISIBLE) {
                    startAnim(false);
                }
                break;
            // 生成报告完毕
            case 7:
                startMeasureReport(event.getArgString());
                disProgressDialog();
                break;
            // 波形
            case 8:
                // Waveform points that arrive while AppContext is not measuring are dropped rather
                // than drawn.
                if (AppContext.isMeasuring()) {
                    cvEcg.addPoint(event.getArgInt());
                }
                break;
            // 连接成功
            case 10:
                disProgressDialog();
                showToast(R.string.ble_connect_success);
                break;
            // 姿态
            case 11:
                disProgressDialog();
                changePosture(event.getArgInt());
                dashboardView.refreshPose(event.getArgInt());
                break;
            // 导联脱落
            case 12:
                disProgressDialog();
                showToast(R.string.found_electrode_drop);
                cvEcg.setLeadOff(true);
                break;
            // 电量
            case 13:
                // Levels are clamped to 0..100 before display, but the markers are checked first.
                // 102 means fully charged and shows a dialog at most once every 60000 ms: a report
                // at t shows it, another at t+30 s is skipped, and one at t+61 s shows it again.
                // Exactly 10 triggers the low-battery dialog. Then 102 displays as 100 and -5 as
                // 0.
                int pid = event.getArgInt();

                // 充电满充
                if (pid == 102) {
                    // 1分钟弹一次
                    if ((System.currentTimeMillis() - POWER_LEVEL_TIME) > 1000 * 60) {
                        POWER_LEVEL_TIME = System.currentTimeMillis();
                        showChargingFullDialog();
                    }
                } else if (pid == 10) {
                    // 低电量提示
                    showLowDialog();
                }

                // 特殊处理，大于100，按满电
                if (pid > 100) pid = 100;
                if (pid < 0) pid = 0;// 小于0,按0处理
                refreshElectricity(pid);
                break;

            case 14:
                disProgressDialog();
                cvEcg.refreshSampleRate(AppContext.SAMPLE_RATE);
                tvStartMeasure.setText(R.string.measure_start);


                // An argument above 0 is treated as a reconnect and only logged. A first
                // connection, 0 or below, subscribes to battery notifications, reads the current
                // level and checks the firmware version.
                if (event.getArgInt() > 0) {
                    Log.e("SERVICE_DISCOVERED", "onSmctServiceEvent: 重连成功");
                } else {
                    if (mBleService != null) {
                        mBleService.notifyPower();
                        mBleService.readDevicePower();
                    }
                    // 检测是否启用dfu固件升级
                    checkDfuVersion();
                }
                TipDialog.show(R.string.ble_connect_success, WaitDialog.TYPE.SUCCESS);
                break;
            // 状态
            case 17:
                dashboardView.refreshHrState(event.getArgInt());
                break;
            // 显示进度条
            case 20:
                // The boolean picks between the two showProgressDialog overloads. The int is
                // passed to both.
                if (event.isArgBoolean()) {
                    showProgressDialog(event.getArgInt());
                } else {
                    showProgressDialog(event.getArgInt(), false);
                }
                break;
            // 关闭进度条
            case 21:
                disProgressDialog();
                break;
            // 断开连接
            case 22:
                WaitDialog.dismiss();
                showDisconnectDialog();
                break;
            case 24:
                // The int is a string resource id. Only the pause message uses the long toast with
                // the user layout.
                if (event.getArgInt() == R.string.text_mearsure_pause) {
                    showToastLongUserLayout(event.getArgInt());
                } else {
                    showToast(event.getArgInt());
                }
                break;
            case 15:
                Log.e("hihi", "onSmctServiceEvent: 测量时间太短");
                showToast(R.string.measure_too_short);
                break;
            case 25:
                // Device disconnected: usb_ready is cleared and the connect label restored, which
                // sends the next start tap to connectBle. Measuring is cleared, and every dialog
                // that only makes sense with a connected device is closed.
                usb_ready = false;
                tvStartMeasure.setText(R.string.ble_connect_device);
                AppContext.setMeasuring(false);
                // 如果存在本地存储完成弹框,关闭
                if (localStorageSuccessDialog != null && localStorageSuccessDialog.isShowing()) {
                    localStorageSuccessDialog.cancel();
                }
                // 如果存在选择弹框,关闭
                if (modeSelectorDialog != null && modeSelectorDialog.getDialog() != null && modeSelectorDialog.getDialog().isShowing()) {
                    modeSelectorDialog.dismiss();
                }
                // 如果存在本地存储摘取异常弹框,关闭
                if (this.operateErrorDialog != null && this.operateErrorDialog.isShow()) {
                    operateErrorDialog.dismiss();
                }
                // 如果存在蓝牙命令错误弹框,关闭
                if (this.cmdErrorDialog != null && this.cmdErrorDialog.isShow()) {
                    cmdErrorDialog.dismiss();
                }
                if (continueStorageDialog != null && continueStorageDialog.isShow()) {
                    continueStorageDialog.dismiss();
                }
                break;
        }
    }

    /**
     * The event id is narrowed to short and used as the parameter key. Events are ignored until
     * parmeterView exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmctServiceEvent(ParamArgsEvent event) {
        if (parmeterView != null) {
            parmeterView.refreshParameter((short) event.getEventId(), event.getArgInt());
        }
    }

    /**
     * Connects in stages. Without BLE support it only shows a toast. With Bluetooth off it opens
     * the system enable request with code 1, and onActivityResult retries from there. If already
     * connected, nothing happens. If the service is not bound yet it binds, and onServiceConnected
     * calls back here to take the connect branch with the saved address.
     */
    protected void connectBle() {
        // 是否支持BLE的判断
        if (!BleManager.getInstance().isSupportBle()) {
            showToast(R.string.ble_not_support);
            return;
        }
        // 检测蓝牙开关
        if (!BleManager.getInstance().isBluetoothEnable()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 1);
        } else {
            if (!AppContext.isConnected()) {
                if (mBleService == null) {
                    connectBleService();
                } else {
                    String currAddress = PreferencesUtils.getString(AppContext.getInstance(), "ble_address");
                    mBleService.connect(currAddress);
                }
            }
        }
    }

    @Override
    protected void stopMeasure() {
        // 结束测量
        mBleService.stopEcgMeasure(true);
        startAnim(false);
        refreshParmeterView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the Bluetooth-enable request from connectBle. An accepted request retries the
        // connection.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                connectBle();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                showToast(R.string.ble_not_open);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeviceBoundModifyEvent deviceBoundModifyEvent) {
        // A device binding was added or changed, so the measure view is rebuilt to match.
        changeMearsureView();
    }

    private void showSelectorDialog() {
        // Each call creates a new dialog and attaches the listeners. The tag lets onCreate find
        // and rewire it after the screen is recreated.
        modeSelectorDialog = new ModeSelectorDialog();
        modeSelectorDialog.setOnStorageStartListener(this);
        modeSelectorDialog.setModeSelectListener(this);
        modeSelectorDialog.show(getFragmentManager(), "modeSelectorDialog");
    }

    @Override
    public void onRealtime() {
        mBleService.startRealTimeMeasure();
        modeSelectorDialog.dismiss();
    }

    @Override
    public void onStorage() {
        // Moves the selector's pager to index 1. The dialog stays open for onConfirm or onCancel.
        modeSelectorDialog.setViewPagerItem(1);
    }

    @Override
    public void onConfirm(int mHour, int mMinute, String patientName, boolean isClear) {
        // The selector is closed before validation, so a rejected duration only shows a warning
        // tip. 0 h 0 min is refused as empty, and 0 h 2 min as shorter than three minutes. 0 h 3
        // min and 1 h 0 min pass.
        modeSelectorDialog.dismiss();
        if (mHour == 0 && mMinute == 0) {
            TipDialog.show(getString(R.string.sample_time_can_not_null), WaitDialog.TYPE.WARNING);
            return;
        }
        if (mHour == 0 && mMinute < 3) {
            TipDialog.show(getString(R.string.collect_at_least_three_minutes), WaitDialog.TYPE.WARNING);
            return;
        }
        String uid = AppContext.getInstance().getUUID();
        String localStorageStartTime = TimeUtils.getStartTime(System.currentTimeMillis());
        writeInfo = localStorageStartTime + uid + patientName;
        sampleTime = TimeUtils.getSecond(mHour, mMinute);
        // The service gets every storage setting before startLocalStorageMeasure. The
        // non-cancellable wait dialog stays until onCmdError dismisses it or the started tip
        // follows. If the service is not bound, nothing starts.
        if (mBleService != null) {
            mBleService.setUuid(uid);
            mBleService.setUserName(patientName);
            mBleService.setLocalStorageStartTime(localStorageStartTime);
            mBleService.setWriteInfo(writeInfo);
            mBleService.setSampleTime(sampleTime);
            mBleService.setClearLocalData(isClear);
            mBleService.startLocalStorageMeasure();
            WaitDialog.show(R.string.starting_local_storage).setCancelable(false);
        }
    }

    @Override
    public void onCancel() {
        modeSelectorDialog.dismiss();
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The cast works because BleService returns its LocalBinder to clients in this
            // process.
            mBleService = ((BleService.LocalBinder) service).getService();
            Log.e("MeasureContent", "onServiceConnected");
            // While the service is bound, BleManager command callbacks (device status, storage
            // progress, errors) come to this fragment. The registration is cleared on disconnect
            // and on unbind.
            BleManager.getInstance().setCmdCallback(MeasureContentFragment.this);
            // Called again now that mBleService is set, so this pass takes the connect branch.
            connectBle();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.e("MeasureContent", "onServiceDisconnected");
            // The callback is cleared and the reference dropped. A later connectBle sees a null
            // service and binds again.
            BleManager.getInstance().setCmdCallback(null);
            mBleService = null;

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //模式选择弹框
        if (modeSelectorDialog != null && modeSelectorDialog.isAdded()) {
            modeSelectorDialog.dismiss();
        }
        //如果存在本地存储完成弹框,关闭
        if (localStorageSuccessDialog != null && localStorageSuccessDialog.isShowing()) {
            localStorageSuccessDialog.cancel();
        }
        Log.e("MeasureContentFragment", "onDestroyView: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("MeasureContentFragment", "onDestroy: ");
        // The BleManager callback is cleared along with the unbind, so command callbacks stop
        // reaching this destroyed fragment.
        if (isBind) {
            requireActivity().unbindService(mServiceConnection);
            BleManager.getInstance().setCmdCallback(null);
            mBleService = null;
            isBind = false;
        }
    }

    @Override
    public void onDeviceStatus(int deviceStatus) {
        // 设备处于本地存储中
        if (deviceStatus == 1) {
            showContinueStorageDialog();
        }
    }


    /**
     * Set when the user chooses to continue an existing storage session. The next
     * onLocalStorageStarted then skips inserting a new record and the success flow, and every call
     * resets the flag to false.
     */
    private boolean isContinueLocalStorage = false;
    @Override
    public void onLocalStorageStarted() {
        // Fresh start: the storage record is saved and a success tip shown. Only after the tip
        // closes does measurement begin and the disconnect offer appear, on the UI thread.
        if (!isContinueLocalStorage) {
            mBleService.insertLocalStorageInfo();
            TipDialog.show(R.string.started_local_storage_success, WaitDialog.TYPE.SUCCESS)
                    .setDialogLifecycleCallback(new DialogLifecycleCallback<WaitDialog>() {
                        @Override
                        public void onDismiss(WaitDialog dialog) {
                            super.onDismiss(dialog);
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBleService.startMeasure();
                                    showLocalStorageSuccessDialog();
                                }
                            });

                        }
                    });
        }
        isContinueLocalStorage = false;
    }

    @Override
    public void onLocalStorageEcgCompleted() {
        Log.e("MeasureContent", "onLocalStorageComplete: 本地存储完成");
        // Measurement is stopped right away. The dialog, animation, parameter and tip updates
        // follow on the UI thread.
        mBleService.stopEcgMeasure(false);
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (continueStorageDialog != null && continueStorageDialog.isShow()) {
                    continueStorageDialog.dismiss();
                }
                startAnim(false);
                refreshParmeterView();
                PopTip tip = new PopTip(getString(R.string.local_storage_complete));
                tip.setStyle(MaterialStyle.style());
                tip.show();
            }
        });

    }

    @Override
    public void onCmdError(int errorCode) {
        // The wait dialog from onConfirm is closed first, so a failed start does not leave the
        // spinner showing.
        requireActivity().runOnUiThread(() -> {
            WaitDialog.dismiss();
            handleCmdError(errorCode);
        });
    }

    /**
     * Maps device error codes to notices, and unlisted codes are ignored. 13 marks USB inserted
     * but shows the notice only during a measurement. 14 only clears the flag. 8 also sets
     * usb_ready, so start and stop stay blocked until 14 or disconnect event 25.
     */
    private void handleCmdError(int errorCode) {
        switch (errorCode) {
            case 1:// 命令错误
                showCmdErrorDialog(R.string.ble_cmd_error);
                break;
            case 2:// 参数长度错误
                showCmdErrorDialog(R.string.ble_cmd_param_len_error);
                break;
            case 3:// 模式参数错误
                showCmdErrorDialog(R.string.ble_cmd_mode_param_error);
                break;
            case 4:// 采样时长参数错误
                showCmdErrorDialog(R.string.ble_cmd_sample_time_error);
                break;
            case 6:// 设备异常
                showCmdErrorDialog(R.string.ble_device_error);
                break;
            case 13:// usb已插入
                usb_ready = true;
                if (AppContext.isMeasuring())
                    showCmdErrorDialog(R.string.remove_usb);
                Log.e("usb", "handleCmdError: usb已插入");
                break;
            case 14:// usb已拔出
                usb_ready = false;
                Log.e("usb", "handleCmdError: usb已拔出");
                break;
            case 8:// 本地存储启动失败
                usb_ready = true;
                showCmdErrorDialog(R.string.ble_local_storage_launch_error);
                break;
        }
    }


    /**
     * A dialog that is already showing is replaced. The new one cannot be cancelled, so the user
     * must continue or stop. Continue sets isContinueLocalStorage before calling the service, so
     * the following onLocalStorageStarted sees it. Returning false lets the dialog close.
     */
    private void showContinueStorageDialog() {
        if (continueStorageDialog != null && continueStorageDialog.isShow()) {
            continueStorageDialog.dismiss();
        }

        continueStorageDialog = new MessageDialog(getString(R.string.hint), getString(R.string.currently_in_local_storage_mode));
        continueStorageDialog.setButtonOrientation(LinearLayout.HORIZONTAL).setCancelable(false).setOkButton(getString(R.string.continue_sample), new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View v) {
                cvEcg.refreshSampleRate(AppContext.SAMPLE_RATE);
                isContinueLocalStorage = true;
                mBleService.continueLocalStorageEcg();
                return false;
            }
        }).setCancelButton(getString(R.string.stop_sample), new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View v) {
                isContinueLocalStorage = false;
                mBleService.stopEcgMeasure(false);
                return false;
            }
        }).show();
    }

    private void showLocalStorageSuccessDialog() {
        // The positive button stops the measurement and then disconnects the device. The negative
        // button only closes the dialog. The instance is kept so event 25 and onDestroyView can
        // cancel it.
        localStorageSuccessDialog = new CommonDialog.Builder(requireContext()).contentGravity(Gravity.CENTER).content(R.string.local_storage_activated_whether_disconnect).dividerVisible(true).positiveText(R.string.ble_actively_disconnect, dialog -> {
            dialog.dismiss();
            stopMeasure();

            mBleService.disconnect();
        }).negativeText(R.string.cancel).build();
        localStorageSuccessDialog.show();
    }

    private void showOperateErrorDialog() {
        // A new non-cancellable notice is built on each call and kept in the field, which lets
        // event 25 close it.
        operateErrorDialog = new MessageDialog(R.string.hint, R.string.ble_operate_error).setButtonOrientation(LinearLayout.VERTICAL);
        operateErrorDialog.setCancelable(false);
        operateErrorDialog.setOkButton(R.string.ok, new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View v) {
                return false;
            }
        });
        operateErrorDialog.show();
    }

    private void showCmdErrorDialog(int resId) {
        // One instance is reused: it is built with the first message, and later calls only swap
        // the message. A showing notice is closed and shown again, so at most one error notice is
        // visible and it carries the latest message.
        if (cmdErrorDialog == null) {
            cmdErrorDialog = new MessageDialog(R.string.hint, resId).setButtonOrientation(LinearLayout.VERTICAL);
        } else {
            cmdErrorDialog.setMessage(resId);
        }
        if(cmdErrorDialog.isShow()){
            cmdErrorDialog.dismiss();
        }
        cmdErrorDialog.setCancelable(false);
        cmdErrorDialog.setOkButton(R.string.ok, new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View v) {
                return false;
            }
        });
        cmdErrorDialog.show();
    }
}
