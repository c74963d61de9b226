package com.brimedex.minttismct.common.network.event;

/**
 * 描述：返回用户的身高，体重，年龄
 * 如果没有，需要填写，如果存在，直接跳转页面
 */
public class CheckUserinfoEvent<T> extends ResponseDataEvent<T> {

}
