package com.brimedex.minttismct.common.network.event;

/**
 * 描述：监护人列表
 */
public class GuardianListEvent<T> extends ResponseDataEvent<T>{
}
