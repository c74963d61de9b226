package com.brimedex.minttismct.common.network.update;

/**
 * What version/getVersion answers for an app or firmware: the newest version and where to get it.
 * updateInstall above 0 makes the app update mandatory.
 */
public class UpdateVesion {

    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String updateLog;
    private int updateInstall;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public int getUpdateInstall() {
        return updateInstall;
    }
}
