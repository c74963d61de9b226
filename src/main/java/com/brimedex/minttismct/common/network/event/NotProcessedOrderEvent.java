package com.brimedex.minttismct.common.network.event;

/**
 * 描述：未处理订单
 */
public class NotProcessedOrderEvent<T> extends ResponseDataEvent<T>{
}
