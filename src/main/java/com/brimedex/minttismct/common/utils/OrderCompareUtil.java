package com.brimedex.minttismct.common.utils;

import com.brimedex.minttismct.common.bean.OrderInfo;

import java.util.Comparator;

/**
 * Sorts newest first by the numeric out-trade number. Equal numbers return 0, and
 * non-numeric numbers throw NumberFormatException.
 */
public class OrderCompareUtil implements Comparator<OrderInfo> {
    @Override
    public int compare(OrderInfo order1, OrderInfo order2) {
        long order1Time = Long.parseLong(order1.getOutTradeNo());
        long order2Time = Long.parseLong(order2.getOutTradeNo());
        return Long.compare(order2Time, order1Time);
    }
}
