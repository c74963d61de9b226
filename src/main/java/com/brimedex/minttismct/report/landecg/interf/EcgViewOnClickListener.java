/*
 * Callback interface receiving a tap position as a float x and an int y.
 */
package com.brimedex.minttismct.report.landecg.interf;

public interface EcgViewOnClickListener {
    /**
     * 单击
     */
    void onClick(float x, int y);
}
