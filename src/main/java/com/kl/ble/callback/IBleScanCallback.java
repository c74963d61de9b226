/*
 * Receives each scanned device, or the error code of a failed scan.
 */
package com.kl.ble.callback;

import com.kl.ble.BleDevice;

public interface IBleScanCallback {
    void onScanResult(BleDevice bleDevice);

    void onScanFailed(int errorCode);
}
