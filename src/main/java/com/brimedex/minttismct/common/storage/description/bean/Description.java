/*
 * Mutable pair of version text, which starts empty, and device name, which stays "H1" until
 * setDevice replaces it. toString shows both quoted.
 */
package com.brimedex.minttismct.common.storage.description.bean;

public class Description {
    private String version = "";
    private String device = "H1";

    @Override
    public String toString() {
        return "Description{" +
                "version='" + version + '\'' +
                ", device='" + device + '\'' +
                '}';
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
