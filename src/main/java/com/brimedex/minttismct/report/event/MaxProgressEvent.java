/*
 * Carries one integer progress value as an event; the value is fixed at construction.
 */
package com.brimedex.minttismct.report.event;

import com.brimedex.minttismct.common.event.Event;

public class MaxProgressEvent extends Event {
    private int progress;

    public MaxProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
