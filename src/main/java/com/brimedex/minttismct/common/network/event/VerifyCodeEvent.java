/*
 * Response event built from a type string, optionally with an int tag; ResponseDataEvent stores
 * both values.
 */
package com.brimedex.minttismct.common.network.event;

/**
 * 描述：获取验证码
 * 字符串参数要和外部一致 比较
 */
public class VerifyCodeEvent<T> extends ResponseDataEvent<T> {

    public VerifyCodeEvent(String type) {
        super(type);
    }
    public VerifyCodeEvent(String type,int tag) {
        super(type,tag);
    }
}
