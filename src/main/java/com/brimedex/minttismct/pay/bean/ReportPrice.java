package com.brimedex.minttismct.pay.bean;

import com.brimedex.minttismct.common.bean.EntityBean;

/**
 * What user-app/calcPrice answers for a record: its price rule (commodityId), the recording's
 * length (time in minutes, else stime to etime), the price and how many coupons could apply.
 * localPrice is the price left after the chosen coupon, set by the payment screens.
 */
public class ReportPrice extends EntityBean {

    private int commodityId;
    private long time;
    private String stime;
    private String etime;
    private int netPrice;
    private int couponCount;
    private int localPrice;

    public int getCommodityId() {
        return commodityId;
    }

    public long getTime() {
        return time;
    }

    public String getStime() {
        return stime;
    }

    public String getEtime() {
        return etime;
    }

    public int getNetPrice() {
        return netPrice;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public int getLocalPrice() {
        return localPrice;
    }

    public void setLocalPrice(int localPrice) {
        this.localPrice = localPrice;
    }
}
