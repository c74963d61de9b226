/*
 * Wires the seven TextView fields of OrderDetailActivity to views found by id under a source view,
 * and clears them again on unbind. The base binding is set up before these fields and released
 * after them.
 */
package com.brimedex.minttismct.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the field
    // name in the message says which one.
    target.tvPaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'tvPaySuccess'", TextView.class);
    target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
    // The pay-way field comes from the id pay_way, not a tv_ id, so renaming that view in the
    // layout means changing it here too.
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'tvPayWay'", TextView.class);
    target.tvSingleNumber = Utils.findRequiredViewAsType(source, R.id.tv_single_number, "field 'tvSingleNumber'", TextView.class);
    target.tvMerNumber = Utils.findRequiredViewAsType(source, R.id.tv_mer_number, "field 'tvMerNumber'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_price, "field 'tvDetailPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaySuccess = null;
    target.tvCommodity = null;
    target.tvPayWay = null;
    target.tvSingleNumber = null;
    target.tvMerNumber = null;
    target.tvCreateTime = null;
    target.tvDetailPrice = null;

    // The base binding is released only after this class has dropped its own field references.
    super.unbind();
  }
}
