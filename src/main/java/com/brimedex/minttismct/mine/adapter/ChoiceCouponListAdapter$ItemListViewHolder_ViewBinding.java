/*
 * Binds ChoiceCouponListAdapter's coupon row holder to views in the row: three text views, a mask
 * view and a background layout. It nulls them all on unbind and throws if unbind is called twice.
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class ChoiceCouponListAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private ChoiceCouponListAdapter.ItemListViewHolder target;

  public ChoiceCouponListAdapter$ItemListViewHolder_ViewBinding(ChoiceCouponListAdapter.ItemListViewHolder target, View source) {
    this.target = target;

    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // The mask is looked up as a plain View, since the adapter only toggles its visibility.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    // ll_bg must be a LinearLayout, or this lookup fails.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChoiceCouponListAdapter.ItemListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValidity = null;
    target.tvMoney = null;
    target.tvNote = null;
    target.viewMask = null;
    target.llBg = null;
  }
}
