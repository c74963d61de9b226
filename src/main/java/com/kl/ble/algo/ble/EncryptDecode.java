package com.kl.ble.algo.ble;

/**
 * Frame cipher of the FFE3 channel and the CRC of the FA FA frames. The cipher chains each byte
 * with the one before it: c[i] = p[i] ^ KEY[i % 8] ^ c[i - 1] (c[-1] = 0), so Decrypt undoes it.
 */
public class EncryptDecode {
    private static final byte[] KEY = {0x3A, 0x5C, (byte) 0xA7, 0x19, (byte) 0xE4, 0x62, (byte) 0x8D, 0x2F};

    public byte[] Encrypt(byte[] data) {
        byte[] out = new byte[data.length];
        byte prev = 0;
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length] ^ prev);
            prev = out[i];
        }
        return out;
    }

    public byte[] Decrypt(byte[] data) {
        byte[] out = new byte[data.length];
        byte prev = 0;
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length] ^ prev);
            prev = data[i];
        }
        return out;
    }

    /**
     * CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) over the first len bytes, high byte first.
     */
    public byte[] crc16_get(byte[] data, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }
}
