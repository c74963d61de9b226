package com.brimedex.minttismct.common.network.bean;

import com.brimedex.minttismct.mine.bean.RechargeDetails;

/**
 * A page of balance entries.
 */
public class RechargeDetailsList extends PageList<RechargeDetails> {
}
