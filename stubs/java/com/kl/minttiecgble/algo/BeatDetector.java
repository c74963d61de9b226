/*
 * Working replacement of the maker's beat detection, the one detector behind RealTimeEcgAlgo, the
 * whole-record CloudAnalysis and the native library's shadow. Samples pass a 0.5 Hz high-pass; the
 * squared slope summed over 120 ms must pass an adaptive threshold (a quarter of the way from the
 * level between beats to the level of recent beats) outside a 250 ms refractory period, after a 2 s
 * learning time; the R peak is the largest deflection under that window. A beat is typed by its RR:
 * under 80% of the running mean and 85% of the RR before, premature ('V' when its QRS is 1.4 times
 * wider than the normal beats', else 'S'); over 180% of the mean or 2 s, a long pause ('T'); else
 * 'N'. The mean rate of the last 8 beats marks tachycardia (> 100) and bradycardia (< 60 bpm).
 */
package com.kl.minttiecgble.algo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

public class BeatDetector {

    public final int rate;
    private final int win, slope;
    private final double pole;
    private final double[] ring, sq;
    private final int[] rrs = new int[8];
    private long n = -1, cand = -1, candAt, lastPeak = -1;
    private double x0, y0, sum, spk, npk, candMax, lastMax, meanRr, meanWidth;
    private int rrCount;
    /** Samples in a row equal to the one before; gap (2 s) of them is missing data and breaks the
     *  RR chain. */
    public int flat;
    public final int gap;
    /** The last beat: R-peak sample, RR in samples (0 after a break), type, R amplitude above the
     *  baseline, mean rate of the last 8 RRs and rate state (0 normal, 1 tachycardia, 2
     *  bradycardia). */
    public long peak;
    public int rr, avgHr, state;
    public char type;
    public double amp;
    /** Totals of the run; minHr/maxHr are 8-beat rates. */
    public int beats, apb, vpc, pauses, tach, brady, minHr, maxHr;
    public long minPos, maxPos, rrSum, rrN;

    public BeatDetector(int rate) {
        this.rate = rate;
        gap = 2 * rate;
        win = Math.max(1, rate * 12 / 100);
        slope = Math.max(1, rate / 125);
        pole = 1 / (1 + 2 * Math.PI * 0.5 / rate);
        ring = new double[rate];
        sq = new double[win];
    }

    /** Reads little-endian int16 samples. */
    public static short[] read(String path) throws IOException {
        byte[] b = Files.readAllBytes(Paths.get(path));
        short[] s = new short[b.length / 2];
        ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s);
        return s;
    }

    /** Zero-phase filter in place: 0.5 Hz high-pass (from the first second's mean) and 40 Hz
     *  low-pass, run forward then back. */
    public static void filtFilt(int[] x, int rate) {
        double p = 1 / (1 + 2 * Math.PI * 0.5 / rate), b = 1 - Math.exp(-2 * Math.PI * 40 / rate);
        for (int pass = 0, len = x.length; pass < 2 && len > 0; pass++) {
            int step = pass == 0 ? 1 : -1, i = pass == 0 ? 0 : len - 1;
            double hp = 0, lp = 0, prev = 0;
            for (int k = 0, m = Math.min(len, rate); k < m; k++) prev += x[i + step * k] / (double) m;
            for (int k = 0; k < len; k++, i += step) {
                hp = p * (hp + x[i] - prev);
                prev = x[i];
                lp += b * (hp - lp);
                x[i] = (int) Math.round(lp);
            }
        }
    }

    public double meanHr() {
        return rrN == 0 ? 0 : 60.0 * rate * rrN / rrSum;
    }

    /** Adds one sample; true when it completes a beat, then described by the fields above. */
    public boolean add(int x) {
        if (++n == 0) x0 = x;
        flat = n > 0 && x == x0 ? flat + 1 : 0;
        if (flat == gap) lastPeak = -1;
        double y = pole * (y0 + x - x0);
        x0 = x;
        y0 = y;
        double d = y - at(n - slope);
        ring[(int) (n % rate)] = y;
        int k = (int) (n % win);
        sum += d * d - sq[k];
        sq[k] = d * d;
        if (n < 2L * rate || cand < 0 && n - lastPeak > rate * 3 / 10) npk += (sum - npk) / rate;
        if (n < 2L * rate) {
            spk = Math.max(spk, sum);
            return false;
        }
        if (n - Math.max(lastPeak, 0) > 1.5 * Math.max(meanRr, rate)) spk *= 1 - 0.7 / rate;
        if (cand < 0) {
            if (sum > Math.max(npk + (spk - npk) / 4, 4 * win) && (lastPeak < 0 || n - lastPeak > rate / 4)) {
                cand = candAt = n;
                candMax = sum;
            }
            return false;
        }
        if (sum > candMax) {
            candMax = sum;
            candAt = n;
        }
        if (sum > candMax / 2 && n - cand < rate / 4) return false;
        cand = -1;
        return beat();
    }

    private double at(long i) {
        return i < 0 ? 0 : ring[(int) (i % rate)];
    }

    private boolean beat() {
        long p = candAt;
        for (long i = Math.max(candAt - win - slope, n - rate + 1); i < candAt; i++) {
            if (Math.abs(at(i)) > Math.abs(at(p))) p = i;
        }
        // too close to the last beat, or a T wave: much less slope within 360 ms
        if (lastPeak >= 0 && (p - lastPeak < rate / 4 || p - lastPeak < rate * 36 / 100 && candMax < lastMax / 2)) {
            return false;
        }
        double a = at(p), half = 0.3 * Math.abs(a);
        int w = 1;
        for (long i = p - 1; i > p - win && i > n - rate && Math.abs(at(i)) >= half; i--) w++;
        for (long i = p + 1; i < p + win && i <= n && Math.abs(at(i)) >= half; i++) w++;
        spk += (candMax - spk) / 8;
        lastMax = candMax;
        int prevRr = rr > 0 ? rr : Integer.MAX_VALUE;
        rr = lastPeak < 0 ? 0 : (int) (p - lastPeak);
        lastPeak = peak = p;
        amp = a;
        beats++;
        type = 'N';
        if (rr > 0) {
            if (meanRr == 0) meanRr = rr;
            if (rr < 0.8 * meanRr && rr < 0.85 * prevRr) {
                type = meanWidth > 0 && w > 1.4 * meanWidth ? 'V' : 'S';
            } else if (rr > 1.8 * meanRr || rr > 2 * rate) {
                type = 'T';
            }
            meanRr += (Math.max(meanRr / 2, Math.min(2 * meanRr, rr)) - meanRr) / 8;
            rrs[rrCount++ % 8] = rr;
            rrSum += rr;
            rrN++;
        }
        if (type == 'N') meanWidth = meanWidth == 0 ? w : meanWidth + (w - meanWidth) / 8;
        if (type == 'S') apb++;
        if (type == 'V') vpc++;
        if (type == 'T') pauses++;
        int m = Math.min(rrCount, 8), s = 0;
        for (int i = 0; i < m; i++) s += rrs[i];
        avgHr = m == 0 ? 0 : Math.round(60f * rate * m / s);
        if (m >= 4) {
            int st = avgHr > 100 ? 1 : avgHr < 60 ? 2 : 0;
            if (st != state && st == 1) tach++;
            if (st != state && st == 2) brady++;
            state = st;
            if (minHr == 0 || avgHr < minHr) {
                minHr = avgHr;
                minPos = p;
            }
            if (avgHr > maxHr) {
                maxHr = avgHr;
                maxPos = p;
            }
        }
        return true;
    }
}
