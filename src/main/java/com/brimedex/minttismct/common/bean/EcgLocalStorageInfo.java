/*
 * Carries one device-stored recording: the owning uid and user name, the recording's uuid, its
 * sample time, an upload flag, two start-time strings, and the calendar day split into year, month
 * and day. An object is filled either through the setters one field at a time or through the full
 * constructor, whose parameters follow the field order. As a BaseEcgEntity it supplies
 * getStartTime, so code working on that base type reads this recording's startTime.
 */
package com.brimedex.minttismct.common.bean;

/**
 * One recording the device stored on its own (local-storage mode), as kept in ECG_LOCAL_STORAGE_INFO.
 */
public class EcgLocalStorageInfo extends BaseEcgEntity {

    /**
     * Boxed, so the no-argument constructor leaves it null until a value is set.
     */
    private Long id;
    private Integer uid;
    private String uuid;
    private String userName;
    private int sampleTime;
    /**
     * Boxed Integer, unlike sampleTime, so an unset flag stays null rather than 0, and unboxing it
     * to int then throws a NullPointerException.
     */
    private Integer isUpload;
    private String localStorageStartTime;
    private String startTime;
    /**
     * Plain ints that read 0 until set, so a day that was never filled in shows as year 0, month
     * 0, day 0.
     */
    private int year;
    private int month;
    private int day;

    public EcgLocalStorageInfo() {
    }

    public EcgLocalStorageInfo(Long id, Integer uid, String uuid, String userName, int sampleTime, Integer isUpload,
                               String localStorageStartTime, String startTime, int year, int month, int day) {
        this.id = id;
        this.uid = uid;
        this.uuid = uuid;
        this.userName = userName;
        this.sampleTime = sampleTime;
        this.isUpload = isUpload;
        this.localStorageStartTime = localStorageStartTime;
        this.startTime = startTime;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSampleTime() {
        return sampleTime;
    }

    public void setSampleTime(int sampleTime) {
        this.sampleTime = sampleTime;
    }

    public Integer getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(Integer isUpload) {
        this.isUpload = isUpload;
    }

    public String getLocalStorageStartTime() {
        return localStorageStartTime;
    }

    public void setLocalStorageStartTime(String localStorageStartTime) {
        this.localStorageStartTime = localStorageStartTime;
    }

    /**
     * Overrides the BaseEcgEntity accessor, so callers holding the base type get startTime and not
     * localStorageStartTime.
     */
    @Override
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
