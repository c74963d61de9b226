package com.brimedex.minttismct.common.network.bean;

import com.brimedex.minttismct.mine.bean.DiagnosticRecord;

/**
 * A page of diagnostic records.
 */
public class ReportList extends PageList<DiagnosticRecord> {
}
