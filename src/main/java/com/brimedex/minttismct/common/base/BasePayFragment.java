/*
 * Base fragment for in-app purchases. A buy click on the combo dialog calls requestOrder, which
 * asks the server to create an order and passes the returned data string to zfbPay. zfbPay runs
 * the blocking PayTask.payV2 on a new thread and posts the result map to MyHandler. On status
 * "9000" the handler parses the trade number and calls getOrderStatus, which on HTTP 200 calls
 * updateView and sets isVip. Pending orders arrive through the EventBus: checkOrderNotProcessed
 * sends a request, and its NotProcessedOrderEvent reaches onResponseMessage, which re-checks each
 * returned id.
 */
package com.brimedex.minttismct.common.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.brimedex.common.utils.GsonUtlis;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.NotProcessedOrderEvent;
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

public abstract class BasePayFragment extends BaseSubscriptionFragment {
	private static final String TAG = BasePayFragment.class.getSimpleName();
	/**
	 * Tag for the payment-result Message so handleMessage can recognise it; it is the only tag
	 * sent.
	 */
	private static final int SDK_PAY_FLAG = 0;
	protected ComboDialog comboDialog;
	/**
	 * Built in the field initializer, so the default Handler constructor binds it to the looper of
	 * the thread that constructs the fragment. onDestroyView removes its pending messages.
	 */
	private final MyHandler mHandler=new MyHandler(this);
	//是否是VIP
	protected boolean isVip = false;
	//总次数
	protected int totalCont = 0;
	//可用次数
	protected int remCont = 0;
	@Override
	protected void initViews(View vRoot) {
		super.initViews(vRoot);
		// A new dialog is made on each initViews call, so the listener below works on the dialog
		// of the current view.
		comboDialog = new ComboDialog();
		comboDialog.setOnBuyClickListener(new ComboDialog.OnBuyClickListener() {
			@Override
			public void onBuyClick(int type, int orderType, double amount) {
				comboDialog.dismiss();
				// The wait dialog is non-cancelable so it can't be closed while the order request
				// runs; requestOrder dismisses it on every outcome.
				WaitDialog.show(getString(R.string.initiating_payment)).setCancelable(false);
				// Only type 1 goes on to create an order; every other type shows the
				// payment-failed tip without a request.
				if (type == 1) {
					Log.d("haha", "支付" + amount);
					requestOrder(orderType, amount);
				} else {
					TipDialog.show(getString(R.string.payment_failed), WaitDialog.TYPE.ERROR);
				}

			}
		});

	}

	/**
	 * 是否是vip
	 */
	protected void checkOrderNotProcessed() {
		// No result is returned here: the answer comes back as a NotProcessedOrderEvent handled by
		// onResponseMessage, and the request is tied to the view's lifecycle.
		HttpClientUserEvent.getUnverifyed(rxLifecycleDestroyView());
	}

	/**
	 * 获取订单状态
	 */
	private void getOrderStatus(String orderId) {
		// Each call reassigns the shared subscription field before registering it under the fixed
		// key.
		subscription = HttpClient.getOrderStatus(AppContext.getInstance().getUid(), AppContext.getInstance().getToken(), orderId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(applySchedulers())
				.subscribe(response -> {
					// Only an HTTP 200 counts, and the body is only logged; any other code does
					// nothing. updateView is called before isVip becomes true, so an override that
					// reads isVip there sees its previous value.
					if (response.code() == 200) {
						Log.d(TAG, "获取订单状态成功" + response.body());
						updateView();
						isVip = true;
					}
				}, e -> {
					// On failure the progress dialog is hidden and a toast is shown; no retry is
					// made.
					disProgressDialog();
					showToast(getString(R.string.failed_upload_patient_information));
					Log.d(TAG, "获取订单状态失败" + e.getMessage());

				});
		addSubscription("get_order_status", subscription);
	}

	/**
	 * 更新view
	 */
	protected void updateView() {
	}

	/**
	 * 请求订单信息
	 *
	 * @param orderType 订单类型
	 * @param amount 金额
	 */
	protected void requestOrder(int orderType, double amount) {
		// The body holds the user id and order type; the amount and token are passed to
		// HttpClient.create separately.
		Map<String, Object> data = new HashMap<>();
		data.put("uid", AppContext.getInstance().getUid());
		data.put("orderType", orderType);
		subscription = HttpClient.create(data, amount, AppContext.getInstance().getToken())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(applySchedulers())
				.subscribe(response -> {
					// The wait dialog closes on every result before the outcome is shown.
					WaitDialog.dismiss();
					if (response.getCode() == 200) {
						Log.d("haha", response.getData().toString());
						// The data field's toString() is the order string handed to the payment
						// SDK.
						zfbPay(response.getData().toString());
					} else {
						Log.d(TAG, "请求订单信息失败");
						TipDialog.show(getString(R.string.payment_failed), WaitDialog.TYPE.ERROR);
					}
				}, e -> {
					WaitDialog.dismiss();
					Log.d(TAG, "请求订单信息失败" + e.getMessage());
					TipDialog.show(getString(R.string.payment_failed), WaitDialog.TYPE.ERROR);
				});
		addSubscription("PAY_REQUEST", subscription);
	}

	/**
	 * 请求待请处理的订单信息
	 */
	protected void reProcessOrder(List<String> notProcessedOrders) {
		// One status request per id; an empty list makes no request.
		for (String id : notProcessedOrders) {
			getOrderStatus(id);
		}
	}

	/**
	 * 使用支付宝支付
	 *
	 * @param orderInfo
	 */
	private void zfbPay(final String orderInfo) {
		// payV2 blocks until the payment flow ends, so it runs on its own thread and the result is
		// handed back through the handler.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// requireActivity throws if the fragment is no longer attached when the thread
				// runs.
				PayTask alipay = new PayTask(requireActivity());
				Map<String, String> result = alipay.payV2(orderInfo, true);
				// The raw result map travels in msg.obj and is cast back in handleMessage.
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
	 * Static, holding the fragment through a weak reference, so queued results don't keep a
	 * destroyed fragment reachable.
	 */
	private static class MyHandler extends Handler {
		private WeakReference<BasePayFragment> mFragment;

		public MyHandler(BasePayFragment fragment) {
			mFragment = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			BasePayFragment fragment = mFragment.get();
			// Results that arrive after the fragment is gone or detached are dropped, since
			// getString and getOrderStatus need an attached fragment.
			if (fragment == null || !fragment.isAdded()) {
				return;
			}
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					/**
					 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
					String resultInfo = payResult.getResult();// 同步返回需要验证的信息
					// Only status "9000" is treated as success. The synchronous result JSON is
					// then parsed into Result to get the trade number, which is checked with the
					// server through getOrderStatus.
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
						Result result1 = GsonUtlis.getGson().fromJson(resultInfo, Result.class);
						String outTradeNo = result1.getAlipay_trade_app_pay_response().getOut_trade_no();
						fragment.getOrderStatus(outTradeNo);
						Log.e(TAG, "支付成功" + payResult);
						TipDialog.show(fragment.getString(R.string.payment_successful), WaitDialog.TYPE.SUCCESS);
					} else {
						// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
						Log.e(TAG, "支付失败" + payResult);
						TipDialog.show(fragment.getString(R.string.payment_failed), WaitDialog.TYPE.ERROR);
					}
					break;
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResponseMessage(NotProcessedOrderEvent<List<String>> event) {
		// Result state 0 means the data is the list of unprocessed order ids, each re-checked.
		// Otherwise code 207 clears isVip without a message, and any other code toasts the event
		// message.
		if (event.getResultSate() == 0) {
			Log.e(TAG, "返回是否有未处理订单数据成功" + event.getData().toString());
			reProcessOrder(event.getData());
		} else {
			if (event.getCode() == 207) {
				isVip = false;
			} else {
				showToast(event.getMsg());
			}
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The null token removes all pending messages and callbacks, so no payment result reaches
		// the handler after the view is destroyed.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected boolean isEventBusRegister() {

		// Returning true opts into the base class's EventBus registration, which onResponseMessage
		// needs in order to receive events.
		return true;
	}

	@Override
	protected boolean isOnDestroyUnBus() {

		return true;
	}
}
