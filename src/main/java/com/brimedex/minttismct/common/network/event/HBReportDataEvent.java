package com.brimedex.minttismct.common.network.event;

/**
 * 描述：上传数据
 */
public class HBReportDataEvent<T> extends ResponseDataEvent<T> {
}
