/*
 * Wraps each user, account, guardian, warning and order request in an Observable chain that runs
 * local precondition checks before the service call. Every method hands its arguments unchanged to
 * the matching AppService.getHttpService() method and joins that call behind RxUtils checks with
 * Observable.concat. Concat subscribes to each source only after the one before it completes. So
 * an error from a check ends the chain, and the service call after it is never subscribed. The
 * class keeps no state, and each returned Observable is independent.
 */
package com.brimedex.minttismct.common.network;

import com.brimedex.minttismct.common.network.bean.ResponseResult;
import com.brimedex.minttismct.common.utils.RxUtils;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Methods fall into two groups. Some prepend only the connectivity check, and others prepend the
 * connectivity check and then the token and uid check.
 */
public class HttpClientUser {

    /**
     * Only the connectivity check guards this call, so it can run before any token or uid is
     * stored.
     */
    public static Observable<ResponseResult> login(String mobile, String password) {
        return Observable.concat(RxUtils.checkNetworkConnection(), AppService.getHttpService().login(mobile, password));
    }

    public static Observable<ResponseResult> reg(Map<String, String> params) {
        return Observable.concat(RxUtils.checkNetworkConnection(),AppService.getHttpService().reg(params));
    }

    public static Observable<ResponseResult> checkUserInfo(Map<String, String> params) {
        // The order of sources is the order of work. Connectivity is checked first and token and
        // uid second, and only after both complete is checkUserinfo subscribed.
        return Observable.concat(RxUtils.checkNetworkConnection(),RxUtils.checkTokenAndUid(),AppService.getHttpService().checkUserinfo(params));
    }

    public static Observable<ResponseResult> userInfo(Map<String, String> params) {
        return Observable.concat(RxUtils.checkNetworkConnection(),RxUtils.checkTokenAndUid(),AppService.getHttpService().userInfo(params));
    }

    public static Observable<ResponseResult> money(Map<String, String> params) {
        return Observable.concat(RxUtils.checkNetworkConnection(),RxUtils.checkTokenAndUid(), AppService.getHttpService().money(params));
    }

    public static Observable<ResponseResult> moneyList(Map<String, String> params) {
        return Observable.concat(RxUtils.checkNetworkConnection(),RxUtils.checkTokenAndUid(),AppService.getHttpService().moneyList(params));
    }

    public static Observable<ResponseResult> checkVerifyCode(Map<String, String> params) {
        return Observable.concat(RxUtils.checkNetworkConnection(),AppService.getHttpService().checkVerifyCode(params));
    }

    /**
     * Parts arrive already built as RequestBody values and one MultipartBody.Part image, and the
     * method forwards them as they are. Any encoding of fields or the image is done by the caller.
     */
    public static Observable<ResponseResult> updateUserInfo(Map<String, RequestBody> params, MultipartBody.Part image) {
        return Observable.concat(RxUtils.checkNetworkConnection(),RxUtils.checkTokenAndUid(),AppService.getHttpService().updateUserInfo(params, image));
    }

    public static Observable<ResponseResult> doctorInfo(Map<String, String> params) {
        return Observable.concat(RxUtils.checkNetworkConnection(),RxUtils.checkTokenAndUid(),AppService.getHttpService().doctorInfo(params));
    }

    public static Observable<ResponseResult> logout(Map<String, String> params)
    {
        return Observable.concat(RxUtils.checkNetworkConnection(),RxUtils.checkTokenAndUid(),AppService.getHttpService().logout(params));
    }
    public static Observable<ResponseResult> updatePassword(Map<String, String> params)
    {
        // The chain guards this call with connectivity alone, as forgetPassword, verifyCode and
        // emailVerifyCode also do. It is the one password method here that does not run
        // checkTokenAndUid.
        return Observable.concat(RxUtils.checkNetworkConnection(),AppService.getHttpService().updatePassword(params));
    }
    public static Observable<ResponseResult> forgetPassword(Map<String, String> params)
    {
        return Observable.concat(RxUtils.checkNetworkConnection(),AppService.getHttpService().forgetPassword(params));
    }
    public static Observable<ResponseResult> verifyCode(Map<String, String> params)
    {
        return Observable.concat(RxUtils.checkNetworkConnection(),AppService.getHttpService().verifyCode(params));
    }
    public static Observable<ResponseResult> emailVerifyCode(Map<String, String> params)
    {
        return Observable.concat(RxUtils.checkNetworkConnection(),AppService.getHttpService().emailVerifyCode(params));
    }

    public static Observable<ResponseResult> getGuardianList(Map<String, String> params)
    {
        // The four guardian methods share one guard sequence. Connectivity is checked, then token
        // and uid, and only then is the matching service call subscribed.
        return Observable.concat(RxUtils.checkNetworkConnection(),RxUtils.checkTokenAndUid(),AppService.getHttpService().getGuardianList(params));
    }
    public static Observable<ResponseResult> addGuardian(Map<String, String> params)
    {
        return Observable.concat(RxUtils.checkNetworkConnection(),RxUtils.checkTokenAndUid(),AppService.getHttpService().addGuardian(params));
    }
    public static Observable<ResponseResult> delGuardian(Map<String, String> params)
    {
        return Observable.concat(RxUtils.checkNetworkConnection(),RxUtils.checkTokenAndUid(),AppService.getHttpService().delGuardian(params));
    }
    public static Observable<ResponseResult> updateGuardian(Map<String, String> params)
    {
        return Observable.concat(RxUtils.checkNetworkConnection(),RxUtils.checkTokenAndUid(),AppService.getHttpService().updateGuardian(params));
    }

    public static Observable<ResponseResult> sendWarning(Map<String, String> params)
    {
        // A failed connectivity or token check ends the chain with that check's outcome, and
        // sendWarning is never subscribed.
        return Observable.concat(RxUtils.checkNetworkConnection(),RxUtils.checkTokenAndUid(),AppService.getHttpService().sendWarning(params));
    }

    public static Observable<ResponseResult> getUnverifyed(Map<String, String> params) {
        return Observable.concat(RxUtils.checkNetworkConnection(), RxUtils.checkTokenAndUid(), AppService.getHttpService().getUnverifyed(params));
    }

    //获取已完成的订单
    public static Observable<ResponseResult> getFinishedOrder(Map<String, String> params) {
        // This uses the same two-check guard as getUnverifyed above, so both order queries need
        // connectivity and a token and uid.
        return Observable.concat(RxUtils.checkNetworkConnection(), RxUtils.checkTokenAndUid(), AppService.getHttpService().getFinishedOrder(params));
    }
}
