/*
 * Shows one paid order taken from the launching intent's "order_info" extra. initViews reads the
 * OrderInfo and either fills the text views through initOrderDetail or, when the extra holds no
 * order, shows a toast and closes the screen.
 */
package com.brimedex.minttismct.mine.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.bean.OrderInfo;

public class OrderDetailActivity extends BaseSubscriptionActivity {


    @BindView(R.id.tv_pay_success)
    TextView tvPaySuccess;
    @BindView(R.id.tv_commodity)
    TextView tvCommodity;

    @BindView(R.id.pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_single_number)
    TextView tvSingleNumber;
    @BindView(R.id.tv_mer_number)
    TextView tvMerNumber;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_detail_price)
    TextView tvDetailPrice;
    /**
     * Set once in initViews and read only by initOrderDetail, which runs only when it is non-null.
     */
    private OrderInfo orderInfo;


    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        orderInfo = (OrderInfo) getIntent().getExtras().getSerializable("order_info");
        if (orderInfo != null) {
            initOrderDetail();
        } else {
            // Without an order there is nothing to show, so the user is told and the activity
            // finishes rather than leaving the fields blank.
            showToast(getString(R.string.order_information_is_empty));
            finish();
        }

    }

    private void initOrderDetail() {
        // The total amount is shown after a yuan sign, so an amount of 30 reads "￥30".
        tvDetailPrice.setText("￥" + orderInfo.getTotalAmount());
        // Order type 1 selects the ai_member label; every other value selects the doctor readings
        // label.
        tvCommodity.setText(getString(orderInfo.getOrderType() == 1 ? R.string.ai_member : R.string.number_of_doctor_readings));
        tvCreateTime.setText(orderInfo.getGmtOrder());
        // Payment type 1 shows the Alipay label; every other value, including 0, shows the WeChat
        // label.
        tvPayWay.setText(getString(orderInfo.getPaymentType() == 1 ? R.string.alipay : R.string.wechat));
        tvSingleNumber.setText(orderInfo.getTradeNo());
        tvMerNumber.setText(orderInfo.getOutTradeNo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }


}
