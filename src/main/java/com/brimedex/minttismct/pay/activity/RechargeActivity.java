/*
 * Lets the user pick a recharge package from a three-column grid, choose WeChat or Alipay, and
 * start a payment. initViews builds the grid and makes Alipay the default method. initDatas shows
 * a zero amount on a disabled pay button and requests the package list. When the package event
 * arrives, the packages are added, and the button is enabled and shows the first package's money.
 * Tapping a package selects it and updates the amount. The pay button checks the network, the
 * selection and paymentMethod, then sends an Alipay or WeChat request with the selected package's
 * money and id.
 */
package com.brimedex.minttismct.pay.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.interf.OnClickRecyclerItemListener;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.event.RechargePackagesEvent;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.UiUtils;
import com.brimedex.minttismct.common.widget.SpaceItemDecoration;
import com.brimedex.minttismct.pay.adapter.ComboListAdapter;
import com.brimedex.minttismct.pay.bean.Combo;
import com.brimedex.minttismct.sys.activity.DisclaimerActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 套餐购买
 */

public class RechargeActivity extends BasePaymentActivity implements OnClickRecyclerItemListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.btn_payment)
    Button btnPayment;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;


    /**
     * Holds the packages and the selected position that the pay button reads when it builds the
     * payment request.
     */
    ComboListAdapter comboListAdapter;

    /**
     * 支付方式
     */
    private int paymentMethod = 0;

    @Override
    protected void initViews() {
        super.initViews();

        // Three packages per row.
        rvContent.setLayoutManager(new GridLayoutManager(this, 3));
        comboListAdapter = new ComboListAdapter();
        rvContent.setAdapter(comboListAdapter);

        // Converts 8 dp to pixels for the screen density, so at a density of 2.0 the spacing is 16
        // px.
        rvContent.addItemDecoration(new SpaceItemDecoration(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics())
        ));

        // Package taps come back through onClick(View, int).
        comboListAdapter.setOnClickRecyclerItemListener(this);

        // Alipay (1) is the default. 0 means WeChat, and any other value makes the pay button show
        // a failure toast.
        paymentMethod = 1;
        changePaymentIcon();
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        // Shows a zero amount and keeps the button disabled until packages arrive, so payment
        // cannot start before the list loads.
        refreshPayment(0);
        changeBtnPayEneble(false);

        showProgressDialog();
        // The package list comes back through onResponseMessage.
        HttpClientEvent.rechargePackages(rxLifecycleDestroy());
    }

    /**
     * 刷新 支付
     */
    private void refreshPayment(float money) {
        // The shown amount is for display only; the payment request reads the money from the
        // selected Combo again.
        btnPayment.setText(StringUtils.formatString(R.string.text_payment_format, money));
    }

    /**
     * 改变 支付是否使用
     *
     * @param isEffective
     */
    private void changeBtnPayEneble(boolean isEffective) {
        btnPayment.setEnabled(isEffective);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_recharge_title;
    }


    @Override
    public void onClick(View v, int position) {
        if (comboListAdapter != null) {
            // A position outside 0..itemCount-1, or a null item, is ignored, so the previous
            // selection and amount stay as they were.
            if (position < 0 || position >= comboListAdapter.getItemCount())
                return;

            if (comboListAdapter.getItem(position) == null)
                return;

            //设置选中
            comboListAdapter.setSelectedPosition(position);
            //刷新支付金额
            refreshPayment(comboListAdapter.getItem(position).getMoney());
        }
    }


    @OnClick({R.id.btn_payment,
            R.id.rl_alipay, R.id.rl_wechat,
            R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_payment:
                //充值
                if (!NetWorkUtils.isNetworkConnected()) {
                    showToast(R.string.network_not_available);
                    return;
                }
                // Reset after the network check but before the selection checks, so an attempt
                // that stops on a bad selection still leaves it false.
                AppContext.isPayment = false;

                if (comboListAdapter == null) {
                    showToast(R.string.operation_failed);
                    return;
                }

                int selectedPosition = comboListAdapter.getSelectedPosition();
                // A position outside the adapter's range, such as -1, aborts with a failure toast.
                if (selectedPosition < 0 || selectedPosition >= comboListAdapter.getItemCount()) {
                    showToast(R.string.operation_failed);
                    return;
                }

                if (comboListAdapter.getItem(selectedPosition) == null) {
                    showToast(R.string.operation_failed);
                    return;
                }

                Combo combo = comboListAdapter.getItem(selectedPosition);
                if (combo == null) {
                    return;
                }

                // Both branches send the package's money and id together with pageType and two
                // empty strings. The payment result is not handled in this method.
                if (paymentMethod == 1) {
                    //支付宝支付
                    showProgressDialog();
                    HttpClientEvent.aliPay(combo.getMoney(), combo.getId(), pageType, "", "", rxLifecycleDestroy());
                } else if (paymentMethod == 0) {
                    //微信支付
                    showProgressDialog();
                    HttpClientEvent.wxPay(combo.getMoney(), combo.getId(), pageType, "", "", rxLifecycleDestroy());
                } else {
                    showToast(R.string.operation_failed);
                }

                break;
            // Changing the method only updates the state and the icons; nothing is sent until the
            // pay button is pressed.
            case R.id.rl_wechat:
                paymentMethod = 0;
                changePaymentIcon();
                break;
            case R.id.rl_alipay:
                paymentMethod = 1;
                changePaymentIcon();

                break;
            case R.id.tv_agreement:
                // The extra ARG set to 1 goes along with the launch of DisclaimerActivity.
                Intent intent = new Intent();
                intent.putExtra("ARG", 1);
                startActivity(intent, DisclaimerActivity.class);
                break;

        }
    }

    /**
     * 套餐列表回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(RechargePackagesEvent<List<Combo>> event) {
        // Dismissed first, so the dialog closes whatever the result.
        disProgressDialog();
        // A result state of 0 means success; any other value shows the event's message.
        if (event.getResultSate() == 0) {
            //成功
            comboListAdapter.addDatas(event.getData());
            // Pay is enabled only when at least one package exists and the first is non-null. The
            // button then shows the first package's money. With no package, the button stays
            // disabled and a failure toast is shown.
            if (comboListAdapter.getItemCount() > 0 && comboListAdapter.getItem(0) != null) {
                changeBtnPayEneble(true);
                refreshPayment(comboListAdapter.getItem(0).getMoney());
            } else {
                showToast(R.string.operation_failed);
            }

        } else {
            showToast(event.getMsg());
        }

    }


    /**
     * 改变支付方式图标
     * */
    private void changePaymentIcon() {
        // Both icons are cleared first, so at most one ends up selected; a paymentMethod other
        // than 0 or 1 leaves both unselected.
        UiUtils.viewsSelected(false, ivWechat, ivAlipay);
        if (paymentMethod == 0) {
            ivWechat.setSelected(true);
        } else if (paymentMethod == 1) {
            ivAlipay.setSelected(true);
        }
    }
}
