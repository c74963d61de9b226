/*
 * No-argument callback; EcgView invokes it, when set, at the end of every onDraw pass.
 */
package com.brimedex.minttismct.report.landecg.interf;

public interface EcgViewScrollListener {
    void onEcgViewScroll();
}
