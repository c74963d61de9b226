/*
 * Holds one country entry for the country list: its dialing area code, its display name and the
 * NameSort key that the list adapter compares between neighbouring rows to decide where a letter
 * header goes.
 */
package com.brimedex.minttismct.user.bean;

import com.brimedex.minttismct.common.bean.EntityBean;

public class CountryModel extends EntityBean {

    private String AreaCode;
    private String CountryName;
    private String NameSort;

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String AreaCode) {
        this.AreaCode = AreaCode;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String CountryName) {
        this.CountryName = CountryName;
    }

    public String getNameSort() {
        return NameSort;
    }

    public void setNameSort(String NameSort) {
        this.NameSort = NameSort;
    }
}
