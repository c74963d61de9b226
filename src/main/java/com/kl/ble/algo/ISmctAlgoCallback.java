/*
 * Receives EcgAlgo's keyed integer or double results and numeric alarm codes.
 */
package com.kl.ble.algo;

public interface ISmctAlgoCallback {
    void algoData(int key, int value);

    void algoData(int key, double value);

    void algoAlarm(int code);
}
