/*
 * Working replacement of the maker's real-time ECG algorithm library: the listener RealTimeEcgAlgo
 * reports to (values by key, alarms by code).
 */
package com.kl.minttiecgble.algo;

public interface IRealTimeAlgoCallback {
    void algoData(int key, double value);

    void algoData(int key, int value);

    void algoAlarm(int code);
}
