/*
 * Fills the three text views of a GuardianAdapter row holder by looking them up in the row view,
 * and releases them again in unbind. The holder's view fields stay null until this constructor has
 * run.
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class GuardianAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private GuardianAdapter.ItemListViewHolder target;

  public GuardianAdapter$ItemListViewHolder_ViewBinding(GuardianAdapter.ItemListViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    GuardianAdapter.ItemListViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.tvDelete = null;
  }
}
