/*
 * A Gson bean built locally through the four-argument constructor and also filled from JSON. id
 * has no setter, so it stays 0 on an object built here and gets a value only when deserialised.
 */
package com.brimedex.minttismct.mine.bean;

import com.brimedex.minttismct.common.bean.EntityBean;
import com.google.gson.annotations.SerializedName;

/**
 * A guardian warned on a fall; the JSON keys are the fields addGuardian sends.
 */
public class Guardian extends EntityBean {

    private int id;
    private String name;
    private String phone;
    /**
     * Stored as relations but read and written under the JSON key description.
     */
    @SerializedName("description")
    private String relations;
    /**
     * Stored as countryCode but carried under the JSON key countryId.
     */
    @SerializedName("countryId")
    private String countryCode;

    /**
     * The parameter order (name, relations, phone, countryCode) differs from the field order, and
     * all four are Strings, so swapping the phone and relations arguments would still compile.
     */
    public Guardian(String name, String relations, String phone, String countryCode) {
        this.name = name;
        this.relations = relations;
        this.phone = phone;
        this.countryCode = countryCode;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRelations() {
        return relations;
    }

    public void setRelations(String relations) {
        this.relations = relations;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
