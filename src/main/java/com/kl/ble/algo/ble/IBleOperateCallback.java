package com.kl.ble.algo.ble;

/**
 * Decoded device data by command: 10 connection state (0 connected, 1 failed or disconnected,
 * 2 services ready), 12 battery, 13 electrode off, 14 posture, 26 one ECG sample.
 */
public interface IBleOperateCallback {
    void bleData(short bleCommand, short value);

    void bleData(short bleCommand, float[] values);

    void bleData(short bleCommand, short[] values);

    void bleData(short bleCommand, int value);
}
