/*
 * Generic result holder extending Event, with fields for a server result state, a payload of type
 * T, a code, a message, and a type string and int tag. Subclasses pick a constructor to preset
 * type and/or tag. The setNetworkNomalSuccess and setNetworkNomalFail methods later fill the
 * response fields on that same instance. Fields left unset keep Java defaults: 0 for the ints,
 * null for data, type and msg.
 */
package com.brimedex.minttismct.common.network.event;

import com.brimedex.minttismct.common.event.Event;

/**
 * 网络返回数据公共事件
 */
public class ResponseDataEvent<T> extends Event {
    //服务器公共返回码
    private int resultSate;
    /**
     * setNetworkNomalFail does not touch this field, so any data stored by an earlier call stays
     * in place.
     */
    private T data;
    /**
     * The type and tag fields are set only by constructors or their own setters; neither
     * setNetwork method changes them.
     */
    private String type;
    private int tag;
    private int code;
    private String msg;

    @Override
    public String toString() {
        return "ResponseDataEvent{" +
                "resultSate=" + resultSate +
                ", data=" + data +
                ", type='" + type + '\'' +
                ", tag=" + tag +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public ResponseDataEvent() {
    }

    public ResponseDataEvent(int tag) {
        this.tag = tag;
    }

    public ResponseDataEvent(String type) {
        this.type = type;
    }

    public ResponseDataEvent(String type, int tag) {
        this.type = type;
        this.tag = tag;
    }

    /**
     * Full constructor. The shorter overloads below each drop one or more of type, tag, code or
     * data, which then keep their defaults.
     */
    public ResponseDataEvent(int resultSate, T data, String type, int tag, int code, String msg) {
        super();
        this.resultSate = resultSate;
        this.data = data;
        this.type = type;
        this.tag = tag;
        this.code = code;
        this.msg = msg;
    }

    public ResponseDataEvent(int resultSate, T data, String type, int tag, String msg) {
        super();
        this.resultSate = resultSate;
        this.data = data;
        this.type = type;
        this.tag = tag;
        this.msg = msg;
    }

    public ResponseDataEvent(int resultSate, T data, int tag, int code, String msg) {
        super();
        this.resultSate = resultSate;
        this.data = data;
        this.tag = tag;
        this.code = code;
        this.msg = msg;
    }

    public ResponseDataEvent(int resultSate, T data, int code, String msg) {
        super();
        this.resultSate = resultSate;
        this.data = data;
        this.code = code;
        this.msg = msg;
    }

    public ResponseDataEvent(int resultSate, int code, String msg) {
        super();
        this.resultSate = resultSate;
        this.code = code;
        this.msg = msg;
    }

    /**
     * 封装网络请求成功返回的数据
     *
     * @param resultSate
     * @param data
     */
    public void setNetworkNomalSuccess(int resultSate, T data, int code, String msg) {
        // Overwrites resultSate, data, code and msg; the type and tag set at construction are
        // kept.
        this.resultSate = resultSate;
        this.data = data;
        this.code = code;
        this.msg = msg;
    }

    /**
     * 封装网络请求成功返回的数据
     *
     * @param resultSate
     * @param data
     */
    public void setNetworkNomalSuccess(int resultSate, T data, String msg) {
        // Unlike the four-argument overload, this one leaves code untouched, so a code from an
        // earlier call remains.
        this.resultSate = resultSate;
        this.data = data;
        this.msg = msg;
    }

    /**
     * 封装网络请求失败返回的数据
     *
     * @param resultSate
     * @param code
     * @param msg
     */
    public void setNetworkNomalFail(int resultSate, int code, String msg) {
        // Sets only resultSate, code and msg; data from an earlier success call is left in place.
        this.resultSate = resultSate;
        this.code = code;
        this.msg = msg;
    }


    public int getResultSate() {
        return resultSate;
    }

    public void setResultSate(int resultSate) {
        this.resultSate = resultSate;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
