/*
 * A bean that pairs a Bluetooth device with an integer signal reading, exposed through plain
 * getters and setters.
 */
package com.brimedex.minttismct.measure.bean;

import android.bluetooth.BluetoothDevice;

import com.brimedex.minttismct.common.bean.EntityBean;

public class BleDevice extends EntityBean {
    /**
     * Fixed version id for serialized forms of this bean.
     */
    private static final long serialVersionUID = 1L;
    private BluetoothDevice device ;
    private int singal;

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public int getSingal() {
        return singal;
    }

    public void setSingal(int singal) {
        this.singal = singal;
    }
}
