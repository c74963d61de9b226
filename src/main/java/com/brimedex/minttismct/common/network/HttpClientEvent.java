/*
 * Sends the app's report, history, favourites, purchase, payment and device-registration requests
 * as static calls. Most of them follow one path: build a parameter map seeded by getTokenParams,
 * pass the HttpClient call and the caller's lifecycle transformer to an RxUtils mapping helper,
 * and subscribe with handlers that wrap the mapped result or the error in a method-specific event
 * through resultSuccessConvert or resultFailureConvert. Each method first writes its name into the
 * inherited static subscriptionTag, so that tag is shared state overwritten by every call, and
 * each request it starts is registered under it. deviceToken and bindDeviceMac post no events,
 * skip the request when uid or token is empty or the value is already stored, and persist the
 * value on success.
 */
package com.brimedex.minttismct.common.network;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brimedex.common.utils.LogUtil;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.bean.LocalStorageHistoryInfo;
import com.brimedex.minttismct.common.event.UploadEcgEvent;
import com.brimedex.minttismct.common.network.base.BaseHttpClientEvent;
import com.brimedex.minttismct.common.network.bean.CollectionList;
import com.brimedex.minttismct.common.network.bean.CouponList;
import com.brimedex.minttismct.common.network.bean.ReportList;
import com.brimedex.minttismct.common.network.bean.ResponseResult;
import com.brimedex.minttismct.common.network.event.AliSignEvent;
import com.brimedex.minttismct.common.network.event.AnalysisListEvent;
import com.brimedex.minttismct.common.network.event.BuyReportEvent;
import com.brimedex.minttismct.common.network.event.CollectionListEvent;
import com.brimedex.minttismct.common.network.event.ConclusionReportEvent;
import com.brimedex.minttismct.common.network.event.CouponListEvent;
import com.brimedex.minttismct.common.network.event.FavoriteDataEvent;
import com.brimedex.minttismct.common.network.event.FirmwarePathEvent;
import com.brimedex.minttismct.common.network.event.HBReportDataEvent;
import com.brimedex.minttismct.common.network.event.HistoryListInfoEvent;
import com.brimedex.minttismct.common.network.event.HistoryMonthEvent;
import com.brimedex.minttismct.common.network.event.LocalStorageHistoryListInfoEvent;
import com.brimedex.minttismct.common.network.event.LocalStorageHistoryMonthEvent;
import com.brimedex.minttismct.common.network.event.PriceListEvent;
import com.brimedex.minttismct.common.network.event.RechargePackagesEvent;
import com.brimedex.minttismct.common.network.event.ReportDeleEvent;
import com.brimedex.minttismct.common.network.event.ReportPriceEvent;
import com.brimedex.minttismct.common.network.event.WxSignEvent;
import com.brimedex.minttismct.common.utils.DateUtils;
import com.brimedex.minttismct.common.utils.RxUtils;
import com.brimedex.minttismct.pay.bean.Combo;
import com.brimedex.minttismct.pay.bean.Price;
import com.brimedex.minttismct.pay.bean.ReportPrice;
import com.brimedex.minttismct.pay.bean.WxPay;
import com.brimedex.minttismct.report.bean.ConclusionReport;
import com.brimedex.minttismct.report.bean.HBReport;
import com.brimedex.minttismct.report.bean.HistoryDay;
import com.brimedex.minttismct.report.bean.HistoryListInfo;
import com.brimedex.minttismct.sys.bean.FirmwarePath;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

/**
 * All members are static and are called on the class itself; the subscription bookkeeping and the
 * result-to-event conversion are inherited from BaseHttpClientEvent.
 */
public class HttpClientEvent extends BaseHttpClientEvent {

    /**
     * Log tag for the unsubscribe traces and for the parameter dumps of the two local-storage
     * queries.
     */
    private static final String TAG = "HttpClientEvent";

    /**
     * 心电报告列表
     *
     * @param pageNum  页码
     * @param type     报告类型
     * @param pageSize 一页显示条数
     */
    public static void analysisList(int pageNum, int type, int pageSize, LifecycleTransformer<ResponseResult<ReportList>> transformer) {
        // Appending type gives each report type its own tag, e.g. type 2 yields "analysisList2",
        // so lists of different types are registered under separate names instead of one shared
        // name.
        subscriptionTag = "analysisList" + type;

        Map<String, String> params = getTokenParams();
        // Paging values are sent as strings: pageNum 3 with pageSize 20 sends varpage "3" and
        // perpage "20".
        params.put("varpage", "" + pageNum);
        params.put("type", "" + type);
        params.put("perpage", "" + pageSize);

        // ReportList.class tells the mapper what to build from the response data; both handlers
        // create an AnalysisListEvent holding type, so a receiver can tell which list the result
        // or error belongs to.
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClient.analysisReport(params), transformer, ReportList.class)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "analysisList:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new AnalysisListEvent<>(type))
                        , throwable -> resultFailureConvert(throwable, new AnalysisListEvent<>(type)));
        // Hands the subscription to the base class under the tag set at the top; every request
        // method below ends with this same step.
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 我的收藏
     *
     * @param pageNum  页码
     * @param pageSize 一页显示条数
     */
    public static void favoriteList(int pageNum, int pageSize, LifecycleTransformer<ResponseResult<CollectionList>> transformer) {
        subscriptionTag = "favoriteList";

        Map<String, String> params = getTokenParams();
        params.put("varpage", "" + pageNum);
        params.put("perpage", "" + pageSize);

        // Same shape as analysisList but with a fixed tag, so the CollectionListEvent carries no
        // distinguishing argument.
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClient.favoriteList(params),
                transformer, CollectionList.class)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "favoriteList:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new CollectionListEvent<>())
                        , throwable -> resultFailureConvert(throwable, new CollectionListEvent<>()));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 根据日期获取总计数
     */
    public static void getDayTotal(String date, LifecycleTransformer<ResponseResult<List<HistoryListInfo>>> transformer) {
        subscriptionTag = "getDayTotal";

        Map<String, String> params = getTokenParams();
        // date is forwarded exactly as given; no format check is done here.
        params.put("date", date);

        // The anonymous TypeToken subclass keeps the full ArrayList<HistoryListInfo> type, which a
        // Class object cannot express because of erasure, and httpRequestAndMapList receives that
        // Type to build typed list elements.
        Type type = new TypeToken<ArrayList<HistoryListInfo>>() {
        }.getType();
        Subscription subscription = RxUtils.httpRequestAndMapList(HttpClient.getDayTotal(params), transformer, type)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "getDayTotal:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new HistoryListInfoEvent<>())
                        , throwable -> resultFailureConvert(throwable, new HistoryListInfoEvent<>()));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 根据日期获得本地存储心电数据
     */
    public static void getLocalEcgByDay(Date date, LifecycleTransformer<ResponseResult<List<LocalStorageHistoryInfo>>> transformer) {
        subscriptionTag = "getLocalEcgByDay";

        Map<String, String> params = getTokenParams();
        // The date is split into separate year, month and day fields through DateUtils, rather
        // than the single date string that getDayTotal sends.
        params.put("year", "" + DateUtils.getYear(date));
        params.put("month", "" + DateUtils.getMonth(date));
        params.put("day", "" + DateUtils.getDay(date));
        // the token is left out of the log
        Map<String, String> logParams = new HashMap<>(params);
        // Removing the entry from the copy leaves params untouched, so the request below still
        // carries the token.
        logParams.remove("token");
        // Written at error level as a Gson JSON dump of the remaining parameters.
        Log.e(TAG, "getLocalEcgByDay: " + new Gson().toJson(logParams));

        Type type = new TypeToken<ArrayList<LocalStorageHistoryInfo>>() {
        }.getType();
        Subscription subscription = RxUtils.httpRequestAndMapList(HttpClient.getLocalStorageEcgByDay(params), transformer, type)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "getLocalEcgByDay:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new LocalStorageHistoryListInfoEvent<>())
                        , throwable -> resultFailureConvert(throwable, new LocalStorageHistoryListInfoEvent<>()));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 收藏
     */
    public static void favorite(String uuid, int tag, int position, String eventTag, LifecycleTransformer<ResponseResult<String>> transformer) {
        subscriptionTag = "favorite";

        Map<String, String> params = getTokenParams();
        params.put("uuid", uuid);
        params.put("tag", "" + tag);

        // No result class is passed, which matches the String response type; eventTag, position
        // and uuid go into the FavoriteDataEvent on both success and failure, so the receiver gets
        // them back with either outcome.
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClient.favorite(params), transformer)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "favorite:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new FavoriteDataEvent<>(eventTag, position, uuid))
                        , throwable -> resultFailureConvert(throwable, new FavoriteDataEvent<>(eventTag, position, uuid)));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 根据月份获得心电数据
     */
    public static void getEcgMonth(String date, boolean isRecord, LifecycleTransformer<ResponseResult<List<HistoryDay>>> transformer) {
        subscriptionTag = "getEcgMonth";

        Map<String, String> params = getTokenParams();
        params.put("date", date);

        Type type = new TypeToken<ArrayList<HistoryDay>>() {
        }.getType();
        // isRecord does not affect the request; it is only passed unchanged to HistoryMonthEvent
        // on both paths.
        Subscription subscription = RxUtils.httpRequestAndMapList(HttpClient.getEcgMonth(params), transformer, type)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "getEcgMonth:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new HistoryMonthEvent<>(isRecord))
                        , throwable -> resultFailureConvert(throwable, new HistoryMonthEvent<>(isRecord)));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 根据月份获得本地存储心电数据
     */
    public static void getLocalEcgByMonth(Date date, boolean isRecord, LifecycleTransformer<ResponseResult<List<LocalStorageHistoryInfo>>> transformer) {
        subscriptionTag = "getLocalEcgByMonth";

        Map<String, String> params = getTokenParams();
        // Unlike getLocalEcgByDay, no day field is added, only year and month.
        params.put("year", "" + DateUtils.getYear(date));
        params.put("month", "" + DateUtils.getMonth(date));
        // the token is left out of the log
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Log.e(TAG, "getLocalEcgByMonth: " + new Gson().toJson(logParams));

        Type type = new TypeToken<ArrayList<LocalStorageHistoryInfo>>() {
        }.getType();
        // As in getEcgMonth, isRecord only travels inside the resulting event.
        Subscription subscription = RxUtils.httpRequestAndMapList(HttpClient.getLocalStorageEcgByMonth(params), transformer, type)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "getLocalEcgByMonth:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new LocalStorageHistoryMonthEvent<>(isRecord))
                        , throwable -> resultFailureConvert(throwable, new LocalStorageHistoryMonthEvent<>(isRecord)));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 上传结果
     */
    @Deprecated
    public static void uploadEcg(EcgAnalysis data, File file, LifecycleTransformer<ResponseResult<String>> transformer) {
        subscriptionTag = "uploadEcg";

        Map<String, String> params = getTokenParams();
        params.put("uuid", data.getUuid());
        params.put("sdate", data.getStartTime());
        params.put("edate", data.getEndTime());
        // score is turned into a string by concatenation; the start and end times are sent as the
        // strings EcgAnalysis returns.
        params.put("score", "" + data.getScore());

        // Each text parameter, the token entries included, becomes its own RequestBody with the
        // multipart form media type, so it can travel next to the file part.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String key : params.keySet()) {
            RequestBody body = RequestBody.create(MultipartBody.FORM, params.get(key));
            requestBodyMap.put(key, body);
        }

        // A request is built only for an existing file; otherwise nothing is sent and no
        // subscription is registered.
        if (file != null && file.exists()) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("application/octet-stream"), file);

            // The form field is named "file" and uses the file's own name as the filename; the
            // bytes are sent as a generic binary stream.
            MultipartBody.Part fileBody =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);

            Subscription subscription = RxUtils.httpRequestAndMap(HttpClient.uploadEcg(requestBodyMap, fileBody), transformer)
                    .doOnUnsubscribe(() -> LogUtil.i(TAG, "uploadEcg:unsubscribe"))
                    .subscribe(responseData -> resultSuccessConvert(responseData, new UploadEcgEvent<>())
                            , throwable -> resultFailureConvert(throwable, new UploadEcgEvent<>()));
            addSubscription(subscriptionTag, subscription);
        } else {
            // The failure event is delivered directly through resultFailureConvert with a fixed
            // message, so listeners still receive an UploadEcgEvent when no file is available.
            resultFailureConvert(new Throwable("wen"), new UploadEcgEvent<>());
        }
    }

    /**
     * 获取心电详情
     */
    public static void ecgDetail(String uuid, LifecycleTransformer<ResponseResult<HBReport>> transformer) {
        subscriptionTag = "ecgDetail";

        Map<String, String> params = getTokenParams();
        params.put("uuid", uuid);

        // The response is mapped into an HBReport object and wrapped in HBReportDataEvent on
        // either outcome.
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClient.ecgDetail(params), transformer, HBReport.class)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "ecgDetail:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new HBReportDataEvent<>())
                        , throwable -> resultFailureConvert(throwable, new HBReportDataEvent<>()));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 批量清理
     */
    public static void batchDelete(String uuideList, LifecycleTransformer<ResponseResult<String>> transformer) {
        subscriptionTag = "batchDelete";

        Map<String, String> params = getTokenParams();
        // uuideList is sent as one string under the key uuids; any joining of several ids must
        // happen before this call.
        params.put("uuids", uuideList);

        Subscription subscription = RxUtils.httpRequestAndMap(HttpClient.batchDelete(params), transformer)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "batchDelete:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new ReportDeleEvent<>())
                        , throwable -> resultFailureConvert(throwable, new ReportDeleEvent<>()));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 心电诊断结果报告
     */
    public static void conclusionReport(String uuid, LifecycleTransformer<ResponseResult<ConclusionReport>> transformer) {
        subscriptionTag = "conclusionReport";

        Map<String, String> params = getTokenParams();
        params.put("uuid", uuid);

        // The response is mapped into a ConclusionReport and delivered as a ConclusionReportEvent.
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClient.conclusionReport(params), transformer, ConclusionReport.class)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "conclusionReport:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new ConclusionReportEvent<>())
                        , throwable -> resultFailureConvert(throwable, new ConclusionReportEvent<>()));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 购买报告
     *
     * @param type  作为 code 参数发送
     * @param token 事件标记
     */
    public static void buyReport(String uuid, ReportPrice price, String type, String token, LifecycleTransformer<ResponseResult<String>> transformer) {
        subscriptionTag = "buyReport";

        Map<String, String> params = getTokenParams();
        // When price is null, only the token parameters are sent; uuid and code are added only
        // when price exists, so a null price also drops the uuid.
        if (price != null) {
            params.put("uuid", uuid);
            params.put("commodity_id", "" + price.getCommodityId());
            params.put("time", "" + price.getTime());
            // The type argument is sent under the key code.
            params.put("code", type);
        }

        // The token argument is not a request field; it is only handed to BuyReportEvent to tag
        // the outcome.
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClient.buyReport(params), transformer)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "buyReport:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new BuyReportEvent<>(token))
                        , throwable -> resultFailureConvert(throwable, new BuyReportEvent<>(token)));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 充值套餐列表
     */
    public static void rechargePackages(LifecycleTransformer<ResponseResult<List<Combo>>> transformer) {
        subscriptionTag = "rechargePackages";

        Map<String, String> params = getTokenParams();
        // The request field type is fixed to "1"; the local Type below is the list element type
        // for mapping and has nothing to do with that field.
        params.put("type", "1");

        Type type = new TypeToken<ArrayList<Combo>>() {
        }.getType();
        Subscription subscription = RxUtils.httpRequestAndMapList(HttpClient.rechargePackages(params), transformer, type)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "rechargePackages:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new RechargePackagesEvent<>())
                        , throwable -> resultFailureConvert(throwable, new RechargePackagesEvent<>()));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 计算价格
     */
    public static void calcPrice(String uuid, LifecycleTransformer<ResponseResult<ReportPrice>> transformer) {
        subscriptionTag = "calcPrice";

        Map<String, String> params = getTokenParams();
        params.put("uuid", uuid);

        // The ReportPrice delivered in ReportPriceEvent is the same type from which buyReport
        // reads the commodity id and time.
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClient.calcPrice(params), transformer, ReportPrice.class)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "calcPrice:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new ReportPriceEvent<>())
                        , throwable -> resultFailureConvert(throwable, new ReportPriceEvent<>()));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 商品价格列表
     */
    public static void commodityList( LifecycleTransformer<ResponseResult<List<Price>>> transformer) {
        subscriptionTag = "commodityList";

        // No fields are added beyond the token parameters.
        Map<String, String> params = getTokenParams();

        Type type = new TypeToken<ArrayList<Price>>() {
        }.getType();
        Subscription subscription = RxUtils.httpRequestAndMapList(HttpClient.commodityList(params),transformer,type)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "commodityList:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new PriceListEvent<>())
                        , throwable -> resultFailureConvert(throwable, new PriceListEvent<>()));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 阿里支付请求
     *
     * @param price 充值价格
     * @param type  充值套餐id,-1 表示购买报告
     * @param eventTag 事件标记
     * @param uuid  心电图对应的uuid
     * @param code  心电图对应的code
     */
    public static void aliPay(float price, int type, String eventTag, String uuid, String code, LifecycleTransformer<ResponseResult<String>> transformer) {
        subscriptionTag = "aliPay";

        Map<String, String> params = getTokenParams();
        // The body text comes from a string resource, so it follows the app's current locale.
        params.put("body", AppContext.getInstance().getString(R.string.pay_describe_alipay));
        // String.valueOf on a float, e.g. 9.9f gives "9.9"; no rounding or currency formatting is
        // applied.
        params.put("price", String.valueOf(price));
        // type picks the order kind: any value other than -1 is a recharge package id sent as
        // paymentId (type 3 gives "3"), while -1 buys a report and sends uuid and code instead, so
        // uuid and code are ignored for recharges.
        if (type != -1) {
            params.put("subject", AppContext.getInstance().getString(R.string.text_coin_recharge));
            params.put("paymentId", String.valueOf(type));
        } else {
            params.put("subject", AppContext.getInstance().getString(R.string.report_doctor));
            params.put("uuid", uuid);
            params.put("code", code);
        }

        // The response stays a plain String and is delivered in an AliSignEvent tagged with
        // eventTag.
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClient.aliPay(params), transformer)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "aliPay:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new AliSignEvent<>(eventTag))
                        , throwable -> resultFailureConvert(throwable, new AliSignEvent<>(eventTag)));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 微信支付请求
     *
     * @param price 充值价格
     * @param type  充值套餐id,-1 表示购买报告
     * @param uuid  心电图对应的uuid
     * @param token 心电图对应的code
     */
    public static void wxPay(float price, int type, String eventTag, String uuid, String token, LifecycleTransformer<ResponseResult<WxPay>> transformer) {
        subscriptionTag = "wxPay";

        Map<String, String> params = getTokenParams();
        // The price goes under totalFee here, not under price as in aliPay.
        params.put("totalFee", String.valueOf(price));

        // Same branch rule as aliPay, but the label goes into body, and in the report case the
        // token argument is sent as code.
        if (type != -1) {
            params.put("body", AppContext.getInstance().getString(R.string.text_coin_recharge));
            params.put("paymentId", String.valueOf(type));
        } else {
            params.put("body", AppContext.getInstance().getString(R.string.report_doctor));
            params.put("uuid", uuid);
            params.put("code", token);
        }

        // The response is mapped into a WxPay object, unlike the plain String result of aliPay.
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClient.wxPay(params), transformer, WxPay.class)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "wxPay:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new WxSignEvent<>(eventTag))
                        , throwable -> resultFailureConvert(throwable, new WxSignEvent<>(eventTag)));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 发送推送接口
     */
    public static void deviceToken(String deviceToken, String versionName,LifecycleTransformer<ResponseResult<String>> transformer) {
        subscriptionTag = "deviceToken";
        Map<String, String> params = getTokenParams();

        params.put("deviceToken", deviceToken);
        // The version is prefixed with "A_", e.g. versionName "abc" is sent as "A_abc".
        params.put("appVersion", "A_"+versionName);

        // only for a logged-in user
        if(TextUtils.isEmpty(params.get("uid"))||TextUtils.isEmpty(params.get("token")))
            return;

        // Reads the device token saved by the success handler below, with an empty default when
        // none has been saved.
        String token = AppContext.get("UMENG_DEVICE_TOKEN", "");

        // A stored token that is non-empty and equal to deviceToken means it was already
        // registered, so no request is made; an empty stored value always lets the request
        // through.
        if (!TextUtils.isEmpty(token) && token.equals(deviceToken)) {
            return;
        }

        // Success only saves deviceToken and posts no event; errors are swallowed and leave the
        // stored value unchanged, so a later call tries again.
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClient.deviceToken(params), transformer)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "deviceToken:unsubscribe"))
                .subscribe(responseData -> AppContext.set("UMENG_DEVICE_TOKEN", deviceToken)
                        , throwable -> {
                        });
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Registers deviceMac with the server, skipping the call when the uid or token parameter is
     * empty or when the MAC equals the one saved after the last successful bind.
     */
    public static void bindDeviceMac(String deviceMac, LifecycleTransformer<ResponseResult<String>> transformer) {
        subscriptionTag = "bindDeviceMac";
        Map<String, String> params = getTokenParams();

        params.put("mac", deviceMac);

        if(TextUtils.isEmpty(params.get("uid"))||TextUtils.isEmpty(params.get("token")))
            return;

        String mac = AppContext.get("HB_DEVICE_MAC", "");

        // TextUtils.equals treats two nulls as equal, and the stored default is "", so an empty
        // deviceMac matches when nothing is stored and the method returns early.
        if (TextUtils.equals(mac,deviceMac)) {
            return;
        }

        // As with deviceToken, success saves deviceMac under HB_DEVICE_MAC, failures are ignored,
        // and no event is posted.
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClient.bindDeviceMac(params),transformer)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "bindDeviceMac:unsubscribe"))
                .subscribe(responseData -> AppContext.set("HB_DEVICE_MAC", deviceMac)
                    ,throwable -> {
                        });
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 获取固件升级路径地址
     */
    public static void firmwarePath( LifecycleTransformer<ResponseResult<FirmwarePath>> transformer) {
        subscriptionTag = "firmwarePath";

        // This is the only request here without token parameters: it passes
        // AppService.FIRMWARE_PATH straight to HttpClient and uses httpRequestAndMapObject instead
        // of httpRequestAndMap.
        Subscription subscription = RxUtils.httpRequestAndMapObject(HttpClient.firmwarePath(AppService.FIRMWARE_PATH),transformer, FirmwarePath.class)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "firmwarePath:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new FirmwarePathEvent<>())
                        , throwable -> resultFailureConvert(throwable, new FirmwarePathEvent<>()));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * 获取用户优惠券列表
     */
    public static void couponList(LifecycleTransformer<ResponseResult<List<CouponList>>> transformer) {
        subscriptionTag = "couponList";

        Map<String, String> params = getTokenParams();

        // The element type is captured the same way as in the other list calls, so the result
        // arrives as a list of CouponList items inside a CouponListEvent.
        Type type = new TypeToken<ArrayList<CouponList>>() {
        }.getType();
        Subscription subscription = RxUtils.httpRequestAndMapList(HttpClient.couponList(params), transformer, type)
                .doOnUnsubscribe(() -> LogUtil.i(TAG, "couponList:unsubscribe"))
                .subscribe(responseData -> resultSuccessConvert(responseData, new CouponListEvent<>())
                        , throwable -> resultFailureConvert(throwable, new CouponListEvent<>()));
        addSubscription(subscriptionTag, subscription);
    }

}
