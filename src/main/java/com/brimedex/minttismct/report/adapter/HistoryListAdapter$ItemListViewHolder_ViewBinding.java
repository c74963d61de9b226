/*
 * Fills the holder's date, heart-rate, time and state text views and its report icon by resource
 * id, using ButterKnife's findRequiredViewAsType, which fails when a view is missing or has the
 * wrong type. unbind nulls those fields again. It may run only once, because a second call finds
 * target cleared and throws IllegalStateException.
 */
package com.brimedex.minttismct.report.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class HistoryListAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private HistoryListAdapter.ItemListViewHolder target;

  public HistoryListAdapter$ItemListViewHolder_ViewBinding(HistoryListAdapter.ItemListViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only feeds the error message raised when the view cannot be found or
    // cast.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvHr = Utils.findRequiredViewAsType(source, R.id.tv_hr, "field 'tvHr'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivReportIcon = Utils.findRequiredViewAsType(source, R.id.iv_report_icon, "field 'ivReportIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryListAdapter.ItemListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvHr = null;
    target.tvTime = null;
    target.tvState = null;
    target.ivReportIcon = null;
  }
}
