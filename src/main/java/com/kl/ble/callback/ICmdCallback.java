package com.kl.ble.callback;

/**
 * Replies of the device's command channel.
 */
public interface ICmdCallback {
    /**
     * Raw status byte; 1 means the device is recording on its own (local storage).
     */
    void onDeviceStatus(int deviceStatus);

    void onLocalStorageStarted();

    void onLocalStorageEcgCompleted();

    void onCmdError(int errorCode);
}
