/*
 * Holds the summary of one ECG measurement: identifiers, time strings, heart-rate and respiration
 * statistics, several counters, report, upload and error status values, the measurement mode and
 * the ECG kind. It is a plain mutable bean whose state moves only through its getters and setters
 * or the all-fields constructor, and no method here computes or validates anything. Through
 * BaseEcgEntity and EntityBean it is Serializable. Implementing Cloneable lets Object.clone make a
 * shallow field-by-field copy.
 */
package com.brimedex.minttismct.common.bean;

public class EcgAnalysis extends BaseEcgEntity implements Cloneable{

    private Long id;
    private Integer uid;
    private String uuid;
    /**
     * dataName starts non-null, unlike dateTime, startTime, endTime and comment, which stay null
     * until set.
     */
    private String dataName="";
    private String dateTime;
    private String startTime;
    private String endTime;
    /**
     * The heart-rate and respiration statistics default to 0 rather than null, so their getters
     * return a number even on a blank object.
     */
    private Integer avgHeart = 0;
    private Integer minHeart = 0;
    private Integer maxHeart = 0;
    private Integer avgRespRate = 0;
    private Integer hrTotal = 0;
    private Integer slowestHrt = 0;
    private Integer fastestHrt = 0;
    /**
     * These four counters have no initializer and stay null until set, so unboxing getBraNum() or
     * its siblings into an int throws NullPointerException on a fresh object.
     */
    private Integer braNum;
    private Integer tachNum;
    private Integer apbNum;
    private Integer vpcNum;
    private Integer reportState = 0;
    private String  pathUrl="1";
    private Integer isUpload = 0;
    private Integer favorite = 0;
    private Integer errorState = 0;
    private Integer isNetwork = 0;
    /**
     * score and isNormalEnd also start null, unlike the status values around them, which start at
     * 0.
     */
    private Integer score;
    private Boolean isNormalEnd;
    private Integer measureTime = 0;
    private String comment;
    // 0 实时, 1 离线
    private Integer measureMode = 0;
    /**
     * Holds a code matching EcgType.getEcgType(); the default 0 is the code of
     * ECG_TYPE_HEART_BOOK.
     */
    private Integer ecgType = 0;
    /**
     * isSelect starts false and is not a parameter of the all-fields constructor.
     */
    private boolean isSelect= false;

    /**
     * Leaves every field at its declared default.
     */
    public EcgAnalysis() {
    }

    /**
     * Assigns each argument straight to its field with no checks, so any null passed in replaces
     * that field's 0 or non-null default; isSelect keeps false.
     */
    public EcgAnalysis(Long id, Integer uid, String uuid, String dataName, String dateTime, String startTime,
                       String endTime, Integer avgHeart, Integer minHeart, Integer maxHeart, Integer avgRespRate,
                       Integer hrTotal, Integer slowestHrt, Integer fastestHrt, Integer braNum, Integer tachNum,
                       Integer apbNum, Integer vpcNum, Integer reportState, String pathUrl, Integer isUpload,
                       Integer favorite, Integer errorState, Integer isNetwork, Integer score, Boolean isNormalEnd,
                       Integer measureTime, String comment, Integer measureMode, Integer ecgType) {
        this.id = id;
        this.uid = uid;
        this.uuid = uuid;
        this.dataName = dataName;
        this.dateTime = dateTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.avgHeart = avgHeart;
        this.minHeart = minHeart;
        this.maxHeart = maxHeart;
        this.avgRespRate = avgRespRate;
        this.hrTotal = hrTotal;
        this.slowestHrt = slowestHrt;
        this.fastestHrt = fastestHrt;
        this.braNum = braNum;
        this.tachNum = tachNum;
        this.apbNum = apbNum;
        this.vpcNum = vpcNum;
        this.reportState = reportState;
        this.pathUrl = pathUrl;
        this.isUpload = isUpload;
        this.favorite = favorite;
        this.errorState = errorState;
        this.isNetwork = isNetwork;
        this.score = score;
        this.isNormalEnd = isNormalEnd;
        this.measureTime = measureTime;
        this.comment = comment;
        this.measureMode = measureMode;
        this.ecgType = ecgType;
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

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Meets the BaseEcgEntity contract by returning the stored start-time string exactly as set,
     * without parsing it.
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

    public Integer getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(Integer avgHeart) {
        this.avgHeart = avgHeart;
    }

    public Integer getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(Integer minHeart) {
        this.minHeart = minHeart;
    }

    public Integer getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(Integer maxHeart) {
        this.maxHeart = maxHeart;
    }

    public Integer getAvgRespRate() {
        return avgRespRate;
    }

    public void setAvgRespRate(Integer avgRespRate) {
        this.avgRespRate = avgRespRate;
    }

    public Integer getHrTotal() {
        return hrTotal;
    }

    public void setHrTotal(Integer hrTotal) {
        this.hrTotal = hrTotal;
    }

    public Integer getSlowestHrt() {
        return slowestHrt;
    }

    public void setSlowestHrt(Integer slowestHrt) {
        this.slowestHrt = slowestHrt;
    }

    public Integer getFastestHrt() {
        return fastestHrt;
    }

    public void setFastestHrt(Integer fastestHrt) {
        this.fastestHrt = fastestHrt;
    }

    public Integer getBraNum() {
        return braNum;
    }

    public void setBraNum(Integer braNum) {
        this.braNum = braNum;
    }

    public Integer getTachNum() {
        return tachNum;
    }

    public void setTachNum(Integer tachNum) {
        this.tachNum = tachNum;
    }

    public Integer getApbNum() {
        return apbNum;
    }

    public void setApbNum(Integer apbNum) {
        this.apbNum = apbNum;
    }

    public Integer getVpcNum() {
        return vpcNum;
    }

    public void setVpcNum(Integer vpcNum) {
        this.vpcNum = vpcNum;
    }

    public Integer getReportState() {
        return reportState;
    }

    public void setReportState(Integer reportState) {
        this.reportState = reportState;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public Integer getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(Integer isUpload) {
        this.isUpload = isUpload;
    }

    public Integer getFavorite() {
        return favorite;
    }

    public void setFavorite(Integer favorite) {
        this.favorite = favorite;
    }

    public Integer getErrorState() {
        return errorState;
    }

    public void setErrorState(Integer errorState) {
        this.errorState = errorState;
    }

    public Integer getIsNetwork() {
        return isNetwork;
    }

    public void setIsNetwork(Integer isNetwork) {
        this.isNetwork = isNetwork;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * The result is a Boolean wrapper, so it is null until one of the two setters is called.
     */
    public Boolean getIsNormalEnd() {
        return isNormalEnd;
    }

    /**
     * Writes the same field as setIsNormalEnd, so either setter gives the same result.
     */
    public void setNormalEnd(Boolean normalEnd) {
        isNormalEnd = normalEnd;
    }

    public Integer getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Integer measureTime) {
        this.measureTime = measureTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getMeasureMode() {
        return measureMode;
    }

    public void setMeasureMode(Integer measureMode) {
        this.measureMode = measureMode;
    }

    public Integer getEcgType() {
        return ecgType;
    }

    public void setEcgType(Integer ecgType) {
        this.ecgType = ecgType;
    }

    public void setIsNormalEnd(Boolean isNormalEnd) {
        this.isNormalEnd = isNormalEnd;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }
}
