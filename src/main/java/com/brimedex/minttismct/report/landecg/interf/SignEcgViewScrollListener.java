/*
 * No-argument scroll notification; implementers get the event only, with no position attached.
 */
package com.brimedex.minttismct.report.landecg.interf;

public interface SignEcgViewScrollListener {
    void onSignEcgViewScroll();
}
