/*
 * Binds the time, payment, money and description text views of a RechargeDetailsAdapter row holder
 * from its row view, and clears them in unbind.
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class RechargeDetailsAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private RechargeDetailsAdapter.ItemListViewHolder target;

  public RechargeDetailsAdapter$ItemListViewHolder_ViewBinding(
      RechargeDetailsAdapter.ItemListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if its id is missing from the row layout or the
    // view is not a TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeDetailsAdapter.ItemListViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvPayment = null;
    target.tvMoney = null;
    target.tvDesc = null;
  }
}
