/*
 * Bean holding a float balance, extending EntityBean; money reads 0.0f until setMoney is called.
 */
package com.brimedex.minttismct.common.network.bean;

import com.brimedex.minttismct.common.bean.EntityBean;

/**
 * 描述：获取余额数据
 */
public class MoneyData extends EntityBean{

    private float money = 0.0f;

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
