package com.brimedex.minttismct.common.network.event;

/**
 * 描述：收藏列表
 */
public class CollectionListEvent<T> extends ResponseDataEvent<T>{
}
