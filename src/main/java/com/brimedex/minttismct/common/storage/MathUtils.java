/*
 * Converts between 2- and 4-byte integers and byte arrays in either byte order. Each read masks
 * its bytes with 0xff before shifting, so a byte of 0x80 adds 128, not -128.
 */
package com.brimedex.minttismct.common.storage;

/**
 * Number/byte conversions for the record files. The boolean picks the byte order: true is
 * little-endian (low byte first), the order of every file under smct_storage.
 */
public class MathUtils {

    public static short bytes2short(byte[] data, boolean little) {
        return bytes2short(data, 0, little);
    }

    public static short bytes2short(byte[] data, int index, boolean little) {
        int b0 = data[index] & 0xff;
        int b1 = data[index + 1] & 0xff;
        // With little true, the bytes {0x34, 0x12} give 0x1234. With little false they give
        // 0x3412.
        return (short) (little ? (b1 << 8 | b0) : (b0 << 8 | b1));
    }

    public static int bytes2int(byte[] data, int index, boolean little) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // Byte i of the value comes from index+i when little is true and from index+3-i
            // otherwise. For example, {0x01, 0, 0, 0} read as little-endian gives 1.
            value |= (data[index + (little ? i : 3 - i)] & 0xff) << (8 * i);
        }
        return value;
    }

    public static byte[] short2bytes(short value, boolean little) {
        byte[] bytes = new byte[2];
        short2bytes(value, bytes, 0, little);
        return bytes;
    }

    public static void short2bytes(short value, byte[] data, int index, boolean little) {
        // The cast keeps the low 8 bits and the shift by 8 yields the high byte. With little true
        // the low byte goes at index.
        data[index + (little ? 0 : 1)] = (byte) value;
        data[index + (little ? 1 : 0)] = (byte) (value >> 8);
    }

    public static byte[] int2bytes(int value, boolean little) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[little ? i : 3 - i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    public static char byte2char(byte value) {
        // Masking first maps the byte -1 to char 255 rather than 65535.
        return (char) (value & 0xff);
    }
}
