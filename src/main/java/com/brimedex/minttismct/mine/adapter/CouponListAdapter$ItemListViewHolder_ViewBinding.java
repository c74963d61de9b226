/*
 * Binds CouponListAdapter's row holder to its validity, money and note text views by id and nulls
 * them on unbind. A second unbind throws, since target is cleared on the first.
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class CouponListAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.ItemListViewHolder target;

  public CouponListAdapter$ItemListViewHolder_ViewBinding(CouponListAdapter.ItemListViewHolder target, View source) {
    this.target = target;

    // All three ids are required in item_coupon_list, the same layout ChoiceCouponListAdapter
    // inflates for its coupon rows.
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponListAdapter.ItemListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValidity = null;
    target.tvMoney = null;
    target.tvNote = null;
  }
}
