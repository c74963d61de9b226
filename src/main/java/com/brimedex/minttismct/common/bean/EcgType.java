/*
 * Lists the ECG data kinds, each bound to a fixed integer code from 0 to 4.
 */
package com.brimedex.minttismct.common.bean;

public enum EcgType {

    ECG_TYPE_HEART_BOOK(0),
    ECG_TYPE_MINTTI_ECG(1),
    ECG_TYPE_125_HZ(2),
    ECG_TYPE_250_HZ(3),
    ECG_TYPE_500_HZ(4);
    private final int ecgType;

    EcgType(int ecgType) {
        this.ecgType = ecgType;
    }

    public int getEcgType() {
        return ecgType;
    }
}
