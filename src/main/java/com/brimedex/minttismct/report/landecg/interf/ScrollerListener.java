/*
 * Callback receiving one int scroll value; same shape as MultilineSlideScrollListener.
 */
package com.brimedex.minttismct.report.landecg.interf;

public interface ScrollerListener {
    void onScroll(int scrollX);
}
