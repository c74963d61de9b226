/*
 * Plain stand-in for Baidu's BDLocation (a location service): one fix's result type and address
 * text, as LocationClient builds it from Android's LocationManager.
 */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final String addrStr;

    public BDLocation(int locType, String addrStr) {
        this.locType = locType;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
