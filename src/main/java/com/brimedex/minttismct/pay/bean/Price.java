package com.brimedex.minttismct.pay.bean;

import com.brimedex.minttismct.common.bean.EntityBean;

/**
 * A price rule of user-app/getCommodityList, e.g. name "2小时以内" and its money.
 */
public class Price extends EntityBean {

    private String name;
    private float money;

    public String getName() {
        return name;
    }

    public float getMoney() {
        return money;
    }
}
