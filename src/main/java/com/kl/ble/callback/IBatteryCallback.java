/*
 * Callback that receives one battery level value as an int.
 */
package com.kl.ble.callback;

public interface IBatteryCallback {
    void onBattery(int level);
}
