/*
 * Gson TypeAdapterFactory that answers only for String: any other raw type gets null, so Gson
 * moves on to its other factories.
 */
package com.brimedex.minttismct.common.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 描述：只为 String 类型提供适配器
 */
public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        // This is an exact class comparison, and it also covers subtypes because String is final.
        if (rawType != String.class) {
            return null;
        }
        // The unchecked cast holds because T is String on this path.
        return (TypeAdapter<T>) new StringNullAdapter();
    }
}
