package com.brimedex.minttismct.common.network.event;

/**
 * 描述：设备注册推送
 */
public class DeviceTokenEvent<T> extends ResponseDataEvent<T>{
}
