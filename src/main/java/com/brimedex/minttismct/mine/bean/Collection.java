/*
 * A Gson-filled bean that the app only reads. Three snake_case JSON keys are mapped by
 * @SerializedName, and only getters are exposed.
 */
package com.brimedex.minttismct.mine.bean;

import com.brimedex.minttismct.common.bean.EntityBean;
import com.google.gson.annotations.SerializedName;

/**
 * A favourite record of user-app/favoriteList; start_time in seconds, score on a 5 or 100 scale.
 */
public class Collection extends EntityBean {

    private String uuid;
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("avg_heart")
    private int avgHeart;
    private float score;
    /**
     * The JSON's analysis_status lands in state, so getState returns the analysis status code and
     * not any other kind of state.
     */
    @SerializedName("analysis_status")
    private int state;

    public String getUuid() {
        return uuid;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public float getScore() {
        return score;
    }

    public int getState() {
        return state;
    }
}
