package com.brimedex.minttismct.common.network.event;

/**
 * 描述：获取余额显示
 */
public class MoneyDataEvent<T> extends ResponseDataEvent<T>{
}
