package com.brimedex.minttismct.common.network.event;

/**
 * 描述：登录
 */
public class LoginDataEvent<T> extends ResponseDataEvent<T> {
}
