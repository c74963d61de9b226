/*
 * Binds the header holder's one title field to the tv_head view in the row and clears it on
 * unbind. A second unbind throws, because target is cleared on the first.
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class ChoiceCouponListAdapter$ItemHeadListViewHolder_ViewBinding implements Unbinder {
  private ChoiceCouponListAdapter.ItemHeadListViewHolder target;

  public ChoiceCouponListAdapter$ItemHeadListViewHolder_ViewBinding(ChoiceCouponListAdapter.ItemHeadListViewHolder target,
      View source) {
    this.target = target;

    // Required lookup: a row layout without a TextView tv_head fails here.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHeadTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoiceCouponListAdapter.ItemHeadListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
  }
}
