package com.brimedex.minttismct.common.network.bean;

/**
 * One entry of the partner host's report-state list; stateId "1" to "5".
 */
public class ReportState {

    private String stateId;

    public String getStateId() {
        return stateId;
    }
}
