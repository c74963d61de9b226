package com.brimedex.minttismct.common.network.event;

/**
 * 描述：删除历史
 */
public class ReportDeleEvent<T> extends ResponseDataEvent<T>{
}
