/*
 * Carries a chunk of file bytes with an integer progress value; the array is kept and returned as
 * passed, without a copy.
 */
package com.brimedex.minttismct.report.event;

import com.brimedex.minttismct.common.event.Event;

public class FileDataEvent extends Event {
    private byte[] data;
    private int progress;

    public FileDataEvent(byte[] data, int progress) {
        this.data = data;
        this.progress = progress;
    }

    public byte[] getData() {
        return data;
    }

    public int getProgress() {
        return progress;
    }
}
