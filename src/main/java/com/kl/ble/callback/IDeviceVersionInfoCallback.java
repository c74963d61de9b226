/*
 * Callback that receives the device's version as a string.
 */
package com.kl.ble.callback;

public interface IDeviceVersionInfoCallback {
    void onDeviceVersionInfo(String version);
}
