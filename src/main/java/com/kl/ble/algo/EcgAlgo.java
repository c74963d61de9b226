/*
 * Wraps two ECG analysis paths behind one callback. The first is a RealTimeEcgAlgo fed one sample
 * at a time. The second is a set of native methods from the mintti_ecg library that process a
 * whole source file. Real-time results and alarms arrive through an inner IRealTimeAlgoCallback,
 * which forwards selected integer keys and alarm codes to the ISmctAlgoCallback given to
 * setISmctAlgoCallback. File analysis runs algoInit and then mainProcess; the native getters are
 * read afterwards and their counts are added into running totals, which persist until
 * resetAlgoResult, resetAlgo or addCompleteEcgFile clears them.
 */
package com.kl.ble.algo;

import com.kl.ble.utils.LogUtils;
import com.kl.minttiecgble.algo.IRealTimeAlgoCallback;
import com.kl.minttiecgble.algo.RealTimeEcgAlgo;

public class EcgAlgo {

    private int mSampleRate = 250;
    private ISmctAlgoCallback mISmctAlgoCallback;
    /**
     * Read and written through synchronized accessors, and set around each native file run so
     * other threads can poll isProcessing.
     */
    private volatile boolean isProcessing = false;
    private RealTimeEcgAlgo realTimeEcgAlgo;

    /**
     * Running sums of per-file native counts: addEcgFile adds to them and resetAlgoResult zeroes
     * them.
     */
    private int totalBeatNum = 0;
    private int totalAPBNum = 0;
    private int totalVPCNum = 0;
    private int totalTachNum = 0;
    private int totalBraNum = 0;

    public EcgAlgo(int sampleRate) {
        mSampleRate = sampleRate;
        realTimeEcgAlgo = new RealTimeEcgAlgo(sampleRate);
        // The inner callback calls mISmctAlgoCallback without a null check, so
        // setISmctAlgoCallback should be called before samples are added.
        realTimeEcgAlgo.setISmctAlgoCallback(new IRealTimeAlgoCallback() {
            @Override
            public void algoData(int key, double value) {

            }

            @Override
            public void algoData(int key, int value) {
                // Only keys 0, 1, 43, 44 and 45 are forwarded; any other key is ignored.
                switch (key) {
                    case 0:
                        mISmctAlgoCallback.algoData(0, value);
                        break;
                    case 1:
                        mISmctAlgoCallback.algoData(1, value);
                        break;
                    case 43:
                        mISmctAlgoCallback.algoData(43, value);
                        break;
                    case 44:
                        mISmctAlgoCallback.algoData(44, value);
                        break;
                    case 45:
                        // key 45 forwards the missed-beat count rather than the reported value
                        mISmctAlgoCallback.algoData(45, realTimeEcgAlgo.getMissedBeats());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void algoAlarm(int code) {
                // Alarm codes 33 through 39 pass through unchanged, and any other code is dropped.
                switch (code) {
                    case 33:
                        mISmctAlgoCallback.algoAlarm(33);
                        break;
                    case 34:
                        mISmctAlgoCallback.algoAlarm(34);
                        break;
                    case 35:
                        mISmctAlgoCallback.algoAlarm(35);
                        break;
                    case 36:
                        mISmctAlgoCallback.algoAlarm(36);
                        break;
                    case 37:
                        mISmctAlgoCallback.algoAlarm(37);
                        break;
                    case 38:
                        mISmctAlgoCallback.algoAlarm(38);
                        break;
                    case 39:
                        mISmctAlgoCallback.algoAlarm(39);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public synchronized boolean isProcessing() {
        return isProcessing;
    }

    private synchronized void setIsProcessing(boolean isProcessing) {
        this.isProcessing = isProcessing;
    }

    public void setISmctAlgoCallback(ISmctAlgoCallback iSmctAlgoCallback) {
        mISmctAlgoCallback = iSmctAlgoCallback;
    }

    /**
     * Feeds one sample to the real-time engine, which reports through the callback installed in
     * the constructor.
     */
    public void addEcgData(short ecgData) {
        realTimeEcgAlgo.addECGParam(ecgData);
    }

    /**
     * Clears the real-time engine state as well as the running file totals.
     */
    public void resetAlgo() {
        realTimeEcgAlgo.algoReset();
        resetAlgoResult();
    }

    /**
     * Zeroes only the Java-side totals and does not touch native file-analysis state.
     */
    public void resetAlgoResult() {
        totalBeatNum = 0;
        totalAPBNum = 0;
        totalVPCNum = 0;
        totalTachNum = 0;
        totalBraNum = 0;
    }

    /**
     * Truncates the native double average and returns 0 outside 31 to 199; for example, 72.9 gives
     * 72, while 30.5 truncates to 30 and gives 0.
     */
    public int getAvrHeartRate() {
        int hr = (int) getAvrHeartRateDb();
        return (hr > 30 && hr < 200) ? hr : 0;
    }

    public int getAvrRespRate() {
        return realTimeEcgAlgo.getAvrRespRate();
    }

    /**
     * Uses the same 31 to 199 range as the average, so a maximum of 200 returns 0.
     */
    public int getMaxHeartRate() {
        int maxHr = getHighestHeartRate();
        return (maxHr > 30 && maxHr < 200) ? maxHr : 0;
    }

    public int getMinHeartRate() {
        int minHr = getLowestHR();
        return (minHr > 30 && minHr < 200) ? minHr : 0;
    }

    /**
     * Returns the native getBeatNum value, not the running totalBeatNum.
     */
    public int getBeatNumber() {
        return getBeatNum();
    }

    /**
     * Analyses one file and adds its counts onto totals kept from earlier calls; call
     * resetAlgoResult first to start a new sum.
     */
    public void addEcgFile(String srcFileName, String desFileName, String logFileName, short sampleRate) {
        setIsProcessing(true);
        // reportDataType is fixed at 1, and mainProcess must follow algoInit before any native
        // getter is read.
        algoInit(srcFileName, desFileName, logFileName, sampleRate, (short) 1);
        mainProcess();
        setIsProcessing(false);

        int meanHr = (int) getAvrHeartRateDb();
        int beatNum = getBeatNum();
        // Negative native counts are clamped so they never reduce a total: a count of -1 adds 0,
        // and a count of 5 adds 5.
        totalBeatNum += Math.max(beatNum, 0);
        int apbNum = getAPBNum();
        totalAPBNum += Math.max(apbNum, 0);
        int vpcNum = getVPCNum();
        totalVPCNum += Math.max(vpcNum, 0);
        int ptNum = getTachNum();
        totalTachNum += Math.max(ptNum, 0);
        int braNum = getBraNum();
        totalBraNum += Math.max(braNum, 0);
        int rrAvr = getAvrRR();

        LogUtils.d("EcgAlgo", "hr = " + meanHr + " \n maxHr = " + getHighestHeartRate() + " \n minHr = " + getLowestHR() + " \n 心搏总数 = " + totalBeatNum + "\n 心动过缓 = " + totalBraNum + " \n rr = " + rrAvr + " \n 房早 = " + totalAPBNum + " \n 室早 = " + totalVPCNum + " \n 心动过速 = " + totalTachNum);
        // Only the APB, VPC, Tach and Bra totals are reported, on keys 41 to 44; keys 43 and 44
        // are the same keys the real-time path forwards.
        if (mISmctAlgoCallback != null) {
            mISmctAlgoCallback.algoData(41, totalAPBNum);
            mISmctAlgoCallback.algoData(42, totalVPCNum);
            mISmctAlgoCallback.algoData(43, totalTachNum);
            mISmctAlgoCallback.algoData(44, totalBraNum);
        }

    }

    /**
     * Works like addEcgFile but clears totals first, so they hold this file's counts alone, and
     * nothing is sent to the callback.
     */
    public void addCompleteEcgFile(String srcFileName, String desFileName, String logFileName, short sampleRate) {
        resetAlgoResult();
        setIsProcessing(true);
        algoInit(srcFileName, desFileName, logFileName, sampleRate, (short) 1);
        mainProcess();
        setIsProcessing(false);

        int meanHr = (int) getAvrHeartRateDb();
        int beatNum = getBeatNum();
        totalBeatNum += Math.max(beatNum, 0);
        int apbNum = getAPBNum();
        totalAPBNum += Math.max(apbNum, 0);
        int vpcNum = getVPCNum();
        totalVPCNum += Math.max(vpcNum, 0);
        int ptNum = getTachNum();
        totalTachNum += Math.max(ptNum, 0);
        int braNum = getBraNum();
        totalBraNum += Math.max(braNum, 0);
        int rrAvr = getAvrRR();

        LogUtils.d("EcgAlgo", "hr = " + meanHr + " \n maxHr = " + getHighestHeartRate() + " \n minHr = " + getLowestHR() + " \n 心搏总数 = " + totalBeatNum + "\n 心动过缓 = " + totalBraNum + " \n rr = " + rrAvr + " \n 房早 = " + totalAPBNum + " \n 室早 = " + totalVPCNum + " \n 心动过速 = " + totalTachNum);

    }

    /**
     * Delegates to the real-time engine, not to the native file-analysis results.
     */
    public int getHealthScore(int sex, int age) {
        return realTimeEcgAlgo.getHealthScore(sex, age);
    }

    /**
     * 初始化文件分析
     */
    public native void algoInit(String srcFile, String desFile, String logFile, short sampleRateIn, short reportDataType);

    /**
     * 获得采样率
     */
    public native int getSampRateOut();

    /**
     * Runs the analysis set up by algoInit; the getters below are read only after it returns.
     */
    public native void mainProcess();

    public native double getAvrHeartRateDb();

    /**
     * 最小心率
     */
    public native int getLowestHR();

    /**
     * 最大心率
     */
    public native int getHighestHeartRate();

    public native int getLowestHRPos();

    public native int getHighestHRPos();

    public native int getHighestHRAmp();

    public native int getAvrRR();

    public native int getAvrP();

    public native int getAvrPR();

    public native int getAvrQRS();

    public native int getAvrQT();

    /**
     * 心搏总数
     */
    public native int getBeatNum();

    public native int getAPBNum();

    public native int getVPCNum();

    public native int getTachNum();

    public native int getBraNum();

    static {
        // Loaded when the class is first initialised, before any native method below can be
        // called.
        System.loadLibrary("mintti_ecg");
    }

}
