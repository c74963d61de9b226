/*
 * Holds the four sections that XmlUtils writes to and reads from one XML document: description,
 * manufactory, user info and raw data. Each field starts as a fresh default object, so a file that
 * parse returns without some section still has a non-null value for it until a setter replaces it.
 */
package com.brimedex.minttismct.common.storage.description;

import com.brimedex.minttismct.common.storage.description.bean.DescUserInfo;
import com.brimedex.minttismct.common.storage.description.bean.Description;
import com.brimedex.minttismct.common.storage.description.bean.Manufactory;
import com.brimedex.minttismct.common.storage.description.bean.RawData;

public class DescriptionFile {
    private Description description = new Description();
    private Manufactory manufactory = new Manufactory();
    private RawData rawData = new RawData();
    private DescUserInfo userInfo = new DescUserInfo();

    @Override
    public String toString() {
        return "DescriptionFile{" +
                "description=" + description +
                ", manufactory=" + manufactory +
                ", rawData=" + rawData +
                ", userInfo=" + userInfo +
                '}';
    }

    public Description getDescription() {
        return description;
    }

    /**
     * Null is accepted here; save writes a new default object in place of any null section.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    public Manufactory getManufactory() {
        return manufactory;
    }

    public void setManufactory(Manufactory manufactory) {
        this.manufactory = manufactory;
    }

    public RawData getRawData() {
        return rawData;
    }

    public void setRawData(RawData rawData) {
        this.rawData = rawData;
    }

    public DescUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DescUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
