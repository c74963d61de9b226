/*
 * Adds an in-app purchase flow on top of BaseSubscriptionRightActivity. The ComboDialog buy
 * callback checks the network, shows a wait dialog and calls requestOrder, whose response string
 * goes to zfbPay. zfbPay runs the payment SDK's PayTask on a new thread and posts the raw result
 * back through MyHandler. On success MyHandler queries the order status and calls the refreshCount
 * hook. Separately, checkOrderNotProcessed starts a query, and onResponseMessage handles a
 * NotProcessedOrderEvent by re-querying each listed trade number through getOrderStatus.
 */
package com.brimedex.minttismct.common.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.brimedex.common.utils.GsonUtlis;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.NotProcessedOrderEvent;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.pay.ComboDialog;
import com.brimedex.minttismct.pay.bean.PayResult;
import com.brimedex.minttismct.pay.bean.Result;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付相关的 Activity 基类
 */
public abstract class BasePayActivity extends BaseSubscriptionRightActivity {
    private static final String TAG = BasePayActivity.class.getSimpleName();

    /**
     * Created in initViews and null before it runs. MyHandler reads its buy count after a
     * successful payment.
     */
    protected ComboDialog comboDialog;

    protected boolean isVip = false;

    protected int totalCont = 0;
    protected int remCont = 0;

    @Override
    protected void initViews() {
        super.initViews();

        comboDialog = new ComboDialog();
        comboDialog.setOnBuyClickListener(new ComboDialog.OnBuyClickListener() {
            @Override
            public void onBuyClick(int count, int buyCount, double price) {
                // The dialog is dismissed before any check, so an offline tap only shows a tip and
                // the user has to reopen the dialog.
                comboDialog.dismiss();

                if (!NetWorkUtils.isNetworkConnected()) {
                    TipDialog.show(R.string.network_not_available);
                    return;
                }
                WaitDialog.show(getString(R.string.initiating_payment)).setCancelable(false);
                // Only a count of 1 leads to an order request; any other count is reported as a
                // failed payment without contacting the server. buyCount becomes the orderType
                // request parameter.
                if (count == 1) {
                    Log.d("haha", "支付"+ price);
                    requestOrder(buyCount, price);
                } else {
                    TipDialog.show(getString(R.string.payment_failed), WaitDialog.TYPE.ERROR);
                }
            }
        });

    }

    /**
     * 检查是否有未处理订单
     */
    protected void checkOrderNotProcessed() {
        HttpClientUserEvent.getUnverifyed(rxLifecycleDestroy());
    }

    /**
     * 获取订单生成状态
     */
    private void getOrderStatus(String outTradeNo){
        // The response body is only logged on HTTP 200. An error dismisses the wait dialog and
        // shows a toast.
        subscription = HttpClient.getOrderStatus(
                AppContext.getInstance().getUid(),
                AppContext.getInstance().getToken(),
                outTradeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(applySchedulers())
                .subscribe(response -> {
                    if(response.code() == 200){
                        Log.d(TAG, "获取订单状态成功"+response.body());
                    }
                }, e -> {
                    WaitDialog.dismiss();
                    showToast(getString(R.string.failed_upload_patient_information));
                    Log.d(TAG, "获取订单状态失败"+e.getMessage());
                });
        addSubscription("get_order_status", subscription);
    }

    /**
     * 请求订单
     */
    protected void requestOrder(final int orderType,final double price) {
        // The request map carries uid and orderType, while price and token go to HttpClient.create
        // as separate arguments. On code 200 the string form of the response data becomes the
        // order string passed to PayTask. Any other code or error dismisses the wait dialog and
        // shows a failure tip.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("uid", AppContext.getInstance().getUid());
        mapParams.put("orderType", orderType);

        subscription = HttpClient.create(mapParams,price,
                AppContext.getInstance().getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(applySchedulers())
                .subscribe(response -> {
                    WaitDialog.dismiss();
                    if (response.getCode() == 200) {
                        Log.d("haha", response.getData().toString());
                        zfbPay(response.getData().toString());
                    }else {
                        Log.d(TAG,"请求订单信息失败");
                        TipDialog.show(getString(R.string.payment_failed), WaitDialog.TYPE.ERROR);
                    }
                },e->{
                    WaitDialog.dismiss();
                    Log.d(TAG,"请求订单信息失败"+e.getMessage());
                    TipDialog.show(getString(R.string.payment_failed), WaitDialog.TYPE.ERROR);
                });
        addSubscription("PAY_REQUEST", subscription);
    }

    /**
     * 补单
     */
    protected void reProcessOrder(List<String> outTradeNoList){
        // One status request is started per trade number, without waiting for the previous one.
        for (String outTradeNo: outTradeNoList) {
            getOrderStatus(outTradeNo);
        }
    }

    private void zfbPay(final String orderInfo) {
        // payV2 returns only when payment finishes, so it is called off the UI thread. Its result
        // map is handed to mHandler, which processes it on the handler's own thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(BasePayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with Handler's no-argument constructor while the activity is being constructed, so it
     * is bound to that thread's looper, normally the main thread. handleMessage runs on that
     * looper.
     */
    private final MyHandler mHandler = new MyHandler(this);
    private static final int SDK_PAY_FLAG = 0;

    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity
     * reachable. A message arriving after the activity has been collected is ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<BasePayActivity> mActivity;

        public MyHandler(BasePayActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BasePayActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                    String result = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")){
                        // 获取支付状态
                        Result result1 = GsonUtlis.getGson().fromJson(result, Result.class);
                        // The synchronous result JSON is parsed to read out_trade_no.
                        // getOrderStatus is asynchronous, so refreshCount and the success tip run
                        // without waiting for its answer.
                        activity.getOrderStatus(result1.getAlipay_trade_app_pay_response().getOut_trade_no());
                        Log.e(TAG,"支付成功"+ payResult);
                        activity.refreshCount(activity.comboDialog.getBuyCount());
                        TipDialog.show(activity.getString(R.string.payment_successful), WaitDialog.TYPE.SUCCESS);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        Log.e(TAG,"支付失败"+ payResult);
                        TipDialog.show(activity.getString(R.string.payment_failed), WaitDialog.TYPE.ERROR);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 必须要有一个参数以及指明线程模型
    public void onResponseMessage(NotProcessedOrderEvent<List<String>> event) {
        // A result state of 0 puts the list of unprocessed trade numbers in the event data.
        // Otherwise code 207 clears isVip with no message, and any other code shows the server's
        // message as a toast.
        if (event.getResultSate() == 0) {
            Log.e(TAG,"返回是否有未处理订单数据成功"+event.getData().toString());
            reProcessOrder(event.getData());
        }
        else if (event.getCode() == 207) {
            isVip = false;
        }else {
            showToast(event.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any payment result still queued, so handleMessage does not run after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    /**
     * Hook called after a successful payment with the dialog's buy count; it does nothing by
     * default.
     */
    protected void refreshCount(int buyCount) {

    }

    /**
     * Abstract, so every concrete pay activity must implement it; nothing in this class calls it.
     */
    protected abstract void getReport(boolean s, boolean b);
}
