/*
 * Carries one file-name string as an event; the string is stored and returned exactly as given,
 * null included.
 */
package com.brimedex.minttismct.report.event;

import com.brimedex.minttismct.common.event.Event;

/**
 * Description : 写入文件名称事件
 */

public class WriteFileParamEvent extends Event {
    private String name;

    public WriteFileParamEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
