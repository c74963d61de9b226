/*
 * Holds a doctor's profile as Gson reads it from JSON. Only skilled_territory and study_direction
 * are renamed with @SerializedName. name, position, hospital, serviceCount, backdrop and
 * doctorLevel are read from keys that match the field names exactly, including their camel case.
 * Each field starts as "" or 0, so a missing key leaves that default in place.
 */
package com.brimedex.minttismct.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.brimedex.minttismct.common.bean.EntityBean;

/**
 * 医生信息
 */

public class DocterInfo extends EntityBean {
    /**姓名*/
    private String name = "";
    /**职务*/
    private String position = "";
    /**医院*/
    private String hospital = "";
    /**分析次数*/
    private int serviceCount = 0;
    /**擅长领域*/
    @SerializedName("skilled_territory")
    private String skilledTerritory = "";
    /**背景*/
    private String backdrop = "";
    /**研究方向*/
    @SerializedName("study_direction")
    private String studyDirection = "";
    /**医师等级*/
    private String doctorLevel = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    /**
     * Read from the JSON key "serviceCount", not a snake_case form.
     */
    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    /**
     * Filled from "skilled_territory".
     */
    public String getSkilledTerritory() {
        return skilledTerritory;
    }

    public void setSkilledTerritory(String skilledTerritory) {
        this.skilledTerritory = skilledTerritory;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    /**
     * Filled from "study_direction".
     */
    public String getStudyDirection() {
        return studyDirection;
    }

    public void setStudyDirection(String studyDirection) {
        this.studyDirection = studyDirection;
    }

    /**
     * Read from the JSON key "doctorLevel" as written, unlike the two renamed fields.
     */
    public String getDoctorLevel() {
        return doctorLevel;
    }

    public void setDoctorLevel(String doctorLevel) {
        this.doctorLevel = doctorLevel;
    }

}
