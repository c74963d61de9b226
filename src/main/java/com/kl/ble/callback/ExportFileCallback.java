package com.kl.ble.callback;

public interface ExportFileCallback {
    /**
     * Size in bytes of the file being exported.
     */
    void maxProgress(int size);

    /**
     * content is the payload of one data frame, len the bytes received so far.
     */
    void currentProgress(byte[] content, int len);

    /**
     * Every command reply code; 220 ends the export, 10 (busy) and 12 (no such file) abort it.
     */
    void exportResult(int code);
}
