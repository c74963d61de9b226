/*
 * Turns connectivity broadcasts into a single boolean for one listener. On each broadcast it asks
 * ConnectivityManager for the active network and reports true only when a network exists and is
 * available. Broadcasts that arrive before a listener is set are dropped.
 */
package com.brimedex.minttismct.sys.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkConnectChangeReceiver extends BroadcastReceiver {
    private NetWorkChangeListener netWorkChangeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if(netWorkChangeListener != null){
            // With no active network, networkInfo is null and false is reported instead of an
            // exception being thrown.
            netWorkChangeListener.onNetWorkChange(networkInfo != null && networkInfo.isAvailable());
        }
    }

    /**
     * This replaces any previous listener, and passing null stops notifications.
     */
    public void setNetWorkChangeListener(NetWorkChangeListener netWorkChangeListener) {
        this.netWorkChangeListener = netWorkChangeListener;
    }

    public interface NetWorkChangeListener{
        void onNetWorkChange(boolean isConnected);
    }
}
