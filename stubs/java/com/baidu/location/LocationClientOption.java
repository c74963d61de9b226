/*
 * Plain stand-in for Baidu's LocationClientOption (a location service): whether LocationClient may
 * use GPS and whether it looks up an address for the fix.
 */
package com.baidu.location;

public class LocationClientOption {

    private boolean openGps;
    private boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
