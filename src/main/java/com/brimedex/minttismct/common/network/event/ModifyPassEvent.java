package com.brimedex.minttismct.common.network.event;

/**
 * 描述：修改密码
 */
public class ModifyPassEvent<T> extends ResponseDataEvent<T>{
}
