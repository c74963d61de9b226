/*
 * Describes one entry of the history list, mostly filled from JSON with snake-case keys. It
 * overrides getStartTime from BaseEcgEntity, so code written against that base type reads this
 * class's startTime.
 */
package com.brimedex.minttismct.report.bean;

import com.google.gson.annotations.SerializedName;
import com.brimedex.minttismct.common.bean.BaseEcgEntity;

/**
 * @describe 历史页面展示对应实体
 */

public class HistoryListInfo extends BaseEcgEntity {
    private String uuid = "";   //唯一标识

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime; // 分析结束时间

    @SerializedName("avg_heart")
    private int avgHr;  // 平均心率

    /**
     * Filled from analysis_status but exposed as getStatus and setStatus.
     */
    @SerializedName("analysis_status")
    private int status = 0;  //报告分析状态

    @SerializedName("analysis_time")
    private String analysisTime = "";

    @SerializedName("error")
    private int errorState = 0;

    /**
     * The total measurement duration arrives as measure_total_duration and is kept as a long, 0
     * when absent.
     */
    @SerializedName("measure_total_duration")
    private long ecgTime = 0;//采集时长


    /**
     * favorite and isUpload carry no annotation, so their JSON keys are the field names; isUpload
     * defaults to 1, not 0.
     */
    private boolean favorite = false; //是否收藏

    private int isUpload = 1;//上传状态


    /**
     * Lists only the fields declared here, none from BaseEcgEntity. An unset startTime prints as
     * startTime='null', because string concatenation turns null into the text null.
     */
    @Override
    public String toString() {
        return "HistoryListInfo{" +
                "uuid='" + uuid + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", avgHr=" + avgHr +
                ", status=" + status +
                ", analysisTime='" + analysisTime + '\'' +
                ", errorState=" + errorState +
                ", ecgTime=" + ecgTime +
                ", favorite=" + favorite +
                ", isUpload=" + isUpload +
                '}';
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Overrides the base class's getStartTime and returns this class's startTime, which is null
     * until it is set or read from start_time.
     */
    @Override
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAnalysisTime() {
        return analysisTime;
    }

    public void setAnalysisTime(String analysisTime) {
        this.analysisTime = analysisTime;
    }

    public int getErrorState() {
        return errorState;
    }

    public void setErrorState(int errorState) {
        this.errorState = errorState;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public long getEcgTime() {
        return ecgTime;
    }

    public void setEcgTime(long ecgTime) {
        this.ecgTime = ecgTime;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }
}
