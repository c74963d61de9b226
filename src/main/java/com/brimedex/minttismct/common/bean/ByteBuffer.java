/*
 * Builds one framed command package and cuts it into 20-byte BLE frames through a fixed chain of
 * calls, each reading the array the previous one filled. A constructor sets rawData,
 * addCrcVerifyCode appends a CRC into CrcData, insertZero stuffs that into insertZeroData,
 * addPkgHead prefixes a header into HeadCrcData, and getBlePkgArray splits the result. Calling a
 * step before its predecessor leaves its input array null and throws NullPointerException.
 */
package com.brimedex.minttismct.common.bean;

import com.kl.ble.algo.ble.EncryptDecode;

public class ByteBuffer {
    public int pkgCmd, pkgIndex;
    int rawLength, zeroLen, pkgLen;
    byte[] rawData, HeadCrcData, CrcData, insertZeroData;
    private EncryptDecode encryptDecode = new EncryptDecode();

    //需要封装包头，如ecg，status数据传入
    public ByteBuffer(int pkgIndex, int pkgCmd, int type, byte[] rawData) {
        this.pkgIndex = pkgIndex;
        this.pkgCmd = pkgCmd;
        // One extra leading byte holds the type, so 3 data bytes give rawData [type, d0, d1, d2]
        // and rawLength 4.
        rawLength = rawData.length+1;
        this.rawData = new byte[rawLength];
        this.rawData[0] = (byte) type;
        for (int i = 1; i < rawLength; i++) {
            this.rawData[i] = rawData[i - 1];
        }
    }


    //不需封装包头，重传数据
    public ByteBuffer(int pkgIndex, int pkgCmd, byte[] rawData) {
        this.pkgIndex = pkgIndex;
        this.pkgCmd = pkgCmd;
        rawLength = rawData.length;
        this.rawData = new byte[rawLength];
        // The caller's array is kept by reference, so later changes to it alter this package.
        this.rawData = rawData;
    }

    public void addCrcVerifyCode() {
        CrcData = new byte[rawLength + 2];
        // The CRC covers the first rawLength bytes, and its two result bytes are stored after the
        // data in reverse of the order crc16_get returns them.
        byte[] crcVerify = encryptDecode.crc16_get(rawData, rawLength);
        CrcData[rawLength] = crcVerify[1];
        CrcData[rawLength + 1] = crcVerify[0];
        for (int i = 0; i < rawLength; i++) {
            CrcData[i] = rawData[i];
        }
    }

    public void insertZero() {
        int length = CrcData.length;
        int temp;
        temp = 0;
        for (int i = 0; i < length; i++) {
            // The first pass counts 0xFA bytes so the output is sized exactly; {01, FA, 02} gives
            // zeroLen 4 and becomes {01, FA, 00, 02}. Because every 0xFA in the body is followed
            // by 0, the body never holds the 0xFA 0xFA pair that starts the header.
            if ((CrcData[i] & 0x00ff) == 0x00fa) {
                temp++;
            }
        }
        zeroLen = temp + length;
        insertZeroData = new byte[zeroLen];
        temp = 0;
        for (int i = 0; i < length; i++) {
            insertZeroData[temp++] = CrcData[i];
            if (0x00fa == (CrcData[i] & 0x00ff)) {
                insertZeroData[temp++] = 0;
            }
        }
    }

    public void addPkgHead() {
        // The header is five bytes: two 0xFA markers, the package index, the total length
        // including the header, and the command; index and length each keep only their low eight
        // bits.
        pkgLen = 5 + zeroLen;
        HeadCrcData = new byte[pkgLen];
        HeadCrcData[0] = (byte) (0xfa & 0xff);
        HeadCrcData[1] = (byte) (0xfa & 0xff);
        HeadCrcData[2] = (byte) pkgIndex;
        HeadCrcData[3] = (byte) (pkgLen );
        HeadCrcData[4] = (byte) pkgCmd;
        for (int i = 0; i < zeroLen; i++) {
            HeadCrcData[i + 5] = insertZeroData[i];
        }
    }

    public byte[][] getBlePkgArray() {
        int mtu = 19;//Ble的MTU实际为20-1字节
        int bleNum, modNum;
        // Each frame is one frame-number byte plus 19 payload bytes; pkgLen 40 gives 2 full frames
        // plus a third holding bytes 38 and 39 and then 17 zero pad bytes.
        modNum = pkgLen % mtu;
        bleNum = pkgLen / mtu;
        if (modNum != 0) {
            bleNum = bleNum + 1;
        }
        byte[][] blePkg = new byte[bleNum][mtu + 1];
        for (int i = 0; i < bleNum; i++) {
            for (int j = 0; j < mtu; j++) {
                if (i == bleNum - 1 && (i * mtu + j) >= pkgLen) {//结束领包
                    blePkg[i][j + 1] = (byte) 0x00;
                } else {
                    blePkg[i][j + 1] = (byte) HeadCrcData[i * mtu + j];
                }
            }
            blePkg[i][0] = (byte) i;
        }
        return blePkg;
    }

    public void sendBlePkg() {
        int mtu = 19;//Ble的MTU实际为20-1字节
        int bleNum, modNum;
        modNum = pkgLen % mtu;
        bleNum = pkgLen / mtu;
        if (modNum != 0) {
            bleNum = bleNum + 1;
        }
        byte[][] blePkg = new byte[bleNum][mtu + 1];
        for (int i = 0; i < bleNum; i++) {
            for (int j = 0; j < mtu; j++) {
                if (i == bleNum - 1 && (i * mtu + j) >= pkgLen) {//结束领包
                    blePkg[i][j + 1] = (byte) 0x00;
                } else {
                    blePkg[i][j + 1] = (byte) HeadCrcData[i * mtu + j];
                }
            }
            blePkg[i][0] = (byte) i;
        }
    }

}
