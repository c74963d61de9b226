package com.brimedex.minttismct.common.network.event;

/**
 * 描述：获取分析价格列表
 */
public class ReportPriceEvent<T> extends ResponseDataEvent<T>{
}
