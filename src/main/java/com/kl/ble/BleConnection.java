/*
 * Drives one BluetoothGatt client. connect opens it, stateChanged starts service discovery, and
 * only a successful discovery sets ready so that next may start queued reads, writes and
 * notification switches one at a time. Every GATT callback is re-posted to the main-thread
 * handler, and state is touched only if the callback comes from the current client, so callbacks
 * of a closed or replaced client are dropped. finish completes the Op in flight, hands its result
 * to deliver and starts the next one. A disconnect closes the client, and reset discards the
 * queue, the in-flight Op and the notification routes without calling their responses.
 */
package com.kl.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kl.ble.callback.IBleConnectionListener;
import com.kl.ble.callback.IBleNotifyResponse;
import com.kl.ble.callback.IBleReadResponse;
import com.kl.ble.callback.IBleWriteResponse;
import com.kl.ble.utils.LogUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

/**
 * GATT client of one device. Android allows one outstanding GATT operation, so reads, writes and
 * notification switches wait in a queue and start one at a time, once services are discovered.
 * Queue work and every callback run on the main thread.
 */
@SuppressWarnings("deprecation")
public class BleConnection {
    /**
     * Standard Client Characteristic Configuration descriptor (0x2902 on the Bluetooth base UUID);
     * writing it turns notifications or indications on or off at the peer.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Op kinds; start branches on them.
     */
    private static final int READ = 0, WRITE = 1, NOTIFY = 2, UN_NOTIFY = 3;

    private final Context context;
    /**
     * All queue and state work is serialized on the main looper; connected is the only field also
     * read elsewhere.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ops waiting their turn, served first in, first out.
     */
    private final LinkedList<Op> queue = new LinkedList<>();
    /**
     * Maps a characteristic UUID to the response that gets its frames. An entry is set when a
     * NOTIFY op starts and removed by UN_NOTIFY or reset, and characteristics sharing a UUID share
     * one entry.
     */
    private final Map<UUID, IBleNotifyResponse> notifyResponses = new HashMap<>();
    private BluetoothDevice bluetoothDevice;
    private BluetoothGatt bluetoothGatt;
    private IBleConnectionListener listener;
    /**
     * The Op in flight; null means the next queued Op may start.
     */
    private Op current;
    /**
     * volatile because isConnect may be called off the main thread while the handler writes this
     * flag.
     */
    private volatile boolean connected;
    /**
     * Set only after services are discovered; until then next starts nothing.
     */
    private boolean ready;
    /**
     * Tells onDisconnected whether the app asked for the disconnect; cleared on each connect.
     */
    private boolean activeDisconnect;

    /**
     * One queued GATT request; response is the read, write or notify response that matches type,
     * or null for UN_NOTIFY.
     */
    private static class Op {
        final int type;
        final BluetoothGattCharacteristic characteristic;
        final byte[] value;
        final Object response;

        Op(int type, BluetoothGattCharacteristic characteristic, byte[] value, Object response) {
            this.type = type;
            this.characteristic = characteristic;
            this.value = value;
            this.response = response;
        }
    }

    public BleConnection(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setBleConnectionListener(IBleConnectionListener listener) {
        this.listener = listener;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public boolean isConnect() {
        return connected;
    }

    /**
     * setBluetoothDevice must have been called first; the work runs later on the main thread.
     */
    public void connect() {
        handler.post(() -> {
            // A client left from an earlier attempt is closed, or its callbacks would mix in.
            if (bluetoothGatt != null) {
                bluetoothGatt.close();
            }
            reset();
            activeDisconnect = false;
            // autoConnect false makes one direct attempt, and TRANSPORT_LE forces a BLE link on
            // dual-mode devices.
            bluetoothGatt = bluetoothDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            // A null client is reported at once as a failed connect with STATE_DISCONNECTED.
            if (bluetoothGatt == null && listener != null) {
                listener.onConnectFailed(bluetoothDevice.getAddress(), BluetoothProfile.STATE_DISCONNECTED);
            }
        });
    }

    public void disConnection() {
        handler.post(() -> {
            if (bluetoothGatt != null) {
                activeDisconnect = true;
                // The result comes back through onConnectionStateChange, whose handling closes the
                // client and reports the disconnect.
                bluetoothGatt.disconnect();
            }
        });
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic, IBleReadResponse response) {
        enqueue(new Op(READ, characteristic, null, response));
    }

    public void write(BluetoothGattCharacteristic characteristic, byte[] value, IBleWriteResponse response) {
        enqueue(new Op(WRITE, characteristic, value, response));
    }

    public void writeUInt16(BluetoothGattCharacteristic characteristic, int value, IBleWriteResponse response) {
        // Sent little-endian, and bits above 16 are dropped; for example, 500 (0x01F4) goes out as
        // F4 01.
        write(characteristic, new byte[]{(byte) value, (byte) (value >> 8)}, response);
    }

    /**
     * Frames arriving on the characteristic go to response from now until unNotification.
     */
    public void notification(BluetoothGattCharacteristic characteristic, IBleNotifyResponse response) {
        enqueue(new Op(NOTIFY, characteristic, null, response));
    }

    public void unNotification(BluetoothGattCharacteristic characteristic) {
        enqueue(new Op(UN_NOTIFY, characteristic, null, null));
    }

    /**
     * Drops queued and in-flight ops without calling their responses.
     */
    private void reset() {
        connected = false;
        ready = false;
        current = null;
        queue.clear();
        notifyResponses.clear();
    }

    /**
     * Posting keeps every queue access on the main thread; with no client the Op fails at once
     * instead of waiting.
     */
    private void enqueue(Op op) {
        handler.post(() -> {
            if (bluetoothGatt == null) {
                deliver(op, false, null);
                return;
            }
            queue.add(op);
            next();
        });
    }

    private void next() {
        // Loops so that an Op whose start call is refused fails immediately and the following one
        // is tried in the same pass.
        while (ready && current == null && !queue.isEmpty()) {
            Op op = queue.poll();
            current = op;
            if (!start(op)) {
                current = null;
                deliver(op, false, null);
            }
        }
    }

    private boolean start(Op op) {
        BluetoothGattCharacteristic c = op.characteristic;
        if (op.type == READ) {
            // true only means the request went out; the bytes arrive through onCharacteristicRead
            // and finish.
            return bluetoothGatt.readCharacteristic(c);
        } else if (op.type == WRITE) {
            // The value is set on the characteristic object, and the write then uses that object's
            // write type.
            c.setValue(op.value);
            return bluetoothGatt.writeCharacteristic(c);
        }
        boolean enable = op.type == NOTIFY;
        if (enable) {
            // The route is registered before the descriptor write, so frames that arrive early
            // already reach the response.
            notifyResponses.put(c.getUuid(), (IBleNotifyResponse) op.response);
        } else {
            notifyResponses.remove(c.getUuid());
        }
        BluetoothGattDescriptor cccd = c.getDescriptor(CCCD);
        // Both the local switch and a CCCD write are needed; a characteristic without the
        // descriptor fails the Op.
        if (!bluetoothGatt.setCharacteristicNotification(c, enable) || cccd == null) {
            return false;
        }
        // Disabling writes the off value; enabling picks notifications when the characteristic has
        // PROPERTY_NOTIFY and otherwise indications.
        cccd.setValue(!enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                : (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        return bluetoothGatt.writeDescriptor(cccd);
    }

    /**
     * Chooses the callback by the response's runtime type, so an UN_NOTIFY Op with a null response
     * gets no callback; value is passed on only for reads.
     */
    private void deliver(Op op, boolean ok, byte[] value) {
        if (op.response instanceof IBleReadResponse) {
            if (ok) {
                ((IBleReadResponse) op.response).onReadSuccess(value);
            } else {
                ((IBleReadResponse) op.response).onReadFailed();
            }
        } else if (op.response instanceof IBleWriteResponse) {
            if (ok) {
                ((IBleWriteResponse) op.response).onWriteSuccess();
            } else {
                ((IBleWriteResponse) op.response).onWriteFailed();
            }
        } else if (op.response instanceof IBleNotifyResponse) {
            if (ok) {
                ((IBleNotifyResponse) op.response).onNotifySuccess();
            } else {
                ((IBleNotifyResponse) op.response).onNotifyFailed();
            }
        }
    }

    /**
     * Ends the operation in flight; callbacks of a client already closed are dropped.
     */
    private void finish(BluetoothGatt gatt, int status, byte[] value) {
        // GATT callbacks arrive off the main thread; posting moves the completion onto the thread
        // that owns current and the queue.
        handler.post(() -> {
            // Results from a client that connect replaced or a disconnect closed fail this
            // identity check and are ignored.
            if (gatt != bluetoothGatt || current == null) {
                return;
            }
            Op op = current;
            current = null;
            deliver(op, status == BluetoothGatt.GATT_SUCCESS, value);
            next();
        });
    }

    private void changed(BluetoothGatt gatt, UUID uuid, byte[] value) {
        // Copied before posting so the posted task sees this frame's bytes even if the passed
        // array is changed later.
        byte[] copy = value == null ? null : value.clone();
        handler.post(() -> {
            IBleNotifyResponse response = notifyResponses.get(uuid);
            // The route is looked up at delivery time, so frames posted before unNotification or
            // reset are dropped.
            if (gatt == bluetoothGatt && response != null && copy != null) {
                response.onCharacteristicChanged(copy);
            }
        });
    }

    private void stateChanged(BluetoothGatt gatt, int status, int newState) {
        if (gatt != bluetoothGatt) {
            return;
        }
        String mac = gatt.getDevice().getAddress();
        LogUtils.d("BleConnection", mac + " status " + status + " state " + newState);
        // connected is set before discovery, but ops queued now still wait because ready is false.
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            connected = true;
            if (listener != null) {
                listener.onConnectSuccess(mac);
            }
            // If discovery cannot start, disconnecting leads to the path below, which closes the
            // client and reports.
            if (!gatt.discoverServices()) {
                gatt.disconnect();
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            // Read before reset clears it: a link that was up is reported with onDisconnected, and
            // a failed attempt with onConnectFailed.
            boolean wasConnected = connected;
            // Nulling bluetoothGatt after close makes any later callback of this client fail the
            // identity checks.
            gatt.close();
            bluetoothGatt = null;
            reset();
            if (listener == null) {
                return;
            }
            if (wasConnected) {
                listener.onDisconnected(mac, activeDisconnect, newState);
            } else {
                listener.onConnectFailed(mac, newState);
            }
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            handler.post(() -> stateChanged(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            handler.post(() -> {
                if (gatt != bluetoothGatt) {
                    return;
                }
                // A failed discovery ends the link instead of leaving ops queued with ready false.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    gatt.disconnect();
                    return;
                }
                // Opening the queue here lets next start anything queued while connecting.
                ready = true;
                if (listener != null) {
                    listener.onServicesDiscovered(gatt.getDevice().getAddress(), gatt.getServices());
                }
                next();
            });
        }

        // Below API 33 the value comes in the characteristic, from 33 on as an argument.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The clone keeps the bytes passed to the response from changing if the
            // characteristic's value is replaced later.
            byte[] value = characteristic.getValue();
            finish(gatt, status, value == null ? null : value.clone());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            finish(gatt, status, value);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Writes and descriptor writes complete the current Op with no value.
            finish(gatt, status, null);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            finish(gatt, status, null);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            changed(gatt, characteristic.getUuid(), characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            changed(gatt, characteristic.getUuid(), value);
        }
    };
}
