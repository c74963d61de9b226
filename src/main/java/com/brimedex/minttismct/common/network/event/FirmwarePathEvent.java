package com.brimedex.minttismct.common.network.event;

/**
 * 描述：固件路径
 */
public class FirmwarePathEvent<T> extends ResponseDataEvent<T>{
}
