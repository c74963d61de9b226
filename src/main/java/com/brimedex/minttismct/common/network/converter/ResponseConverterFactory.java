package com.brimedex.minttismct.common.network.converter;

import com.brimedex.minttismct.common.exception.ResponseException;
import com.brimedex.minttismct.common.network.AppService;
import com.brimedex.minttismct.common.network.bean.ResponseResult;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads ResponseResult replies and lets only code 200 through: any other code reaches the
 * subscriber's onError as a ResponseException carrying the server's code and msg. Other types are
 * left to the converters after it.
 */
public class ResponseConverterFactory extends Converter.Factory {

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(type) != ResponseResult.class) {
            return null;
        }
        TypeAdapter<?> adapter = AppService.buildGson().getAdapter(TypeToken.get(type));
        return body -> {
            try {
                ResponseResult<?> result = (ResponseResult<?>) adapter.fromJson(body.charStream());
                if (result.getCode() != 200) {
                    throw new ResponseException(result.getCode(), result.getMsg());
                }
                return result;
            } finally {
                body.close();
            }
        };
    }
}
