/*
 * Shows a bottom-anchored purchase sheet with three price cards and two payment rows, and reports
 * the chosen payment type, order type and price to an OnBuyClickListener when Buy is tapped. The
 * order type must be set before the view is built, since onViewCreated reads it once to relabel
 * the cards; type 2 turns them into 10-, 5- and 1-time packs at 99, 75 and 19. The selected price
 * starts at price3 and changes only through card taps, and getBuyCount maps it back to a pack
 * size.
 */
package com.brimedex.minttismct.pay;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.report.views.PriceItemView;
import com.jaltalor.widget.dialog.CommonDialog;

public class ComboDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = CommonDialog.class.getSimpleName();
    private Button btBuy;
    private CheckBox cbZfb;
    private CheckBox cbWx;
    private LinearLayout llZfbPay;
    private LinearLayout llWxPay;
    private PriceItemView pv12;
    private PriceItemView pv3;
    private PriceItemView pv1;
    private OnBuyClickListener onBuyClickListener;
    private double price;
    /**
     * Prices per card: price1 for pv1, price2 for pv3, price3 for pv12; getBuyCount compares
     * against these exact values.
     */
    private static final int price1 = 19;
    private static final int price2 = 75;
    private static final int price3 = 99;
    private int orderType = 1;
    private static final String ORDER_TYPE = "order_type";


    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog and its window exist: width fills the screen and the
        // sheet is anchored to the bottom with its own animation.
        final WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.windowAnimations = R.style.BottomDialogAnimation;
        getDialog().getWindow().setAttributes(windowParams);
        // Replaces the default dialog background with a transparent one.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.combo_dialog_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("haha", "createView");
        getDialog().setCanceledOnTouchOutside(true);
        pv12 = view.findViewById(R.id.pv_12);
        pv3 = view.findViewById(R.id.pv_3);
        pv1 = view.findViewById(R.id.pv_1);
        btBuy = view.findViewById(R.id.bt_buy);
        cbZfb = view.findViewById(R.id.cb_zfb);
        cbWx = view.findViewById(R.id.cb_wx);
        llZfbPay = view.findViewById(R.id.ll_zfb_pay);
        llWxPay = view.findViewById(R.id.ll_wx_pay);

        llZfbPay.setOnClickListener(this);
        llWxPay.setOnClickListener(this);
        pv12.setOnClickListener(this);
        pv3.setOnClickListener(this);
        pv1.setOnClickListener(this);
        btBuy.setOnClickListener(this);

        // Only order type 2 overrides the card text and prices; other types keep what the layout
        // defines.
        if (orderType == 2) {
            pv12.setPeriodValidity(getString(R.string.ten_times));
            pv12.setNewPrice(price3);
            pv12.setOldPrice(390);

            pv3.setPeriodValidity(getString(R.string.five_times));
            pv3.setNewPrice(price2);
            pv3.setOldPrice(195);

            pv1.setPeriodValidity(getString(R.string.one_times));
            pv1.setNewPrice(price1);
            pv1.setOldPrice(39);
        }

        // The default matches pv12, so tapping Buy without choosing a card sends price3.
        price = price3;
    }

    /**
     * 根据价格，获取次数
     */
    public int getBuyCount() {
        // Works back from the price: 99 gives 10, 75 gives 5, and any other value, including 19,
        // gives 1.
        return price == price3 ? 10 : price == price2 ? 5 : 1;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * orderType is set after super.show, which is still early enough because the show transaction
     * is committed asynchronously and onViewCreated runs later.
     */
    public void show(FragmentManager manager, String tag, int orderType) {
        super.show(manager, tag);
        this.orderType = orderType;
    }

    @Override
    public void onClick(View v) {
        // Price cards act as a single choice: the tapped card darkens, the other two brighten, and
        // its price becomes the one sent on Buy.
        switch (v.getId()) {
            case R.id.pv_12:
                pv12.setDarkBack();
                pv3.setBrightBack();
                pv1.setBrightBack();
                price = price3;
                break;
            case R.id.pv_3:
                pv3.setDarkBack();
                pv12.setBrightBack();
                pv1.setBrightBack();
                price = price2;
                break;
            case R.id.pv_1:
                pv1.setDarkBack();
                pv3.setBrightBack();
                pv12.setBrightBack();
                price = price1;
                break;
            case R.id.bt_buy:
                if (onBuyClickListener != null) {
                    // Type 0 is sent only when the Wx box is checked; otherwise, including when
                    // neither box is checked, type 1 is sent.
                    if (cbWx.isChecked()) {
                        onBuyClickListener.onBuyClick(0, orderType, price);
                    } else {
                        onBuyClickListener.onBuyClick(1, orderType, price);
                    }
                }
                break;
            // The two payment rows keep the checkboxes mutually exclusive by checking one and
            // clearing the other.
            case R.id.ll_wx_pay:
                cbWx.setChecked(true);
                cbZfb.setChecked(false);
                break;
            case R.id.ll_zfb_pay:
                cbWx.setChecked(false);
                cbZfb.setChecked(true);
                break;
        }
    }

    public void setOnBuyClickListener(OnBuyClickListener onBuyClickListener) {
        this.onBuyClickListener = onBuyClickListener;
    }

    /**
     * type is the payment channel (0 for Wx, 1 for Zfb or nothing checked), orderType comes from
     * show or setOrderType, and price is the selected card's value.
     */
    public interface OnBuyClickListener {
        void onBuyClick(int type, int orderType, double price);
    }

}
