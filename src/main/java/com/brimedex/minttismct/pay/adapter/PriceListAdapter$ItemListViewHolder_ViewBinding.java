/*
 * Binds the title and money views of a price row into the holder's fields by view id, and nulls
 * them again in unbind. A layout missing either id, or holding another view type under it, makes
 * the required lookup fail.
 */
package com.brimedex.minttismct.pay.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class PriceListAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private PriceListAdapter.ItemListViewHolder target;

  public PriceListAdapter$ItemListViewHolder_ViewBinding(PriceListAdapter.ItemListViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceListAdapter.ItemListViewHolder target = this.target;
    // Only one unbind is allowed; the target is cleared next, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMoney = null;
  }
}
