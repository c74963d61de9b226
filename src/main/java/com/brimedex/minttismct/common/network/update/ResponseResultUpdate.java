/*
 * A ResponseResult variant that adds a constructor taking a short code and a toString that prints
 * the inherited code, msg and data.
 */
package com.brimedex.minttismct.common.network.update;

import com.brimedex.minttismct.common.network.bean.ResponseResult;

public class ResponseResultUpdate<T> extends ResponseResult<T> {





    @Override
    public String toString() {
        return "ResponseResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public ResponseResultUpdate(short code, String msg, T data) {
        super(code, msg, data);
    }
}
