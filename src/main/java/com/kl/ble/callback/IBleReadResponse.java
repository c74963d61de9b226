/*
 * Outcome of one queued characteristic read: its bytes, or failure.
 */
package com.kl.ble.callback;

public interface IBleReadResponse {
    void onReadSuccess(byte[] value);

    void onReadFailed();
}
