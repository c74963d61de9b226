/*
 * Response event built only from a type string; its tag stays 0.
 */
package com.brimedex.minttismct.common.network.event;

/**
 * 描述：获取用户信息
 */
public class UserInfoDataEvent<T> extends ResponseDataEvent<T> {

    public UserInfoDataEvent(String type) {
        super(type);
    }

}
