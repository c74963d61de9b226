package com.brimedex.minttismct.pay.activity;

import com.brimedex.minttismct.common.base.BaseSubscriptionRightActivity;
import com.brimedex.minttismct.common.network.event.AliSignEvent;
import com.jaltalor.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePaymentActivity extends BaseSubscriptionRightActivity {
    CommonDialog aliPayDialog;

    /**
     * Runs on the main thread. Events meant for another page are ignored, and the progress dialog
     * closes on both success and failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(AliSignEvent<String> event) {
        if (!checkCurrentPageType(event.getType())) return;
        disProgressDialog();
        if (event.getResultSate() == 0) {
            aliPay(event.getData());
        } else {
            showToast(event.getMsg());
        }
    }

    private void aliPay(final String payInfo) {

        Runnable payRunnable = () -> {

        };
        // The runnable runs off the main thread; any view updates from it must be posted back to
        // the main thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
