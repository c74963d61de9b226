/*
 * Response event built only from a type string; its tag stays 0.
 */
package com.brimedex.minttismct.common.network.event;

/**
 * 描述：购买报告
 */
public class BuyReportEvent<T> extends ResponseDataEvent<T>{

    public BuyReportEvent(String type) {
        super(type);
    }


}
