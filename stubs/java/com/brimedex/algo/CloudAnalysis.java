/*
 * Working replacement of the maker's whole-record ECG analysis: reads the raw little-endian int16
 * samples, finds the beats with the shared BeatDetector and writes into the destination folder
 * what the full ECG view reads: filt_data.ecg (zero-phase filtered samples), wave_chars.ann
 * (32-byte records: R peak, wave start 200 ms before it, heart rate), beat_type.ann (a type letter
 * a beat), period_arr.ann (21-byte records: 'M' for 2 s or more of flat line),
 * typical.ecg (first VPB, APB, tachycardia and bradycardia beat) and, when the record has none,
 * sport.sport (posture unknown, 10, once a second).
 */
package com.brimedex.algo;

import com.kl.minttiecgble.algo.BeatDetector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class CloudAnalysis {

    private String srcFile, destDir;
    private int sampleRate = 500, highestHeartRate;

    public void initParam(String srcFile, String destDir, String logDir, int sampleRate) {
        this.srcFile = srcFile;
        this.destDir = destDir;
        this.sampleRate = sampleRate;
    }

    /** 0 when every file is written, -1 when the samples can't be read or a file written. */
    public int MainProcess() {
        try {
            short[] x = BeatDetector.read(srcFile);
            BeatDetector d = new BeatDetector(sampleRate);
            List<int[]> beats = new ArrayList<>(), gaps = new ArrayList<>();
            int[] typical = {-1, -1, -1, -1, -1}, f = new int[x.length];
            for (int i = 0; i < x.length; i++) {
                f[i] = x[i];
                int run = d.flat;
                if (d.add(x[i])) {
                    int start = (int) Math.max(0, d.peak - sampleRate / 5);
                    beats.add(new int[]{(int) d.peak, start, d.rr, d.type});
                    int t = d.type == 'V' ? 1 : d.type == 'S' ? 2 : d.state == 0 ? 0 : d.state + 2;
                    if (typical[t] < 0) typical[t] = start;
                }
                if (run >= d.gap && (d.flat == 0 || i == x.length - 1)) {
                    gaps.add(new int[]{i - run - 1, d.flat == 0 ? i - 1 : i});
                }
            }
            highestHeartRate = d.maxHr;
            BeatDetector.filtFilt(f, sampleRate);
            ByteBuffer filt = buffer(2 * f.length), wave = buffer(32 * beats.size()), type = buffer(beats.size());
            for (int v : f) filt.putShort((short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v)));
            for (int i = 0; i < beats.size(); i++) {
                int[] b = beats.get(i);
                int rr = b[2] > 0 || i + 1 == beats.size() ? b[2] : beats.get(i + 1)[2];
                int at = 32 * i;
                short hr = (short) (rr > 0 ? Math.round(60f * sampleRate / rr) : 0);
                wave.putInt(at, b[0]).putInt(at + 6, b[1]).putShort(at + 18, hr);
                type.put((byte) b[3]);
            }
            ByteBuffer arr = buffer(21 * gaps.size()), typ = buffer(25);
            for (int i = 0; i < gaps.size(); i++) {
                int at = 21 * i;
                arr.putInt(at, i).putInt(at + 8, gaps.get(i)[0]).putInt(at + 14, gaps.get(i)[1]).put(at + 20, (byte) 'M');
            }
            for (int t = 1; t < typical.length; t++) {
                if (typical[t] >= 0) typ.putInt(typical[t]).put((byte) t);
            }
            write("filt_data.ecg", filt, filt.capacity());
            write("wave_chars.ann", wave, wave.capacity());
            write("beat_type.ann", type, type.capacity());
            write("period_arr.ann", arr, arr.capacity());
            write("typical.ecg", typ, typ.position());
            if (!new File(destDir, "sport.sport").exists()) {
                ByteBuffer sport = buffer(2 * Math.max(1, x.length / sampleRate));
                while (sport.hasRemaining()) sport.putShort((short) 10);
                write("sport.sport", sport, sport.capacity());
            }
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int GetHighestHeartRate() {
        return highestHeartRate;
    }

    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private void write(String name, ByteBuffer data, int length) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(destDir, name))) {
            out.write(data.array(), 0, length);
        }
    }
}
