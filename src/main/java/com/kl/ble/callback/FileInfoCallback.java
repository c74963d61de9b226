package com.kl.ble.callback;

public interface FileInfoCallback {
    /**
     * One stored file; fileLength is the byte length of its name, which the export command takes.
     */
    void onFileName(String fileName, short fileLength);
}
