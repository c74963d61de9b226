/*
 * Looks up the five text views of a RecordsAdapter row (heart rate value and its hint, title,
 * measure time and submit time) and stores them in the holder. unbind sets them back to null.
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class RecordsAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private RecordsAdapter.ItemListViewHolder target;

  public RecordsAdapter$ItemListViewHolder_ViewBinding(RecordsAdapter.ItemListViewHolder target,
      View source) {
    this.target = target;

    target.tvBpm = Utils.findRequiredViewAsType(source, R.id.tv_bpm, "field 'tvBpm'", TextView.class);
    // tvBpmHint is bound to the view whose id is tv_bpm_.
    target.tvBpmHint = Utils.findRequiredViewAsType(source, R.id.tv_bpm_, "field 'tvBpmHint'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommonTime = Utils.findRequiredViewAsType(source, R.id.tv_common_time, "field 'tvCommonTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordsAdapter.ItemListViewHolder target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBpm = null;
    target.tvBpmHint = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvCommonTime = null;
  }
}
