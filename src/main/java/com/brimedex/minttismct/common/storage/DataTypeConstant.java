/*
 * Byte codes for heart-rate alarm and premature-beat data types; HRT_FAST_ALARM takes the default
 * 0.
 */
package com.brimedex.minttismct.common.storage;

// 数据类型常量类
public class DataTypeConstant {
    static public byte HRT_FAST_ALARM;    // 心动过速
    static public byte HRT_SLOW_ALARM=1;    // 心动过缓
    static public byte APB_AMOUNT=2; // 房性早搏
    static public byte VPB_AMOUNT = 3; // 室性早搏
}
