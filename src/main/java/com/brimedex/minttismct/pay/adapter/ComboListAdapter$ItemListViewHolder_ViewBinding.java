/*
 * Binds the three views of one combo row into the holder's fields by view id when it is
 * constructed, and clears those fields again in unbind. Each lookup uses ButterKnife's required
 * lookup, so a row layout that lacks one of these ids, or has a different view type under it,
 * fails at bind time.
 */
package com.brimedex.minttismct.pay.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class ComboListAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private ComboListAdapter.ItemListViewHolder target;

  public ComboListAdapter$ItemListViewHolder_ViewBinding(ComboListAdapter.ItemListViewHolder target,
      View source) {
    this.target = target;

    target.tvBestowedCoin = Utils.findRequiredViewAsType(source, R.id.tv_bestowed_coin, "field 'tvBestowedCoin'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ComboListAdapter.ItemListViewHolder target = this.target;
    // Unbind may run only once: the target is nulled just below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBestowedCoin = null;
    target.tvMoney = null;
    target.rlBg = null;
  }
}
