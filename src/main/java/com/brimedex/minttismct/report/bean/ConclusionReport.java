/*
 * Holds the content of an ECG conclusion report as a flat set of fields that Gson fills from JSON
 * and that callers read or change through plain getters and setters. Each field starts at 0 or an
 * empty string. Gson builds the object through the implicit no-argument constructor, so a key
 * missing from the JSON leaves that default in place. Most fields carry a SerializedName, so the
 * annotation fixes the JSON key rather than the Java name. The unannotated ones use their field
 * names as keys under Gson's default naming.
 */
package com.brimedex.minttismct.report.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @describe 心电结论内容
 */

public class ConclusionReport {
    /**
     * A JSON null for a String key such as this one replaces the empty default with null, because
     * Gson skips nulls only for primitive fields.
     */
    @SerializedName(value = "case_history")
    private String caseHistory = ""; //临床信息
    @SerializedName(value = "tach_num")
    private int tachNum = 0;//心动过速次数
    @SerializedName("avg_qt")
    private int avgQt = 0;//平均qt    数
    @SerializedName("avg_heart")
    private int avgHeart = 0;//平均心率
    /**
     * No annotation, so the JSON key is sex; the int is kept exactly as received, or 0 when the
     * key is absent.
     */
    private int sex = 0;//性别
    @SerializedName("end_time")
    private String endTime = ""; //结束时间
    @SerializedName("min_heart")
    private int minHeart = 0;//最小心率
    private String uuid = ""; //唯一标识
    @SerializedName("max_heart")
    private int maxHeart = 0;//最大心率
    @SerializedName("avg_p")
    private int avgP = 0;//平均p
    @SerializedName("vpc_num")
    private int vpcNum = 0;//室早次数
    private int uid = 0; //id
    @SerializedName("start_time")
    private String startTime = ""; //开始时间
    private String face = ""; //报告附件头像
    @SerializedName("avg_qrs")
    private int avgQrs = 0; //平均qrs数
    @SerializedName("bra_num")
    private int braNum = 0; //心动过缓次数
    @SerializedName("apb_num")
    private int apbNum = 0; //房早次数
    private String nickname = ""; //报告附件名字
    /**
     * The annotation repeats the field name, so dname is the key either way under default naming.
     */
    @SerializedName("dname")
    private String dname = ""; //医院名称
    @SerializedName("avg_rr")
    private int avgRr = 0;//平均rr
    /**
     * The annotation keeps the camel-case key pulseSum while the Java name is pulsesum, so the
     * accessors are getPulsesum and setPulsesum.
     */
    @SerializedName("pulseSum")
    private int pulsesum = 0;//总心跳数
    @SerializedName("avg_pr")
    private int avgPr = 0;//平均pr数
    private int age = 0;//年龄
    /**
     * Despite the field name, the JSON key is fastestHrtTime; it is read as an int, unlike
     * startTime and endTime, which are Strings.
     */
    @SerializedName(value = "fastestHrtTime")
    private int maxHeartIndex = 0; //最快心跳时间
    /**
     * Paired with maxHeartIndex: it is filled from the slowestHrtTime key, also as an int.
     */
    @SerializedName(value = "slowestHrtTime")
    private int minHeartIndex = 0; //最慢心跳时间
    /**
     * The report text arrives under the key conclusion but is exposed through getContent and
     * setContent.
     */
    @SerializedName("conclusion")
    private String content = ""; //诊断报告
    /**
     * Read from analysis_time as a String. Like the other String fields, it stays empty rather
     * than null when the key is missing.
     */
    @SerializedName("analysis_time")
    private String analysisTime = "";

    public String getCaseHistory() {
        return caseHistory;
    }

    public void setCaseHistory(String caseHistory) {
        this.caseHistory = caseHistory;
    }

    public int getTachNum() {
        return tachNum;
    }

    public void setTachNum(int tachNum) {
        this.tachNum = tachNum;
    }

    public int getAvgQt() {
        return avgQt;
    }

    public void setAvgQt(int avgQt) {
        this.avgQt = avgQt;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public int getAvgP() {
        return avgP;
    }

    public void setAvgP(int avgP) {
        this.avgP = avgP;
    }

    public int getVpcNum() {
        return vpcNum;
    }

    public void setVpcNum(int vpcNum) {
        this.vpcNum = vpcNum;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getAvgQrs() {
        return avgQrs;
    }

    public void setAvgQrs(int avgQrs) {
        this.avgQrs = avgQrs;
    }

    public int getBraNum() {
        return braNum;
    }

    public void setBraNum(int braNum) {
        this.braNum = braNum;
    }

    public int getApbNum() {
        return apbNum;
    }

    public void setApbNum(int apbNum) {
        this.apbNum = apbNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAvgRr() {
        return avgRr;
    }

    public void setAvgRr(int avgRr) {
        this.avgRr = avgRr;
    }

    public int getPulsesum() {
        return pulsesum;
    }

    public void setPulsesum(int pulsesum) {
        this.pulsesum = pulsesum;
    }

    public int getAvgPr() {
        return avgPr;
    }

    public void setAvgPr(int avgPr) {
        this.avgPr = avgPr;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getMaxHeartIndex() {
        return maxHeartIndex;
    }

    public void setMaxHeartIndex(int maxHeartIndex) {
        this.maxHeartIndex = maxHeartIndex;
    }

    public int getMinHeartIndex() {
        return minHeartIndex;
    }

    public void setMinHeartIndex(int minHeartIndex) {
        this.minHeartIndex = minHeartIndex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnalysisTime() {
        return analysisTime;
    }

    public void setAnalysisTime(String analysisTime) {
        this.analysisTime = analysisTime;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }
}
