/*
 * OkHttp interceptor that logs the request body object, then the URL of the request that produced
 * the response with the time the rest of the chain took.
 */
package com.brimedex.minttismct.common.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @desc 日志信息拦截器
 */
public class LoggingInterceptor implements Interceptor {

    final static private String TAG = "LoggingInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Log.e(TAG, "请求内容：" + request.body());
        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        // Dividing nanoseconds by 1e6 gives milliseconds, so 2,500,000 ns prints as 2.5ms.
        Log.e(TAG, String.format("响应请求 %s %.1fms", response.request().url(), (t2 - t1) / 1e6d));
        return response;
    }
}
