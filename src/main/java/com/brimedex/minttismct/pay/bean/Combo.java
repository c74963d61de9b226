package com.brimedex.minttismct.pay.bean;

import com.brimedex.minttismct.common.bean.EntityBean;

/**
 * A recharge package of user-app/getPaymentList: pay money, get bestowedCoin on top.
 */
public class Combo extends EntityBean {

    private int id;
    private float money;
    private int bestowedCoin;

    public int getId() {
        return id;
    }

    public float getMoney() {
        return money;
    }

    public int getBestowedCoin() {
        return bestowedCoin;
    }
}
