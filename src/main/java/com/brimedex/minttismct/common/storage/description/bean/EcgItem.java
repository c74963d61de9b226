/*
 * Plain mutable bean: a new item has an empty name, zero samples and a 500 Hz rate until the
 * setters change them.
 */
package com.brimedex.minttismct.common.storage.description.bean;

/**
 * One ECG channel of the record: its lead name, sample count and sampling rate in Hz.
 */
public class EcgItem {
    private String name = "";
    private int total = 0;
    /**
     * Duration follows as total divided by sampling, so 5000 samples at the default 500 Hz cover
     * 10 seconds.
     */
    private short sampling = 500;

    @Override
    public String toString() {
        return "EcgItem{" +
                "name='" + name + '\'' +
                ", total=" + total +
                ", sampling=" + sampling +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public short getSampling() {
        return sampling;
    }

    public void setSampling(short sampling) {
        this.sampling = sampling;
    }
}
