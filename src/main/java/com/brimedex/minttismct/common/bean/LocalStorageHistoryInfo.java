package com.brimedex.minttismct.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One device-stored recording as uploadLocalModeEcg sent it: its uuid as ecgId, the day it was
 * made and an EcgLocalStorageComment as JSON text.
 */
public class LocalStorageHistoryInfo {

    private int uid;
    @SerializedName("ecgId")
    private String uuid;
    private String comment;
    private int year;
    private int month;
    private int day;

    public int getUid() {
        return uid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getComment() {
        return comment;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
