/*
 * Wraps every reply as a code, a message and data typed by T. The code is a short, so values such
 * as 200 fit. toString prints all three parts, and data prints through its own toString.
 */
package com.brimedex.minttismct.common.network.bean;

/**
 * The server's reply envelope: {"code": 200, "msg": "...", "data": ...}.
 */
public class ResponseResult<T> {

    protected short code;
    protected String msg;
    protected T data;

    public ResponseResult(short code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public short getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseResult{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
