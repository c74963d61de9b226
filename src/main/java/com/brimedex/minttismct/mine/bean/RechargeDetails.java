package com.brimedex.minttismct.mine.bean;

import com.brimedex.minttismct.common.bean.EntityBean;

/**
 * A balance entry of user-app/recharges: type 1 gift (presenterMoney), 2 Alipay, 3 WeChat,
 * 4 in-app purchase; time in milliseconds.
 */
public class RechargeDetails extends EntityBean {

    private int type;
    private float money;
    private float presenterMoney;
    private long time;

    public int getType() {
        return type;
    }

    public float getMoney() {
        return money;
    }

    public float getPresenterMoney() {
        return presenterMoney;
    }

    public long getTime() {
        return time;
    }
}
