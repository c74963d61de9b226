/*
 * Binds a RechargeActivity's package list, pay button and two payment icons to its fields. It
 * routes taps on the pay button, the two payment rows and the agreement text to the activity's
 * onClick(View), which tells the views apart by id. Each clickable view is kept in a private field
 * so unbind can remove its listener. unbind clears the activity's fields, detaches the listeners
 * and then releases the base binding; a second call throws.
 */
package com.brimedex.minttismct.pay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class RechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RechargeActivity target;

  /**
   * The pay button, kept for listener removal; the next three fields hold the Alipay row, the
   * WeChat row and the agreement text.
   */
  private View view7f080054;

  private View view7f0801fc;

  private View view7f0801fd;

  private View view7f0802af;

  public RechargeActivity_ViewBinding(RechargeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onClick'");
    target.btnPayment = Utils.castView(view, R.id.btn_payment, "field 'btnPayment'", Button.class);
    view7f080054 = view;
    // Each tap goes to the one-argument onClick, not to the package-list onClick(View, int).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    // The payment rows have no field in the activity; only their click handler is bound here.
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
    view7f0801fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onClick'");
    view7f0801fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view7f0802af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Clearing target before the views makes a repeated unbind throw rather than run on null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.btnPayment = null;
    target.ivWechat = null;
    target.ivAlipay = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    view7f080054.setOnClickListener(null);
    view7f080054 = null;
    view7f0801fc.setOnClickListener(null);
    view7f0801fc = null;
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
    view7f0802af.setOnClickListener(null);
    view7f0802af = null;

    super.unbind();
  }
}
