/*
 * Event wrapping one HBReport reference, stored as passed without copying and replaceable through
 * setHbReport.
 */
package com.brimedex.minttismct.common.event;

import com.brimedex.minttismct.report.bean.HBReport;


public class UpdateHBReportEvent extends Event {

    private HBReport hbReport;

    public UpdateHBReportEvent(HBReport hbReport) {
        this.hbReport = hbReport;
    }

    public HBReport getHbReport() {
        return hbReport;
    }

    public void setHbReport(HBReport hbReport) {
        this.hbReport = hbReport;
    }
}
