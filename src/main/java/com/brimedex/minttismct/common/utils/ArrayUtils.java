/*
 * Converts between byte arrays, hex strings and little-endian short and int values. The methods
 * are independent of each other. Each one reads or writes fixed positions without checking
 * lengths, so callers must pass arrays at least as long as the indexes a method uses.
 */
package com.brimedex.minttismct.common.utils;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ArrayUtils {
    /**
     * 字节数组转换成十六进制字符串
     * @param in
     * @return
     */
    public static String bytesToHex(byte[] in) {
        StringBuffer sbHexString = new StringBuffer();
        for (int i = 0; i < in.length; i++) {
            // Masking with 0xFF makes the byte unsigned before formatting, so (byte)-1 gives "ff"
            // rather than "ffffffff". Single-digit values get a leading zero so that every byte
            // takes two characters.
            String hex = Integer.toHexString(in[i] & 0xFF);
            if (hex.length() < 2) {
                sbHexString.append(0);
            }
            sbHexString.append(hex);
        }
        return sbHexString.toString();
    }

    /**
     * 字符串转换成十六进制字节数组
     * @param in
     * @return
     */
    public static byte[] hexToByteArray(String in) {
        byte[] result;
        int N = in.length();
        // An odd-length string gets a leading "0", so "abc" is read as "0abc" and gives two bytes,
        // 0x0a and 0xbc.
        if (N % 2 == 1) {
            N++;
            result = new byte[N / 2];
            in = "0" + in;
        } else {
            result = new byte[N / 2];
        }
        String hex_char;
        int m = 0;
        for (int i = 0; i < N; i += 2) {
            hex_char = in.substring(i, i + 2);
            result[m] = hexToByte(hex_char);
            m++;
        }
        return result;
    }

    public static byte hexToByte(String hexString) {
        // Parses the text as an int and then narrows it, so "ff" gives (byte)-1.
        int k = Integer.parseInt(hexString, 16);
        return (byte) k;
    }

    /**
     * 字节数组转换成int类型
     *
     * @param res
     * @return
     */
    public static int bytes2int(byte[] res) {
        // Little-endian: res[0] is the lowest byte, so {1,0,0,0} gives 1 and {0,1,0,0} gives 256.
        // Only the first four bytes are read.
        return (res[3] & 0xff) << 24 | (res[2] & 0xff) << 16 | (res[1] & 0xff) << 8 | res[0] & 0xff;
    }

    /**
     * 字节转换成短整形
     *
     * @param b
     * @return
     */
    public static short bytes2Short(byte[] b) {
        Log.e("bytes2Short", "bytes2Short: byte[0] = "+(b[0]&0xff) + " byte[1] = "+b[1]);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    public static short[] bytes2Shorts(byte[] buf,int len){
        byte[] byteBuf =new byte[len];
        System.arraycopy(buf, 0, byteBuf, 0, len);
        short[] shortBuf = new short[byteBuf.length / 2];
        for (int i = 0; i < shortBuf.length; i++) {
            // Each pair is read low byte first, so bytes 0x34, 0x12 give 0x1234. When len is odd,
            // its last byte is left out.
            shortBuf[i] = (short) ((byteBuf[i * 2 + 1] & 0xff) << 8 | (byteBuf[i * 2] & 0xff));
        }
        return shortBuf;
    }
    /**
     * int类型转换成字节数组
     * @param i
     * @return
     */
    public static byte[] int2bytes(int i) {
        byte[] abyte0 = new byte[4];
        abyte0[0] = (byte) (0xff & i);
        abyte0[1] = (byte) ((0xff00 & i) >> 8);
        abyte0[2] = (byte) ((0xff0000 & i) >> 16);
        abyte0[3] = (byte) ((0xff000000 & i) >> 24);
        return abyte0;
    }

    /**
     * short转换为字节数组（低位在前）
     *
     * @param f
     * @return
     */
    public static byte[] short2Bytes(short f) {
        byte [] bt = new byte[2];
        bt[0] = (byte) (0xff & f);
        bt[1] = (byte) ((0xff00 & f) >> 8);
        return bt;
    }
    /**
     * short转bytes[]
     *
     * @param
     * @return
     */
    public static byte[] short2bytes(short value,boolean revert) {
        byte[] bt = new byte[2];
        // When revert is true the low byte comes first, as in short2Bytes. Otherwise the high byte
        // comes first, so 0x1234 gives {0x12, 0x34}.
        if(revert){
            bt[0] = (byte)(0xff & value);
            bt[1] = (byte)((0xff00 & value) >> 8);
        }
        else {
            bt[1] = (byte)(0xff & value);
            bt[0] = (byte)((0xff00 & value) >> 8);
        }

        return bt;
    }
}
