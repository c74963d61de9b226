/*
 * Runs the app and firmware version checks and turns their outcomes into UpdateVersionEvent
 * objects posted on the bus. Each getter signs its parameters and sends the request through
 * httpRequestAndMap, which rebuilds the data as UpdateVesion and delivers on the main thread.
 * Results then go to resultSuccessConvert and errors to resultFailureConvert. The inherited static
 * subscriptionTag is set at the start of each getter and used as the key when the subscription is
 * registered.
 */
package com.brimedex.minttismct.common.network.update;

import com.brimedex.common.utils.GsonUtlis;
import com.brimedex.common.utils.LogUtil;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.exception.ExceptionUtils;
import com.brimedex.minttismct.common.network.base.BaseHttpClientEvent;
import com.brimedex.minttismct.common.network.bean.ResponseResult;
import com.brimedex.minttismct.common.network.event.ResponseDataEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.MD5Tools;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HttpUpdateClientEvent extends BaseHttpClientEvent {
    private static final String TAG = "HttpUpdateClientEvent";


    /**
     * 请求失败时转换的方法
     *
     * @param throwable
     * @param responseT
     * @param <T>
     */
    public static void resultFailureConvert(Throwable throwable, ResponseDataEvent responseT) {
        // Unlike the three-argument overload, this one does not check responseT for null and
        // always passes true for the debug form of the message. Both getters call this overload.
        responseT.setNetworkNomalFail(1, (short) ExceptionUtils.getExceptionCode(throwable), ExceptionUtils.getExceptionMsg(throwable, true));
        BusUtils.post(responseT);
    }

    public static void resultFailureConvert(Throwable throwable, ResponseDataEvent responseT, boolean isDebug) {
        // The stack trace is printed even when there is no event to post.
        throwable.printStackTrace();
        if (responseT == null) {
            return;
        }
        responseT.setNetworkNomalFail(1, (short) ExceptionUtils.getExceptionCode(throwable), ExceptionUtils.getExceptionMsg(throwable, isDebug));
        BusUtils.post(responseT);
    }

    /**
     * 请求成功时转换的方法
     *
     * @param responseResult
     * @param responseT
     * @param <T>
     */
    public static void resultSuccessConvert(ResponseResult responseResult, ResponseDataEvent responseT) {
        if (responseT == null) {
            return;
        }
        // A null result is what httpRequestAndMap emits for a null server body. It is reported as
        // failure code 0 with the localized network_error text.
        if (responseResult == null) {
            //对象为空
            responseT.setNetworkNomalFail(1, (short) 0, AppContext.string(com.brimedex.minttismct.R.string.network_error));
            BusUtils.post(responseT);
            return;
        }
        // Any code other than 100, say 203, is posted as a failure that keeps that code and the
        // server's msg. Subscribers can therefore tell business errors apart from the code-0 null
        // case above.
        if (responseResult.getCode() == 100) {
            //返回的状态码为100,说明正常请求到返回的类型
            responseT.setNetworkNomalSuccess(0, responseResult.getData(), 0, responseResult.getMsg());
        } else {
            //业务错误
            responseT.setNetworkNomalFail(1, responseResult.getCode(), responseResult.getMsg());
        }
        BusUtils.post(responseT);
    }
    /**
     * 获取版本
     */
    public static void getVersion(String tag, LifecycleTransformer<ResponseResultUpdate<UpdateVesion>> lifecycle){
        subscriptionTag = "getVersion";
        Map<String, String> mapParams = getTokenParams();
        // The timestamp is in seconds: 1234567 ms gives t = 1234. The same t goes into both the t
        // field and the signature.
        int t = (int) (System.currentTimeMillis() / 1000);
        mapParams.put("app_id", "10001");
        mapParams.put("t", t + "");
        // The sign is the MD5 of app_id, t and a fixed salt joined with no separators, so for t =
        // 1234 the hashed text begins "100011234".
        mapParams.put("sign", MD5Tools.GetMD5Code("10001" + t + "SIGN_SALT_PLACEHOLDER"));
        Observable<ResponseResultUpdate<UpdateVesion>> observable = httpRequestAndMap(HttpUpdateClient.getVersion(mapParams), lifecycle, UpdateVesion.class);


        // Subscribing starts the request. doOnUnsubscribe only logs when the subscription is
        // unsubscribed.
        Subscription subscription = observable.doOnUnsubscribe(() -> LogUtil.i(TAG, "getVersion:unsubscribe"))
                .subscribe(
                        (ResponseResultUpdate<UpdateVesion> responseResult) -> {
                            /**
                             * "业务"层正常的情况
                             */

                            resultSuccessConvert(responseResult, new UpdateVersionEvent<>(tag));
                        },
                        (Throwable throwable) -> {
                            /**
                             * 系统错误的异常
                             */
                            resultFailureConvert(throwable, new UpdateVersionEvent<>(tag));
                        }
                );
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 获取固件版本
     */
    public static void getFirmVersionVersion(String tag, LifecycleTransformer<ResponseResultUpdate<UpdateVesion>> lifecycle){
        // Same flow as getVersion except for app_id 10002 and the subscription key. The
        // unsubscribe log and the event type are the same as in getVersion, so subscribers tell
        // the two apart only by tag.
        subscriptionTag = "FirmVersion";
        Map<String, String> mapParams = getTokenParams();
        int t = (int) (System.currentTimeMillis() / 1000);
        mapParams.put("app_id", "10002");
        mapParams.put("t", t + "");
        mapParams.put("sign", MD5Tools.GetMD5Code("10002" + t + "SIGN_SALT_PLACEHOLDER"));
        Observable<ResponseResultUpdate<UpdateVesion>> observable = httpRequestAndMap(HttpUpdateClient.getVersion(mapParams), lifecycle, UpdateVesion.class);
        Subscription subscription = observable.doOnUnsubscribe(() -> LogUtil.i(TAG, "getVersion:unsubscribe"))
                .subscribe(
                        (ResponseResultUpdate<UpdateVesion> responseResult) -> {
                            /**
                             * "业务"层正常的情况
                             */

                            resultSuccessConvert(responseResult, new UpdateVersionEvent<>(tag));
                        },
                        (Throwable throwable) -> {
                            /**
                             * 系统错误的异常
                             */
                            resultFailureConvert(throwable, new UpdateVersionEvent<>(tag));
                        }
                );
        addSubscription(subscriptionTag, subscription);
    }

    public static <R> Observable<ResponseResultUpdate<R>> httpRequestAndMap(Observable<ResponseResultUpdate> ob, final LifecycleTransformer<ResponseResultUpdate<R>> lifecycle,
                                                                                final Class<R> resultData) {
        Observable<ResponseResultUpdate<R>> observable = ob.map(new Func1<ResponseResultUpdate, ResponseResultUpdate<R>>() {
            @Override
            public ResponseResultUpdate<R> call(ResponseResultUpdate responseResult) {
                R r = null;
                // Only code 100 gets its data converted. Other codes keep code and msg but drop
                // the data, and a null result stays null.
                if (responseResult != null && responseResult.getCode() == 100) {
                    // Round-tripping through JSON turns the untyped data into an instance of
                    // resultData.
                    r = GsonUtlis.getGson().fromJson(GsonUtlis.getGson().toJson(responseResult.getData()), resultData);
                    return new ResponseResultUpdate<R>(responseResult.getCode(), responseResult.getMsg(), r);
                }
                return responseResult == null ? null : new ResponseResultUpdate<R>(responseResult.getCode(), responseResult.getMsg(), null);
            }
        }).compose(lifecycle).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

}
