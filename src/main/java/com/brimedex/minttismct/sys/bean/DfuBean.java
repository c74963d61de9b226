package com.brimedex.minttismct.sys.bean;

/**
 * What version/getA02Version answers: {"code": 200, "data": {"downloadUrl": ...}}; the firmware
 * version is downloadUrl's third path segment.
 */
public class DfuBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
