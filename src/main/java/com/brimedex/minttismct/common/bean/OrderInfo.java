package com.brimedex.minttismct.common.bean;

/**
 * One paid order of order/finished. paymentType 1 is Alipay, any other WeChat; orderType 1 is
 * the AI membership, any other doctor readings.
 */
public class OrderInfo extends EntityBean {

    private String outTradeNo;
    private String tradeNo;
    private double totalAmount;
    private int orderType;
    private int paymentType;
    private String gmtOrder;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getGmtOrder() {
        return gmtOrder;
    }
}
