/*
 * Static entry points for the app's server calls. Each one wraps a single service method in
 * Observable.concat behind precondition observables. concat subscribes to its sources one after
 * another, so the network check runs first, then, where it is listed, the token-and-uid check, and
 * the request is subscribed only after both complete; an error in a check ends the chain before
 * any request starts. The AppService getter each method calls sets the base URL, client and
 * converters, and it builds a new Retrofit proxy on every method call, even before subscription.
 */
package com.brimedex.minttismct.common.network;

import com.brimedex.minttismct.common.network.bean.PatientId;
import com.brimedex.minttismct.common.network.bean.ResponseResult;
import com.brimedex.minttismct.osstest.OssId;
import com.brimedex.minttismct.osstest.PatientInfos;
import com.brimedex.minttismct.report.bean.PatientInfo;
import com.brimedex.minttismct.sys.bean.DfuBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

import static com.brimedex.minttismct.common.utils.RxUtils.checkNetworkConnection;
import static com.brimedex.minttismct.common.utils.RxUtils.checkTokenAndUid;

public class HttpClient {
    /**
     * The map is passed unchanged to the service method; the month query is sent only after both
     * checks complete.
     */
    public static Observable<ResponseResult> getEcgMonth(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().getEcgMonth(map));
    }
    /**
     * Same chain as getEcgMonth through the main service; only the service method differs.
     */
    public static Observable<ResponseResult> getDayTotal(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().getDayTotal(map));
    }

    public static Observable<ResponseResult> favorite(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().favorite(map));
    }

    public static Observable<ResponseResult> ecgDetail(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().ecgDetail(map));
    }

    public static Observable<ResponseResult> batchDelete(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().batchDelete(map));
    }

    /**
     * The parts map and the file part go to the service unchanged as a multipart upload behind
     * both checks.
     */
    public static Observable<ResponseResult> uploadEcg(Map<String, RequestBody> map, MultipartBody.Part part) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().uploadEcg(map,part));
    }

    public static Observable<ResponseBody> downloadEcgData(String fileSave) {
        // getHttpNotVerify has no converters and adds a progress interceptor, so the file arrives
        // as a raw ResponseBody.
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpNotVerify().downloadEcgData(fileSave));
    }

    public static Observable<ResponseResult> conclusionReport(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().conclusionReport(map));
    }

    public static Observable<ResponseResult> buyReport(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().buyReport(map));
    }

    public static Observable<ResponseResult> rechargePackages(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().rechargePackages(map));
    }

    public static Observable<ResponseResult> calcPrice(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().calcPrice(map));
    }

    public static Observable<ResponseResult> commodityList(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().commodityList(map));
    }

    public static Observable<ResponseResult> analysisReport(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().analysisReport(map));
    }

    public static Observable<ResponseResult> favoriteList(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().favoriteList(map));
    }

    public static Observable<ResponseResult> aliPay(Map<String, String> map) {
        // This call and wxPay are gated only by the network check; no token-and-uid check runs
        // before them.
        return Observable.concat(checkNetworkConnection(), AppService.getHttpService().aliPay(map));
    }

    public static Observable<ResponseResult> wxPay(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), AppService.getHttpService().wxPay(map));
    }

    public static Observable<ResponseResult> deviceToken(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().deviceToken(map));
    }

    public static Observable<ResponseResult> bindDeviceMac(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().bindDeviceMac(map));
    }

    //第三方接口获取 根路径
    public static Observable<String> firmwarePath(String path) {
        // The client with scalars first returns a String result as the raw response text.
        return Observable.concat(checkNetworkConnection(), AppService.getHttpNotVerifyGson().firmwarePath(path));
    }

    public static Observable<ResponseBody> downloadFirmware(String fileSave) {
        // A raw-body download like downloadEcgData, but only the network check runs before it.
        return Observable.concat(checkNetworkConnection(), AppService.getHttpNotVerify().downloadFirmware(fileSave));
    }

    public static Observable<DfuBean> getDfuVersionCode(String path) {
        // The body is parsed into DfuBean by a default Gson, without the date format or adapter
        // factory from buildGson.
        return Observable.concat(checkNetworkConnection(), AppService.getHttpNotVerifyGson().getDfuVersionCode(path));
    }

    public static Observable<ResponseResult> couponList(Map<String, String> map) {
        // Only the network check gates this call and the next, through the main service with
        // ResponseConverterFactory.
        return Observable.concat(checkNetworkConnection(), AppService.getHttpService().couponList(map));
    }

    public static Observable<ResponseResult> uploadLocalStorageModeInfo(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), AppService.getHttpService().uploadLocalStorageModeInfo(map));
    }

    public static Observable<ResponseResult> getLocalStorageEcgByMonth(Map<String, String> map) {
        // The per-month and per-day local storage queries use the full chain again, including the
        // token-and-uid check.
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().getLocalStorageEcgByMonth(map));
    }

    public static Observable<ResponseResult> getLocalStorageEcgByDay(Map<String, String> map) {
        return Observable.concat(checkNetworkConnection(), checkTokenAndUid(), AppService.getHttpService().getLocalStorageEcgByDay(map));
    }

    public static Observable<Response<String>> uploadPatientInfo(PatientInfo patientInfo) {
        // Patient calls use the PATIENT_INFO base and the patient client; Response<String> keeps
        // status and headers, and scalars supply the body as text.
        return Observable.concat(checkNetworkConnection(), AppService.getHttpPatientService().uploadPatientInfo(patientInfo));
    }

    public static Observable<Response<String>> uploadPatientInfos(PatientInfos patientInfos) {
        return Observable.concat(checkNetworkConnection(), AppService.getHttpPatientService().uploadPatientInfos(patientInfos));
    }

    public static Observable<Response<String>> getAutoDiagResulte(OssId ossId) {
        return Observable.concat(checkNetworkConnection(), AppService.getHttpPatientService().getAutoDiagResulte(ossId));
    }

    public static Observable<Response<String>> getReportState(PatientId patientId) {
        return Observable.concat(checkNetworkConnection(), AppService.getHttpPatientService().getReportState(patientId));
    }


    public static Observable<ResponseResult> uploadAiParam(Map<String, String> uploadAiParam) {
        // Only the network check gates this upload through the main service.
        return Observable.concat(checkNetworkConnection(), AppService.getHttpService().uploadAiParam(uploadAiParam));
    }

    public static Observable<ResponseResult> create(Map<String, Object> requestParams, double sumPrice, String uid) {
        // The parameter map holds Object values, and the price and uid are passed as separate
        // arguments beside it.
        return Observable.concat(checkNetworkConnection(), AppService.getHttpService().create(requestParams,sumPrice,uid));
    }

    public static Observable<Response<String>> getOrderStatus(int statusType, String out_trade_no, String transaction_id) {
        // The result comes back as Response<String>, so the status code and raw body text are both
        // available.
        return Observable.concat(checkNetworkConnection(), AppService.getHttpService().getOrderStatus(statusType,out_trade_no,transaction_id));
    }

    public static Observable<Response<String>> getDoctorHelpCount(int type, String uid) {
        return Observable.concat(checkNetworkConnection(), AppService.getHttpService().getDoctorHelpCount(type,uid));
    }

    public static Observable<Response<String>> reduceDoctorHelpCount(int type, String uid, String patiantName, String time) {
        // Same service and gating as getDoctorHelpCount, with the name and time arguments passed
        // on unchanged.
        return Observable.concat(checkNetworkConnection(), AppService.getHttpService().reduceDoctorHelpCount(type,uid,patiantName,time));
    }

    public static Observable<ResponseResult<Object>> getVipUserResult(int type, String uid, String time) {
        // The only call here through getPayService, which has no ResponseConverterFactory, so
        // scalars or Gson build ResponseResult<Object> directly.
        return Observable.concat(checkNetworkConnection(), AppService.getPayService().getVipUserResult(type,uid,time));
    }
}
