/*
 * Decodes a start index int at the given offset and a type byte four bytes after it from a raw
 * buffer.
 */
package com.brimedex.minttismct.report.landecg.bean;

import com.brimedex.minttismct.common.bean.EntityBean;
import com.brimedex.minttismct.common.storage.MathUtils;

public class TypicalEcg extends EntityBean {
    public int startIndex;
    public byte type;

    public TypicalEcg(byte[] data, int index) {
        this.startIndex = MathUtils.bytes2int(data, index, true);
        index += 4;
        this.type = data[index];
    }

}
