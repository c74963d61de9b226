package com.brimedex.minttismct.common.network.event;

/**
 * 描述：充值套餐
 */
public class RechargePackagesEvent<T> extends ResponseDataEvent<T>{
}
