/*
 * Value holder that EcgView fills for each R peak in its drawn window, carrying the record index,
 * a peak position and a wave start.
 */
package com.brimedex.minttismct.report.landecg.bean;

import com.brimedex.minttismct.common.bean.EntityBean;

public class WaveIndex extends EntityBean {

    private int index;
    private int waveStartIndex;
    private int pIndex;

    public WaveIndex(int index, int waveStartIndex) {
        this.index = index;
        this.waveStartIndex = waveStartIndex;
    }

    /**
     * Arguments run index, pIndex, waveStartIndex, which is not the field order; EcgView passes
     * the peak position as pIndex. The two-argument form leaves pIndex at 0.
     */
    public WaveIndex(int index, int pIndex, int waveStartIndex) {
        this.index = index;
        this.pIndex = pIndex;
        this.waveStartIndex = waveStartIndex;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getWaveStartIndex() {
        return waveStartIndex;
    }

    public void setWaveStartIndex(int waveStartIndex) {
        this.waveStartIndex = waveStartIndex;
    }

    public int getpIndex() {
        return pIndex;
    }

    public void setpIndex(int pIndex) {
        this.pIndex = pIndex;
    }
}
