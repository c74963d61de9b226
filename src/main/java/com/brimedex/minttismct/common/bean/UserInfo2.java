package com.brimedex.minttismct.common.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfo2 extends EntityBean{

    private int uid;
    private String username = "";
    private String nickname = "";
    private int sex = 1;
    private String birthday = "";
    private String face = "";
    private short height = 0;      //身高
    private short weight = 0;
    /**
     * These fields map to differently named JSON keys, so renaming the Java field leaves the JSON
     * key unchanged.
     */
    @SerializedName("case_history")
    private String caseHistory = "";
    private String vipExpireTime = "";
    private String doctor_total_count = "0";
    private String doctor_remain_count = "0";
    private String isVip = "0";
    private float money = 0;
    private short age = 0;
    @SerializedName("doctorCount")
    private int docters =0;
    @SerializedName("guardianCount")
    private int guardians = 0;

}
