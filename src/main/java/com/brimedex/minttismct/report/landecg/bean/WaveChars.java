/*
 * Holds one R-peak record, with positions, beat types, a heart rate and an interference flag that
 * EcgView reads when labelling peaks.
 */
package com.brimedex.minttismct.report.landecg.bean;

import android.util.Log;

import com.brimedex.minttismct.common.storage.MathUtils;

public class WaveChars {

    public int rPeakIndex;//R峰位置
    public int waveStartIndex;//波开始
    public byte beatType = 0;
    public byte localBeatType = 0;
    public int index = 0;
    /**
     * Defaults to true; when false, EcgView draws no heart rate for this peak.
     */
    public boolean isInterfere = true;

    private short hrt;

    /**
     * Reads from the fixed offsets 0, 6 and 18 of data.
     */
    public WaveChars(byte[] data, int index) {
        this.rPeakIndex = MathUtils.bytes2int(data, 0, true);
        this.waveStartIndex = MathUtils.bytes2int(data, 6, true);
        this.hrt = MathUtils.bytes2short(data, 18, true);
        Log.d("WaveChars", "心率为：" + this.hrt);
    }

    public WaveChars() {
    }

    public short getHrt() {
        return hrt;
    }

    public void setHrt(short hrt) {
        this.hrt = hrt;
    }
}
