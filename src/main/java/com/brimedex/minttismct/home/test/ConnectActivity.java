package com.brimedex.minttismct.home.test;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.common.utils.LogUtil;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.dialog.AppDialogManager;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * Ble Connect
 */
public class ConnectActivity extends BaseSubscriptionActivity implements View.OnClickListener, BluetoothAdapter.LeScanCallback {

    private static final String TAG = "ConnectActivity";

    private static final int REQUEST_ENABLE_BT = 1;

    @BindView(R.id.btn_scan)
    protected Button btnScan;

    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Created with the activity on the main thread; used only to schedule the scan timeout.
     */
    private Handler mHandler = new Handler() {}; // Handles to schedule the listening for Bluetooth devices
    /**
     * Scan timeout: stops the scan, reports failure, closes the dialog and re-enables the scan
     * button.
     */
    private Runnable mRunnable = () -> { // Stops scanning after 10 seconds.
        mBluetoothAdapter.stopLeScan(this);
        showToast("扫描失败!");
        disProgressDialog();
        runOnUiThread(() -> btnScan.setEnabled(true));
    };


    //=========================================================================
    // Override Method
    //=========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBLE();
        // A stored address means onLeScan already found the device, so no scan is needed.
        if(!TextUtils.isEmpty(AppContext.getInstance().getBleAddress())) { // 直接启动 测量 画面
            startActivityAndFinish(MeasureActivity.class);
        }
    }

    private void initBLE() { // Initializes Bluetooth adapter.

        // Use this check to determine whether BLE is supported on the device.  Then you can
        // selectively disable BLE-related features.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showToast(R.string.ble_not_support);
        }

        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            showToast(R.string.ble_not_support);
            finish();
            return;
        }

        // Ensures Bluetooth is enabled on the device.  If Bluetooth is not currently enabled,
        // fire an intent to display a dialog asking the user to grant permission to enable it.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    @OnClick(R.id.btn_scan)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_scan) {
            // Disabled while a scan or permission request is pending; the timeout or a denial
            // enables it again.
            btnScan.setEnabled(false);
            RxPermissions rxPermissions = RxPermissions.getInstance(AppContext.getInstance());
            // BLE scan results need location permission, so scanning starts only with coarse
            // location granted.
            if(rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                scanBLE();
            } else {
                // The reminder dialog comes first; the system prompt appears only after it is
                // clicked.
                AppDialogManager.getInstance().showPermissionRemindDialog(this, StringUtils.getString(R.string.permission_remind_for_location), new AppDialogManager.DialogClickCallback() {
                    @Override
                    public void onClick() {
                        rxPermissions
                                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                                .subscribe(granted -> {
                                    if (granted) {
                                        scanBLE();
                                    } else {
                                        showToast(R.string.common_permission);
                                        btnScan.setEnabled(true);
                                    }
                                });
                    }
                });
            }
        }
    }

    private void scanBLE() {
        // Checks presence of BLE and starts looking for device
        showProgressDialog("扫描中……");
        if(mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.startLeScan(this);
            // 10000 ms: with no match within 10 seconds, mRunnable ends the scan.
            mHandler.postDelayed(mRunnable, 10000);
        } else {
            disProgressDialog();
            btnScan.setEnabled(true);
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Accepts only RSSI above -60 dBm (-55 passes, -70 fails) and a non-empty name containing
        // "Brimedex"; an empty name is rejected before contains is called.
        if(rssi > -60 && !TextUtils.isEmpty(device.getName()) && device.getName().contains("Brimedex")) {
            LogUtil.e(TAG, "onLeScan###: " + device.getAddress() + " " + rssi);
            // Removed first so the timeout cannot report failure after a device is found.
            mHandler.removeCallbacks(mRunnable); // Cancel the scan timeout
            mBluetoothAdapter.stopLeScan(this);
            // Stored so the next onCreate skips straight to MeasureActivity.
            AppContext.getInstance().setBleAddress(device.getAddress());
            startActivityAndFinish(MeasureActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mRunnable);
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(this);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect;
    }


}
