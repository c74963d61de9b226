/*
 * Mutable bean for one segment of a recording, holding a bpm, a second, start and end indices and
 * the short samples, filled through constructors or setters.
 */
package com.brimedex.minttismct.report.landecg.bean;

import com.brimedex.minttismct.common.bean.EntityBean;

public class ItemArrWave extends EntityBean {
    private int bpm;
    private int second;
    private int startIndex;
    private int endIndex;
    private short[] data;

    public ItemArrWave() {
    }

    /**
     * Fields not passed in stay at 0, and data stays null until setData is called.
     */
    public ItemArrWave(int second, int startIndex) {
        this.second = second;
        this.startIndex = startIndex;
    }

    @Override
    public String toString() {
        // The sample array is left out of the text.
        return "ItemArrWave{" +
                "bpm=" + bpm +
                ", second=" + second +
                ", startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                '}';
    }

    public ItemArrWave(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getBpm() {
        return bpm;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public short[] getData() {
        return data;
    }

    /**
     * Keeps the caller's array reference, so later writes to that array show through getData.
     */
    public void setData(short[] data) {
        this.data = data;
    }
}
