/*
 * Working replacement of the backend's ECG analysis, part of the backend replacement (Backend):
 * finds the beats in a recording's int16 samples (squared 20 ms slope summed over 120 ms against
 * a third of the median 2 s maximum, 250 ms refractory) and derives rates over 8 beats, premature
 * beats (RR under 80% of the running mean; ventricular when the QRS is 1.4 times the median
 * width), pauses over 2 s, tachycardia/bradycardia episode(s) and time-domain HRV. Also writes the
 * one-page PDF reports the report host serves.
 */
package com.brimedex.backend;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Analysis {
    int beats, avg, max, min, tach, brady, apb, vpc, pauses, maxPauseMs, seconds;
    /** Sample index, counted at 500 per second, of the fastest and slowest 8-beat stretch. */
    long maxAt, minAt;
    double avgRr, sdnn, sdann, rmssd, sdnnIndex, pnn50;

    /** raw_data.ecg: 2-byte header length, the id, the 2-byte sample rate, ...; else headerless at 250 Hz. */
    static Analysis of(byte[] b, String id) {
        ByteBuffer bb = ByteBuffer.wrap(b == null ? new byte[0] : b).order(ByteOrder.LITTLE_ENDIAN);
        int head = 0, rate = 250, at = 2 + id.length();
        if (bb.capacity() > at + 2) {
            int len = bb.getShort(0) & 0xffff, r = bb.getShort(at);
            if (len > at && len < bb.capacity() && (r == 125 || r == 200 || r == 250 || r == 500)) {
                head = len;
                rate = r;
            }
        }
        short[] s = new short[(bb.capacity() - head) / 2];
        bb.position(head);
        bb.asShortBuffer().get(s);
        Analysis a = new Analysis();
        a.run(s, rate);
        return a;
    }

    private interface Each { void at(int i, double m); }

    /** Calls each with the squared 20 ms slope summed over the last 120 ms, sample by sample. */
    private static void energy(short[] s, int fs, Each each) {
        int k = Math.max(1, fs / 50), w = Math.max(1, fs * 3 / 25);
        double[] ring = new double[w];
        double sum = 0;
        for (int i = 0; i < s.length; i++) {
            double d = i < k ? 0 : s[i] - s[i - k];
            sum += d * d - ring[i % w];
            ring[i % w] = d * d;
            each.at(i, sum);
        }
    }

    private void run(short[] s, int fs) {
        seconds = s.length / fs;
        double[] tops = new double[(s.length + 2 * fs - 1) / (2 * fs)];
        energy(s, fs, (i, m) -> tops[i / (2 * fs)] = Math.max(tops[i / (2 * fs)], m));
        Arrays.sort(tops);
        double thr = tops.length == 0 ? 0 : tops[tops.length / 2] / 3;
        List<Integer> pos = new ArrayList<>(), width = new ArrayList<>();
        int[] run = {-1, 0};
        double[] top = {0};
        energy(s, fs, (i, m) -> {
            if (m > thr && thr > 0) {
                if (run[0] < 0) { run[0] = i; top[0] = 0; }
                if (m > top[0]) { top[0] = m; run[1] = i; }
            } else if (run[0] >= 0) {
                int r = Math.max(0, run[1] - fs * 3 / 50);
                if (pos.isEmpty() || r - pos.get(pos.size() - 1) > fs / 4) {
                    pos.add(r);
                    width.add(i - run[0]);
                }
                run[0] = -1;
            }
        });
        beats = pos.size();
        if (beats < 2) return;
        List<Double> rr = new ArrayList<>(), ms = new ArrayList<>();
        for (int i = 1; i < beats; i++) rr.add((double) pos.get(i) - pos.get(i - 1));
        double mean = median(rr), medW = median(width);
        for (int i = 0; i < rr.size(); i++) {
            double r = rr.get(i);
            if (r < 0.8 * mean) {
                if (width.get(i + 1) > 1.4 * medW) vpc++; else apb++;
            } else if (r > 2 * fs) {
                pauses++;
                maxPauseMs = Math.max(maxPauseMs, (int) (r * 1000 / fs));
            } else {
                mean += (r - mean) / 8;
            }
            ms.add(r * 1000 / fs);
        }
        int span = Math.min(8, rr.size()), state = 0;
        min = Integer.MAX_VALUE;
        for (int i = span; i < beats; i++) {
            int hr = (int) Math.round(60.0 * fs * span / (pos.get(i) - pos.get(i - span)));
            if (hr > max) { max = hr; maxAt = pos.get(i) * 500L / fs; }
            if (hr < min) { min = hr; minAt = pos.get(i) * 500L / fs; }
            int now = hr > 100 ? 1 : hr < 60 ? 2 : 0;
            if (now != state && now == 1) tach++;
            if (now != state && now == 2) brady++;
            state = now;
        }
        avg = (int) Math.round(60.0 * fs * (beats - 1) / (pos.get(beats - 1) - pos.get(0)));
        avgRr = mean(ms);
        sdnn = sd(ms);
        List<Double> diffs = new ArrayList<>(), means = new ArrayList<>(), sds = new ArrayList<>(), seg = new ArrayList<>();
        double t = 0, big = 0;
        for (int i = 0; i < ms.size(); i++) {
            if (i > 0) {
                double d = ms.get(i) - ms.get(i - 1);
                diffs.add(d * d);
                if (Math.abs(d) > 50) big++;
            }
            seg.add(ms.get(i));
            t += ms.get(i);
            if (t >= 300000 || i == ms.size() - 1) {
                means.add(mean(seg));
                sds.add(sd(seg));
                seg = new ArrayList<>();
                t = 0;
            }
        }
        rmssd = Math.sqrt(mean(diffs));
        pnn50 = diffs.isEmpty() ? 0 : 100 * big / diffs.size();
        sdann = sd(means);
        sdnnIndex = mean(sds);
    }

    boolean abnormal() {
        return tach + brady + apb + vpc + pauses > 0;
    }

    String summary() {
        if (beats < 2) return "No heartbeats could be found in the recording.";
        String s = String.format("%d beats, average heart rate %d bpm (%d to %d bpm)", beats, avg, min, max);
        if (apb > 0) s += String.format(", %d supraventricular premature beat(s)", apb);
        if (vpc > 0) s += String.format(", %d ventricular premature beat(s)", vpc);
        if (tach > 0) s += String.format(", %d tachycardia episode(s)", tach);
        if (brady > 0) s += String.format(", %d bradycardia episode(s)", brady);
        if (pauses > 0) s += String.format(", %d pause(s) (longest %d ms)", pauses, maxPauseMs);
        return s + (abnormal() ? "." : "; no abnormality found.");
    }

    /** The partner host's automatic diagnosis, times counted from start ("yyyy-MM-dd HH:mm:ss"). */
    Map<String, Object> diagnosis(String start) {
        return Backend.map(
                "xmlHeartRate", Backend.map("countHeartRate", "" + beats, "avgHeartRate", "" + avg,
                        "maxHeartRate", "" + max, "maxHeartRateDateTime", plus(start, maxAt / 500),
                        "minHeartRate", "" + min, "minHeartRateDateTime", plus(start, minAt / 500),
                        "HeartAsystoleCount", "" + pauses, "HeartMaxAsystoleTimeLong", "" + maxPauseMs,
                        "maxHeartRateStartPos", "" + maxAt, "minHeartRateStartPos", "" + minAt),
                "xmlHrvTimeDomain", Backend.map("SDNN", fmt(sdnn), "SDANN", fmt(sdann), "rMSSD", fmt(rmssd),
                        "SDNNindex", fmt(sdnnIndex), "pNN50", fmt(pnn50)),
                "xmlHrvFrequencyDomain", Backend.map(),
                "xmlVentricularEvents", Backend.map("VentricularHeartRateCount", "" + vpc),
                "xmlSupraventricularEvents", Backend.map("SupraventricularHeartRateCount", "" + apb),
                "xmlBradycardiaEvents", Backend.map("BradycardiaCount", "" + brady, "lowestHeartRate", "" + min,
                        "lowestHeartRateBeginTime", plus(start, minAt / 500)),
                "xmlAtrialFlutterAtrialFibrillationEvents", Backend.map(),
                "diagResulte", summary());
    }

    static String plus(String start, long sec) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return f.format(new Date(f.parse(start).getTime() + sec * 1000));
        } catch (Exception e) {
            return "";
        }
    }

    private static String fmt(double v) {
        return String.format("%.1f", v);
    }

    private static double mean(List<Double> v) {
        double s = 0;
        for (double x : v) s += x;
        return v.isEmpty() ? 0 : s / v.size();
    }

    private static double sd(List<Double> v) {
        double m = mean(v), s = 0;
        for (double x : v) s += (x - m) * (x - m);
        return v.size() < 2 ? 0 : Math.sqrt(s / (v.size() - 1));
    }

    private static double median(List<? extends Number> v) {
        List<Double> d = new ArrayList<>();
        for (Number x : v) d.add(x.doubleValue());
        Collections.sort(d);
        return d.get(d.size() / 2);
    }

    /** A one-page PDF (Helvetica, ASCII; other characters print as '?') with one line per entry. */
    static byte[] pdf(List<String> lines) {
        StringBuilder c = new StringBuilder("BT /F1 11 Tf 50 800 Td 15 TL\n");
        for (String l : lines) {
            c.append('(').append(l.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\")
                    .replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        c.append("ET");
        String[] obj = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
                "<</Length " + c.length() + ">>\nstream\n" + c + "\nendstream"};
        StringBuilder p = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < obj.length; i++) {
            offsets.add(p.length());
            p.append(i + 1).append(" 0 obj\n").append(obj[i]).append("\nendobj\n");
        }
        int xref = p.length();
        p.append("xref\n0 ").append(obj.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) p.append(String.format("%010d 00000 n \n", o));
        p.append("trailer\n<</Size ").append(obj.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return p.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
