/*
 * Finds the title, amount and note text views of a RedListAdapter coupon row by id and assigns
 * them to the holder. unbind sets them back to null.
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class RedListAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private RedListAdapter.ItemListViewHolder target;

  public RedListAdapter$ItemListViewHolder_ViewBinding(RedListAdapter.ItemListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when its id is missing or the view is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
  }

  @Override
  public void unbind() {
    RedListAdapter.ItemListViewHolder target = this.target;
    // Only the first unbind succeeds; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMoney = null;
    target.tvNote = null;
  }
}
