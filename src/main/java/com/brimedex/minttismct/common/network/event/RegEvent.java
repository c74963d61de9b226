package com.brimedex.minttismct.common.network.event;

/**
 * 描述：注册
 */
public class RegEvent<T> extends ResponseDataEvent<T> {
}
