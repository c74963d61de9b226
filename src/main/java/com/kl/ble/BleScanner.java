/*
 * Process-wide BLE scan wrapper: a lazily created singleton registers itself as the ScanCallback
 * with a BluetoothLeScanner, which must be injected through setBluetoothLeScanner before
 * startScan. startScan stores the caller's listener and sets the scanning flag. Each result is
 * wrapped into a BleDevice and forwarded to that listener until stopScan clears it, while a scan
 * failure only resets the flag.
 */
package com.kl.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.kl.ble.callback.IBleScanCallback;
import com.kl.ble.utils.LogUtils;

public class BleScanner extends ScanCallback {

    private BluetoothLeScanner bluetoothLeScanner;

    // 扫描设备状态监听器
    private IBleScanCallback mIBleScanCallback;

    // 是否正在扫描
    private boolean isScanning = false;

    /**
     * Singleton instance of the scanner
     */
    public static BleScanner getInstance() {
        return BleScannerInstance.INSTANCE;
    }

    public void setBluetoothLeScanner(BluetoothLeScanner bluetoothLeScanner) {
        this.bluetoothLeScanner = bluetoothLeScanner;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * guarantees a single instance across threads.
     */
    private static class BleScannerInstance {
        private static final BleScanner INSTANCE = new BleScanner();
    }

    private BleScanner() {

    }

    /**
     * 开始扫描
     *
     * @param callback 扫描回调
     */
    public final void startScan(IBleScanCallback callback) {
        // A second call while scanning is ignored, so the first caller's listener stays
        // registered.
        if (isScanning) {
            LogUtils.d("BleScanner", "Already scanning");
            return;
        }
        mIBleScanCallback = callback;
        if (bluetoothLeScanner == null) {
            throw new RuntimeException("bluetoothLeScanner is null");
        }
        bluetoothLeScanner.startScan(this);
        isScanning = true;
        LogUtils.d("BleScanner", "startScan");
    }

    /**
     * 停止扫描
     */
    public final void stopScan() {
        // With the listener cleared, any results delivered after this point are dropped.
        isScanning = false;
        mIBleScanCallback = null;
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.stopScan(this);
        }
        LogUtils.d("BleScanner", "stopScan");
    }

    @Override
    public void onScanFailed(final int errorCode) {
        isScanning = false;
        if (mIBleScanCallback != null) {
            mIBleScanCallback.onScanFailed(errorCode);
        }
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        if (result == null) {
            return;
        }
        BluetoothDevice mBleDevice = result.getDevice();
        if (mBleDevice == null) {
            return;
        }
        ScanRecord scanRecord = result.getScanRecord();
        // A missing scan record yields an empty array rather than null.
        byte[] scanRecordBytes = scanRecord != null ? scanRecord.getBytes() : new byte[0];
        BleDevice bleDevice = new BleDevice(mBleDevice, result.getRssi(), scanRecordBytes);
        if (mIBleScanCallback != null) {
            mIBleScanCallback.onScanResult(bleDevice);
        }
    }

}
