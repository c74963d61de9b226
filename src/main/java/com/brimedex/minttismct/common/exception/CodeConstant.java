/*
 * Numeric result codes stored as short. ExceptionUtils matches the APP_CODE_ values against
 * AppException error codes and the RESPONSE_CODE_ values against ResponseException error codes.
 * RESPONSE_CODE_SUCCESS is 200 and the failures run from 201 upward, and ExceptionUtils maps most
 * of those failures to their own message string.
 */
package com.brimedex.minttismct.common.exception;


public class CodeConstant {

    /**
     * Only -101 and -100 have cases in ExceptionUtils; -1 is also the value getExceptionCode
     * returns when it finds no code.
     */
    public static final short APP_CODE_ID_AUTH_FAILURE = -101;
    public static final short APP_CODE_NETWORK_NOT_AVAILABLE = -100;
    public static final short APP_CODE_RESULT_FAILURE = -1;
    public static final short APP_CODE_RESULT_SUCCESS = 0;

    /**
     * The numbering has gaps (206, 208 to 211, 215), and any server code without a case in
     * ExceptionUtils ends at its generic network-error message.
     */
    public static final short RESPONSE_CODE_SUCCESS = 200;
    public static final short RESPONSE_CODE_FAILURE = 201;
    /**
     * Both 202 and APP_CODE_ID_AUTH_FAILURE lead ExceptionUtils to the same auth-failure message
     * and, when showToast is set, post AuthFailureEvent.
     */
    public static final short RESPONSE_CODE_AUTH_FAILURE = 202;
    public static final short RESPONSE_CODE_ARGUMENT_NULL = 203;
    public static final short RESPONSE_CODE_DOCTOR_NOT_EXIST = 204;
    public static final short RESPONSE_CODE_ACCOUNT_PASSWORD_ERROR = 205;
    public static final short RESPONSE_CODE_NO_DATA = 207;
    public static final short RESPONSE_CODE_PHONE_FORMAT_ERROR = 212;
    public static final short RESPONSE_CODE_VERIFICATION_INVALID = 213;
    public static final short RESPONSE_CODE_VERIFICATION_ERROR = 214;
    public static final short RESPONSE_CODE_DATE_FORMAT_ERROR = 216;
    public static final short RESPONSE_CODE_PARAMETER_TYPE_ERROR = 217;
    public static final short RESPONSE_CODE_VERIFICATION_FREQUENTLY = 218;
    public static final short RESPONSE_CODE_VERIFICATION_EXCEPTION = 219;
    public static final short RESPONSE_CODE_DOCTORS_EXIST = 220;
    public static final short RESPONSE_CODE_ECG_EXIST = 221;
    public static final short RESPONSE_CODE_ECG_NOT_EXIST = 222;
    public static final short RESPONSE_CODE_ECG_UPLOAD_FAULT = 223;
    public static final short RESPONSE_CODE_MEASURE_DATA_NOT_EXIST = 224;
    public static final short RESPONSE_CODE_MEASURE_FILE_NOT_EXIST = 225;
    public static final short RESPONSE_CODE_DOCTER_REPORT_NOT_EXIST = 226;
    public static final short RESPONSE_CODE_DATA_NOT_EXIST = 227;
    public static final short RESPONSE_CODE_PASSWORDS_CONSISTENT = 228;
    public static final short RESPONSE_CODE_SIGNATURE_ERROR = 229;
    public static final short RESPONSE_CODE_MEASUREMENT_TIME_INSUFFICIENTT = 230;
    public static final short RESPONSE_CODE_NOT_SUFFICIENT_FUNDS = 231;
    public static final short RESPONSE_CODE_ALREADY_PURCHASED = 232;
    public static final short RESPONSE_CODE_FILE_TYPE_ERROR = 233;
    public static final short RESPONSE_CODE_IMAGE_UPLOAD_EXCEPTION = 234;
    public static final short RESPONSE_CODE_NICKNAME_LENGTH_TOO_LONG = 235;
    public static final short RESPONSE_CODE_DOCTOR_INFORMATION_NOT_EXIST = 236;
    public static final short RESPONSE_CODE_GUARDIAN_ALREADY_EXISTS = 237;
    public static final short RESPONSE_CODE_NO_GUARDIAN = 238;
    public static final short RESPONSE_CODE_UPPER_LIMIT = 239;
    public static final short RESPONSE_CODE_ORIGINAL_PASSWORD_ERROR = 240;
    public static final short RESPONSE_CODE_USERINFO_NOT_PERFECT = 241;
    public static final short RESPONSE_CODE_SENDING_INTERVAL_SHORT = 242;
    public static final short RESPONSE_CODE_MEASUREMENT_TIME_EXCEEDS = 243;
    public static final short RESPONSE_CODE_COUPON_NOT_EXIST = 244;
    public static final short RESPONSE_CODE_COUPON_REQUIREMENTS = 245;


}
