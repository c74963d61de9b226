package com.brimedex.minttismct.common.network.event;

/**
 * 描述：获取价格列表
 */
public class PriceListEvent<T> extends ResponseDataEvent<T>{
}
