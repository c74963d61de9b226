/*
 * Holds a scanned BluetoothDevice with its signal strength and raw advertisement bytes. Name and
 * MAC are read from the device on each call, and rssi can be updated with a newer reading.
 */
package com.kl.ble;

import android.bluetooth.BluetoothDevice;

/**
 * One advertising device seen by a scan.
 */
public class BleDevice {
    private final BluetoothDevice bluetoothDevice;
    private int rssi;
    private final byte[] scanRecord;

    public BleDevice(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        this.bluetoothDevice = bluetoothDevice;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public String getName() {
        return bluetoothDevice.getName();
    }

    public String getMac() {
        return bluetoothDevice.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
