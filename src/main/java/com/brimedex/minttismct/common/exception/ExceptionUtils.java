/*
 * Turns a Throwable from a network call into a string resource id, then into localized text, and
 * separately into a numeric error code. getExceptionMsgId first steps down the cause chain. It
 * then tests the chosen exception, in order, against HTTP timeouts, connection failures, socket
 * timeouts, AppException and ResponseException codes, and JSON or parse errors. When nothing
 * matches it returns the generic network-error id. For auth failures, the showToast flag adds side
 * effects: an AuthFailureEvent is posted and a long toast is shown.
 */
package com.brimedex.minttismct.common.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.event.AuthFailureEvent;
import com.brimedex.minttismct.common.utils.BusUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ExceptionUtils {

    /**
     * Resource ids from the generated R class, returned by getExceptionMsgId; the auth-failure
     * toast uses the same id as authFailureId.
     */
    private static final int timeoutId = R.string.network_timeout;
    private static final int notNetworkId = R.string.network_not_available;
    private static final int connFaultId = R.string.network_conn_fault;
    private static final int networkErrorId = R.string.network_error;
    private static final int parseErrorId = R.string.parse_error;
    private static final int authFailureId = R.string.id_auth_failure;

    /**
     * Standard HTTP status codes compared with HttpException.code(); 408 and 504 both map to the
     * timeout message.
     */
    private static final short REQUEST_TIMEOUT = 408;
    private static final short GATEWAY_TIMEOUT = 504;
    private static final short INTERNAL_SERVER_ERROR = 500;
    private static final short BAD_GATEWAY = 502;
    private static final short SERVICE_UNAVAILABLE = 503;
    private static final short UNAUTHORIZED = 401;
    private static final short FORBIDDEN = 403;
    private static final short NOT_FOUND = 404;



    /**
     * Same as the two-argument form with showToast false, so an auth failure gives its message
     * without posting an event or showing a toast.
     */
    public static String getExceptionMsg(Throwable e){
        return AppContext.resources().getString(getExceptionMsgId(e, false));
    }

    /**
     * Resolves the id from getExceptionMsgId to text through Android Resources.getString; any
     * auth-failure event and toast happen before the string is returned.
     */
    public static String getExceptionMsg(Throwable e, boolean showToast){
        return AppContext.resources().getString(getExceptionMsgId(e, showToast));
    }

    /**
     * Returns a string resource id for e. e must not be null, because the loop calls getCause on
     * it right away. For example, an HttpException with code 504 gives timeoutId, while one with
     * code 500 leaves the switch and gives networkErrorId.
     */
    public static int getExceptionMsgId(Throwable e, boolean showToast){
        Throwable throwable = e;
        // e ends as the exception that directly wraps the root cause (or itself if it has no cause)
        while (throwable.getCause() != null){
            e = throwable;
            throwable = throwable.getCause();
        }

        // Chain example: a RuntimeException wrapping a ResponseException that wraps an IOException
        // leaves e as the ResponseException, so its code is the one matched. An IOException with
        // no cause stays as e and ends at networkErrorId.
        if(e instanceof HttpException){
            HttpException httpException = (HttpException)e;
            int code = httpException.code();
            // HTTP codes other than 408 and 504 leave this switch without returning and fall
            // through to the final networkErrorId.
            switch (code){
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                    return timeoutId;
            }

        }
        else if(e instanceof ConnectException
                || e instanceof UnknownHostException){
            return connFaultId;
        }
        else if(e instanceof SocketTimeoutException){
            return timeoutId;
        }
        else if(e instanceof AppException){
            AppException appException = (AppException) e;
            // Only the auth-failure and network-not-available app codes have cases; any other
            // AppException code ends at networkErrorId.
            switch (appException.getErrCode()){
                case CodeConstant.APP_CODE_ID_AUTH_FAILURE:
                    // The event and toast happen only when the caller asks for them; the id
                    // returned is the same either way.
                    if(showToast) {
                        BusUtils.post(new AuthFailureEvent());
                        AppContext.getInstance().showToastLong(R.string.id_auth_failure);
                    }
                    return authFailureId;
                case CodeConstant.APP_CODE_NETWORK_NOT_AVAILABLE:
                    return notNetworkId;
            }
        }
        else if(e instanceof ResponseException){
            ResponseException responseException = (ResponseException) e;
            // Each listed server code maps to its own string. A code without a case, such as 200,
            // leaves the switch and ends at networkErrorId.
            switch (responseException.getErrCode()){
                case CodeConstant.RESPONSE_CODE_FAILURE:
                    return R.string.response_failure;
                case CodeConstant.RESPONSE_CODE_AUTH_FAILURE:
                    // Handled the same as APP_CODE_ID_AUTH_FAILURE above, so server-side and
                    // app-side auth failures look identical to the caller.
                    if(showToast) {
                        BusUtils.post(new AuthFailureEvent());
                        AppContext.getInstance().showToastLong(R.string.id_auth_failure);
                    }
                    return authFailureId;
                case CodeConstant.RESPONSE_CODE_ARGUMENT_NULL:
                    return R.string.argument_null;
                case CodeConstant.RESPONSE_CODE_DOCTOR_NOT_EXIST:
                    // The constant is DOCTOR_NOT_EXIST, but it maps to user_not_exist; likewise
                    // 220 below maps to user_exist.
                    return R.string.user_not_exist;
                case CodeConstant.RESPONSE_CODE_ACCOUNT_PASSWORD_ERROR:
                    return R.string.account_password_error;
                case CodeConstant.RESPONSE_CODE_NO_DATA:
                    return R.string.no_data;
                case CodeConstant.RESPONSE_CODE_PHONE_FORMAT_ERROR:
                    return R.string.phone_format_error;
                case CodeConstant.RESPONSE_CODE_VERIFICATION_INVALID:
                    return R.string.verification_invalid;
                case CodeConstant.RESPONSE_CODE_VERIFICATION_ERROR:
                    return R.string.verification_error;
                case CodeConstant.RESPONSE_CODE_DATE_FORMAT_ERROR:
                    return R.string.date_format_error;
                case CodeConstant.RESPONSE_CODE_PARAMETER_TYPE_ERROR:
                    return R.string.parameter_type_error;
                case CodeConstant.RESPONSE_CODE_VERIFICATION_FREQUENTLY:
                    return R.string.verification_frequently;
                case CodeConstant.RESPONSE_CODE_VERIFICATION_EXCEPTION:
                    return R.string.verification_exception;
                case CodeConstant.RESPONSE_CODE_DOCTORS_EXIST:
                    return R.string.user_exist;
                case CodeConstant.RESPONSE_CODE_ECG_EXIST:
                    return R.string.ecg_exist;
                case CodeConstant.RESPONSE_CODE_ECG_NOT_EXIST:
                    return R.string.ecg_not_exist;
                case CodeConstant.RESPONSE_CODE_ECG_UPLOAD_FAULT:
                    return R.string.ecg_upload_fault;
                case CodeConstant.RESPONSE_CODE_MEASURE_DATA_NOT_EXIST:
                    return R.string.measure_data_not_exist;
                case CodeConstant.RESPONSE_CODE_MEASURE_FILE_NOT_EXIST:
                    return R.string.measure_file_not_exist;
                case CodeConstant.RESPONSE_CODE_DOCTER_REPORT_NOT_EXIST:
                    return R.string.doctor_report_not_exist;
                case CodeConstant.RESPONSE_CODE_DATA_NOT_EXIST:
                    return R.string.data_not_exist;
                case CodeConstant.RESPONSE_CODE_PASSWORDS_CONSISTENT:
                    return R.string.passwords_consistent;
                case CodeConstant.RESPONSE_CODE_SIGNATURE_ERROR:
                    return R.string.signature_error;
                case CodeConstant.RESPONSE_CODE_MEASUREMENT_TIME_INSUFFICIENTT:
                    return R.string.measurement_time_insufficient;
                case CodeConstant.RESPONSE_CODE_NOT_SUFFICIENT_FUNDS:
                    return R.string.not_sufficient_funds;
                case CodeConstant.RESPONSE_CODE_ALREADY_PURCHASED:
                    return R.string.already_purchased;
                case CodeConstant.RESPONSE_CODE_FILE_TYPE_ERROR:
                    return R.string.file_type_error;
                case CodeConstant.RESPONSE_CODE_IMAGE_UPLOAD_EXCEPTION:
                    return R.string.image_upload_exception;
                case CodeConstant.RESPONSE_CODE_NICKNAME_LENGTH_TOO_LONG:
                    return R.string.nickname_length_too_long;
                case CodeConstant.RESPONSE_CODE_DOCTOR_INFORMATION_NOT_EXIST:
                    return R.string.doctor_information_not_exist;
                case CodeConstant.RESPONSE_CODE_GUARDIAN_ALREADY_EXISTS:
                    return R.string.guardian_already_exists;
                case CodeConstant.RESPONSE_CODE_NO_GUARDIAN:
                    return R.string.no_guardian;
                case CodeConstant.RESPONSE_CODE_UPPER_LIMIT:
                    return R.string.guardian_upper_limit;
                case CodeConstant.RESPONSE_CODE_ORIGINAL_PASSWORD_ERROR:
                    return R.string.original_password_error;
                case CodeConstant.RESPONSE_CODE_USERINFO_NOT_PERFECT:
                    return R.string.userinfo_not_perfect;
                case CodeConstant.RESPONSE_CODE_COUPON_NOT_EXIST:
                    return R.string.coupon_not_exist;
                case CodeConstant.RESPONSE_CODE_COUPON_REQUIREMENTS:
                    return R.string.coupon_requirements;

            }

        }
        else if(e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof JsonSyntaxException){
            // Gson and org.json parsing failures, plus android.net.ParseException, all share one
            // parse-error message.
            return parseErrorId;
        }
        // Fallback for any exception type, HTTP status or error code not returned above.
        return networkErrorId;
    }

    /**
     * Returns the AppException or ResponseException error code after the same cause-chain step as
     * getExceptionMsgId, or -1 otherwise. Because -1 equals APP_CODE_RESULT_FAILURE, both cases
     * return the same value. e must not be null.
     */
    public static int getExceptionCode(Throwable e){
        Throwable throwable = e;
        while (throwable.getCause() != null){
            e = throwable;
            throwable = throwable.getCause();
        }
        // Example: an HttpException with status 404 is neither type, so the result is -1, not 404.
        if(e instanceof AppException){
            return ((AppException) e).getErrCode();
        }
        else if(e instanceof ResponseException){
            return ((ResponseException) e).getErrCode();
        }
        return -1;
    }




}
