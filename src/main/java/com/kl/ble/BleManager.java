/*
 * Drives one Bluetooth LE ECG recorder through a process-wide instance. init obtains the adapter
 * and connection, and connect installs bleConnectionListener. After service discovery that
 * listener caches characteristics by UUID, turns on command and file-info notifications, writes
 * the default sample rate and reads the device status. ECG packets arriving through
 * ecgNotifyResponse are forwarded to the app callback; with the algorithm on, samples also go on
 * one background thread to EcgAlgo and into two alternating one-minute cache files. Local storage
 * and file export are started by writes to the command characteristic, and cmdNotifyResponse picks
 * the next step from the device's reply. The flags isRealTimeMode, isStopCmd, isStorageComplete
 * and isExport are shared between those callbacks and the public calls.
 */
package com.kl.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.kl.ble.algo.EcgAlgo;
import com.kl.ble.algo.ISmctAlgoCallback;
import com.kl.ble.algo.ble.EncryptDecode;
import com.kl.ble.algo.ble.HandleBleData;
import com.kl.ble.algo.ble.IBleOperateCallback;
import com.kl.ble.callback.ExportFileCallback;
import com.kl.ble.callback.FileInfoCallback;
import com.kl.ble.callback.IBatteryCallback;
import com.kl.ble.callback.IBleConnectionListener;
import com.kl.ble.callback.IBleDeviceTypeCallback;
import com.kl.ble.callback.IBleNotifyResponse;
import com.kl.ble.callback.IBleReadResponse;
import com.kl.ble.callback.IBleScanCallback;
import com.kl.ble.callback.IBleWriteResponse;
import com.kl.ble.callback.ICmdCallback;
import com.kl.ble.callback.IDeviceVersionInfoCallback;
import com.kl.ble.callback.INumOfLocalFilesCallback;
import com.kl.ble.callback.ISampleRateCallback;
import com.brimedex.minttismct.common.utils.ArrayUtils;
import com.kl.ble.utils.LogUtils;
import com.brimedex.minttismct.common.utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Only the holder class creates the instance; init must run before the other calls, since it sets
 * mContext, the adapter and bleConnection.
 */
public class BleManager {
    /**
     * 默认采样率，连接设备后写入设备
     */
    private int defaultSampleRate = 250;

    /**
     * Set in init; used for the external cache directory and the BLE feature check.
     */
    private Context mContext;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bluetoothLeScanner;
    /**
     * Created only when init finds the Bluetooth system service; isConnected treats null as not
     * connected.
     */
    private BleConnection bleConnection;

    /**
     * Null until initEcgAlgo runs with the algorithm enabled; each such call replaces it with a
     * fresh instance at the new sample rate.
     */
    private EcgAlgo ecgAlgo = null;
    private ISmctAlgoCallback smctAlgoCallback = null;
    private IBleOperateCallback mBleOperateCallback = null;
    private ICmdCallback cmdCallback = null;
    /**
     * Set by getFileInfo and called from fileInfoNotifyResponse for every packet that is not
     * export data.
     */
    private FileInfoCallback fileInfoCallback;
    /**
     * 导出文件回调
     */
    private ExportFileCallback exportFileCallback;
    /**
     * 设备类型：
     * -1 初始值、
     * 1：Brimedex，
     * 2：MinttiECG
     */
    private int deviceType = -1;
    /**
     * 是否处于实时模式
     */
    private boolean isRealTimeMode = false;
    /**
     * 实时模式和本地存储模式时，蓝牙停止标志
     */
    private boolean isStopCmd = false;
    /**
     * true 表示本地存储数据已传完
     */
    private boolean isStorageComplete = false;
    /**
     * 向设备本地存储的设备写入多包参数
     */

    private byte[] writeInfoBytes;
    /**
     * Packets queued by writeStorageParamCmd; multiWriteCount is the index of the packet being
     * written, and an empty list means a single unsplit write.
     */
    protected ArrayList<byte[]> multiCmdBytes = new ArrayList<>();
    private int multiWriteCount = 0;
    /**
     * 本次导出的总字节数
     */
    private int exportedFileLen = 0;

    /**
     * 本次是否是导出,
     * true ：导出， 由于导出和开始本地存储是通过同一条命令，通过该位判断是 导出 还是 开启本地存储 ，
     * 如果是true说明是导出命令不处理，false ：表示开启本地的存储
     */
    private boolean isExport = false;

    /**
     * Used only to encrypt the battery request frame written in requestBrimedexBattery.
     */
    private EncryptDecode encryptDecode = new EncryptDecode();

    /**
     * When false, initEcgAlgo records only the rate and byte size, and incoming samples are
     * neither fed to the algorithm nor cached.
     */
    private boolean isOpenAlgo = true;
    /**
     * 当前的采样率
     */
    private int currentSampleRate = 500;
    /**
     * Filled in onServicesDiscovered by UUID match; any the device lacks stay null, and each
     * method that uses one checks for null and then does nothing.
     */
    private BluetoothGattCharacteristic charaCmd, charaParam, charaEcgData, charaFFE3, charaVersion,
            charaDeviceStatus, charaBattery, charaSampleRate, charaFileInfoNotification, charaFileSizeNotification;

    private BleManager() {
    }

    /**
     * Takes effect at the next service discovery, and only the values 125, 200, 250 and 500 are
     * written to the device.
     */
    public void setDefaultSampleRate(int defaultSampleRate) {
        this.defaultSampleRate = defaultSampleRate;
    }

    /**
     * The mode flags are read and written from BLE callbacks as well as caller threads, so the
     * getters and setters are synchronized for visibility.
     */
    private synchronized void setRealTimeMode(boolean realTimeMode) {
        isRealTimeMode = realTimeMode;
    }

    /**
     * Last rate passed to initEcgAlgo; it starts at 500 until a device sets it.
     */
    public int getCurrentSampleRate() {
        return currentSampleRate;
    }

    public synchronized boolean isRealTimeMode() {
        return isRealTimeMode;
    }

    private synchronized void setStopCmd(boolean stopCmd) {
        isStopCmd = stopCmd;
    }

    private synchronized void setStorageComplete(boolean storageComplete) {
        isStorageComplete = storageComplete;
    }

    /**
     * Only attached to an EcgAlgo created afterwards by initEcgAlgo; an existing instance keeps
     * its old callback.
     */
    public void setSmctAlgoCallback(ISmctAlgoCallback smctAlgoCallback) {
        this.smctAlgoCallback = smctAlgoCallback;
    }

    /**
     * Receives the connection state as command 10 and all parsed ECG data; while it is null,
     * ecgNotifyResponse drops every packet, including the algorithm feed.
     */
    public void setBleOperateCallback(IBleOperateCallback IBleOperateCallback) {
        this.mBleOperateCallback = IBleOperateCallback;
    }

    /**
     * Receives storage start and finish events, device status and error codes.
     */
    public void setCmdCallback(ICmdCallback cmdCallback) {
        this.cmdCallback = cmdCallback;
    }

    /**
     * Returns -1 until a connected device's name matches one of the two known name substrings.
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * 每分钟需要的字节数，采样率 * 60 * 2
     * 一个点2个字节
     */
    public int ECG_ONE_MIN_BYTE_SIZE = 0;
    /**
     * 存储每下一分钟的心电数据用来做算法使用
     */
    private int ecgOneMinByteCount = 0;

    /**
     * Told the device type once onConnectSuccess matches a name.
     */
    private IBleDeviceTypeCallback deviceTypeCallback = null;

    public void setDeviceTypeCallback(IBleDeviceTypeCallback deviceTypeCallback) {
        this.deviceTypeCallback = deviceTypeCallback;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and exactly once.
     */
    private static class BluetoothLeServiceHolder {
        private static final BleManager instance = new BleManager();
    }

    /**
     * Runs the algorithm feed and cache-file writes one task at a time in arrival order, off the
     * BLE callback thread.
     */
    private final ExecutorService singleThread = Executors.newSingleThreadExecutor();

    public static BleManager getInstance() {
        return BluetoothLeServiceHolder.instance;
    }

    /**
     * MinttiECG 和 Heartbook设备的缓存数据文件
     */
    private File tempFile1, tempFile2;
    /**
     * MinttiECG 和 Heartbook设备的缓存数据文件输出流
     */
    private FileOutputStream fosTemp1, fosTemp2;
    /**
     * Stream that currently receives samples; it aliases either fosTemp1 or fosTemp2 and is
     * swapped at each one-minute rollover.
     */
    private FileOutputStream curFos;
    /**
     * Absolute path of the external cache directory, also passed to EcgAlgo as both of its
     * directory arguments.
     */
    private String cacheDir;

    /**
     * Without the Bluetooth service the adapter, scanner and connection stay null, but the cache
     * files are still prepared.
     */
    public final void init(Context context) {
        this.mContext = context;
        final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
            // The scanner can be null here; startScan and stopScan ask the adapter for it again.
            bluetoothLeScanner = bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;
            bleConnection = new BleConnection(context);
            BleScanner.getInstance().setBluetoothLeScanner(bluetoothLeScanner);
        }
        initEcgFile();
    }

    /**
     * Closes the old streams, deletes and recreates both cache files empty, opens a stream to each
     * and makes the first one current. It runs at init and whenever ECG notification succeeds with
     * the algorithm on. If there is no external cache directory it returns with the streams null,
     * and the sample task then skips writing.
     */
    private void initEcgFile() {
        // The old handles are released before new streams are opened on the same files.
        closeCacheEcgFile();
        File cacheDirFi = mContext.getExternalCacheDir();
        if (cacheDirFi == null) {
            return;
        }
        try {
            cacheDir = cacheDirFi.getAbsolutePath();
            tempFile1 = new File(cacheDir, "ecgTempFile1.ecg");
            tempFile2 = new File(cacheDir, "ecgTempFile2.ecg");
            // Deleting first means createNewFile makes a new empty file, so a session never
            // continues a previous one's data.
            clearCacheEcgFile();
            tempFile1.createNewFile();
            tempFile2.createNewFile();
            fosTemp1 = new FileOutputStream(tempFile1);
            fosTemp2 = new FileOutputStream(tempFile2);
            curFos = fosTemp1;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the first init, when the File objects are still null.
     */
    private void clearCacheEcgFile() {
        if (tempFile1 != null && tempFile1.exists()) {
            tempFile1.delete();
        }
        if (tempFile2 != null && tempFile2.exists()) {
            tempFile2.delete();
        }
    }

    /**
     * curFos normally aliases one of the two temp streams, and closing an already closed
     * FileOutputStream has no effect, so the third close only matters when curFos points
     * elsewhere.
     */
    private void closeCacheEcgFile() {
        try {
            if (fosTemp1 != null) {
                fosTemp1.close();
                fosTemp1 = null;
            }
            if (fosTemp2 != null) {
                fosTemp2.close();
                fosTemp2 = null;
            }
            if (curFos != null) {
                curFos.close();
                curFos = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public EcgAlgo getEcgAlgo() {
        return ecgAlgo;
    }

    /**
     * 使用心电算法，需要连接上设备后再获取该对象
     *
     * @param isOpenAlgo 是否打开算法
     */
    public void isOpenAlgo(boolean isOpenAlgo) {
        // Enabling creates an EcgAlgo only when none exists and a device type is known; disabling
        // keeps any existing instance but stops the sample feed, which checks this flag.
        this.isOpenAlgo = isOpenAlgo;
        //打开算法，先判断 ecgAlgo 是否为 null, 为null 且有设备设备类型时，再初始化该对象
        if (isOpenAlgo && ecgAlgo == null && deviceType != -1) {
            initEcgAlgo(currentSampleRate);
        }
    }

    public final BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public final BluetoothLeScanner getBluetoothLeScanner() {
        return bluetoothLeScanner;
    }

    /**
     * True only when init obtained an adapter.
     */
    public final boolean isSupportBluetooth() {
        return bluetoothAdapter != null;
    }

    /**
     * Reads mContext, so it needs init first.
     */
    public final boolean isSupportBle() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public final boolean isBluetoothEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * The user's answer comes back in the caller's onActivityResult under requestCode.
     */
    public final void openBluetooth(Fragment fragment, int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        fragment.startActivityForResult(intent, requestCode);
    }

    public final void openBluetooth(AppCompatActivity activity, int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the system location settings screen; the result returns to the caller under
     * requestCode.
     */
    public final void openLocationSetting(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    public final void openLocationSetting(AppCompatActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    /**
     * The scanner is fetched again if init got none, for example when Bluetooth was off then, and
     * it is handed to the BleScanner instance before scanning.
     */
    public final void startScan(IBleScanCallback bleScanCallback) {
        if (bluetoothLeScanner == null) {
            bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            BleScanner.getInstance().setBluetoothLeScanner(bluetoothLeScanner);
        }
        BleScanner.getInstance().startScan(bleScanCallback);
    }

    public final void stopScan() {
        if (bluetoothLeScanner == null) {
            bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            BleScanner.getInstance().setBluetoothLeScanner(bluetoothLeScanner);
        }
        BleScanner.getInstance().stopScan();
    }

    /**
     * False both before init and while the link is down.
     */
    public final boolean isConnected() {
        return bleConnection != null && bleConnection.isConnect();
    }

    /**
     * Reports the link state through mBleOperateCallback as command 10 with value 0 for connected,
     * 1 for failed or disconnected and 2 once services are ready.
     */
    private final IBleConnectionListener bleConnectionListener = new IBleConnectionListener() {
        @Override
        public void onConnectSuccess(String mac) {
            // The name comes from the device behind the current GATT connection.
            final String name = BleManager.getInstance().getBluetoothDevice().getName();
            LogUtils.d("BleManager", "Connected to GATT server." + name);
            // The first substring gives type 1 with the algorithm at 500 Hz, the second type 2 at
            // 250 Hz; any other name leaves deviceType as it was, creates no algorithm and skips
            // the type callback.
            if (name != null && name.contains("Brimedex")) {
                deviceType = 1;
                //Brimedex : 500
                initEcgAlgo(500);
                if (deviceTypeCallback != null) {
                    deviceTypeCallback.onEcgDeviceType(deviceType);
                }
            } else if (name != null && name.contains("MinttiEcg")) {
                deviceType = 2;
                //MinttiECG：250
                initEcgAlgo(250);
                if (deviceTypeCallback != null) {
                    deviceTypeCallback.onEcgDeviceType(deviceType);
                }
            }
            if (mBleOperateCallback != null) {
                mBleOperateCallback.bleData((short) 10, (short) 0);
            }
        }

        @Override
        public void onConnectFailed(String mac, int newState) {
            if (mBleOperateCallback != null) {
                mBleOperateCallback.bleData((short) 10, (short) 1);
            }
            // Cleared so that after a reconnect a command 0 reply is again treated as the start of
            // local storage.
            isExport = false;
        }

        @Override
        public void onDisconnected(String mac, boolean isActiveDisconnect, int newState) {
            LogUtils.d("BleManager", "onDisconnected: " + isActiveDisconnect);
            isExport = false;
            if (mBleOperateCallback != null) {
                mBleOperateCallback.bleData((short) 10, (short) 1);
            }
        }

        @Override
        public void onServicesDiscovered(String mac, List<BluetoothGattService> gattServices) {
            // Every characteristic of every service is compared, so a matching UUID in a later
            // service overwrites an earlier match.
            for (BluetoothGattService service : gattServices) {
                final List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    // UUID.toString yields lower-case hex, which is why the constants are written
                    // in lower case.
                    if (characteristic.getUuid().toString().equals("00001993-0000-1000-8000-00805f9b34fb")) {
                        charaCmd = characteristic;
                        LogUtils.d("BleManager", "onServicesDiscovered:charaCmd " + charaCmd.getUuid().toString());
                    } else if (characteristic.getUuid().toString().equals("00001996-0000-1000-8000-00805f9b34fb")) {
                        charaParam = characteristic;
                        LogUtils.d("BleManager", "onServicesDiscovered:charaParam " + charaParam.getUuid().toString());
                    } else if (characteristic.getUuid().toString().equals("0000ffe2-0000-1000-8000-00805f9b34fb")) {
                        charaEcgData = characteristic;
                        LogUtils.d("BleManager", "onServicesDiscovered:charaEcgData " + charaEcgData.getUuid().toString());
                    } else if (characteristic.getUuid().toString().equals("0000ffe3-0000-1000-8000-00805f9b34fb")) {
                        charaFFE3 = characteristic;
                        LogUtils.d("BleManager", "onServicesDiscovered:charaBattery " + charaFFE3.getUuid().toString());
                    } else if (characteristic.getUuid().toString().equals("00002a26-0000-1000-8000-00805f9b34fb")) {
                        charaVersion = characteristic;
                        LogUtils.d("BleManager", "onServicesDiscovered:charaVersion " + charaVersion.getUuid().toString());
                    } else if (characteristic.getUuid().toString().equals("00001995-0000-1000-8000-00805f9b34fb")) {
                        charaDeviceStatus = characteristic;
                        LogUtils.d("BleManager", "onServicesDiscovered:charaDeviceStatus " + charaDeviceStatus.getUuid().toString());
                    } else if (characteristic.getUuid().toString().equals("00002a19-0000-1000-8000-00805f9b34fb")) {
                        charaBattery = characteristic;
                        LogUtils.d("BleManager", "onServicesDiscovered:charaBattery " + charaBattery.getUuid().toString());
                    } else if (characteristic.getUuid().toString().equals("00002013-0000-1000-8000-00805f9b34fb")) {
                        charaSampleRate = characteristic;
                        LogUtils.d("BleManager", "onServicesDiscovered:charaSampleRate " + charaSampleRate.getUuid().toString());
                    } else if (characteristic.getUuid().toString().equals("00002008-0000-1000-8000-00805f9b34fb")) {
                        charaFileInfoNotification = characteristic;
                    } else if (characteristic.getUuid().toString().equals("00001998-0000-1000-8000-00805f9b34fb")) {
                        charaFileSizeNotification = characteristic;
                    }
                }
            }
            // Command replies and file-info packets can arrive only after these two notifications
            // are on.
            notifyCmd(cmdNotifyResponse);
            notifyFileInfo(fileInfoNotifyResponse);
            // The written rate, once confirmed, reinitializes the algorithm and replaces the one
            // set up in onConnectSuccess.
            if (defaultSampleRate == 125 || defaultSampleRate == 200 || defaultSampleRate == 250 || defaultSampleRate == 500) {
                setDeviceSampleRate(defaultSampleRate, null);
            }
            // The result goes to deviceStatusReadResponse, which can clear real-time mode.
            readDeviceStatus();//读取设备状态
            isExport = false;
            if (mBleOperateCallback != null) {
                mBleOperateCallback.bleData((short) 10, (short) 2);
            }
        }
    };

    /**
     * Also sets the bytes per minute: 2 bytes per sample × 60 s, so 250 Hz gives 30000 and 500 Hz
     * gives 60000. With the algorithm on, every call discards the previous EcgAlgo state.
     */
    public void initEcgAlgo(int sampleRate) {
        this.currentSampleRate = sampleRate;
        ECG_ONE_MIN_BYTE_SIZE = sampleRate * 2 * 60;
        if (isOpenAlgo) {
            ecgAlgo = new EcgAlgo(sampleRate);
            if (smctAlgoCallback != null) {
                ecgAlgo.setISmctAlgoCallback(smctAlgoCallback);
            }
        }
    }

    /**
     * 获取已连接的设备
     */
    public BluetoothDevice getBluetoothDevice() {
        // Requires an active GATT object in bleConnection.
        return bleConnection.getBluetoothGatt().getDevice();
    }

    /**
     * The listener is set again on each connect, so every connection reports to this class.
     */
    public final void connect(BleDevice bleDevice) {
        bleConnection.setBluetoothDevice(bleDevice.getBluetoothDevice());
        bleConnection.setBleConnectionListener(bleConnectionListener);
        bleConnection.connect();
    }

    public final void connect(String mac) {
        // Android's getRemoteDevice throws IllegalArgumentException for a malformed address rather
        // than returning null.
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
        if (device != null) {
            bleConnection.setBluetoothDevice(device);
            bleConnection.setBleConnectionListener(bleConnectionListener);
            bleConnection.connect();
        }
    }

    /**
     * 断开已连接的蓝牙，
     */
    public final void disConnect() {
        // Only requests the disconnect; the outcome arrives through onDisconnected.
        bleConnection.disConnection();
    }

    /**
     * 开始实时测量模式
     */
    public void startRealTimeEcg() {
        // The flag is set before notification starts, so onNotifySuccess does not report local
        // storage as started.
        if (!isConnected()) {
            return;
        }
        setRealTimeMode(true);
        //开始实时测量心电
        notifyEcg(ecgNotifyResponse);
    }

    /**
     * 开始本地存储数据
     *
     * @param statusTime 存储的时长
     */
    public void startLocalStorageEcg(int statusTime, String patientCode, boolean firstTime) {
        // Builds the storage parameter as timestamp + random UUID + patientCode, encodes it as
        // GB2312 and keeps it in writeInfoBytes. Only the command carrying its byte length is
        // written here; the bytes themselves go out when the device answers with command 0.
        // firstTime becomes the overwrite byte of the command.
        String deviceId = UUID.randomUUID().toString();
        String startTimestamp = TimeUtils.getStartTime(System.currentTimeMillis());
        String totalParam = startTimestamp + deviceId + patientCode;
        try {
            // gb2312编码
            writeInfoBytes = totalParam.getBytes("GB2312");
            this.isExport = false;
            // The length travels as a short in bytes 3 and 4 of the command.
            short infoBytesSize = (short) writeInfoBytes.length;
            // These resets let the command 0 reply send the parameter, which needs isStopCmd and
            // isExport both false.
            setStopCmd(false);
            setRealTimeMode(false);
            setStorageComplete(false);
            writeLaunchLocalStorageCmd(statusTime, infoBytesSize, firstTime);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 继续收取本地存储的数据
     */
    public void continueLocalStorageEcg() {
        // Restarts the ECG stream in storage mode without sending any command, so onNotifySuccess
        // reports local storage started.
        if (!isConnected()) {
            return;
        }
        setRealTimeMode(false);
        setStorageComplete(false);
        notifyEcg(ecgNotifyResponse);
    }

    /**
     * Shared by real-time and local-storage streaming; isRealTimeMode tells the two apart.
     */
    private final IBleNotifyResponse ecgNotifyResponse = new IBleNotifyResponse() {
        @Override
        public void onNotifySuccess() {
            // Only storage mode reports a start to cmdCallback.
            if (!isRealTimeMode()) {
                if (cmdCallback != null) {
                    cmdCallback.onLocalStorageStarted();
                }
            }
            // Each stream session starts a fresh minute count, fresh cache files and a reset
            // algorithm, so data from an earlier session is not mixed in.
            ecgOneMinByteCount = 0;
            if (isOpenAlgo && ecgAlgo != null) {
                initEcgFile();
                ecgAlgo.resetAlgo();
            }
        }

        @Override
        public void onNotifyFailed() {
        }

        @Override
        public void onCharacteristicChanged(byte[] dataValue) {
            if (dataValue == null || mBleOperateCallback == null) {
                return;
            }
            // The parser works on a copy of the packet and returns each parsed value through this
            // anonymous callback, which adds the algorithm feed before forwarding.
            HandleBleData.HandleData(dataValue.clone(), new IBleOperateCallback() {
                @Override
                public void bleData(short bleCommand, short HrValue) {
                    // Only command 26 values are treated as samples for the algorithm; every other
                    // result is forwarded unchanged.
                    if (bleCommand == 26 && isOpenAlgo && ecgAlgo != null) {
                        // Queuing on the single thread keeps samples in order for both the
                        // algorithm and the file.
                        singleThread.execute(() -> {
                            try {
                                ecgAlgo.addEcgData(HrValue);
                                FileOutputStream stream = curFos;
                                if (stream != null) {
                                    // curFos is read once, so this sample and the size check below
                                    // use the same stream even if curFos is switched meanwhile.
                                    //存储心电数据,心电算法需要的文件
                                    stream.write(ArrayUtils.short2Bytes(HrValue));
                                    // Each sample adds 2 bytes; at 250 Hz the count reaches 30000
                                    // after 15000 samples, that is one minute, and the current
                                    // file is then finished.
                                    ecgOneMinByteCount += 2;
                                    if (ecgOneMinByteCount >= ECG_ONE_MIN_BYTE_SIZE) {
                                        stream.close();
                                        ecgOneMinByteCount = 0;
                                        // Files alternate: the finished file's path goes to the
                                        // algorithm while the other file is reopened and takes the
                                        // next minute, and the next rollover swaps them back.
                                        if (stream == fosTemp1) {
                                            LogUtils.d("BleManager", tempFile1.getAbsolutePath() + " size = " + tempFile1.length());
                                            ecgAlgo.addEcgFile(tempFile1.getAbsolutePath(), cacheDir, cacheDir, (short) currentSampleRate);
                                            // 一分钟存储数据，处理完一次后，将另一个文件和输出流指向该文件
                                            if (fosTemp2 != null) {
                                                fosTemp2.close();
                                            }
                                            // Opening without append truncates the file, so it
                                            // only ever holds the newest minute.
                                            fosTemp2 = new FileOutputStream(tempFile2);
                                            curFos = fosTemp2;
                                        } else {
                                            LogUtils.d("BleManager", tempFile2.getAbsolutePath() + " size = " + tempFile2.length());
                                            ecgAlgo.addEcgFile(tempFile2.getAbsolutePath(), cacheDir, cacheDir, (short) currentSampleRate);//此处算法接入
                                            fosTemp1 = new FileOutputStream(tempFile1);
                                            curFos = fosTemp1;
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    // Forwarding happens on the callback thread right away and does not wait for
                    // the background task.
                    mBleOperateCallback.bleData(bleCommand, HrValue);
                }

                @Override
                public void bleData(short bleCommand, float[] floats) {
                    mBleOperateCallback.bleData(bleCommand, floats);
                }

                @Override
                public void bleData(short bleCommand, short[] shorts) {
                    mBleOperateCallback.bleData(bleCommand, shorts);
                }

                @Override
                public void bleData(short bleCommand, int dataValue) {
                    mBleOperateCallback.bleData(bleCommand, dataValue);
                }
            }, null);
        }
    };

    /**
     * 停止实时接收心电数据或本地存储数据，并对本地文件分析
     */
    public void stopEcg() {
        // Device type 1 only turns off ECG notification. Type 2 also closes the cache streams,
        // sets isStopCmd so a later command 0 reply sends no parameter, and sends the stop-storage
        // command only while storage is running outside real-time mode. Type -1 does nothing.
        LogUtils.d("BleManager", "stopEcg deviceType:" + deviceType + " isStorageComplete = " + isStorageComplete + " isRealTimeMode = " + isRealTimeMode);
        if (deviceType == 1) {
            unNotifyEcg();
            LogUtils.d("BleManager", "stopEcg BRIMEDEX");
        } else if (deviceType == 2) {
            closeCacheEcgFile();
            isStopCmd = true;
            ecgOneMinByteCount = 0;
            unNotifyEcg();
            LogUtils.d("BleManager", "stopEcg MINTTI_ECG: ");
            // When called from the command 7 reply, isStorageComplete is already true, so no stop
            // command is sent back.
            if (!isStorageComplete && !isRealTimeMode()) {
                LogUtils.d("BleManager", "stopEcg MINTTI_ECG: writeStopLocalStorageCmd");
                writeStopLocalStorageCmd();
            }
        }
    }

    /**
     * 把导出的完整的心电文件添加到算法中
     *
     * @param ecgFileName 完整心电数据文件路径
     * @return 算法对象 {@link EcgAlgo}
     */
    public EcgAlgo addCompleteEcgFile(String ecgFileName) {
        // Needs an EcgAlgo from an earlier initEcgAlgo with the algorithm on, and passes the
        // current sample rate and cache directory.
        ecgAlgo.addCompleteEcgFile(ecgFileName, cacheDir, cacheDir, (short) currentSampleRate);
        return ecgAlgo;
    }

    /**
     * 写入本地存储指令
     *
     * @param storageTime      存储时间
     * @param totalParamLength 写入参数的总长度
     * @param isOverLay        是否覆盖之前存储数据
     */
    private void writeLaunchLocalStorageCmd(int storageTime, short totalParamLength, boolean isOverLay) {
        // Command type 1 with the parameter flag set, the parameter byte length and the storage
        // time.
        writeOrder(getCmdBytes((byte) 1, isOverLay, (byte) 0x01, totalParamLength, storageTime), bleWriteResponse);
    }

    /**
     * 写入暂停本地存储指令
     */
    private void writeStopLocalStorageCmd() {
        // Command type 2 with no parameter, no length and no time.
        writeOrder(getCmdBytes((byte) 2, false, (byte) 0x00, (short) 0, 0), bleWriteResponse);
    }

    /**
     * Builds the 9-byte command: byte 0 type, byte 1 overwrite flag, byte 2 parameter flag, bytes
     * 3–4 the length from short2Bytes and bytes 5–8 the time from int2bytes. For example
     * exportFile with a length of 12 gives type 3, flag 0, parameter flag 1, the two bytes of 12
     * and a time of 0. The copy fits only if int2bytes returns at most four bytes.
     */
    private byte[] getCmdBytes(final byte cmdType, final boolean isRecover, byte paramCanNotice, final short totalParamLength, final int storageTime) {
        short statusLen = totalParamLength;
        byte[] length = ArrayUtils.short2Bytes(statusLen);
        byte[] cmdBytes = new byte[9];
        byte[] bytesTime = ArrayUtils.int2bytes(storageTime);
        cmdBytes[0] = cmdType;
        cmdBytes[1] = isRecover ? (byte) 0x01 : (byte) 0x00;
        cmdBytes[2] = paramCanNotice;
        cmdBytes[3] = length[0];
        cmdBytes[4] = length[1];
        System.arraycopy(bytesTime, 0, cmdBytes, 5, bytesTime.length);
        return cmdBytes;
    }

    /**
     * 向设备写入参数，单次最多写入20个字节，超过20个字节时分包写入
     *
     * @param params 参数字节数组
     */
    private void writeStorageParamCmd(byte[] params) {
        LogUtils.d("MeasureActivity", "writeStorageCmd: " + params.length);
        // Splits into 20-byte packets: 45 bytes gives whole 2 and remainder 5, so three packets of
        // 20, 20 and 5; 40 bytes gives two packets of 20. Up to 20 bytes are written at once and
        // the queue stays empty.
        if (params.length > 20) {//分包传输
            multiCmdBytes.clear();
            multiWriteCount = 0;
            int whole = params.length / 20;
            int remainder = params.length % 20;
            int size = whole;
            if (remainder != 0) {
                size = whole + 1;
            }
            for (int i = 0; i < size; i++) {
                if (i + 1 == size) {// 最后一包数据
                    if (remainder == 0) {
                        byte[] monitorData = new byte[20];
                        System.arraycopy(params, i * 20, monitorData, 0, monitorData.length);
                        multiCmdBytes.add(monitorData);
                    } else {
                        byte[] monitorData = new byte[remainder];
                        System.arraycopy(params, i * 20, monitorData, 0, monitorData.length);
                        multiCmdBytes.add(monitorData);
                    }
                } else {
                    byte[] monitorData = new byte[20];
                    System.arraycopy(params, i * 20, monitorData, 0, monitorData.length);
                    multiCmdBytes.add(monitorData);
                }
            }
            LogUtils.d("BaseSmctService", "包数量 =  " + multiCmdBytes.size());
            // Only the first packet is written here; each later one is written from the previous
            // write's success callback.
            writeLocalStorageParam(multiCmdBytes.get(multiWriteCount));
        } else {
            writeLocalStorageParam(params);
        }
    }

    /**
     * 开启心电数据通知
     */
    private void notifyEcg(IBleNotifyResponse notifyResponse) {
        // Without the ECG characteristic nothing happens and no callback fires.
        if (charaEcgData != null) {
            bleConnection.notification(charaEcgData, notifyResponse);
        }
    }

    /**
     * 关闭心电数据通知
     */
    private void unNotifyEcg() {
        if (charaEcgData != null) {
            bleConnection.unNotification(charaEcgData);
        }
    }

    /**
     * 开启命令通知
     */
    private void notifyCmd(IBleNotifyResponse notifyResponse) {
        if (charaCmd != null) {
            bleConnection.notification(charaCmd, notifyResponse);
        }
    }

    /**
     * File names and exported data both arrive on this characteristic and go to
     * fileInfoNotifyResponse.
     */
    private void notifyFileInfo(IBleNotifyResponse notifyResponse) {
        if (charaFileInfoNotification != null) {
            bleConnection.notification(charaFileInfoNotification, notifyResponse);
        }
    }

    /**
     * 关闭命令通知
     */
    public void unNotifyCmd() {
        if (charaCmd != null) {
            bleConnection.unNotification(charaCmd);
        }
    }

    /**
     * 命令通道写入命令
     *
     * @param order 写入的命令
     */
    private void writeOrder(byte[] order, IBleWriteResponse bleWriteResponse) {
        // Without the command characteristic the command is dropped silently and no response
        // callback fires.
        if (charaCmd != null) {
            bleConnection.write(charaCmd, order, bleWriteResponse);
        }
    }

    /**
     * 本地存储参数通道写入参数
     *
     * @param params 参数
     */
    private void writeParam(byte[] params, IBleWriteResponse bleWriteResponse) {
        if (charaParam != null) {
            bleConnection.write(charaParam, params, bleWriteResponse);
        }
    }

    /**
     * Each success advances multiWriteCount and writes the next queued packet; after the last one
     * the queue is cleared. A failure drops the rest of the queue and reports error 1.
     */
    private void writeLocalStorageParam(byte[] params) {
        writeParam(params, new IBleWriteResponse() {
            @Override
            public void onWriteSuccess() {
                if (multiCmdBytes.isEmpty()) {
                    LogUtils.d("BleService", "write param success");
                } else {
                    LogUtils.d("BleService", "write param success 包" + multiWriteCount);
                    multiWriteCount++;
                    if (multiWriteCount == multiCmdBytes.size()) {
                        multiCmdBytes.clear();
                        multiWriteCount = 0;
                    } else {
                        writeLocalStorageParam(multiCmdBytes.get(multiWriteCount));
                    }
                }
            }

            @Override
            public void onWriteFailed() {
                LogUtils.d("BleService", "write param error ");
                multiCmdBytes.clear();
                multiWriteCount = 0;
                if (cmdCallback != null) {
                    cmdCallback.onCmdError(1);
                }
            }
        });
    }

    /**
     * Sends command type 4; the names come back as non-data packets on the file-info
     * characteristic.
     */
    public void getFileInfo(FileInfoCallback fileInfoCallback) {
        this.fileInfoCallback = fileInfoCallback;
        writeOrder(getCmdBytes((byte) 4, false, (byte) 0x00, (short) 0, 0), bleWriteResponse);
    }

    /**
     * 导出文件
     *
     * @param len      文件名参数的字节长度
     * @param fileName 需要导出的文件名
     */
    public void exportFile(short len, String fileName, ExportFileCallback exportFileCallback) {
        // Unlike storage, the name parameter is queued right after the command without waiting for
        // a reply; len should equal the GB2312 byte length of fileName.
        writeExportFileCmd(len);
        writeExportFileCmdParam(fileName, exportFileCallback);
    }

    /**
     * 写入导出命令
     *
     * @param totalParamLength 导出的文件名字节数组长度
     */
    private void writeExportFileCmd(short totalParamLength) {
        writeOrder(getCmdBytes((byte) 3, false, (byte) 0x01, totalParamLength, 0), bleWriteResponse);
    }

    private void writeExportFileCmdParam(String fileName, ExportFileCallback exportFileCallback) {
        this.exportFileCallback = exportFileCallback;
        byte[] fileNameBytes = fileName.getBytes(Charset.forName("GB2312"));
        LogUtils.d("BleManager", "paramSize=" + fileNameBytes.length);
        // Marks this write sequence as an export so a command 0 reply does not also send the
        // storage parameter.
        this.isExport = true;
        writeStorageParamCmd(fileNameBytes);
    }

    /**
     * 停止导出文件
     */
    public void stopExportFile() {
        // Command type 5 with no parameter.
        getInstance().writeOrder(getCmdBytes((byte) 5, false, (byte) 0x00, (short) 0, 0), bleWriteResponse);
    }

    public void readDeviceVersionInfo(IDeviceVersionInfoCallback deviceVersionInfoCallback) {
        if (charaVersion != null) {
            bleConnection.readCharacteristic(charaVersion, new IBleReadResponse() {
                @Override
                public void onReadSuccess(byte[] value) {
                    if (deviceVersionInfoCallback != null) {
                        // The bytes are decoded with the platform default charset.
                        deviceVersionInfoCallback.onDeviceVersionInfo(new String(value));
                    }
                }

                @Override
                public void onReadFailed() {

                }
            });
        }
    }

    /**
     * A status byte of 1 clears real-time mode; the raw byte is always passed on to cmdCallback.
     */
    private final IBleReadResponse deviceStatusReadResponse = new IBleReadResponse() {
        @Override
        public void onReadSuccess(byte[] value) {
            if (value == null) {
                return;
            }
            LogUtils.d("deviceStatusResponse", "onReadSuccess: " + value[0]);
            if (value[0] == 0x01) {
                setRealTimeMode(false);
            }
            if (cmdCallback != null) {
                cmdCallback.onDeviceStatus(value[0]);
            }
        }

        @Override
        public void onReadFailed() {

        }
    };

    public void readDeviceStatus() {
        if (charaDeviceStatus != null) {
            bleConnection.readCharacteristic(charaDeviceStatus, deviceStatusReadResponse);
        }
    }

    /**
     * The first byte is read as unsigned, so counts range from 0 to 255.
     */
    public void getNumOfLocalFiles(INumOfLocalFilesCallback fileNumCallback) {
        if (charaFileSizeNotification != null) {
            bleConnection.readCharacteristic(charaFileSizeNotification, new IBleReadResponse() {
                @Override
                public void onReadSuccess(byte[] value) {
                    int fileNum = value[0] & 0xFF;
                    if (fileNumCallback != null) {
                        fileNumCallback.onTotalFileNum(fileNum);
                    }
                }

                @Override
                public void onReadFailed() {
                }
            });
        }
    }

    /**
     * Reads the battery characteristic when present, and also always sends the request frame on
     * the FFE3 characteristic, which itself does nothing if that characteristic is absent.
     */
    public void readBattery(IBatteryCallback batteryCallback) {
        if (charaBattery != null) {
            bleConnection.readCharacteristic(charaBattery, new IBleReadResponse() {
                @Override
                public void onReadSuccess(byte[] value) {
                    if (batteryCallback != null) {
                        batteryCallback.onBattery(value[0]);
                    }
                }

                @Override
                public void onReadFailed() {
                }
            });
        }
        requestBrimedexBattery();
    }

    /**
     * Each notification reports its first byte as the battery value.
     */
    public void notifyBattery(IBatteryCallback batteryCallback) {
        if (charaBattery != null) {
            bleConnection.notification(charaBattery, new IBleNotifyResponse() {
                @Override
                public void onNotifySuccess() {
                }

                @Override
                public void onNotifyFailed() {
                }

                @Override
                public void onCharacteristicChanged(byte[] value) {
                    if (batteryCallback != null) {
                        batteryCallback.onBattery(value[0]);
                    }
                }
            });
        }
    }

    /**
     * True only if service discovery found the sample-rate characteristic.
     */
    public boolean isSupportSwitchSampleRate() {
        return charaSampleRate != null;
    }

    public void readDeviceSampleRate(ISampleRateCallback sampleRateCallback) {
        if (charaSampleRate != null) {
            bleConnection.readCharacteristic(charaSampleRate, new IBleReadResponse() {
                @Override
                public void onReadSuccess(byte[] value) {
                    // Only 125, 200, 250 or 500 reinitializes the algorithm; any other value is
                    // still reported to the caller.
                    short sampleRate = ArrayUtils.bytes2Short(value);
                    if (sampleRate == 125 || sampleRate == 200 || sampleRate == 250 || sampleRate == 500) {
                        initEcgAlgo(sampleRate);
                    }
                    if (sampleRateCallback != null) {
                        sampleRateCallback.onSampleRate(sampleRate);
                    }
                    LogUtils.d("BleManager", "onReadSuccess: sampleRate = " + sampleRate);
                }

                @Override
                public void onReadFailed() {
                    if (sampleRateCallback != null) {
                        sampleRateCallback.onReadFailed();
                    }
                }
            });
        }
    }

    public void setDeviceSampleRate(final int sampleRate, IBleWriteResponse bleWriteResponse) {
        if (charaSampleRate != null) {
            // The algorithm is reinitialized only after the device confirms the write, so it never
            // runs at a rate the device refused.
            bleConnection.writeUInt16(charaSampleRate, sampleRate, new IBleWriteResponse() {
                @Override
                public void onWriteSuccess() {
                    initEcgAlgo(sampleRate);
                    if (bleWriteResponse != null) {
                        bleWriteResponse.onWriteSuccess();
                    }
                }

                @Override
                public void onWriteFailed() {
                    if (bleWriteResponse != null) {
                        bleWriteResponse.onWriteFailed();
                    }
                }
            });
        }
    }

    /**
     * Sends a fixed 20-byte frame, with the first four bytes set and the rest zero, encrypted
     * before the write.
     */
    private void requestBrimedexBattery() {
        if (charaFFE3 != null) {
            if (bleConnection != null) {
                byte[] data = new byte[20];
                data[0] = (byte) 0xFA;
                data[1] = (byte) 0xFA;
                data[2] = (byte) 0x03;
                data[3] = (byte) 0x03;
                bleConnection.write(charaFFE3, encryptDecode.Encrypt(data), new IBleWriteResponse() {
                    @Override
                    public void onWriteSuccess() {
                        LogUtils.d("BleService", "onWriteSuccess: requestPowerLevel");
                    }

                    @Override
                    public void onWriteFailed() {
                        LogUtils.d("BleService", "onWriteFailed: requestPowerLevel");
                    }
                });
            }
        }
    }

    private final IBleNotifyResponse cmdNotifyResponse = new IBleNotifyResponse() {
        @Override
        public void onNotifySuccess() {
        }

        @Override
        public void onNotifyFailed() {

        }

        @Override
        public void onCharacteristicChanged(byte[] value) {
            // Byte 0 is the command code and byte 1 its status, both read as unsigned.
            int command = value[0] & 0xff;
            int status = value[1] & 0xff;
            if (status == 1) {
                // Little-endian total size: bytes 2–5 of 0x10, 0x27, 0x00, 0x00 give 10000.
                int fileSize = (value[2] & 0xff) | ((value[3] & 0xff) << 8) | ((value[4] & 0xff) << 16) | ((value[5] & 0xff) << 24);
                LogUtils.d("BleManager", "file size = " + fileSize);
                if (exportFileCallback != null) {
                    exportFileCallback.maxProgress(fileSize);
                }
            }
            // These three codes end an export, so later command 0 replies count as storage again.
            if (command == 220 || command == 10 || command == 12) {
                isExport = false;
            }
            // Every command, storage replies included, is also passed to the export callback if
            // one is set.
            if (exportFileCallback != null) {
                exportFileCallback.exportResult(command);
            }
            LogUtils.d("BleManager", "cmdNotifyResponse:" + command + "isNotExport = " + isExport);
            if (command == 0) {
                // Command 0 sends the storage parameter only after startLocalStorageEcg, without a
                // stop and outside an export.
                if (!isStopCmd && writeInfoBytes != null && !isExport) {
                    //向设备本地存储的设备写入多包参数
                    writeStorageParamCmd(writeInfoBytes);
                }
            } else if (command == 5) {
                // Command 5 starts the stream in storage mode, so stored data is received through
                // ecgNotifyResponse.
                setRealTimeMode(false);
                //开始接收本地存储的心电数据
                notifyEcg(ecgNotifyResponse);
            } else if (command == 7) {
                //本地存储停止指令响应命令
                setStorageComplete(true);
                // isStorageComplete is already true here, so stopEcg turns off the stream without
                // sending a stop command.
                stopEcg();
                if (cmdCallback != null) {
                    cmdCallback.onLocalStorageEcgCompleted();
                }
            } else if (command == 11) {
                //导出命令参数接收成功
                LogUtils.d("BleManager", "接收数据导出命令参数成功");
                // Command 11 starts a new export, so the byte count restarts from zero.
                exportedFileLen = 0;
            } else {
                // Any other code, including the three that end an export, is reported as an error.
                if (cmdCallback != null) {
                    cmdCallback.onCmdError(command);
                }
            }
        }
    };


    /**
     * Packets starting 0x5A 0x5B are export data with a 4-byte header whose byte 3 equals 1 on the
     * last packet; any other packet is a GB2312 file name.
     */
    private final IBleNotifyResponse fileInfoNotifyResponse = new IBleNotifyResponse() {
        @Override
        public void onNotifySuccess() {
        }

        @Override
        public void onNotifyFailed() {
        }

        @Override
        public void onCharacteristicChanged(byte[] dataValue) {
            if ((dataValue[0] & 0xFF) == 0x5A && (dataValue[1] & 0xFF) == 0x5B) {
                // Only the payload counts: a 20-byte packet adds 16 to the running total.
                exportedFileLen = exportedFileLen + dataValue.length - 4;
                byte[] bytes = new byte[dataValue.length - 4];
                if (exportFileCallback != null) {
                    System.arraycopy(dataValue, 4, bytes, 0, bytes.length);
                    exportFileCallback.currentProgress(bytes, exportedFileLen);
                }
                if (dataValue[3] == 1) {
                    LogUtils.d("BleManager", "It's last packet exportedFileLen = " + exportedFileLen);
                    if (exportFileCallback != null) {
                        // The last packet reports 220, the same code that clears isExport in the
                        // command handler.
                        exportFileCallback.exportResult(220);
                    }
                }
            } else {
                LogUtils.d("BleManagerss", new String(dataValue, Charset.forName("GB2312")) + " len = " + dataValue.length);
                // Relies on getFileInfo having set fileInfoCallback.
                fileInfoCallback.onFileName(new String(dataValue, Charset.forName("GB2312")), (short) dataValue.length);
            }
        }
    };

    /**
     * 向设备写入一包命令，及其响应
     */
    private IBleWriteResponse bleWriteResponse = new IBleWriteResponse() {
        // Shared by every command-channel write; success is ignored and failure becomes error 1,
        // the same code used for failed parameter writes.
        @Override
        public void onWriteSuccess() {
        }

        @Override
        public void onWriteFailed() {
            if (cmdCallback != null) {
                cmdCallback.onCmdError(1);
            }
        }
    };


}
