/*
 * Wires the OrderPaymentActivity views and clicks. The constructor assigns seven view fields and
 * attaches debouncing click listeners to four views, and each listener forwards to the activity's
 * single onClick, which switches on view id. The clickable views are kept in fields so unbind can
 * detach their listeners and clear every reference.
 */
package com.brimedex.minttismct.pay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class OrderPaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderPaymentActivity target;

  private View rlBalanceClick;

  private View btnPaymentClick;

  private View rlAlipayClick;

  private View rlWechatClick;

  public OrderPaymentActivity_ViewBinding(OrderPaymentActivity target) {
    // The one-argument form searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPaymentActivity_ViewBinding(OrderPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // The view is fetched once and then cast, because the same view is both a bound field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_payment, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_payment, "field 'btnBuy'", Button.class);
    btnPaymentClick = view;
    // DebouncingOnClickListener calls doClick, which passes the tapped view to onClick so the id
    // switch there picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_balance, "field 'rlBalance' and method 'onClick'");
    target.rlBalance = Utils.castView(view, R.id.rl_balance, "field 'rlBalance'", RelativeLayout.class);
    rlBalanceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Alipay and WeChat rows are click targets only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
    rlAlipayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onClick'");
    rlWechatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPaymentActivity target = this.target;
    // A second unbind call fails fast, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.ivWechat = null;
    target.ivAlipay = null;
    target.ivBalance = null;
    target.tvBalance = null;
    target.btnBuy = null;
    target.rlBalance = null;

    // Removing the listeners stops taps from calling into an activity whose fields are now null.
    rlBalanceClick.setOnClickListener(null);
    rlBalanceClick = null;
    btnPaymentClick.setOnClickListener(null);
    btnPaymentClick = null;
    rlAlipayClick.setOnClickListener(null);
    rlAlipayClick = null;
    rlWechatClick.setOnClickListener(null);
    rlWechatClick = null;

    super.unbind();
  }
}
