/*
 * Callback that receives a total file count as an int.
 */
package com.kl.ble.callback;

public interface INumOfLocalFilesCallback {
    void onTotalFileNum(int totalNum);
}
