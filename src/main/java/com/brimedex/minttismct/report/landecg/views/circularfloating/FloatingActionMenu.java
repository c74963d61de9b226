package com.brimedex.minttismct.report.landecg.views.circularfloating;

/**
 * The full ECG screen's circular action menu; the screen keeps a field for it but builds none.
 */
public class FloatingActionMenu {
}
