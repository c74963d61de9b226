/*
 * Outcome of one queued characteristic write: success or failure.
 */
package com.kl.ble.callback;

public interface IBleWriteResponse {
    void onWriteSuccess();

    void onWriteFailed();
}
