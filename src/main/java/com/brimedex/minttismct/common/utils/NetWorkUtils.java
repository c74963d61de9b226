/*
 * Reports whether the active network is connected, either for a given Context or for the
 * application instance from AppContext.
 */
package com.brimedex.minttismct.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brimedex.minttismct.common.AppContext;

public class NetWorkUtils {

    public static boolean isNetworkConnected() {
        return isNetworkConnected(AppContext.getInstance());
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false instead of throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
