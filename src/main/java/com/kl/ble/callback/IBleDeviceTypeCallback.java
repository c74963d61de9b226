package com.kl.ble.callback;

public interface IBleDeviceTypeCallback {
    /**
     * 1 Brimedex (500 Hz), 2 MinttiECG (250 Hz).
     */
    void onEcgDeviceType(int deviceType);
}
