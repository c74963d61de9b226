/*
 * Handles payment-sign events from the EventBus on the main thread for pages of the matching type,
 * hiding the progress dialog and then either launching the Ali payment or showing the error
 * message. A result state of 0 means the order was signed. The Ali flow then runs the SDK pay call
 * on a worker thread and reports success or failure back on the UI thread.
 */
package com.brimedex.minttismct.pay.activity;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionRightActivity;
import com.brimedex.minttismct.common.network.event.AliSignEvent;
import com.brimedex.minttismct.common.network.event.WxSignEvent;
import com.brimedex.minttismct.pay.bean.PayResult;
import com.brimedex.minttismct.pay.bean.WxPay;
import com.jaltalor.widget.dialog.CommonDialog;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePaymentActivity extends BaseSubscriptionRightActivity {
    CommonDialog aliPayDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(AliSignEvent<String> event) {
        // Events for another page type are dropped, so several payment screens can share the bus.
        if (!checkCurrentPageType(event.getType())) return;
        disProgressDialog();
        if (event.getResultSate() == 0) {
            aliPay(event.getData());
        } else {
            showToast(event.getMsg());
        }
    }

    /** No WeChat SDK here: the payment ends at the signed order, unpaid. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(WxSignEvent<WxPay> event) {
        if (!checkCurrentPageType(event.getType())) return;
        disProgressDialog();
        if (event.getResultSate() == 0) {
            TipDialog.show(getString(R.string.payment_failed), WaitDialog.TYPE.ERROR);
        } else {
            showToast(event.getMsg());
        }
    }

    /**
     * Runs payV2 on a new thread since it blocks until the payment UI finishes; only a result
     * status of 9000 counts as paid, and every other status shows the failure tip.
     */
    private void aliPay(final String payInfo) {

        Runnable payRunnable = () -> {
            boolean paid = TextUtils.equals(new PayResult(new PayTask(this).payV2(payInfo, true)).getResultStatus(), "9000");
            // TipDialog is shown via runOnUiThread because the result arrives on the worker
            // thread.
            runOnUiThread(() -> TipDialog.show(getString(paid ? R.string.payment_successful : R.string.payment_failed),
                    paid ? WaitDialog.TYPE.SUCCESS : WaitDialog.TYPE.ERROR));
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
