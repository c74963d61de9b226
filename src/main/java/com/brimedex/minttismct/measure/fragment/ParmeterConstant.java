/*
 * Holds short codes for measurement parameters and alarm thresholds. The two groups reuse values:
 * PARAMETER_TACHYCARDIA is 0 like PARAMETER_HRT_STATE, and PARAMETER_BRADYCARDIA is 1 like
 * PARAMETER_POSE, so a code only means something together with the group it is read in.
 */
package com.brimedex.minttismct.measure.fragment;

public class ParmeterConstant {

    public static final short PARAMETER_HRT_STATE = 0; //心跳信息
    public static final short PARAMETER_POSE = 1; //卧，坐
    public static final short PARAMETER_RR = 2; //呼吸
    public static final short PARAMETER_HRT = 3;  //心率
    public static final short PARAMETER_APB = 4;
    public static final short PARAMETER_VPB = 5; //早搏
    public static final short PARAMETER_LONG_PAUSE = 6; //长间歇
    public static final short PARAMETER_PAUSE = 7; //静止状态
    public static final short PARAMETER_BRADYCARDIA = 1; //心动过缓报警阈值
    public static final short PARAMETER_TACHYCARDIA = 0; //心动过速报警阈值
    public static final short PARAMETER_RR_HIGH = 2; //呼吸上限阈值
    public static final short PARAMETER_RR_LOW = 3;  //呼吸下限阈值
}
