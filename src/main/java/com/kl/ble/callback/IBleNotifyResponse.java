/*
 * Hears the notification switch's outcome, then every notified frame's bytes.
 */
package com.kl.ble.callback;

public interface IBleNotifyResponse {
    void onNotifySuccess();

    void onNotifyFailed();

    void onCharacteristicChanged(byte[] value);
}
