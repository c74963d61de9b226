/*
 * Lazily creates one shared Gson and returns it, with the null check and creation guarded by the
 * class lock.
 */
package com.brimedex.common.utils;

import com.google.gson.Gson;

public class GsonUtlis {

    private static Gson mGson;

    public static synchronized Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

}
