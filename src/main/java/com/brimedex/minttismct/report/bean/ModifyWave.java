/*
 * Holds an int index, a byte type and a short hrt. The two-argument constructor leaves hrt at 0,
 * and toString prints all three.
 */
package com.brimedex.minttismct.report.bean;

public class ModifyWave {

    private int index;
    private byte type;
    private short hrt;

    public ModifyWave(int index, byte type) {
        this.index = index;
        this.type = type;
    }

    /**
     * Use this form when hrt is known; otherwise hrt stays 0 until setHrt is called.
     */
    public ModifyWave(int index, byte type, short hrt) {
        this.index = index;
        this.type = type;
        this.hrt = hrt;
    }

    @Override
    public String toString() {
        return "ModifyWave{" +
                "index=" + index +
                ", type=" + type +
                ", hrt=" + hrt +
                '}';
    }

    public short getHrt() {
        return hrt;
    }

    public void setHrt(short hrt) {
        this.hrt = hrt;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

}
