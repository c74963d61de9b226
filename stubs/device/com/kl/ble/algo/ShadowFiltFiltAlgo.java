/*
 * Working replacement of the maker's native filter library ("smct_ecg") behind FiltFiltAlgo, as a
 * Robolectric shadow (com.kl.ble.algo instrumented): filtFiltWrapper filters the samples in place
 * with the shared zero-phase filter (0.5-40 Hz at the 500 Hz rate) and returns their count; the
 * coefficients are fixed, so filtFiltWrapperInit has nothing to do (an unshadowed native method
 * is a no-op under Robolectric). The static initializer stands in for loading the library.
 */
package com.kl.ble.algo;

import com.kl.minttiecgble.algo.BeatDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FiltFiltAlgo.class)
public class ShadowFiltFiltAlgo {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int filtFiltWrapper(int[] data) {
        BeatDetector.filtFilt(data, 500);
        return data.length;
    }
}
