/*
 * Gathers the app's storage paths and file names as constants. Every directory hangs off an
 * app-specific external files directory taken from AppContext when the class is first initialized,
 * and each data file name is a base name joined to its extension. EcgStorage and ECGResultFile
 * build per-measurement paths from PROGRAM_DATA_ROOT_PATH, a uuid directory and these names.
 */
package com.brimedex.minttismct.common.storage;

import com.brimedex.minttismct.common.AppContext;

public class FileConfig {

    /**
     * 存储根目录
     */
    public final static String PROGRAM_ROOT_PATH = AppContext.getInstance().getExternalFilesDir("smct_storage").getAbsolutePath();
    /**
     * 文件存储根目录
     */
    public final static String PROGRAM_DATA_ROOT_PATH = PROGRAM_ROOT_PATH + "/data";
    /**
     * PDF根目录
     */
    public final static String PROGRAM_PDF_PATH = PROGRAM_ROOT_PATH + "/pdf";
    /***
     * AI PDF根目录
     */
    public final static String AI_PDF_PATIENT_PATH = PROGRAM_ROOT_PATH + "/ai_pdf";
    /***
     * 医生PDF根目录
     */
    public final static String DOCTOR_PDF_PATIENT_PATH = PROGRAM_ROOT_PATH + "/doctor_pdf";

    public final static String PROGRAM_DFU_PATH = PROGRAM_ROOT_PATH + "/dfu";
    /**
     * Unlike the other directories, this and the next end in a slash so a file name can be
     * appended directly.
     */
    public final static String JNI_LOG_PATH_THREAD_PATH = PROGRAM_ROOT_PATH + "/jni_log/";
    public static final String OSS_TEST_PATH = PROGRAM_ROOT_PATH + "/oss/";
    /**
     * ###############################配置文件###############################
     */
    public final static String CONFIG_NAME = "config";
    public final static String CONFIG_SUFFIX = ".xml";
    /**
     * config.xml; EcgStorage builds the same name from CONFIG_NAME and CONFIG_SUFFIX.
     */
    public final static String ECG_CONFIG_NAME_SUFFIX = CONFIG_NAME + CONFIG_SUFFIX;

    /**
     * ###############################业务逻辑参数###############################
     */
    public final static String ECG_DATA_NAME = "raw_data";
    public final static String ECG_DATA_SUFFIX = ".ecg";

    public final static String ECG_FILT_DATA_NAME = "filt_data";


    public final static String ECG_DATA_NAME_FILT_SUFFIX = ECG_FILT_DATA_NAME + ECG_DATA_SUFFIX;
    /**
     * raw_data.ecg, the headered file EcgStorage writes and ECGResultFile opens.
     */
    public final static String ECG_DATA_NAME_SUFFIX = ECG_DATA_NAME + ECG_DATA_SUFFIX;

    public final static String TYPICAL_NAME = "typical";
    public final static String TYPICAL_NAME_SUFFIX = TYPICAL_NAME + ECG_DATA_SUFFIX;

    public final static String ABNORMAL_NAME = "abnormal";
    public final static String ABNORMAL_SUFFIX = ".abn";
    /**
     * abnormal.abn, holding the records passed to writeAbnormalData.
     */
    public final static String ABNORMAL_NAME_SUFFIX = ABNORMAL_NAME + ABNORMAL_SUFFIX;

    public final static String ECG_DATA_NO_HEAD_NAME = "raw_data_no_head";

    /**
     * raw_data_no_head.ecg, the copy without header made by removeFileHead.
     */
    public final static String ECG_DATA_NAME_SUFFIX_NO_HEAD = ECG_DATA_NO_HEAD_NAME + ECG_DATA_SUFFIX;

    public final static String SPORT_NAME = "sport";
    public final static String SPORT_SUFFIX = ".sport";
    /**
     * sport.sport, holding two bytes per sport value.
     */
    public final static String SPORT_NAME_SUFFIX = SPORT_NAME + SPORT_SUFFIX;

    /**
     * Shared extension of period_arr.ann, wave_chars.ann and beat_type.ann below.
     */
    public final static String ANN_SUFFIX = ".ann";

    public final static String ARR_NAME = "period_arr";
    public final static String ARR_NAME_SUFFIX = ARR_NAME + ANN_SUFFIX;

    /**
     * 波形特征
     */
    public final static String WAVE_NAME = "wave_chars";
    public final static String WAVE_NAME_SUFFIX = WAVE_NAME + ANN_SUFFIX;

    public final static String BEAT_NAME = "beat_type";
    public final static String BEAT_NAME_SUFFIX = BEAT_NAME + ANN_SUFFIX;
}
