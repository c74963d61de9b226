package com.brimedex.minttismct.common.event;

/**
 * The doctor-report state of the open record changed (1 requested, 2 report ready, 3 PDF downloaded).
 */
public class ReportStateEvent extends Event {

    private final int state;

    public ReportStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
