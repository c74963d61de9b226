/*
 * Reads raw 16-bit ECG samples back from the data file in a given directory by random access. The
 * constructor opens that file read-only, ecgLength turns its size into a point count, and
 * refreshData calls seekTo and then decodes a block of points into localBinMatrix. The file
 * pointer is the shared state, so each block is read from where seekTo just placed it.
 */
package com.brimedex.minttismct.common.storage;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ECGResultFile {

    private RandomAccessFile mFileSport;
    private RandomAccessFile mFileData;
    public short[] sports; //运动数据
    public BinMatrix localBinMatrix;
    /**
     * With chan, this sets the stride of one point in the file: bytePoint * chan bytes.
     */
    int bytePoint = 2; //默认两个字节为一个点
    short chan = 1; //默认1个导联

    public ECGResultFile(String ecgPath) throws Exception {
        try {
            String ecgDataPath = ecgPath + "/" +
                    FileConfig.ECG_DATA_NAME_SUFFIX;

            mFileData = new RandomAccessFile(ecgDataPath, "r");
        } catch (Exception e) {
            if (null != mFileData) {
                mFileData.close();
            }
            throw e;
        } finally {
            if (null != mFileSport) {
                mFileSport.close();
            }
        }
    }

    private void readSport() throws IOException {
        // Two bytes per value, so a 7-byte file yields 3 values and the odd byte is skipped.
        int count = (int) (mFileSport.length() / 2);
        sports = new short[count];
        for (int i = 0; i < count; i++) {
            mFileSport.seek(i * 2);
            byte[] buffer = new byte[2];
            mFileSport.read(buffer);
            sports[i] = MathUtils.bytes2short(buffer, true);
        }
    }

    /**
     * 读取心电的总点数
     */
    public long ecgLength() {
        long totalLength = 0;
        //计算字节总数（与导联数相关）
        try {
            totalLength = mFileData.length();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (totalLength == 0
                || chan == 0
                || bytePoint == 0) {
            return 0;
        } else {
            // Example: a 2000-byte file with 1 lead of 2-byte points holds 1000 points.
            return (totalLength / (chan * bytePoint));
        }
    }

    /**
     * 读取心电数据
     */
    public void refreshData(int pointStart, int pointCount) {
        // 设置读取起始点
        seekTo(pointStart);
        // 读取指定范围
        localBinMatrix = new BinMatrix(chan, pointCount);
        byte[] data = new byte[bytePoint * chan * pointCount];
        try {
            mFileData.read(data);
            for (int i = 0; i < localBinMatrix.row() * localBinMatrix.col(); i++) {
                // i % rows picks the lead and i / rows the point, with two bytes per sample at
                // offset i*2, so leads are read interleaved: with 2 leads, i = 5 is lead 1 of
                // point 2.
                localBinMatrix.setElement((int) i % localBinMatrix.row(), (int) (i / localBinMatrix.row()),
                        MathUtils.bytes2short(data, (i * 2), true));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置单导联的读取初始点
     *
     * @param point
     */
    public void seekTo(int point) {
        try {
            // Point 100 with 1 lead of 2 bytes seeks to byte 200.
            mFileData.seek(point * bytePoint * chan);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void closeEcg() {
        try {
            if (null != mFileData) {
                mFileData.close();
                // Nulling the field makes a repeated closeEcg call do nothing.
                mFileData = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
