package com.brimedex.minttismct.pay.event;

import com.brimedex.minttismct.common.network.event.ResponseDataEvent;

/**
 * 事件.
 */
public class WxPayEvent<T> extends ResponseDataEvent<T> {

}
