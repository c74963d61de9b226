/*
 * Event carrying a sync type byte, taken from the SYNC_ values 0x00 to 0x04, and an int total. The
 * total stays 0 when the one-argument constructor is used.
 */
package com.brimedex.minttismct.common.event;

public class SyncDataEvent extends Event {

    public static byte SYNC_FAIL = 0x00,
            SYNC_STATISTICS = 0x01,
            SYNC_SKIP = 0x02,
            SYNC_COMPLETE = 0x03,
            SYNC_AGREE = 0x04;

    private int total = 0;
    private byte type;

    public SyncDataEvent(byte type) {
        this.type = type;
    }

    public SyncDataEvent(byte type, int total) {
        this.type = type;
        this.total = total;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
