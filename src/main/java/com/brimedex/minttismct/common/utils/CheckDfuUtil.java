/*
 * Keeps one lazily created instance shared by all callers. It holds the activity from the most
 * recent getInstance call and a BleService reference.
 */
package com.brimedex.minttismct.common.utils;

import com.brimedex.minttismct.ble.BleService;
import com.brimedex.minttismct.common.base.BaseActivity;
import com.kl.ble.callback.IBleReadResponse;

/**
 * 校验固件升级工具类
 */
public class CheckDfuUtil {

    /**
     * volatile so that a thread which sees a non-null instance also sees it fully constructed; the
     * double-checked locking in getInstance relies on this.
     */
    private static volatile CheckDfuUtil instance;
    private BaseActivity activity;
    private BleService mBleService;

    private CheckDfuUtil(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Double-checked locking on the volatile field. Each call rebinds the singleton to the
     * activity passed in.
     */
    public static CheckDfuUtil getInstance(BaseActivity baseActivity) {
        if (instance == null) {
            synchronized (CheckDfuUtil.class) {
                if (instance == null) {
                    instance = new CheckDfuUtil(baseActivity);
                }
            }
        }
        instance.activity = baseActivity;
        return instance;
    }

    private void checkDfuVersion(IBleReadResponse iBleReadResponse) {
    }
}
