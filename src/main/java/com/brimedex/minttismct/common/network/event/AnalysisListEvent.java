/*
 * Response event built only from an int tag; its type stays null.
 */
package com.brimedex.minttismct.common.network.event;

/**
 * 描述：分析列表
 */
public class AnalysisListEvent<T> extends ResponseDataEvent<T>{
    public AnalysisListEvent(int tag) {
        super(tag);
    }
}
