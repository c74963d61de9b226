package com.kl.ble.callback;

import android.bluetooth.BluetoothGattService;

import java.util.List;

/**
 * Link events of one GATT connection, delivered on the main thread.
 */
public interface IBleConnectionListener {
    void onConnectSuccess(String mac);

    /**
     * The link could not be made; newState is the state the stack reported.
     */
    void onConnectFailed(String mac, int newState);

    /**
     * isActiveDisconnect is true when the app itself asked to disconnect.
     */
    void onDisconnected(String mac, boolean isActiveDisconnect, int newState);

    void onServicesDiscovered(String mac, List<BluetoothGattService> gattServices);
}
