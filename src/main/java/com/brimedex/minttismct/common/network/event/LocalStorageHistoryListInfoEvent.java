package com.brimedex.minttismct.common.network.event;

/**
 * 描述：本地存储列表
 */
public class LocalStorageHistoryListInfoEvent<T> extends ResponseDataEvent<T> {
}
