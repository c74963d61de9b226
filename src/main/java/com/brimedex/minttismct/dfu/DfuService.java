/*
 * Inherits all of the update work from DfuBaseService and only supplies the activity class that
 * its notification launches.
 */
package com.brimedex.minttismct.dfu;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * 固件升级服务，通知点开后进入 NotificationActivity
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }
}
