/*
 * Carries the figures shown for one report: heart-rate extremes, average and event counts, score,
 * timing, file path, and upload, favorite and analysis state. Values enter through setters or
 * through JSON, where two fields take keys that differ from their names. They leave through
 * matching getters with no checks or derived values. Fields without an initializer, such as
 * startTime, endTime and reportUrl, stay null until set, while uuid and dataPath start empty.
 */
package com.brimedex.minttismct.report.bean;

import com.google.gson.annotations.SerializedName;
import com.brimedex.minttismct.common.bean.EntityBean;

/**
 * @describe 报告显示数据实体类
 */
public class HBReport extends EntityBean {

    private String uuid = "";// 唯一标可

    private int maxHeart;// 最大心率

    private int minHeart;// 最小心率

    private int tachNum;// 过速

    private int apbNum;// 房早

    private int vpcNum;// 室早

    /**
     * The only float field; it is stored and returned as given, with no range check.
     */
    private float score;// 报告评分

    private int avgHeart;// 平均心率

    private int respiratory;//呼吸

    private int braNum;// 过慢

    /**
     * The JSON key beatNum fills total, so getTotal returns the heartbeat count sent as beatNum.
     */
    @SerializedName("beatNum")
    private int total;// 心跳总次数

    private String startTime;// 分析开始时间

    private String endTime;// 分析结束时间

    private String dataPath = ""; //文件路径

    /**
     * Read from the JSON key error; it is 0 when the key is absent.
     */
    @SerializedName("error")
    private int errorState = 0;

    private int upload = 0;// 上传状态


    /**
     * favorite, analysisStatus and reportUrl have no annotation, so their JSON keys match the
     * field names under Gson's default naming.
     */
    private boolean favorite = false;
    private int analysisStatus = 0;
    /**
     * A boxed Integer starting at 0. setEcg_type(null) is accepted, and a caller that then unboxes
     * the returned null gets a NullPointerException.
     */
    private Integer ecg_type = 0;
    /**
     * A long, unlike the int counters; this class fixes no unit for it.
     */
    private long ecgTime;//采集时长
    private String reportUrl;


    public Integer getEcg_type() {
        return ecg_type;
    }

    public void setEcg_type(Integer ecg_type) {
        this.ecg_type = ecg_type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public int getRespiratory() {
        return respiratory;
    }

    public void setRespiratory(int respiratory) {
        this.respiratory = respiratory;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public int getBraNum() {
        return braNum;
    }

    public void setBraNum(int braNum) {
        this.braNum = braNum;
    }

    public int getTachNum() {
        return tachNum;
    }

    public void setTachNum(int tachNum) {
        this.tachNum = tachNum;
    }

    public int getApbNum() {
        return apbNum;
    }

    public void setApbNum(int apbNum) {
        this.apbNum = apbNum;
    }

    public int getVpcNum() {
        return vpcNum;
    }

    public void setVpcNum(int vpcNum) {
        this.vpcNum = vpcNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getErrorState() {
        return errorState;
    }

    public void setErrorState(int errorState) {
        this.errorState = errorState;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getAnalysisStatus() {
        return analysisStatus;
    }

    public void setAnalysisStatus(int analysisStatus) {
        this.analysisStatus = analysisStatus;
    }

    public long getEcgTime() {
        return ecgTime;
    }

    public void setEcgTime(long ecgTime) {
        this.ecgTime = ecgTime;
    }

    /**
     * An explicit no-argument constructor, which Gson and similar reflective code can call so that
     * the field initializers above take effect.
     */
    public HBReport() {
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
