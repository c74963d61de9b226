/*
 * Working replacement of the maker's real-time ECG algorithm library: samples go one by one through
 * BeatDetector; on each beat it reports the heart rate of the last 8 beats (key 0), a long pause
 * (missed-beat count on key 45, alarm 33), the start of a tachycardia stretch (count on key 43,
 * alarm 34), of a bradycardia stretch (key 44, alarm 35) and the return to a normal rate (36).
 * Respiration (key 1) is read from the swing of normal beats' R amplitudes over the last 32 s
 * (rising crossings of their mean, with hysteresis); below 8 or above 30 breaths/min alarms 37 or
 * 38.
 */
package com.kl.minttiecgble.algo;

public class RealTimeEcgAlgo {

    private final int sampleRate;
    private IRealTimeAlgoCallback callback;
    private BeatDetector detector;
    private final double[] amps = new double[64];
    private final long[] times = new long[64];
    private int count, resp, respState;
    private long respSum, respN;

    public RealTimeEcgAlgo(int sampleRate) {
        this.sampleRate = sampleRate;
        algoReset();
    }

    public void setISmctAlgoCallback(IRealTimeAlgoCallback callback) {
        this.callback = callback;
    }

    public void algoReset() {
        detector = new BeatDetector(sampleRate);
        count = resp = respState = 0;
        respSum = respN = 0;
    }

    public void addECGParam(short value) {
        BeatDetector d = detector;
        int state = d.state;
        if (!d.add(value)) return;
        if (d.rr > 0) callback.algoData(0, d.avgHr);
        if (d.type == 'T') {
            callback.algoData(45, d.pauses);
            callback.algoAlarm(33);
        }
        if (d.state != state) {
            if (d.state == 1) callback.algoData(43, d.tach);
            if (d.state == 2) callback.algoData(44, d.brady);
            callback.algoAlarm(d.state == 1 ? 34 : d.state == 2 ? 35 : 36);
        }
        if (d.type == 'N') respiration(d.peak, d.amp);
    }

    private void respiration(long t, double a) {
        amps[count % 64] = a;
        times[count % 64] = t;
        count++;
        int from = Math.max(0, count - 64);
        while (times[from % 64] < t - 32L * sampleRate) from++;
        if (t - times[from % 64] < 15L * sampleRate) return;
        double lo = a, hi = a, mean = 0;
        for (int i = from; i < count; i++) {
            lo = Math.min(lo, amps[i % 64]);
            hi = Math.max(hi, amps[i % 64]);
            mean += amps[i % 64] / (count - from);
        }
        double h = (hi - lo) / 4;
        if (hi - lo < Math.max(4, 0.04 * Math.abs(mean))) return;
        int rises = 0;
        long first = 0, last = 0;
        boolean below = false;
        for (int i = from; i < count; i++) {
            double v = amps[i % 64];
            if (v < mean - h) below = true;
            if (below && v > mean + h) {
                below = false;
                if (rises++ == 0) first = times[i % 64];
                last = times[i % 64];
            }
        }
        if (rises < 3) return;
        int r = (int) Math.round(60.0 * (rises - 1) * sampleRate / (last - first));
        respSum += r;
        respN++;
        if (r != resp) callback.algoData(1, r);
        resp = r;
        int st = r < 8 ? 1 : r > 30 ? 2 : 0;
        if (st != respState && st != 0) callback.algoAlarm(st == 1 ? 37 : 38);
        respState = st;
    }

    public int getMissedBeats() {
        return detector.pauses;
    }

    public int getAvrRespRate() {
        return respN == 0 ? 0 : (int) Math.round((double) respSum / respN);
    }

    /**
     * 100 less 2 a bpm of mean rate outside 60..100, 10 when it passes 60% of the maximum rate for
     * sex (1 = woman: 206 - 0.88 age, else 220 - age) and age, 5 a rate stretch, 3 a long pause and
     * 1 a premature beat (at most 20); 0 without beats.
     */
    public int getHealthScore(int sex, int age) {
        BeatDetector d = detector;
        double hr = d.meanHr();
        if (hr == 0) return 0;
        double max = sex == 1 ? 206 - 0.88 * age : 220 - age;
        double score = 100 - 2 * Math.max(0, Math.max(60 - hr, hr - 100)) - (hr > 0.6 * max ? 10 : 0)
                - 5 * (d.tach + d.brady) - 3 * d.pauses - Math.min(20, d.apb + d.vpc);
        return (int) Math.max(0, Math.min(100, Math.round(score)));
    }
}
