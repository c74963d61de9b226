/*
 * Retrofit declaration of a form-encoded POST to version/getVersion. Each map entry becomes one
 * form field, and the reply's data stays typed as Object.
 */
package com.brimedex.minttismct.common.network.update;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IHttpUpdateApi {

    @FormUrlEncoded
    @POST("version/getVersion")
    Observable<ResponseResultUpdate<Object>> getVersion(@FieldMap Map<String, String> mapParams);
}
