package com.brimedex.minttismct.common.network.event;

/**
 * 描述：充值明细
 */
public class RechargeDetailsEvent<T> extends ResponseDataEvent<T>{
}
