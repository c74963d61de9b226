package com.brimedex.minttismct.common.storage.bean;

import com.brimedex.minttismct.common.storage.MathUtils;

/**
 * One 5-byte record of abnormal.abn: epoch seconds (int, little-endian), then the
 * DataTypeConstant code.
 */
public class Abnormal {
    private final int time;
    private final byte type;

    public Abnormal(byte[] data, int index) {
        this.time = MathUtils.bytes2int(data, index, true);
        this.type = data[index + 4];
    }

    public int getTime() {
        return time;
    }

    public byte getType() {
        return type;
    }
}
