/*
 * Gathers the app's shared constants in one class with no instance state: result codes the device
 * returns for commands, numeric codes for app events and measurement requests, Bluetooth service,
 * characteristic and descriptor UUIDs, sampling rates and transfer block sizes, and string keys
 * for stored settings and user fields. Most values are plain literals. OFFSET_SIZE and the two
 * SAMPLING_ values are derived from the SAMP_ rates, and the UUID-typed fields are parsed once
 * when the class loads. BaseApplication uses SP_INFO_FILE as the name of its default preferences
 * file and TOKEN as the key for the stored token.
 */
package com.brimedex.minttismct.common;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.UUID;

public class Constant {


    /**
     * Codes 0 to 8 are the set listed in the RESULTSATE annotation at the end of the class. It is
     * kept only in source, so it lets lint flag a value outside that list but does nothing at run
     * time. CMD_USB_READY and CMD_USB_REMOVE are not part of it.
     */
    public static final int CMD_SUCCESS = 0;//指令正确
    public static final int CMD_ERROR = 1;//指令错误
    public static final int CMD_PARAM_LEN_ERROR = 2;//参数长度错误
    public static final int CMD_MODE_PARAM_ERROR = 3;//模式参数错误
    public static final int CMD_SAMPLE_TIME_ERROR = 4;//采样时间设置错误
    public static final int CMD_PARAM_RECEIVE_END = 5;//参数接收完毕
    public static final int CMD_PARAM_DEVICE_ERROR = 6;//部分设备参数不正确
    public static final int CMD_LOCAL_STORAGE_COMPLETE = 7;//本地存储结束
    public static final int CMD_LOCAL_STORAGE_LAUNCH_ERROR = 8;//本地存储启动错误,存储中,数据没有拔出
    public static final int CMD_USB_READY = 13;
    public static final int CMD_USB_REMOVE = 14;

    public static final String BLE_NAME = "ble_name";
    public static final String BLE_ADDRESS = "ble_address";

    public static final int EXPORT_SUCCESS = 220;

    public static final int EXPORT_MAX_PROGRESS = 1;
    public static final int FILE_NO_EXPORT = 12;

    /**
     * Shares the value 0x0A with POWER_TOO_LOW and EVENT_BLE_CONNECT_SUCCESS, so a comparison
     * against any one of them also matches the others. Which meaning applies has to come from
     * where the value was received.
     */
    public static final int SYSTEM_BUSY = 0x0A;
    public static final String SWITCH_FALLDOWN_ALARM = "falldown_alarm";
    public static final String SWITCH_HEARTRATE_ALARM = "heartrate_alarm";
    public static final int POWER_TOO_LOW = 0x0A;
    /**
     * VALUE_POSE_STOP and VALUE_POSE_STAND are both 0, so a pose of 0 equals both. A switch over
     * these constants can hold only one of them as a case label.
     */
    public static final short VALUE_POSE_STOP = 0;
    public static final short VALUE_POSE_STAND = 0;
    public static final short VALUE_POSE_SIDE_DECUBITUS = 1;
    public static final short VALUE_POSE_LIE_LOW = 2;
    public static final short VALUE_POSE_FALL_DOWN = 3;
    public static final short VALUE_POSE_WALK = 4;
    public static final short VALUE_POSE_RUN = 5;
    public static final short NORMAL_ALARM = 0;
    public static final short FAST_ALARM = 1;
    public static final short SLOW_ALARM = 2;

    public static final short NETWORK_SUCCESS = 0;
    public static final short NETWORK_FAIL = 1;

    /**
     * The SAMPLING_ fields below reuse these values, so changing one here changes them too.
     */
    public static final int SAMP_500 = 500;
    public static final int SAMP_250 = 250;
    public static final int SAMP_200 = 200;
    public static final int SAMP_125 = 125;

    public static final String ALBC_KEY = "YOUR_ALBC_KEY";

    public static final String DOCTOR_REMAIN_COUNT = "doctor_remain_count";
    public static final String DOCTOR_TOTAL_COUNT = "doctor_total_count";

    /**
     * 关闭手机连接设备通知
     */
    public static final int EVENT_SHOW_DISCONNECT_DIALOG = 22;
    public static final int EVENT_SHOW_UNBOUND_DIALOG = 23;
    public static final int EVENT_SHOW_TOAST = 24;
    public static final int EVENT_BLE_DISCONNECTED = 25;

    /**
     * Bluetooth identifiers in this class use the standard base UUID form
     * 0000xxxx-0000-1000-8000-00805f9b34fb, with a 16-bit short id in the first group. The
     * String-typed ones must go through UUID.fromString before use with the platform Bluetooth
     * API; the UUID-typed ones are already parsed.
     */
    public static final String UUID_CHARA_PARAM = "00001996-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARA_SAMPLE_RATE = "00002013-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARA_STATUS = "00001995-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARA_CMD = "00001993-0000-1000-8000-00805f9b34fb";
    /**
     * 0x2A19 is the standard Battery Level characteristic.
     */
    public static final String UUID_CHARA_BATTERY = "00002a19-0000-1000-8000-00805f9b34fb";
    public static final int CACHE_SIZE = 5000;
    public static final int SAMPLING_HEART_BOOK = SAMP_500;
    public static final int SAMPLING_MINTTI_ECG = SAMP_200;
    /**
     * OFFSET_SIZE follows SAMPLING_HEART_BOOK, which is SAMP_500, so it is 500; changing either of
     * those changes OFFSET_SIZE as well.
     */
    public static final int OFFSET_SIZE = SAMPLING_HEART_BOOK;
    /**读取本地数据集 单次读取数据的长度**/
    public static final int LOAD_SIZE = 400;

    /**
     * 订阅数据
     */
    public static final String UUID_KEY_DATA_FFE2 = "0000ffe2-0000-1000-8000-00805f9b34fb";

    /**
     * 订阅数据
     */
    public static final UUID UUID_KEY_DATA_FFE3 = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");

    /**
     * Written with upper-case hex. UUID.fromString accepts either case and equals compares the
     * parsed value, but SERVIE_UUID.toString() gives the lower-case form, so a plain string
     * comparison with this literal would not match.
     */
    public static final UUID SERVIE_UUID = UUID.fromString("0000FFE0-0000-1000-8000-00805f9b34fb");
    /**
     * 心跳服务，订阅接受心率心率数据
     */
    public static final String UUID_KEY_HEART_RATE_SERVICE = "0000180d-0000-1000-8000-00805f9b34fb";
    /**
     * 设备信息
     */
    public static final String UUID_KEY_DEVICE_INFO_SERVICE = "0000180a-0000-1000-8000-00805f9b34fb";

    /**
     * 获取固件版本号
     */
    public static final String UUID_KEY_GET_BLE_VERSION = "00002a26-0000-1000-8000-00805f9b34fb";

    public static final String UUID_SERVICE_TRANSFER = "00001825-0000-1000-8000-00805f9b34fb";

    public static final int DEVICE_STATUS_NORMAL = 0;//空闲状态
    public static final int DEVICE_STATUS_LOCAL_STORAGE = 1;//本地存储状态

    /**
     * Default preferences file name. BaseApplication.getPreferences() opens this file, so every
     * BaseApplication get or set call without a file name reads and writes here.
     */
    public static final String SP_INFO_FILE = "SMCT_INFO_FILE";
    public static final String SP_IS_READ_DISCLAIMER = "sp_is_read_disclaimer";
    public static final String APP_ID_BUGLY = "YOUR_BUGLY_APP_ID";

    /**
     * 记录CONFIG文件的名字
     */
    public static final String CONFIG_INFO_FILE = "config";
    /**
     * Declared as byte so they can be placed straight into a byte[] command payload without a
     * cast.
     */
    public static final byte CMD_LAUNCH_STORAGE = 0x01;//本地存储模式
    public static final byte CMD_STOP_STORAGE = 0x02;//停止存储
    public static final short DB_PAGE_SIZE = 10;
    /**
     * 蓝牙各个事件响应码
     */
    // 实时心率
    public static final int EVENT_REFRESH_HEART_RATE = 0x01;
    public static final int EVENT_UPDATE_MEASURE_TIME = 0;
    public static final int EVENT_REFRESH_HEART_RATE_STATE = 17;
    // 呼吸
    public static final int EVENT_REFRESH_RESP = 0x02;

    // HRV
    public static final int EVENT_REFRESH_HRV = 0x03;

    // ARR
    public static final int EVENT_REFRESH_ARR = 0x04;

    //蓝牙
    public static final int EVENT_REQ_BLE_CONNECT = 0x05;
    public static final int EVENT_REQ_BLE_BATTERY = 0x06;
    public static final int EVENT_BLE_CONNECT_SUCCESS = 0x0A;
    public static final int EVENT_OPEN_BLE = 0x09;

    public static final int EVENT_REQ_DIS_BLE = 101;
    /**
     * The measurement request codes 0x00 to 0x04 reuse the values of EVENT_UPDATE_MEASURE_TIME,
     * EVENT_REFRESH_HEART_RATE, EVENT_REFRESH_RESP, EVENT_REFRESH_HRV and EVENT_REFRESH_ARR.
     * EVENT_START_ANIM and EVENT_STOP_ANIM reuse 0x05 and 0x06 from the Bluetooth requests. A
     * handler can tell these apart only if it keeps the groups on separate channels.
     */
    public static final int EVENT_REQ_MEARSURE_START = 0x00;
    public static final int EVENT_REQ_MEARSURE_PAUSE = 0x01;
    public static final int EVENT_REQ_MEARSURE_CONTINUE = 0x02;
    public static final int EVENT_REQ_MEARSURE_STOP = 0x03;
    public static final int EVENT_REQ_MEARSURE_SYN = 0x04;
    /**
     * 0x64 is 100, so the close request sits next to EVENT_REQ_DIS_BLE (101) rather than with 0x00
     * to 0x04.
     */
    public static final int EVENT_REQ_MEARSURE_CLOSE = 0x64;
    public static final int EVENT_HEART_PEAK = 0x10;
    public static final int EVENT_UNDER_TIME = 0x0F;
    public static final int EVENT_ELECTRODE_DROP = 0x0C;
    public static final int EVENT_UPDATE_POSE = 0x0B;
    public static final int EVENT_START_ANIM = 0x05;
    public static final int EVENT_STOP_ANIM = 0x06;
    public static final int EVENT_SHOW_PROGRESS_DIALOG = 20;
    public static final int EVENT_DIS_PROGRESS_DIALOG = 21;
    public static final int EVENT_POWER_LEVEL = 0x0D;
    public static final int EVENT_UPDATE_ECG_DATA = 0x08;
    public static final int EVENT_SERVICE_DISCOVERED = 0x0E;
    public static final int EVENT_START_MEASURE_REPORT = 0x07;

    //同步服务器时间
    public static final String LAST_TIME_SYNC = "LAST_TIME_SYNC";

    //ECG记录本上次选择的参数
    public static final String PRE_ECG_PAPER_SPEED = "ecg_paper_speed";
    public static final String PRE_ECG_GAIN = "ecg_gain";
    public static final String PRE_ECG_SAMPLE_RATE = "ecg_sample_rate";

    public static final String UMENG_DEVICE_TOKEN = "UMENG_DEVICE_TOKEN";
    public static final String TOKEN = "TOKEN";
    public static final String LAST_ACCOUNT = "LAST_ACCOUNT";
    public static final String USER_UNAME = "user.username";
    public static final String USER_AGE = "user.age";//年龄
    public static final String USER_NICK = "user.nickname";
    public static final String USER_FACE = "user.face";
    public static final String USER_BIRTHDAY = "user.birthday";
    public static final String USER_GUARDIANS = "user.guardians";//监护人电话，逗号隔开，多个监护人
    public static final String USER_DOCTER = "user.docter";//注册的主治医生电话，一个
    public static final String USER_ADDRESS = "user.address";
    public static final String USER_SEX = "user.sex";
    public static final String USER_UID = "user.uid";
    public static final String USER_CASE_HISTORY = "user.case_history";
    public static final String USER_WEIGHT = "user.weight";
    public static final String USER_HEIGHT = "user.height";
    public static final String USER_MONEY = "user.money";
    public static final String ORDER_INFO = "order_info";

    public static final String UUID_KEY_WRITE_BLE_DATA = "f000ffc2-0451-4000-b000-000000000000";
    public static final String UUID_KEY_READ_BLE_AREA = "f000ffc1-0451-4000-b000-000000000000";
    public static final String IS_VIP = "is_vip";
    public static final String VIP_EXPIRE_TIME = "vip_expire_time";

    /**
     * Standard Client Characteristic Configuration descriptor (0x2902); writing its enable value
     * is what turns on notifications for a characteristic.
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Same text as UUID_KEY_OAD_SERVICE, held here as a parsed UUID. UUID_KEY_WRITE_BLE_DATA and
     * UUID_KEY_READ_BLE_AREA share its f000ffcX-0451 base.
     */
    public static final UUID BLE_SERVIE_UUID = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
    /**
     * 0x2A37 is the standard Heart Rate Measurement characteristic.
     */
    public static final UUID UUID_LISTEN_HEART_RATE = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");

    public static final String HB_DEVICE_MAC = "HB_DEVICE_MAC";
    public static final String HB_REPORT = "hbreport";

    public static final int GATT_WRITE_TIMEOUT = 100;

    public static final String PRIVACY_POLICY_ZH_URL = "http://www.vendor.example/privacy/app-privacypolicy-zh.html";
    public static final String PRIVACY_POLICY_EN_URL = "http://www.vendor.example/privacy/app-privacypolicy-en.html";
    public static final String PRIVACY_POLICY_ES_URL = "http://www.vendor.example/privacy/app-privacypolicy-es.html";
    /**
     * 请求是否要开启蓝牙，是否自动连接
     */
    public static final int REQUEST_ENABLE_BT = 0X01;
    public static final int REQUEST_ENABLE_BT_AUTO_CONNECT = 0X02;
    /**
     * OAD 升级服务
     */
    public static final String UUID_KEY_OAD_SERVICE = "f000ffc0-0451-4000-b000-000000000000";

    /**
     * HAL flash 中每个word占用的字节大小
     */
    public static final int HAL_FLASH_WORD_SIZE = 4;

    /**
     * This 8 and the block size 16 below are exact multiples of HAL_FLASH_WORD_SIZE (4): 2 words
     * and 4 words.
     */
    public static final int OAD_IMG_HDR_SIZE = 8;
    /**
     * 需要修改块大小对应, 注意加s
     */
    public static final int OAD_BLOCK_SIZE = 16;
    public static final String FILE_VERSION_NAME = "file_version_name";
    public static final String FIRM_DOWN_URL = "firm_down_url";
    public static final String IS_CHECKED_FIRM = "is_checked_firm";
    public static final short MEASURE_DIALOG_DISCONNECT = 0x01;
    public static final short MEASURE_DIALOG_LOW = 0x02;
    public static final short MEASURE_PHONE_DIALOG_LOW = 0x03;

    /**
     * Device status(CMD)
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CMD_SUCCESS, CMD_ERROR, CMD_PARAM_LEN_ERROR, CMD_SAMPLE_TIME_ERROR, CMD_PARAM_RECEIVE_END,
            CMD_MODE_PARAM_ERROR, CMD_PARAM_DEVICE_ERROR,
            CMD_LOCAL_STORAGE_COMPLETE, CMD_LOCAL_STORAGE_LAUNCH_ERROR})
    public @interface RESULTSATE {

    }

    public static final int NETWORK_NO_DATA = 207;

}
