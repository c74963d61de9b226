package com.brimedex.minttismct.report.bean;

/**
 * One recording stored on the device: its name as listed ("name_yyyy-MM-dd-HH-mm") and the byte
 * length of that name, which the export command announces.
 */
public class StorageBean {
    private String name;
    private short len;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public short getLen() {
        return len;
    }

    public void setLen(short len) {
        this.len = len;
    }
}
