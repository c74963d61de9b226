/*
 * Plain stand-in for the ECG recorder: plays the peripheral through Robolectric's Bluetooth shadows
 * (scan results, GATT services, reads, writes, notifications), so BleManager, BleScanner and
 * BleConnection run unchanged. switchOn puts two devices in range, one of each type BleManager
 * tells apart by name: "MinttiEcg-" (250 Hz, rate settable on 2013) and "Brimedex-" (500 Hz, no
 * 2013), each under a fixed address, advertising every second to the running scans (the
 * BluetoothLeScanner's and BluetoothAdapter.startLeScan's). The protocol is the one in
 * HandleBleData's top comment. Subscribed to FFE2 the device streams, by the
 * Robolectric clock, a signal it makes itself: bpm beats/min (72 unless set), R waves 600 counts
 * above 2048 whose height swings 8% at 15 breaths/min, noise of 3 counts, plus a status frame
 * (battery, posture) each second; a change of battery is also notified on 2A19. It records on its
 * own (command 1) for the time asked, keeps each recording as its header and sample count (the
 * samples are the same signal made again), lists them on 2008 and exports them as 5A 5B frames.
 * The 250 Hz device starts with one 5 min recording, "Demo", made yesterday at 09:30.
 */
package com.brimedex.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kl.ble.algo.ble.EncryptDecode;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the Bluetooth shadows' callbacks itself through main-looper tasks. So every scan result,
 * connection change, read, write and notification the app sees is timed by the Robolectric clock,
 * not by a radio.
 */
public class EcgDevice {
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final int NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            READ = BluetoothGattCharacteristic.PROPERTY_READ, WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE;
    private static Handler main;
    private static List<EcgDevice> on;

    public final String name, mac;
    public final BluetoothDevice device;
    public int rssi, battery = 86, posture, bpm = 72;
    public boolean inRange = true, leadOff;
    private int rate;
    private final boolean rateSwitch;
    private final List<Rec> files = new ArrayList<>();
    private Rec recording, streamed, exported;
    private Link link;
    private long sent, streamAt, statusAt, exportPos, exportSize;
    private int exportSeq, streamGen;

    /** One recording: its header fields, rate, start on the clock and length in samples. */
    private static class Rec {
        final String time, id, name;
        final int rate;
        final long start, length;
        long samples;

        Rec(String time, String id, String name, int rate, long start, long length) {
            this.time = time;
            this.id = id;
            this.name = name;
            this.rate = rate;
            this.start = start;
            this.length = length;
        }

        long count(long now) {
            return Math.min(length, (now - start) * rate / 1000);
        }

        /** Header: its own length (2), id (36), rate (2), start "yyyy-MM-dd-HH-mm" (16), name. */
        byte[] header() {
            byte[] n = name.getBytes(GB2312), h = new byte[56 + n.length];
            h[0] = (byte) h.length;
            h[1] = (byte) (h.length >> 8);
            System.arraycopy(id.getBytes(GB2312), 0, h, 2, 36);
            h[38] = (byte) rate;
            h[39] = (byte) (rate >> 8);
            System.arraycopy(time.getBytes(GB2312), 0, h, 40, 16);
            System.arraycopy(n, 0, h, 56, n.length);
            return h;
        }
    }

    private EcgDevice(BluetoothAdapter adapter, String name, String mac, int rate, boolean rateSwitch, int rssi) {
        this.name = name;
        this.mac = mac;
        this.rate = rate;
        this.rateSwitch = rateSwitch;
        this.rssi = rssi;
        device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::connected);
    }

    /** Bluetooth LE on and both devices in range: {250 Hz "MinttiEcg-", 500 Hz "Brimedex-"}. */
    public static EcgDevice[] switchOn(Context context) {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);
        main = new Handler(Looper.getMainLooper());
        EcgDevice[] both = {new EcgDevice(adapter, "MinttiEcg-7F21", "D4:36:39:7F:21:02", 250, true, -52),
                new EcgDevice(adapter, "Brimedex-A1C3", "D4:36:39:A1:C3:01", 500, false, -58)};
        both[0].files.add(demo());
        List<EcgDevice> devices = Arrays.asList(both);
        on = devices;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (on != devices) {
                    return;
                }
                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                if (scanner != null) {
                    // Every registered scan callback gets each device in range with callback type
                    // all-matches, and the filters and settings given to startScan are not
                    // checked, whereas Android delivers only results that match those filters.
                    for (ScanCallback callback : ((ShadowBluetoothLeScanner) Shadow.extract(scanner)).getScanCallbacks()) {
                        for (EcgDevice d : devices) {
                            if (d.inRange) {
                                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, d.advert());
                            }
                        }
                    }
                }
                // Each startLeScan callback likewise gets both devices even if it was started with
                // a list of service UUIDs, which Android would use to filter the results.
                for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowAdapter.getLeScanCallbacks())) {
                    for (EcgDevice d : devices) {
                        if (d.inRange) {
                            callback.onLeScan(d.device, d.rssi, d.advert().getScanRecord().getBytes());
                        }
                    }
                }
                for (EcgDevice d : devices) {
                    if (d.link != null && d.link.battery != d.battery) {
                        d.link.battery = d.battery;
                        d.send(d.link, 0x2A19, new byte[]{(byte) d.battery});
                    }
                }
                // Repeats every second, with the fixed rssi field, until switchOn is called again
                // and replaces on; a real receiver sees varying signal strength and timing.
                main.postDelayed(this, 1000);
            }
        });
        return both;
    }

    private static Rec demo() {
        Date yesterday = new Date(System.currentTimeMillis() - 24 * 3600 * 1000L);
        String time = new SimpleDateFormat("yyyy-MM-dd-09-30").format(yesterday);
        Rec r = new Rec(time, UUID.randomUUID().toString(), "Demo", 250, 0, 5 * 60 * 250);
        r.samples = r.length;
        return r;
    }

    /** Goes out of range; a connection drops as a real one would. */
    public void leave() {
        inRange = false;
        if (link != null) {
            ((ShadowBluetoothGatt) Shadow.extract(link.gatt)).notifyDisconnection(mac);
        }
    }

    /** Names of the stored recordings, as listed on 2008. */
    public List<String> files() {
        List<String> names = new ArrayList<>();
        for (Rec r : files) {
            names.add(r.name + "_" + r.time);
        }
        return names;
    }

    public boolean isRecording() {
        return recording != null;
    }

    /** The device's signal in 12-bit counts, sample n at the given rate. */
    public short sample(long n, int rate) {
        double t = (double) n / rate, ph = t % (60.0 / bpm), r = 600 * (1 + 0.08 * Math.sin(2 * Math.PI * t / 4));
        double v = 30 * g(ph - 0.16, 0.025) + r * g(ph - 0.25, 0.01) - 90 * g(ph - 0.275, 0.01) + 100 * g(ph - 0.5, 0.045);
        return (short) Math.max(0, Math.min(4095, Math.round(2048 + v + ((n * 2654435761L) >>> 13) % 7 - 3)));
    }

    private static double g(double x, double s) {
        return Math.exp(-x * x / (2 * s * s));
    }

    private static UUID uuid(int id) {
        return new UUID(((long) id << 32) | 0x1000L, 0x800000805F9B34FBL);
    }

    private static int id(UUID uuid) {
        return (int) (uuid.getMostSignificantBits() >>> 32);
    }

    private ScanResult advert() {
        byte[] n = name.getBytes(GB2312), b = new byte[9 + n.length];
        System.arraycopy(new byte[]{2, 1, 6, (byte) (n.length + 1), 9}, 0, b, 0, 5);
        System.arraycopy(n, 0, b, 5, n.length);
        System.arraycopy(new byte[]{3, 3, (byte) 0xE0, (byte) 0xFF}, 0, b, 5 + n.length, 4);
        return new ScanResult(device, ScanRecord.parseFromBytes(b), rssi, SystemClock.elapsedRealtimeNanos());
    }

    private void connected(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        Link l = new Link(gatt, shadow.getGattCallback());
        shadow.setGattCallback(l);
        BluetoothGattService ecg = l.service(0xFFE0, 0xFFE2, NOTIFY, 0xFFE3, WRITE);
        BluetoothGattService store = l.service(0x1990, 0x1993, WRITE | NOTIFY, 0x1996, WRITE, 0x1995, READ,
                0x1998, READ, 0x2008, NOTIFY);
        if (rateSwitch) {
            l.add(store, 0x2013, READ | WRITE);
        }
        for (BluetoothGattService s : Arrays.asList(ecg, store, l.service(0x180F, 0x2A19, READ | NOTIFY),
                l.service(0x180A, 0x2A26, READ))) {
            shadow.addDiscoverableService(s);
        }
        for (BluetoothGattCharacteristic c : l.table.values()) {
            if ((c.getProperties() & NOTIFY) != 0) {
                shadow.allowCharacteristicNotification(c);
            }
        }
        main.postDelayed(() -> {
            if (inRange) {
                shadow.notifyConnection(mac);
            }
        }, 100);
    }

    private byte[] read(int id) {
        switch (id) {
            case 0x1995:
                return new byte[]{(byte) (recording != null ? 1 : 0)};
            case 0x1998:
                return new byte[]{(byte) files.size()};
            case 0x2A19:
                return new byte[]{(byte) battery};
            case 0x2013:
                return new byte[]{(byte) rate, (byte) (rate >> 8)};
            case 0x2A26:
                return "V1.1-v1.6.1".getBytes(GB2312);
            default:
                return new byte[]{0};
        }
    }

    private void written(Link l, int id, byte[] v) {
        if (id == 0x1993 && v.length >= 9) {
            command(l, v);
        } else if (id == 0x1996 && l.cmd != null) {
            l.param.write(v, 0, v.length);
            if (l.param.size() >= ((l.cmd[3] & 0xFF) | (l.cmd[4] & 0xFF) << 8)) {
                byte[] cmd = l.cmd, p = l.param.toByteArray();
                l.cmd = null;
                if (cmd[0] == 1) {
                    record(l, p, cmd[1] == 1, (cmd[5] & 0xFF) | (cmd[6] & 0xFF) << 8 | (cmd[7] & 0xFF) << 16 | (cmd[8] & 0xFF) << 24);
                } else {
                    export(l, new String(p, GB2312));
                }
            }
        } else if (id == 0x2013 && v.length >= 2) {
            rate = (v[0] & 0xFF) | (v[1] & 0xFF) << 8;
        } else if (id == 0xFFE3) {
            byte[] p = new EncryptDecode().Decrypt(v);
            if (p.length >= 4 && (p[0] & 0xFF) == 0xFA && (p[1] & 0xFF) == 0xFA && p[2] == 3 && p[3] == 3) {
                status(l);
            }
        }
    }

    private void command(Link l, byte[] v) {
        switch (v[0]) {
            case 1:
                if (recording != null) {
                    reply(l, 10);
                    return;
                }
                l.cmd = v;
                l.param.reset();
                reply(l, 0);
                break;
            case 2:
                stop();
                break;
            case 3:
                l.cmd = v;
                l.param.reset();
                break;
            case 4:
                for (String file : files()) {
                    send(l, 0x2008, file.getBytes(GB2312));
                }
                break;
            case 5:
                exported = null;
                break;
            default:
                reply(l, 1);
        }
    }

    /** Parameters: start "yyyy-MM-dd-HH-mm" (16), id (36), patient name. */
    private void record(Link l, byte[] p, boolean clear, int seconds) {
        if (p.length < 52) {
            reply(l, 2);
            return;
        }
        if (seconds <= 0) {
            reply(l, 4);
            return;
        }
        if (clear) {
            files.clear();
        }
        Rec r = new Rec(new String(p, 0, 16, GB2312), new String(p, 16, 36, GB2312),
                new String(p, 52, p.length - 52, GB2312), rate, SystemClock.uptimeMillis(), (long) seconds * rate);
        recording = r;
        main.postDelayed(() -> {
            if (recording == r) {
                stop();
                reply(link, 7);
            }
        }, seconds * 1000L);
        reply(l, 5);
    }

    private void stop() {
        if (recording != null) {
            recording.samples = recording.count(SystemClock.uptimeMillis());
            files.add(recording);
            recording = null;
        }
    }

    private void export(Link l, String fileName) {
        exported = null;
        for (Rec r : files) {
            if ((r.name + "_" + r.time).equals(fileName)) {
                exported = r;
            }
        }
        if (exported == null) {
            reply(l, 12);
            return;
        }
        exportSize = exported.header().length + 2 * exported.samples;
        exportPos = 0;
        exportSeq = 0;
        send(l, 0x1993, new byte[]{11, 1, (byte) exportSize, (byte) (exportSize >> 8), (byte) (exportSize >> 16), (byte) (exportSize >> 24)});
        Rec r = exported;
        byte[] header = r.header();
        main.post(new Runnable() {
            @Override
            public void run() {
                for (int k = 0; k < 400 && exported == r && link == l && exportPos < exportSize; k++) {
                    int len = (int) Math.min(16, exportSize - exportPos);
                    byte[] f = new byte[4 + len];
                    f[0] = 0x5A;
                    f[1] = 0x5B;
                    f[2] = (byte) ++exportSeq;
                    f[3] = (byte) (exportPos + len == exportSize ? 1 : 0);
                    for (int i = 0; i < len; i++, exportPos++) {
                        long s = (exportPos - header.length) / 2;
                        f[4 + i] = exportPos < header.length ? header[(int) exportPos]
                                : (byte) (sample(s, r.rate) >> ((exportPos - header.length) % 2 * 8));
                    }
                    send(l, 0x2008, f);
                }
                if (exported == r && link == l && exportPos < exportSize) {
                    main.postDelayed(this, 50);
                }
            }
        });
    }

    private void subscribed(Link l, int id, boolean enable) {
        if (id == 0xFFE2 && enable) {
            int gen = ++streamGen;
            streamed = recording;
            streamAt = statusAt = SystemClock.uptimeMillis();
            sent = recording != null ? recording.count(streamAt) : 0;
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gen != streamGen || link != l || !l.subscribed.contains(0xFFE2) || streamed != recording) {
                        return;
                    }
                    long now = SystemClock.uptimeMillis();
                    long due = streamed != null ? streamed.count(now) : (now - streamAt) * rate / 1000;
                    int r = streamed != null ? streamed.rate : rate;
                    for (; due - sent >= 9; sent += 9) {
                        byte[] f = new byte[20];
                        f[0] = 1;
                        f[1] = 9;
                        for (int i = 0; i < 9; i++) {
                            short s = sample(sent + i, r);
                            f[2 + 2 * i] = (byte) s;
                            f[3 + 2 * i] = (byte) (s >> 8);
                        }
                        send(l, 0xFFE2, f);
                    }
                    if (now - statusAt >= 1000) {
                        statusAt = now;
                        status(l);
                    }
                    main.postDelayed(this, 40);
                }
            }, 40);
        }
    }

    private void status(Link l) {
        send(l, 0xFFE2, new byte[]{2, (byte) battery, (byte) posture, (byte) (leadOff ? 1 : 0)});
    }

    private void reply(Link l, int code) {
        send(l, 0x1993, new byte[]{(byte) code, 0});
    }

    private void send(Link l, int id, byte[] value) {
        if (l != null && link == l && l.subscribed.contains(id)) {
            BluetoothGattCharacteristic c = l.table.get(id);
            c.setValue(value);
            l.app.onCharacteristicChanged(l.gatt, c, value);
        }
    }

    /** One connection: the GATT table it offers, the client's callback and the subscriptions. */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final Map<Integer, BluetoothGattCharacteristic> table = new HashMap<>();
        final Set<Integer> subscribed = new HashSet<>();
        final ByteArrayOutputStream param = new ByteArrayOutputStream();
        byte[] cmd;
        int battery = EcgDevice.this.battery;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        /** A service of (characteristic id, properties) pairs. */
        BluetoothGattService service(int id, int... chars) {
            BluetoothGattService s = new BluetoothGattService(uuid(id), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (int i = 0; i < chars.length; i += 2) {
                add(s, chars[i], chars[i + 1]);
            }
            return s;
        }

        void add(BluetoothGattService s, int id, int properties) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(id), properties,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            if ((properties & NOTIFY) != 0) {
                c.addDescriptor(new BluetoothGattDescriptor(uuid(0x2902),
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            }
            c.setValue(read(id));
            s.addCharacteristic(c);
            table.put(id, c);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                link = this;
            } else if (link == this) {
                link = null;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            byte[] now = read(id(c.getUuid()));
            c.setValue(now);
            app.onCharacteristicRead(g, c, now, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            int id = id(c.getUuid());
            byte[] v = c.getValue().clone();
            app.onCharacteristicWrite(g, c, link == this ? status : BluetoothGatt.GATT_FAILURE);
            if (link == this) {
                main.post(() -> written(this, id, v));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            int id = id(d.getCharacteristic().getUuid());
            boolean enable = !Arrays.equals(d.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            if (enable) {
                subscribed.add(id);
            } else {
                subscribed.remove(id);
            }
            app.onDescriptorWrite(g, d, status);
            main.post(() -> subscribed(this, id, enable));
        }
    }
}
