/*
 * Carries one integer export result code as an event; the posting code decides what each value
 * means.
 */
package com.brimedex.minttismct.report.event;

import com.brimedex.minttismct.common.event.Event;

/**
 * Description : 导出结果
 */

public class ExportResultEvent extends Event {
    private int result;

    public ExportResultEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
