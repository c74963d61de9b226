/*
 * Holds one diagnostic record as Gson fills it from JSON. Most fields are mapped with
 * @SerializedName, for example start_time, request_time, avg_heart and error. uuid has no
 * annotation, so its JSON key is the field name itself. Every field starts with a default of 0, ""
 * or false, so a key that is absent from the JSON keeps that default.
 */
package com.brimedex.minttismct.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.brimedex.minttismct.common.bean.EntityBean;

public class DiagnosticRecord extends EntityBean {
    /**开始时间*/
    @SerializedName("start_time")
    private long startTime = 0;
    /**结束时间*/
    @SerializedName("end_time")
    private long endTime = 0;

    /**
     * ecgTime uses the JSON key "ecgTime", which is camel-case, unlike the snake_case keys beside
     * it.
     */
    public long getEcgTime() {
        return ecgTime;
    }

    public void setEcgTime(long ecgTime) {
        this.ecgTime = ecgTime;
    }

    @SerializedName("ecgTime")
    private long ecgTime = 0;

    /**提交时间*/
    @SerializedName("request_time")
    private long submitTime = 0;
    /**平均心率*/
    @SerializedName("avg_heart")
    private int avgHeart = 0;
    /**uuid*/
    private String uuid = "";
    /**结论*/
    @SerializedName("conclusion")
    private String conclusion = "";

    /**
     * DiagnosticRecordsFragment passes this value to ReportActivity as the "FAVORITE" extra.
     */
    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**是否收藏*/
    @SerializedName("favorite")
    private boolean favorite = false;

    public int getErrorState() {
        return errorState;
    }

    public void setErrorState(int errorState) {
        this.errorState = errorState;
    }

    /**
     * Filled from the JSON key "error", not "errorState".
     */
    @SerializedName("error")
    private int errorState = 0;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    /**
     * Filled from "request_time", not from a key named after submitTime.
     */
    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    /**
     * DiagnosticRecordsFragment uses this value both to open a report and to find the row to
     * remove when a delete event arrives.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

}
