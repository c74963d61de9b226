/*
 * Plain stand-in for Alipay's PayTask (a billing service that can't be reached here): payV2 never
 * pays; it always answers resultStatus "6001" (cancelled, not paid) with a memo saying why.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i("PayTask", "stand-in: order not paid: " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "Payment is not available: order not paid");
        result.put("result", "");
        return result;
    }
}
