/*
 * A broadcast receiver whose onReceive handler takes no action on any delivered intent.
 */
package com.brimedex.minttismct.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
