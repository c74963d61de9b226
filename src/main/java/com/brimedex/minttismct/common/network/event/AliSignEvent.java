/*
 * Response event built only from a type string; its tag stays 0.
 */
package com.brimedex.minttismct.common.network.event;

/**
 * 描述：阿里签名
 */
public class AliSignEvent<T> extends ResponseDataEvent<T>{

    public AliSignEvent(String type) {
        super(type);
    }

}
