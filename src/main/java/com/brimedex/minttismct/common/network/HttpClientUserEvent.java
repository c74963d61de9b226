/*
 * Wraps the user-account, wallet, profile, guardian and order HTTP calls of HttpClientUser as
 * static fire-and-forget methods. Each method builds a String parameter map, often starting from
 * getTokenParams(), and gets an Observable from HttpClientUser. Most methods pipe it through
 * RxUtils.httpRequestAndMap or httpRequestAndMapList with the caller's lifecycle transformer, then
 * subscribe. Results never come back as return values: success and failure are handed to the
 * inherited resultSuccessConvert/resultFailureConvert together with a freshly built event object.
 * Every method first overwrites the inherited static subscriptionTag, then registers its
 * Subscription under that tag with addSubscription.
 */
package com.brimedex.minttismct.common.network;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brimedex.common.utils.LogUtil;
import com.brimedex.minttismct.common.bean.OrderInfo;
import com.brimedex.minttismct.common.bean.UserInfo;
import com.brimedex.minttismct.common.event.RedPacketEvent;
import com.brimedex.minttismct.common.network.base.BaseHttpClientEvent;
import com.brimedex.minttismct.common.network.bean.LoginData;
import com.brimedex.minttismct.common.network.bean.MoneyData;
import com.brimedex.minttismct.common.network.bean.RechargeDetailsList;
import com.brimedex.minttismct.common.network.bean.RegData;
import com.brimedex.minttismct.common.network.bean.ResponseResult;
import com.brimedex.minttismct.common.network.event.CheckUserinfoEvent;
import com.brimedex.minttismct.common.network.event.DelGuardianEvent;
import com.brimedex.minttismct.common.network.event.DocterInfoDataEvent;
import com.brimedex.minttismct.common.network.event.GuardianListEvent;
import com.brimedex.minttismct.common.network.event.LoginDataEvent;
import com.brimedex.minttismct.common.network.event.ModifyGuardianEvent;
import com.brimedex.minttismct.common.network.event.ModifyPassEvent;
import com.brimedex.minttismct.common.network.event.MoneyDataEvent;
import com.brimedex.minttismct.common.network.event.NotProcessedOrderEvent;
import com.brimedex.minttismct.common.network.event.OrderInfoEvent;
import com.brimedex.minttismct.common.network.event.PasswordEvent;
import com.brimedex.minttismct.common.network.event.RechargeDetailsEvent;
import com.brimedex.minttismct.common.network.event.RegEvent;
import com.brimedex.minttismct.common.network.event.UpdateUserInfoDataEvent;
import com.brimedex.minttismct.common.network.event.UserInfoDataEvent;
import com.brimedex.minttismct.common.network.event.VerifyCodeEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.MD5Tools;
import com.brimedex.minttismct.common.utils.RxUtils;
import com.brimedex.minttismct.mine.bean.DocterInfo;
import com.brimedex.minttismct.mine.bean.Guardian;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpClientUserEvent extends BaseHttpClientEvent {
    private static final String TAG = "HttpClientUserEvent";
    /**
     * Requests an SMS verification code for a phone number. The request is signed with a
     * Unix-seconds timestamp and an MD5 over phone, timestamp, type and a fixed suffix. Both the
     * raw timestamp "t" and the sign are sent, so the two must come from the same curtime value.
     */
    public static void getVerifyCode(String phone, String type, String EventTag, String countryId, LifecycleTransformer<ResponseResult<String>> lifecycle) {
        subscriptionTag = "getVerifyCode";
        // Milliseconds are divided down to whole seconds before the int cast, so the value fits in
        // an int: 1700000000123 ms becomes 1700000000.
        int curtime = (int) (System.currentTimeMillis() / 1000);
        Map<String,String> parms = new HashMap<>();
        parms.put("phone",phone);
        parms.put("type", type);
        parms.put("t",""+curtime);
        // The concatenation order is phone, time, type, then the constant. For phone "5550100", t
        // 1700000000 and type "1", the hashed input starts "555010017000000001" and is followed by
        // the constant.
        parms.put("sign", MD5Tools.GetMD5Code(phone+curtime+type+ "SIGN_SECRET_PLACEHOLDER"));
        // countryId is sent only when it is non-null and non-empty; otherwise the key is left out
        // of the map entirely.
        if (!TextUtils.isEmpty(countryId)){
            parms.put("countryId",countryId);
        }
        // The EventTag passed in is copied into both the success and the failure event, so a
        // listener can tell which screen or flow made this request.
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.verifyCode(parms),lifecycle)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"getVerifyCode:unsubscribe"))
                .subscribe(t ->resultSuccessConvert(t,new VerifyCodeEvent<String>(EventTag)),throwable -> resultFailureConvert(throwable,new VerifyCodeEvent(EventTag)));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Email counterpart of getVerifyCode. It builds the same signed timestamp and sign, with the
     * email address in place of the phone. It reuses the "getVerifyCode" subscription tag and
     * posts the same VerifyCodeEvent type.
     */
    public static void getEmailVerifyCode(String email, String type, String EventTag, String countryId, LifecycleTransformer<ResponseResult<String>> lifecycle) {
        subscriptionTag = "getVerifyCode";
        int curtime = (int) (System.currentTimeMillis() / 1000);
        Map<String,String> parms = new HashMap<>();
        parms.put("email",email);
        parms.put("type", type);
        parms.put("t",""+curtime);
        // Sign input is email + seconds + type + the same constant suffix used for the phone
        // variant.
        parms.put("sign", MD5Tools.GetMD5Code(email+curtime+type+ "SIGN_SECRET_PLACEHOLDER"));
        if (!TextUtils.isEmpty(countryId)){
            parms.put("countryId",countryId);
        }
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.emailVerifyCode(parms),lifecycle)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"getVerifyCode:unsubscribe"))
                .subscribe(t ->resultSuccessConvert(t,new VerifyCodeEvent<String>(EventTag)),throwable -> resultFailureConvert(throwable,new VerifyCodeEvent(EventTag)));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Unlike the other calls, username and password go to HttpClientUser.login as separate
     * arguments rather than in a parameter map. The response data is mapped to LoginData.
     */
    public static void login(String username, String pass, LifecycleTransformer<ResponseResult<LoginData>> lifecycle) {
        subscriptionTag = "login";
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.login(username, pass),lifecycle, LoginData.class)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"login:unsubscribe"))
                .subscribe(t ->resultSuccessConvert(t,new LoginDataEvent<LoginData>()),throwable -> resultFailureConvert(throwable,new LoginDataEvent()));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Registers an account from username, password and a verification code. countryId is added
     * only when non-empty. The response data is mapped to RegData and reported through RegEvent.
     */
    public static void reg(String username, String password, String vcode, String countryId, LifecycleTransformer<ResponseResult<RegData>> lifecycle) {
        subscriptionTag = "reg";
        Map<String,String> parms = new HashMap<>();
        parms.put("username",username);
        parms.put("vcode",vcode);
        parms.put("password",password);
        if (!TextUtils.isEmpty(countryId)){
            parms.put("countryId",countryId);
        }
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.reg(parms),lifecycle, RegData.class)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"reg:unsubscribe"))
                .subscribe(t->resultSuccessConvert(t,new RegEvent<RegData>()),throwable -> resultFailureConvert(throwable,new RegEvent()));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Checks a verification code against the username key. The events carry a second constructor
     * argument of 1, which the send-code methods above do not pass, so listeners receive the same
     * event class from both paths.
     */
    public static void checkVerifyCode(String phone, String vcode, String eventType, LifecycleTransformer<ResponseResult<String>> lifecycle) {
        subscriptionTag = "checkVerifyCode";
        Map<String,String> parms = new HashMap<>();
        parms.put("username",phone);
        parms.put("vcode",vcode);
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.checkVerifyCode(parms),lifecycle)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"checkVerifyCode:unsubscribe"))
                .subscribe(t ->resultSuccessConvert(t,new VerifyCodeEvent<String>(eventType,1)),throwable -> resultFailureConvert(throwable,new VerifyCodeEvent(eventType,1)));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Fetches the current user's profile using only the token parameters. On a successful response
     * it may post a RedPacketEvent before the regular UserInfoDataEvent. Failures are converted
     * with the extra true flag.
     */
    public static void userInfoSubscription(String eventTag, LifecycleTransformer<ResponseResult<UserInfo>> lifecycle) {
        subscriptionTag = "userInfoSubscription";
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.userInfo(getTokenParams()),lifecycle,UserInfo.class)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"userInfo:unsubscribe"))
                .subscribe(t ->{
                            // Each null check guards the chained calls that follow it. The
                            // RedPacketEvent fires only when the response has code 200, non-null
                            // data and modeType equal to 1.
                            if (t != null && t.getData() != null && t.getCode() == 200 && t.getData().getModeType() == 1) {
                                BusUtils.post(new RedPacketEvent());
                            }

                            resultSuccessConvert(t,new UserInfoDataEvent<UserInfo>(eventTag));
                        }
                        ,throwable -> resultFailureConvert(throwable,new UserInfoDataEvent(eventTag),true));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Same request and handling as userInfoSubscription. It differs only in its "userInfo" tag and
     * in calling the three-argument addSubscription with false.
     */
    public static void userInfo(String eventTag, LifecycleTransformer<ResponseResult<UserInfo>> lifecycle) {
        subscriptionTag = "userInfo";
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.userInfo(getTokenParams()), lifecycle, UserInfo.class)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"userInfo:unsubscribe"))
                .subscribe(t ->{
                            if (t != null && t.getData() != null && t.getCode() == 200 && t.getData().getModeType() == 1) {
                                BusUtils.post(new RedPacketEvent());
                            }
                            resultSuccessConvert(t,new UserInfoDataEvent<UserInfo>(eventTag));
                        }
                        ,throwable -> resultFailureConvert(throwable,new UserInfoDataEvent(eventTag),true));
        addSubscription(subscriptionTag, subscription, false);
    }

    /**
     * Sends the token-only request to HttpClientUser.checkUserInfo and maps the reply to UserInfo.
     * It reports through CheckUserinfoEvent, which carries no caller tag.
     */
    public static void checkUserInfo(LifecycleTransformer<ResponseResult<UserInfo>> lifecycle) {
        subscriptionTag = "checkUserInfo";
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.checkUserInfo(getTokenParams()), lifecycle, UserInfo.class)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"checkUserInfo:unsubscribe"))
                .subscribe(t ->resultSuccessConvert(t,new CheckUserinfoEvent<UserInfo>()),throwable -> resultFailureConvert(throwable,new CheckUserinfoEvent(),true));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Fetches the balance data for the token holder, mapped to MoneyData and reported as
     * MoneyDataEvent.
     */
    public static void money(LifecycleTransformer<ResponseResult<MoneyData>> lifecycle) {
        subscriptionTag = "money";
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.money(getTokenParams()),lifecycle,MoneyData.class)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"money:unsubscribe"))
                .subscribe(t ->resultSuccessConvert(t,new MoneyDataEvent<MoneyData>()),throwable -> resultFailureConvert(throwable,new MoneyDataEvent(),true));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Pages through recharge details. Both numbers are sent as decimal strings: pageIndex 2 and
     * pageSize 20 become varpage "2" and perpage "20".
     */
    public static void moneyList(int pageIndex, int pageSize, LifecycleTransformer<ResponseResult<RechargeDetailsList>> lifecycle){
        subscriptionTag = "moneyList";
        Map<String, String> tokenParams = getTokenParams();
        tokenParams.put("varpage", pageIndex + "");
        tokenParams.put("perpage", pageSize + "");
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.moneyList(tokenParams), lifecycle,RechargeDetailsList.class)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"money:unsubscribe"))
                .subscribe(t ->resultSuccessConvert(t,new RechargeDetailsEvent<RechargeDetailsList>()),throwable -> resultFailureConvert(throwable,new RechargeDetailsEvent(),true));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Fetches DocterInfo for the current token and reports it through DocterInfoDataEvent.
     */
    public static void docterInfo(LifecycleTransformer<ResponseResult<DocterInfo>> lifecycle) {
        subscriptionTag = "docterInfo";
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.doctorInfo(getTokenParams()),lifecycle, DocterInfo.class)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"docterInfo:unsubscribe"))
                .subscribe(t ->resultSuccessConvert(t,new DocterInfoDataEvent<DocterInfo>()),throwable -> resultFailureConvert(throwable,new DocterInfoDataEvent(),true));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Uploads profile fields as a multipart form, with an optional avatar image. userInfo must be
     * non-null because its getters are called unconditionally.
     */
    public static void updateUserInfo(UserInfo userInfo, String case_history, Bitmap img, String eventTag, LifecycleTransformer<ResponseResult<String>> lifecycle){
        subscriptionTag = "updateUserInfo";
        Map<String,String> parms= getTokenParams();
        // Height, weight and sex are cast to int before conversion, so fractional parts are
        // truncated: a height of 172.8 is sent as "172".
        parms.put("height",""+(int)userInfo.getHeight());
        parms.put("weight",""+(int)userInfo.getWeight());
        parms.put("sex",""+(int)userInfo.getSex());
        // String concatenation turns a null birthday or nickname into the literal text "null"
        // instead of leaving the key out.
        parms.put("birthday",""+userInfo.getBirthday());
        parms.put("nickname",""+userInfo.getNickname());
        // case_history is only included when it is non-empty, so an empty string leaves the stored
        // value untouched on this request.
        if (!TextUtils.isEmpty(case_history)){
            parms.put("case_history",case_history);
        }
        // Every text field is rewrapped as a RequestBody with the multipart form media type. This
        // is the shape HttpClientUser.updateUserInfo takes for the part map.
        Map<String,RequestBody> params = new HashMap<>();
        for (String key : parms.keySet()) {
            RequestBody value = RequestBody.create(MultipartBody.FORM,parms.get(key));
            params.put(key,value);
        }
        MultipartBody.Part img_part = null;
        // With no bitmap, img_part stays null and the request goes out with text fields only.
        if (img != null){
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bitmap is compressed in memory at quality 75 and sent as the "file" part. Large
            // images are fully buffered in the byte array before upload.
            img.compress(Bitmap.CompressFormat.JPEG,75,baos);
            byte[] share_byte = baos.toByteArray();
            RequestBody photo_body = RequestBody.create(MediaType.parse("image/png"), share_byte);
            img_part = MultipartBody.Part.createFormData("file","head_image.png",photo_body);
        }
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.updateUserInfo(params,img_part), lifecycle)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"updateUserInfo:unsubscribe"))
                .subscribe(t -> resultSuccessConvert(t,new UpdateUserInfoDataEvent<String>(eventTag)),throwable -> resultFailureConvert(throwable,new UpdateUserInfoDataEvent(eventTag)));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Variant that updates only case_history, with no image. Unlike the overload above, it always
     * puts case_history, even when the value is empty.
     */
    public static void updateUserInfo(String case_history, String eventTag, LifecycleTransformer<ResponseResult<String>> lifecycle){
        subscriptionTag = "updateUserInfo";
        Map<String,String> parms= getTokenParams();
        parms.put("case_history",case_history);
        Map<String,RequestBody> params = new HashMap<>();
        for (String key : parms.keySet()) {
            RequestBody value = RequestBody.create(MultipartBody.FORM,parms.get(key));
            params.put(key,value);
        }
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.updateUserInfo(params,null), lifecycle)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"updateUserInfo:unsubscribe"))
                .subscribe(t -> resultSuccessConvert(t,new UpdateUserInfoDataEvent<String>(eventTag)),throwable -> resultFailureConvert(throwable,new UpdateUserInfoDataEvent(eventTag)));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Submits a password reset keyed by userName. Parameter values are placed exactly as written
     * here, and the outcome is reported through PasswordEvent tagged with eventType.
     */
    public static void forgetPassword(String username, String pass, String vcode, String eventType, LifecycleTransformer<ResponseResult<String>> lifecycle) {
        subscriptionTag = "forgetPassword";
        Map<String,String> parms = new HashMap<>();
        parms.put("newPsw",vcode);
        parms.put("verifyPsw",pass);
        parms.put("userName",username);
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.forgetPassword(parms), lifecycle)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"forgetPassword:unsubscribe"))
                .subscribe(t -> resultSuccessConvert(t,new PasswordEvent<String>(eventType)),throwable -> resultFailureConvert(throwable,new PasswordEvent(eventType)));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Changes the password of the logged-in user. Token parameters identify the account, and the
     * old and new values are sent as oldPwd and newPwd.
     */
    public static void updatePassword(String oldpass, String newpass, LifecycleTransformer<ResponseResult<String>> lifecycle) {
        subscriptionTag = "updatePassword";
        Map<String,String> parmas  = getTokenParams();
        parmas.put("oldPwd",oldpass);
        parmas.put("newPwd",newpass);
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.updatePassword(parmas),lifecycle)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"updatePassword:unsubscribe"))
                .subscribe(t ->resultSuccessConvert(t,new ModifyPassEvent<String>()),throwable -> resultFailureConvert(throwable,new ModifyPassEvent()));
        addSubscription(subscriptionTag, subscription);
    }


    /**
     * Loads the guardian list. A Class object cannot express ArrayList<Guardian>, so the Gson
     * TypeToken anonymous subclass captures the full generic type. That type is passed to
     * httpRequestAndMapList.
     */
    public static void guardianList(LifecycleTransformer<ResponseResult<List<Guardian>>> lifecycle) {
        subscriptionTag = "guardianList";
        Map<String, String> tokenParams = getTokenParams();
        Type type = new TypeToken<ArrayList<Guardian>>(){}.getType();
        Subscription subscription = RxUtils.httpRequestAndMapList(HttpClientUser.getGuardianList(tokenParams), lifecycle,type)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"guardianList:unsubscribe"))
                .subscribe(t ->resultSuccessConvert(t,new GuardianListEvent<>()),throwable -> resultFailureConvert(throwable,new GuardianListEvent(),true));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Adds a guardian from the given object's name, phone and relations, the last sent as
     * "description". The country code is sent as countryId only when non-empty.
     */
    public static void addGuardian(Guardian guardian, LifecycleTransformer<ResponseResult<String>> lifecycle){
        subscriptionTag = "addGuardian";
        Map<String,String> map = getTokenParams();
        map.put("name",guardian.getName());
        map.put("phone",guardian.getPhone());
        map.put("description",guardian.getRelations());
        if (!TextUtils.isEmpty(guardian.getCountryCode())){
            map.put("countryId",guardian.getCountryCode());
        }
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.addGuardian(map), lifecycle)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"addGuardian:unsubscribe"))
                .subscribe(t->resultSuccessConvert(t,new ModifyGuardianEvent<String>(1)),throwable -> resultFailureConvert(throwable,new ModifyGuardianEvent<String>(1),true));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Same fields as addGuardian plus the guardian id, so the server edits an existing entry. The
     * events carry 2 instead of 1.
     */
    public static void updateGuardian(Guardian guardian, LifecycleTransformer<ResponseResult<String>> lifecycle){
        subscriptionTag = "updateGuardian";
        Map<String,String> map = getTokenParams();
        map.put("name",guardian.getName());
        map.put("phone",guardian.getPhone());
        map.put("description",guardian.getRelations());
        map.put("id",""+guardian.getId());
        if (!TextUtils.isEmpty(guardian.getCountryCode())){
            map.put("countryId",guardian.getCountryCode());
        }
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.updateGuardian(map), lifecycle)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"updateGuardian:unsubscribe"))
                .subscribe(t->resultSuccessConvert(t,new ModifyGuardianEvent<String>(2)),throwable -> resultFailureConvert(throwable,new ModifyGuardianEvent<String>(2),true));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Deletes a guardian by id. The caller's type value is passed through unchanged into both the
     * success and the failure DelGuardianEvent.
     */
    public static void delGuardian(int guardianId, int type, LifecycleTransformer<ResponseResult<String>> lifecycle){
        subscriptionTag = "delGuardian";
        Map<String, String> tokenParams = getTokenParams();
        tokenParams.put("id",""+guardianId);
        Subscription subscription = RxUtils.httpRequestAndMap(HttpClientUser.delGuardian(tokenParams), lifecycle)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"delGuardian:unsubscribe"))
                .subscribe(t->resultSuccessConvert(t,new DelGuardianEvent<String>(type)),throwable -> resultFailureConvert(throwable,new DelGuardianEvent<String>(type),true));
        addSubscription(subscriptionTag, subscription);

    }
    /**
     * Sends the given location as "address". It does not go through RxUtils: it subscribes on the
     * IO scheduler and observes on the Android main thread. Both callbacks are empty, so no event
     * reports the outcome.
     */
    public static void sendWarning(String location, LifecycleTransformer<ResponseResult<String>> lifecycle){
        subscriptionTag = "sendWarning";
        Map<String,String> parms = getTokenParams();
        parms.put("address",location);
        Subscription subscription =HttpClientUser.sendWarning(parms).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(()->LogUtil.i(TAG,"sendWarning:unsubscribe"))
                .subscribe(u->{}, throwable->{});
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Fetches the list of not-processed order entries as strings. It uses a TypeToken for
     * ArrayList<String> and posts NotProcessedOrderEvent.
     */
    public static void getUnverifyed(LifecycleTransformer<ResponseResult<List<String>>> lifecycle) {
        subscriptionTag = "getUnverifyed";
        Map<String, String> tokenParams = getTokenParams();
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        Subscription subscription = RxUtils.httpRequestAndMapList(HttpClientUser.getUnverifyed(tokenParams), lifecycle,type)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"guardianList:unsubscribe"))
                .subscribe(t ->resultSuccessConvert(t,new NotProcessedOrderEvent<>()),throwable -> resultFailureConvert(throwable,new NotProcessedOrderEvent(),true));
        addSubscription(subscriptionTag, subscription);
    }

    /**
     * Fetches finished orders. The response is mapped through a TypeToken for ArrayList<OrderInfo>
     * and reported through OrderInfoEvent, with failures converted using the true flag.
     */
    public static void getFinishedOrder(LifecycleTransformer<ResponseResult<List<OrderInfo>>> lifecycle) {
        subscriptionTag = "getFinishedOrder";
        Map<String, String> tokenParams = getTokenParams();
        Type type = new TypeToken<ArrayList<OrderInfo>>(){}.getType();
        Subscription subscription = RxUtils.httpRequestAndMapList(HttpClientUser.getFinishedOrder(tokenParams), lifecycle,type)
                .doOnUnsubscribe(()->LogUtil.i(TAG,"guardianList:unsubscribe"))
                .subscribe(t ->resultSuccessConvert(t,new OrderInfoEvent<>()),throwable -> resultFailureConvert(throwable,new OrderInfoEvent(),true));
        addSubscription(subscriptionTag, subscription);
    }
}
