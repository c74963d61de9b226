/*
 * Names the two measurement modes with integer codes 0 (real time) and 1 (local storage).
 */
package com.brimedex.minttismct.common.bean;

public enum MeasureMode {

    MODE_REAL_TIME(0),
    MODE_LOCAL_STORAGE(1);

    private final int measureMode;

    MeasureMode(int measureMode) {
        this.measureMode = measureMode;
    }

    public int getMeasureMode() {
        return measureMode;
    }
}
