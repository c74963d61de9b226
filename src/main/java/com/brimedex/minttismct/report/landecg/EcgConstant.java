/*
 * Holds shared code values for the ECG report: short indices for arrhythmia categories, byte codes
 * for typical-waveform kinds, and char signs matched against beat and period type bytes read from
 * the result files.
 */
package com.brimedex.minttismct.report.landecg;

public class EcgConstant {

    public static final int PERIPHERY = 16776215;

    /**
     * Category indices run from 0 to 5 in the order of the SIGN constants below.
     */
    public static final short INDEX_APB = 0;//房早
    public static final short INDEX_VPB = 1;//室早
    public static final short INDEX_LONG_PAUSE = 2;//长间歇
    public static final short INDEX_DISTURB = 3;//干扰
    public static final short INDEX_ARTIFACT = 4;//伪迹
    public static final short INDEX_DATA_LOSS = 5;//数据缺失

    /**
     * Code 0 means no waveform, which is drawn as a flat line.
     */
    public static final byte INDEX_TYPICAL_DEF = 0;//默认的，没有波形时候显示平直线
    public static final byte INDEX_TYPICAL_VPB = 1;//室早
    public static final byte INDEX_TYPICAL_APB = 2;//房早
    public static final byte INDEX_TYPICAL_TACH = 3;//心动过速（快速房颤）
    public static final byte INDEX_TYPICAL_BRAD = 4;//心动过缓（慢搏）
    public static final byte INDEX_TYPICAL_FAST = 5;//心率突然加快（*）
    public static final byte INDEX_TYPICAL_SLOW = 6;//心率突然减慢（X）


    /**
     * ECGResultFile.readWaves compares each beat's type byte with these chars numerically, so the
     * files must store the ASCII code of each letter.
     */
    public static final char SIGN_APB = 'S';
    public static final char SIGN_VPB = 'V';
    public static final char SIGN_LONG_PAUSE = 'T';
    public static final char SIGN_DISTURB = 'F';
    public static final char SIGN_ARTIFACT = 'A';
    public static final char SIGN_DATA_LOSS = 'M';
    public static final char SIGN_NORMAL = 'N';
}
