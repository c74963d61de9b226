/*
 * Turns the outcome of a network call into a ResponseDataEvent and posts it through BusUtils. A
 * failure fills the event from ExceptionUtils' code and message; a success first checks the
 * ResponseResult's data and code. The class also registers Subscriptions with the app-wide
 * subscription manager, optionally under a tag, and builds uid and token fields that can seed the
 * maps passed to IHttpApi.
 */
package com.brimedex.minttismct.common.network.base;

import android.text.TextUtils;
import android.util.Log;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.exception.ExceptionUtils;
import com.brimedex.minttismct.common.network.bean.ResponseResult;
import com.brimedex.minttismct.common.network.event.ResponseDataEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.report.bean.HistoryListInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * @desc 网络请求结果对应的事件
 */
public class BaseHttpClientEvent {

    protected static String subscriptionTag;

    /**
     * 网络请求失败处理
     */
    public static void resultFailureConvert(Throwable ex, ResponseDataEvent event) {
        ex.printStackTrace();
        // The leading 1 marks failure and success passes 0. The exception code is cast to short,
        // so a value outside -32768 to 32767 wraps.
        event.setNetworkNomalFail(1, (short)ExceptionUtils.getExceptionCode(ex), ExceptionUtils.getExceptionMsg(ex, true));
        BusUtils.post(event);
    }

    /**
     * Unlike the two-argument form, this returns after printing the trace when event is null, and
     * it passes showMsg to ExceptionUtils.
     */
    public static void resultFailureConvert(Throwable ex, ResponseDataEvent event, boolean showMsg) {
        ex.printStackTrace();
        if(event == null) {
            return;
        }

        event.setNetworkNomalFail(1, (short)ExceptionUtils.getExceptionCode(ex), ExceptionUtils.getExceptionMsg(ex, showMsg));
        BusUtils.post(event);
    }

    /**
     * 网络请求得到正常数据处理
     */
    public static void resultSuccessConvert(ResponseResult result, ResponseDataEvent event) {
        if(event == null) {
            return;
        }

        // 请求返回的数据为　null时，服务器异常
        if (result == null || result.getData() == null) {
            // Code -1 with the network_error string. This branch runs even when the server sent
            // code 200, so a success with empty data still reaches listeners as a failure.
            event.setNetworkNomalFail(1, -1, AppContext.string(R.string.network_error));
            BusUtils.post(event);
            return;
        }

        // Only code 200 is a success; any other code is forwarded as a failure with the server's
        // own message.
        if (result.getCode() == 200) {
            Log.d("haha", "请求成功" + result.getData());
            if(result.getData() instanceof HistoryListInfo){
                Log.d("haha", "是HistoryListInfo");
            }else {
                Log.d("haha", "不是HistoryListInfo");
            }
            event.setNetworkNomalSuccess(0, result.getData(), 0, result.getMsg());

        } else {
            event.setNetworkNomalFail(1, result.getCode(), result.getMsg());
        }

        BusUtils.post(event);
    }


    public static void addSubscription(String tag, Subscription subscription) {
        addSubscription(tag, subscription, true);
    }

    /**
     * 添加网络请求到统一管理器.
     */
    public static void addSubscription(String tag, Subscription subscription, boolean isInHttp) {
        // A null subscription is ignored. A null or empty tag registers it untagged; any other tag
        // registers it under that tag.
        if (subscription == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            AppContext.getInstance().getSubscriptionManage().add(subscription, isInHttp);
        } else {
            AppContext.getInstance().getSubscriptionManage().add(tag, subscription, isInHttp);
        }
    }

    /**
     * Returns a new map on every call, so callers can add request-specific fields to it.
     */
    public static Map<String,String> getTokenParams() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(AppContext.getInstance().getUid()));
        map.put("token", AppContext.getInstance().getToken());
        Log.e("hehe", "getTokenParams: uid=" + String.valueOf(AppContext.getInstance().getUid()));
        return map;
    }

}
