/*
 * Builds RxJava 1 observables for network calls: two precondition checks that fail with an
 * AppException code, and mappers that turn a raw ResponseResult or a JSON string into a typed
 * ResponseResult. The mappers report failures inside the result instead of signalling an error. In
 * the ResponseResult mappers, a null response becomes code 500 with an empty message, and a
 * non-200 code keeps its code and message with null data. Each mapped stream is bound to a
 * lifecycle where a transformer is given, subscribed on the io scheduler and observed on the
 * Android main thread.
 */
package com.brimedex.minttismct.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.brimedex.common.utils.GsonUtlis;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.exception.AppException;
import com.brimedex.minttismct.common.network.bean.ResponseResult;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     desc  : 处理线程调度的工具类
 * </pre>
 */
public class RxUtils {

    //选择校验网络的回调调
    public static Observable checkNetworkConnection() {
        // Emits no items: it signals AppException(-100) when NetWorkUtils reports no connection
        // and otherwise completes.
        return Observable.create(subscriber -> {
            if (!NetWorkUtils.isNetworkConnected(AppContext.getInstance())) {
                subscriber.onError(new AppException(-100));
            }
            subscriber.onCompleted();
        });
    }

    //选择校验token和uid的回调
    public static Observable checkTokenAndUid() {
        return Observable.create(subscriber -> {

            // Only the token is checked: an empty or null token fails with AppException(-101), and
            // the uid appears only in the log line.
            if (TextUtils.isEmpty(AppContext.getInstance().getToken())) {
                Log.e("ReportActivity", "token=" + AppContext.getInstance().getToken() + " uid=" + AppContext.getInstance().getUid());
                subscriber.onError(new AppException(-101));
            }
            subscriber.onCompleted();
        });
    }

    //网络请求和 map 变换  绑定生命周期  指定线程
    public static <R> Observable<ResponseResult<R>> httpRequestAndMap(Observable<ResponseResult> observable,
                                                                      LifecycleTransformer<ResponseResult<R>> lifecycle, Class<R> clz) {
        // The lifecycle transformer is applied before subscribeOn and observeOn, so the stream
        // ends when the bound lifecycle does. subscribeOn(io) runs the upstream request off the
        // main thread, and observeOn delivers the mapped result on the main thread.
        return observable
                .map(response -> {
                    // The null test comes first in the combined condition, so getCode is never
                    // called on null. The inner check then chooses between the synthetic 500 and
                    // passing the server's code and message through.
                    if (response == null || response.getCode() != 200) {
                        if (response == null) {
                            return new ResponseResult<R>((short) 500, "", null);
                        }
                        return new ResponseResult<R>(response.getCode(), response.getMsg(), null);
                    } else {
                        Log.d("hehe", "json数据" + response.getData());
                        // Converts data to clz by a Gson round trip: data is serialized to JSON
                        // and parsed back as clz. Whatever object data holds, such as a map of
                        // fields, becomes an instance of clz.
                        R result = GsonUtlis.getGson().fromJson(GsonUtlis.getGson().toJson(response.getData()), clz);
                        return new ResponseResult<R>(response.getCode(), response.getMsg(), result);
                    }
                })
                .compose(lifecycle).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread());

    }

    //网络请求和 map 变换  绑定生命周期  指定线程  返回list用这个
    public static <R> Observable<ResponseResult<List<R>>> httpRequestAndMapList(Observable<ResponseResult> observable,
                                                                           LifecycleTransformer<ResponseResult<List<R>>> lifecycle, Type type) {
        return observable
                .map(response -> {
                    if (response == null || response.getCode() != 200) {
                        if (response == null) {
                            return new ResponseResult<List<R>>((short) 500, "", null);
                        }
                        return new ResponseResult<List<R>>(response.getCode(), response.getMsg(), null);
                    } else {
                        // Uses the same round trip as the single-object form, but takes a Type so
                        // that generic lists can be parsed, for example with a Gson TypeToken for
                        // List<R>. The Type must match R, because nothing checks it.
                        List<R> result = GsonUtlis.getGson().fromJson(GsonUtlis.getGson().toJson(response.getData()), type);
                        return new ResponseResult<List<R>>(response.getCode(), response.getMsg(), result);
                    }
                })
                .compose(lifecycle).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread());

    }

    //无生命周期控制
    public static <R> Observable<ResponseResult<R>> httpRequestAndMap(Observable<ResponseResult> observable,
                                                                      Class<R> clz) {
        // Maps the same way as the lifecycle-bound overload, but nothing ends the stream when a
        // screen goes away, so the subscriber has to unsubscribe itself.
        return observable
                .map(response -> {
                    if (response == null || response.getCode() != 200) {
                        if (response == null) {
                            return new ResponseResult<R>((short) 500, "", null);
                        }
                        return new ResponseResult<R>(response.getCode(), response.getMsg(), null);
                    } else {
                        R result = GsonUtlis.getGson().fromJson(GsonUtlis.getGson().toJson(response.getData()), clz);
                        return new ResponseResult<R>(response.getCode(), response.getMsg(), result);
                    }
                })
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread());

    }

    //网络请求和 map 变换  绑定生命周期  指定线程
    public static <R> Observable<ResponseResult<R>> httpRequestAndMapObject(Observable<String> observable,
                                                                            LifecycleTransformer<ResponseResult<R>> lifecycle, Class<R> clz) {
        return observable
                .map(response -> {
                    // The body string is parsed directly into clz. Any non-empty body is labelled
                    // 200 with an empty message, and a null or empty body becomes 500. A body that
                    // is not valid JSON for clz makes Gson throw inside map, and that exception
                    // reaches the subscriber as an error.
                    if (response != null && !TextUtils.isEmpty(response)) {
                        R result = GsonUtlis.getGson().fromJson(response, clz);
                        return new ResponseResult<R>((short) 200, "",result);
                    } else {
                        return new ResponseResult<R>((short) 500, "",null);
                    }
                })
                .compose(lifecycle).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * On 200 the payload is data.toString() as is (null when data is absent), with no Gson conversion.
     */
    public static Observable<ResponseResult<String>> httpRequestAndMap(Observable<ResponseResult> observable,
                                                                       LifecycleTransformer<ResponseResult<String>> lifecycle) {
        return observable
                .map(response -> {
                    if (response == null || response.getCode() != 200) {
                        if (response == null) {
                            return new ResponseResult<String>((short) 500, "", null);
                        }
                        return new ResponseResult<String>(response.getCode(), response.getMsg(), null);
                    } else {
                        return new ResponseResult<String>(response.getCode(), response.getMsg(), response.getData() == null ? null : response.getData().toString());
                    }
                })
                .compose(lifecycle).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread());

    }

}
