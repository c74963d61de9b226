/*
 * Receives a sample rate value, or the notice that reading it failed.
 */
package com.kl.ble.callback;

public interface ISampleRateCallback {
    void onSampleRate(int sampleRate);

    void onReadFailed();
}
