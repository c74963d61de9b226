/*
 * Carries the rawdata section: block size, measure time, a total count and the nested EcgData,
 * plus the element names used by save and parse.
 */
package com.brimedex.minttismct.common.storage.description.bean;

public class RawData {
    public static final String TAG = "rawdata";
    public static final String BLOCKSIZE = "blocksize";
    public static final String TIME = "measuretime";
    public static final String TOTAL = "total";
    /**
     * These defaults stay when parse finds no matching leaf; parse narrows the blocksize text to
     * short.
     */
    private short blocksize = 16;
    private int time = 0;
    private int total = 1;

    /**
     * Null until set; save then writes an empty ecg element, and parse sets it when rawdata
     * closes.
     */
    private EcgData ecgData;

    @Override
    public String toString() {
        return "RawData{" +
                "blocksize=" + blocksize +
                ", time=" + time +
                ", total=" + total +
                ", ecgData=" + ecgData +
                '}';
    }

    public EcgData getEcgData() {
        return ecgData;
    }

    public void setEcgData(EcgData ecgData) {
        this.ecgData = ecgData;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public short getBlocksize() {
        return blocksize;
    }

    public void setBlocksize(short blocksize) {
        this.blocksize = blocksize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
