/*
 * Response event built only from a type string; its tag stays 0.
 */
package com.brimedex.minttismct.common.network.event;

/**
 * 描述：微信签名
 */
public class WxSignEvent<T> extends ResponseDataEvent<T>{

    public WxSignEvent(String type) {
        super(type);
    }

}
