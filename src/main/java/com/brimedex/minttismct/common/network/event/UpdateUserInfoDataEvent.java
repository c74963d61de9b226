/*
 * Response event built only from a type string; its tag stays 0.
 */
package com.brimedex.minttismct.common.network.event;

/**
 * 描述：修改用户头像等信息
 */
public class UpdateUserInfoDataEvent<T> extends ResponseDataEvent<T> {

    public UpdateUserInfoDataEvent(String type) {
        super(type);
    }

}
