/*
 * Working replacement of the maker's native ECG library ("mintti_ecg") behind EcgAlgo's native
 * methods, as a Robolectric shadow (com.kl.ble.algo instrumented): algoInit names the raw int16
 * sample file and its rate, mainProcess runs the shared BeatDetector over it, and the getters
 * answer from that run (rates in bpm, RR in ms, positions in samples). The static initializer
 * stands in for loading the library.
 */
package com.kl.ble.algo;

import com.kl.minttiecgble.algo.BeatDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

@Implements(EcgAlgo.class)
public class ShadowEcgAlgo {

    private String srcFile;
    private int sampleRate = 250;
    private BeatDetector run = new BeatDetector(250);

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void algoInit(String srcFile, String desFile, String logFile, short sampleRateIn, short reportDataType) {
        this.srcFile = srcFile;
        this.sampleRate = sampleRateIn;
    }

    @Implementation
    protected void mainProcess() {
        run = new BeatDetector(sampleRate);
        try {
            for (short s : BeatDetector.read(srcFile)) {
                run.add(s);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Implementation
    protected int getSampRateOut() {
        return sampleRate;
    }

    @Implementation
    protected double getAvrHeartRateDb() {
        return run.meanHr();
    }

    @Implementation
    protected int getLowestHR() {
        return run.minHr;
    }

    @Implementation
    protected int getHighestHeartRate() {
        return run.maxHr;
    }

    @Implementation
    protected int getLowestHRPos() {
        return (int) run.minPos;
    }

    @Implementation
    protected int getHighestHRPos() {
        return (int) run.maxPos;
    }

    @Implementation
    protected int getAvrRR() {
        return run.rrN == 0 ? 0 : (int) (1000 * run.rrSum / run.rrN / sampleRate);
    }

    @Implementation
    protected int getBeatNum() {
        return run.beats;
    }

    @Implementation
    protected int getAPBNum() {
        return run.apb;
    }

    @Implementation
    protected int getVPCNum() {
        return run.vpc;
    }

    @Implementation
    protected int getTachNum() {
        return run.tach;
    }

    @Implementation
    protected int getBraNum() {
        return run.brady;
    }
}
