package com.brimedex.minttismct.common.network.event;

/**
 * 描述：订单是否支付
 */
public class OrderInfoEvent<T> extends ResponseDataEvent<T>{
}
