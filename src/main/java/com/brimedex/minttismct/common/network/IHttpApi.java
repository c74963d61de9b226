/*
 * Declares the server endpoints as a Retrofit interface, each returning an RxJava 1 Observable
 * that sends its request only when subscribed. Most calls are form-encoded POSTs. Their fields
 * come from a map the caller builds, and their reply is converted into ResponseResult. A few
 * return the raw Retrofit Response so the HTTP status can be read. Several post a whole object as
 * the body to .aspx pages. The GET methods take a full URL at call time for version checks,
 * firmware and ECG downloads.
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
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * @desc HTTP接口列表
 */
public interface IHttpApi {

    /**
     * Unlike the map-based calls, the two credentials are named fields, so only username and
     * password are written into the form body; Retrofit leaves a null argument out of the form.
     */
    @FormUrlEncoded
    @POST("user-app/login")
    Observable<ResponseResult<Object>> login(@Field("username") String username, @Field("password") String password);

    /**
     * Each map entry becomes one form field. Retrofit throws IllegalArgumentException when the
     * map, any key or any value is null, so the caller must put in only the fields it really has.
     */
    @FormUrlEncoded
    @POST("email/getVerifyCode")
    Observable<ResponseResult<Object>> emailVerifyCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sms/getVerifyCode")
    Observable<ResponseResult<Object>> verifyCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/check-user-ext")
    Observable<ResponseResult<Object>> checkUserinfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/reset-pwd")
    Observable<ResponseResult<Object>> forgetPassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/register")
    Observable<ResponseResult<Object>> reg(@FieldMap Map<String, String> map);

    @Multipart
    @POST("user-app/uploadEcg")
    Observable<ResponseResult<Object>> uploadEcg(@PartMap Map<String, RequestBody> requestBodyMap, @Part MultipartBody.Part file);

    /**
     * Same multipart shape as uploadEcg: plain fields travel as RequestBody parts beside one file
     * part that the caller builds.
     */
    @Multipart
    @POST("user-app/updateUser")
    Observable<ResponseResult<Object>> updateUserInfo(@PartMap Map<String, RequestBody> requestBodyMap, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("user-app/batchDelete")
    Observable<ResponseResult<Object>> batchDelete(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/update-pwd")
    Observable<ResponseResult<Object>> updatePassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/WxSign")
    Observable<ResponseResult<Object>> wxPay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/recharges")
    Observable<ResponseResult<Object>> moneyList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/sign")
    Observable<ResponseResult<Object>> aliPay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/getdata")
    Observable<ResponseResult<Object>> ecgDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/analysisReport")
    Observable<ResponseResult<Object>> analysisReport(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/conclusionReport")
    Observable<ResponseResult<Object>> conclusionReport(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/getUserInfo")
    Observable<ResponseResult<Object>> userInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/money")
    Observable<ResponseResult<Object>> money(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/logout")
    Observable<ResponseResult<Object>> logout(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/addGuardian")
    Observable<ResponseResult<Object>> addGuardian(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/delGuardian")
    Observable<ResponseResult<Object>> delGuardian(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/updateGuardian")
    Observable<ResponseResult<Object>> updateGuardian(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/getGuardianList")
    Observable<ResponseResult<Object>> getGuardianList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/getEcgDay")
    Observable<ResponseResult<Object>> getDayTotal(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/getEcgMonth")
    Observable<ResponseResult<Object>> getEcgMonth(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/bind-mac")
    Observable<ResponseResult<Object>> bindDeviceMac(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/calcPrice")
    Observable<ResponseResult<Object>> calcPrice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/apply")
    Observable<ResponseResult<Object>> buyReport(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/getCommodityList")
    Observable<ResponseResult<Object>> commodityList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/userFavorite")
    Observable<ResponseResult<Object>> favorite(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/favoriteList")
    Observable<ResponseResult<Object>> favoriteList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/coupon-list")
    Observable<ResponseResult<Object>> couponList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/getDoctorInfo")
    Observable<ResponseResult<Object>> doctorInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/sendWarning")
    Observable<ResponseResult<Object>> sendWarning(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/device-token")
    Observable<ResponseResult<Object>> deviceToken(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/getLocalModeEcgByDay")
    Observable<ResponseResult<Object>> getLocalStorageEcgByDay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/getLocalModeEcgByMonth")
    Observable<ResponseResult<Object>> getLocalStorageEcgByMonth(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/uploadLocalModeEcg")
    Observable<ResponseResult<Object>> uploadLocalStorageModeInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/getPaymentList")
    Observable<ResponseResult<Object>> rechargePackages(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/checkCode")
    Observable<ResponseResult<Object>> checkVerifyCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-app/uploadAiParam")
    Observable<ResponseResult<Object>> uploadAiParam(@FieldMap Map<String, String> map);

    /**
     * Mixes a field map with Object values and two named fields. Retrofit turns each map value
     * into text through the converter's string conversion, which is toString by default, so a
     * totalAmount of 12.5 is sent as 12.5. If the map also holds totalAmount or token, both copies
     * are sent.
     */
    @FormUrlEncoded
    @POST("order/create")
    Observable<ResponseResult<Object>> create(@FieldMap Map<String, Object> map, @Field("totalAmount") double totalAmount, @Field("token") String token);

    @FormUrlEncoded
    @POST("order/unverifyed")
    Observable<ResponseResult<Object>> getUnverifyed(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/finished")
    Observable<ResponseResult<Object>> getFinishedOrder(@FieldMap Map<String, String> map);

    //查询是否支付完成
    @FormUrlEncoded
    @POST("order/status")
    Observable<Response<String>> getOrderStatus(@Field("uid") int uid, @Field("token") String token, @Field("outTradeno") String outTradeNo);

    //减少用户的解读次数
    @FormUrlEncoded
    @POST("/vipUser/reduceDoctorHelpCount")
    Observable<Response<Object>> reduceDoctorHelpCount(@Field("uid") int uid, @Field("token") String token, @Field("uuid") String uuid, @Field("pdfUrl") String fileName);

    //查询解读次数
    @FormUrlEncoded
    @POST("/vipUser/getDoctorHelpCount")
    Observable<ResponseResult<Object>> getDoctorHelpCount(@Field("uid") int uid, @Field("token") String token);

    /**
     * The leading slash makes Retrofit resolve the path against the host root and drop any path of
     * the base URL, as the two vipUser calls above also do. A base URL ending in /api/ therefore
     * yields /vipUser/getVipUserResult without api.
     */
    @FormUrlEncoded
    @POST("/vipUser/getVipUserResult")
    Observable<ResponseResult<Object>> getVipUserResult(@Field("uid") int uid, @Field("token") String token, @Field("uuid") String uuid);

    /**
     * Not form-encoded: the converter serializes the PatientId as the entire request body. The
     * reply is wrapped in Response so the caller can check the HTTP status along with the String
     * body.
     */
    @POST("Default2.aspx")
    Observable<Response<String>> getReportState(@Body PatientId body);

    /**
     * Posts to the same page as uploadPatientInfos; the two differ only in the body type the
     * converter serializes.
     */
    @POST("submitInfo.aspx")
    Observable<Response<String>> uploadPatientInfo(@Body PatientInfo body);

    @POST("submitInfo.aspx")
    Observable<Response<String>> uploadPatientInfos(@Body PatientInfos body);

    @GET
    Observable<String> firmwarePath(@Url String url);

    /**
     * Same full-URL GET as firmwarePath, but the reply is converted into a DfuBean instead of
     * text.
     */
    @GET
    Observable<DfuBean> getDfuVersionCode(@Url String url);

    @POST("getAutoDiagResulte.aspx")
    Observable<Response<String>> getAutoDiagResulte(@Body OssId body);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFirmware(@Url String url);

    /**
     * Streams ECG data the same way as downloadFirmware, so the body stays open until the caller
     * consumes or closes it.
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadEcgData(@Url String url);

}
