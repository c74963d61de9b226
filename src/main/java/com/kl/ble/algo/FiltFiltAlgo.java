/*
 * Static native filter entry points backed by the smct_ecg library.
 */
package com.kl.ble.algo;

public class FiltFiltAlgo {

    static {
        System.loadLibrary("smct_ecg");
    }

    public static native void filtFiltWrapperInit();

    public static native int filtFiltWrapper(int[] data);

}
