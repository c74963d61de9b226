package com.brimedex.minttismct.common.network.event;

/**
 * 描述：结论报告
 */
public class ConclusionReportEvent<T> extends ResponseDataEvent<T>{
}
