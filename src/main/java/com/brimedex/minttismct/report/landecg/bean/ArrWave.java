/*
 * Decodes one fixed-layout beat record from a byte buffer into public fields holding an index,
 * wave start and end positions and a beat-type byte.
 */
package com.brimedex.minttismct.report.landecg.bean;

import com.brimedex.minttismct.common.storage.MathUtils;

public class ArrWave {
    public int index;
    public int waveStartIndex;//波开始
    public int waveEndIndex;//波结束

    public byte beatType = 0;

    /**
     * Relative to the given index, the fields sit at +0, +8, +14 and +20; the bytes between them
     * are skipped.
     */
    public ArrWave(byte[] data, int index) {
        this.index = MathUtils.bytes2int(data, index, true);
        index += 4;
        index += 4;
        this.waveStartIndex = MathUtils.bytes2int(data, index, true);
        index += 4;
        index += 2;
        this.waveEndIndex = MathUtils.bytes2int(data, index, true);
        index += 4;
        index += 2;
        beatType = data[index];
    }
}
