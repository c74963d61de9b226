/*
 * Holds the user name, sample time and two start times of one device-stored recording. toString
 * turns the object into JSON text with a fresh Gson, so wherever it is used as a string the caller
 * gets the comment text that Gson can read back into this class.
 */
package com.brimedex.minttismct.common.bean;

import com.google.gson.Gson;

/**
 * Details of a local-storage recording sent to the server as the JSON "comment" and read back
 * from it with Gson.
 */
public class EcgLocalStorageComment extends EntityBean {

    private String userName;
    private int sampleTime;
    private String localStorageStartTime;
    private String startTime;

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

    public String getLocalStorageStartTime() {
        return localStorageStartTime;
    }

    public void setLocalStorageStartTime(String localStorageStartTime) {
        this.localStorageStartTime = localStorageStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // No field has @SerializedName, so each field name is its JSON key, and renaming a field
        // changes the key it is written under.
        return new Gson().toJson(this);
    }
}
