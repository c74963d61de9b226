/*
 * Finds a nearby Bluetooth LE device and stores its name and MAC in preferences as the bound
 * device. A scan starts on its own. It passes through connectBle, which checks support, the
 * enabled state and permissions, then through onNext, which on Android M and later also requires
 * location to be on. Auto mode stores the first matching device that is close enough; manual mode
 * lists matches for the user to pick. A timer shows a retry dialog if binding fails, and each
 * success posts DeviceBoundModifyEvent and finishes.
 */
package com.brimedex.minttismct.sys.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.dialog.AppDialogManager;
import com.brimedex.minttismct.common.event.DeviceBoundModifyEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.measure.activity.ConnectHelpActivity;
import com.brimedex.minttismct.sys.adapter.BleListAdapter;
import com.kl.ble.BleDevice;
import com.kl.ble.BleManager;
import com.jaltalor.widget.dialog.CommonDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 绑定设备
 */
public class DeviceBoundActivity extends BaseDeviceBoundActivity {

    private final static String TAG = "DeviceBoundActivity";
    @BindView(R.id.iv_ble)
    ImageView ivBle;

    @Override
    protected void initViews() {
        super.initViews();

        // On API 31 and later the two Bluetooth runtime permissions replace location. The field
        // initializer ran at construction, so this assignment overwrites it.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT};
        }

        // Posting runs the click after the current layout pass, so the first scan starts once the
        // screen is up, with no tap needed.
        ivStartScan.post(() -> {
            ivStartScan.performClick();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gc();
    }

    @OnClick({R.id.iv_ble, R.id.tv_not_connected})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ble:
                connectBle(true);
                break;
            case R.id.tv_not_connected:
                // In auto mode, if the timer subscription has already ended, only the rotate
                // animation is stopped; otherwise the timer is cancelled. The screen closes in
                // every case.
                if (autoMatch) {
                    if (manualSubscription != null && manualSubscription.isUnsubscribed()) {
                        stopRotateAnim();
                    } else {
                        cancelManualSubscription();
                    }
                } else {
                    cancelManualSubscription();
                }
                finish();
                break;
        }
    }

    /**
     * Minimum RSSI for an auto match: a device at -60 passes (-60 >= -65), while one at -70 is
     * ignored.
     */
    private final short SIGNAL_THRESHOLD = -65;
    private String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Each failed check returns early. The enable request comes back through onActivityResult with
     * request code 1, and a denied permission only shows a toast.
     */
    private void connectBle(boolean auto) {

        if (!BleManager.getInstance().isSupportBle()) {
            showToast(R.string.ble_not_support);
            return;
        }

        if (!BleManager.getInstance().isBluetoothEnable()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
            return;
        }

        // autoMatch is set only after the Bluetooth checks pass, so an early return keeps the
        // previous mode.
        this.autoMatch = auto;
        final RxPermissions rxPermissions = RxPermissions.getInstance(AppContext.getInstance());
        boolean isGranted = false;
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            isGranted = rxPermissions.isGranted(Manifest.permission.BLUETOOTH_SCAN) && rxPermissions.isGranted(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            isGranted = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (isGranted) {
            onNext();
        } else {
            // The system permission request runs only after the reminder dialog's button is
            // clicked, and it asks for the same list the check above used.
            AppDialogManager.getInstance().showPermissionRemindDialog(this, StringUtils.getString(R.string.permission_remind_for_location), new AppDialogManager.DialogClickCallback() {
                @Override
                public void onClick() {
                    rxPermissions.request(permissions).subscribe(aBoolean -> {
                        if (aBoolean) {
                            onNext();
                        } else {
                            showToast(R.string.common_permission);
                        }
                    });
                }
            });
        }
    }

    private void onNext() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isGpsEnable(AppContext.getInstance())) {
                if (autoMatch) {
                    autoConnect();
                } else {
                    manualConnect();
                }
            } else {
                showLocalDialog();
            }
        } else {
            if (autoMatch) {
                autoConnect();
            } else {
                manualConnect();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the enable request. Success clicks ivBle, which calls connectBle(true), so the
        // retry is always in auto mode; code 10 retries the same way, but only if location is now
        // on.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                showToast(R.string.ble_not_open);
                return;
            }
            if (ivBle != null) {
                ivBle.performClick();
            }
        } else if (requestCode == 10) {
            if (isGpsEnable(AppContext.getInstance())) {
                if (ivBle != null) {
                    ivBle.performClick();
                }
            }
        }
    }

    @Override
    public void onScanFailed(int errorCode) {

    }

    /**
     * A new list and adapter are made each time, so a retry starts with an empty list; the dialog
     * is built before the timer and the scan start.
     */
    private void manualConnect() {
        autoMatch = false;
        bleDeviceList = new ArrayList<>();
        bleListAdapter = new BleListAdapter(this);
        showBleListDialog();
        startCountDown(autoMatch);
        startScan(this);
    }

    private void autoConnect() {
        autoMatch = true;
        startCountDown(autoMatch);
        startScan(this);
    }

    private void showBleListDialog() {

        if (bleListDialog != null) {
            bleListDialog.dismiss();
        }

        // Cancel and dismiss both stop the scan and cancel the timer, so either way of closing the
        // dialog ends the search.
        bleListDialog = new CommonDialog.Builder(this).title(R.string.text_device_choose).positiveText(R.string.cancel, dialog -> {
            stopScan();
            cancelManualSubscription();
            dialog.dismiss();
        }).dividerVisible(false).canceledOnTouchOutside(false).dismissListener(dialog -> {
            cancelManualSubscription();
            stopScan();
        }).adapter(bleListAdapter,
                (dialog, itemView, position, text) -> {
                    // Picking a row stores that device's name and MAC under ble_name and
                    // ble_address, posts DeviceBoundModifyEvent and closes the screen.
                    if (bleListAdapter != null && bleListAdapter.getData() != null) {
                        if (bleListAdapter.getData().get(position) != null && bleListAdapter.getData().get(position) != null) {
                            Log.d("haha", bleListAdapter.getData().get(position).getName() + "地址" + bleListAdapter.getData().get(position).getMac());
                            PreferencesUtils.putString(this, "ble_name", bleListAdapter.getData().get(position).getName());
                            PreferencesUtils.putString(this, "ble_address", bleListAdapter.getData().get(position).getMac());
                            BusUtils.post(new DeviceBoundModifyEvent());
                            showToast(R.string.text_bound_success);
                            finish();
                        }
                    }
                }).build();
        bleListDialog.show();
    }

    private void showFailureDialog() {
        if (failureDialog != null) {
            failureDialog.dismiss();
        }

        failureDialog = new CommonDialog.Builder(this).setIsVertical(true).dividerVisible(false).contentGravity(1).content(R.string.text_device_choose_failure).positiveText(R.string.text_device_retry, dialog -> {
            // Retry repeats the mode that failed: auto clicks ivStartScan again and manual calls
            // connectBle(false). The attach button switches to manual from either mode.
            if (autoMatch) {
                ivStartScan.performClick();
            } else {
                connectBle(false);
            }
            dialog.dismiss();
        }).negativeText(R.string.text_device_help, dialog -> {
            dialog.dismiss();
            startActivity(ConnectHelpActivity.class);
        }).neutralText(R.string.text_device_not_connected).attachText(R.string.text_device_manual_connect, dialog -> {
            connectBle(false);
            dialog.dismiss();
        }).canceledOnTouchOutside(false).build();
        failureDialog.show();
    }

    private void startCountDown(boolean isAuto) {
        // Auto mode waits 30 seconds and manual mode waits 20. Any running timer is cancelled
        // first, so the new countdown replaces it.
        int time = isAuto ? 30 : 20;
        cancelManualSubscription();

        if (isAuto) {
            // The animation starts with the subscription. Unsubscribing stops both the animation
            // and the scan, and the timer firing means nothing matched, so the failure dialog is
            // shown.
            manualSubscription = Observable.timer(time, TimeUnit.SECONDS).compose(applySchedulers()).doOnSubscribe(this::startRotateAnim).doOnUnsubscribe(() -> {
                stopRotateAnim();
                stopScan();
            }).subscribe(aLong -> {
                showFailureDialog();
            });
        } else {
            manualSubscription = Observable.timer(time, TimeUnit.SECONDS).compose(applySchedulers()).subscribe(aLong -> {
                // In manual mode the timeout fails only when no device was listed. If any device
                // showed up, the list dialog stays open and the scan is not stopped here.
                if (bleDeviceList == null || bleDeviceList.size() <= 0) {
                    disDialog();
                    stopScan();
                    showFailureDialog();
                }
            });
        }
    }

    @Override
    public void onScanResult(BleDevice bleDevice) {
        int rssi = bleDevice.getRssi();
        Log.d(TAG, "蓝牙：mac = " + bleDevice.getName() + "；rssi = " + rssi);
        if (autoMatch) {
            // Only names containing "Brimedex" or "MinttiEcg" count; devices with empty names are
            // skipped.
            if (!TextUtils.isEmpty(bleDevice.getName()) && (bleDevice.getName().contains("Brimedex") || bleDevice.getName().contains("MinttiEcg"))) {
                if (rssi >= SIGNAL_THRESHOLD) {
                    // The match is handled on the UI thread because it cancels the timer, shows a
                    // toast and finishes the activity. The timer is cancelled before the scan
                    // stops and the device is stored.
                    runOnUiThread(() -> {
                        cancelManualSubscription();
                        stopScan();
                        PreferencesUtils.putString(this, "ble_name", bleDevice.getName());
                        PreferencesUtils.putString(this, "ble_address", bleDevice.getMac());
                        BusUtils.post(new DeviceBoundModifyEvent());
                        showToast(R.string.text_bound_success);
                        finish();
                    });
                }
            }
        } else {
            if (!TextUtils.isEmpty(bleDevice.getName()) && (bleDevice.getName().contains("Brimedex") || bleDevice.getName().contains("MinttiEcg"))) {
                // In manual mode a matching result is only listed; the pick from the list stores
                // its name and address.
                addBleDevice(bleDevice);
            }
        }
    }
}
