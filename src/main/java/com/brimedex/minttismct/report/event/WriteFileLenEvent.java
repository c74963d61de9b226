/*
 * Carries a file length as a 16-bit short, so it can only hold values from -32768 to 32767.
 */
package com.brimedex.minttismct.report.event;

import com.brimedex.minttismct.common.event.Event;

/**
 * Description : 写入文件长度
 */

public class WriteFileLenEvent extends Event {
    private short len;

    public WriteFileLenEvent(short len) {
        this.len = len;
    }

    public short getLen() {
        return len;
    }
}
