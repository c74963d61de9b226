/*
 * Binds the views of a PayDetailsActivity layout to the activity's fields and routes taps on three
 * of them to the activity's onClick, then undoes all of it in unbind. The constructor looks up
 * each required view in the source tree, stores it in the matching target field, and keeps each
 * clickable view in a private field so unbind can later detach its listener. The base binding is
 * set up first through super and released last. unbind may run only once, because the target
 * reference is cleared at its start.
 */
package com.brimedex.minttismct.pay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class PayDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayDetailsActivity target;

  /**
   * Holds the ll_pay view so unbind can remove its click listener; the next two fields do the same
   * for rl_coupon and tv_rules.
   */
  private View view7f08021e;

  private View view7f0801fe;

  private View view7f08021a;

  public PayDetailsActivity_ViewBinding(PayDetailsActivity activity) {
    // Binds against the window's decor view, so any id in the activity's content can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  public PayDetailsActivity_ViewBinding(PayDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    View view;
    // ll_pay needs both a field and a click handler, so it is looked up once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onClick'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    view7f08021e = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before passing the tap on
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rate_money, "field 'tvRateMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onClick'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    view7f0801fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_rules gets only a click handler and no field, so it is kept only in view7f08021a for
    // later cleanup.
    view = Utils.findRequiredView(source, R.id.tv_rules, "method 'onClick'");
    view7f08021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayDetailsActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of working on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvCoupon = null;
    target.tvMoney = null;
    target.tvDiscount = null;
    target.llPay = null;
    target.tvRateMoney = null;
    target.rlCoupon = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    view7f08021e.setOnClickListener(null);
    view7f08021e = null;
    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
    view7f08021a.setOnClickListener(null);
    view7f08021a = null;

    super.unbind();
  }
}
