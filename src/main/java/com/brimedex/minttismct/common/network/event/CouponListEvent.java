package com.brimedex.minttismct.common.network.event;

/**
 * 描述：获取代金券列表
 */
public class CouponListEvent<T> extends ResponseDataEvent<T>{

}
