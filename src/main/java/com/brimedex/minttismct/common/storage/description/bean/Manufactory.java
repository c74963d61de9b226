/*
 * Carries the manufactory section's corporation, device and mac strings, plus the element names
 * that save and parse use for them.
 */
package com.brimedex.minttismct.common.storage.description.bean;

public class Manufactory {
    public static final String TAG = "manufactory";
    public static final String CORPORATION = "corporation";
    /**
     * Written as devicename rather than device, which keeps it apart from the description
     * section's device leaf during parse.
     */
    public static final String DEVICE = "devicename";
    public static final String MAC = "devicmac";
    /**
     * Defaults that save writes when no setter has replaced them; mac starts empty rather than
     * null.
     */
    private String corporation = "SampleCorp";
    private String device = "H1";
    private String mac = "";

    @Override
    public String toString() {
        return "Manufactory{" +
                "corporation='" + corporation + '\'' +
                ", device='" + device + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCorporation() {
        return corporation;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
