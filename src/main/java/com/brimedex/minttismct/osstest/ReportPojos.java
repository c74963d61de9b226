/*
 * Holds a list of ReportPojo entries in its single field datasl, so Gson can map a JSON object
 * that contains that list.
 */
package com.brimedex.minttismct.osstest;

import java.io.Serializable;
import java.util.List;

/**
 * 报告类
 */

public class ReportPojos implements Serializable {
    private List<ReportPojo> datasl;

    public List<ReportPojo> getDatasl() {
        return datasl;
    }

    public void setDatasl(List<ReportPojo> datasl) {
        this.datasl = datasl;
    }
}
