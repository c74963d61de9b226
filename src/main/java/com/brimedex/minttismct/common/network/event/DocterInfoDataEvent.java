package com.brimedex.minttismct.common.network.event;

/**
 * 描述：医生详情
 */
public class DocterInfoDataEvent<T> extends ResponseDataEvent<T> {
}
