/*
 * Callback that receives a single int horizontal scroll position from its caller.
 */
package com.brimedex.minttismct.report.landecg.interf;

public interface MultilineSlideScrollListener {
    public void onScroll(int scrollX);
}
