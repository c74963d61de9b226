package com.brimedex.minttismct.common.network.event;

/**
 * 描述：历史详情
 */
public class HistoryListInfoEvent<T> extends ResponseDataEvent<T>{
}
