/*
 * Carries one user's profile and account details as a mutable bean, with all state read and
 * written through getters and setters. The @SerializedName annotations show it is mapped with
 * Gson, which uses the field name as the JSON key unless an annotation renames it. Each String
 * field starts non-null and each number starts at a fixed value, so a new object returns null only
 * for a field that is set or deserialized to null.
 */
package com.brimedex.minttismct.common.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfo2 extends EntityBean{

    /**
     * uid is a primitive, so it reads 0 until set.
     */
    private int uid;
    private String username = "";
    private String nickname = "";
    /**
     * sex defaults to 1 rather than 0.
     */
    private int sex = 1;
    private String birthday = "";
    private String face = "";
    /**
     * Using short caps height, weight and age at 32767.
     */
    private short height = 0;      //身高
    private short weight = 0;
    /**
     * The JSON key is case_history while the Java name is caseHistory.
     */
    @SerializedName("case_history")
    private String caseHistory = "";
    private String vipExpireTime = "";
    /**
     * These counts and the VIP flag are strings defaulting to "0", so callers must parse them
     * before doing arithmetic; with no annotation, their JSON keys are the field names as written.
     */
    private String doctor_total_count = "0";
    private String doctor_remain_count = "0";
    private String isVip = "0";
    private float money = 0;
    private short age = 0;
    /**
     * This field is read from and written to the JSON key doctorCount, not docters.
     */
    @SerializedName("doctorCount")
    private int docters =0;
    /**
     * This field maps to the JSON key guardianCount.
     */
    @SerializedName("guardianCount")
    private int guardians = 0;
    /**
     * modeType has a getter but no setter, so in this class only reflection-based code such as
     * Gson deserialization can change it from 0.
     */
    private int modeType = 0;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public short getHeight() {
        return height;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public short getWeight() {
        return weight;
    }

    public void setWeight(short weight) {
        this.weight = weight;
    }

    public String getCaseHistory() {
        return caseHistory;
    }

    public void setCaseHistory(String caseHistory) {
        this.caseHistory = caseHistory;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public String getDoctor_total_count() {
        return doctor_total_count;
    }

    public void setDoctor_total_count(String doctor_total_count) {
        this.doctor_total_count = doctor_total_count;
    }

    public String getDoctor_remain_count() {
        return doctor_remain_count;
    }

    public void setDoctor_remain_count(String doctor_remain_count) {
        this.doctor_remain_count = doctor_remain_count;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public short getAge() {
        return age;
    }

    public void setAge(short age) {
        this.age = age;
    }

    public int getDocters() {
        return docters;
    }

    public void setDocters(int docters) {
        this.docters = docters;
    }

    public int getGuardians() {
        return guardians;
    }

    public void setGuardians(int guardians) {
        this.guardians = guardians;
    }

    public int getModeType() {
        return modeType;
    }

}
