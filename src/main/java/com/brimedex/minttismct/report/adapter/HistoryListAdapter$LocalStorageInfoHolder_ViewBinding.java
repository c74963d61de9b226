/*
 * Looks up the local-storage holder's date, heart-rate, time and state text views and its report
 * icon in the given view by resource id with ButterKnife's findRequiredViewAsType, which throws if
 * one is absent or of another type. unbind releases them by setting each field to null. Calling it
 * a second time throws IllegalStateException.
 */
package com.brimedex.minttismct.report.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class HistoryListAdapter$LocalStorageInfoHolder_ViewBinding implements Unbinder {
  private HistoryListAdapter.LocalStorageInfoHolder target;

  public HistoryListAdapter$LocalStorageInfoHolder_ViewBinding(HistoryListAdapter.LocalStorageInfoHolder target,
      View source) {
    this.target = target;

    // All five ids match those of the real-time holder, because both holders are inflated from the
    // same item layout.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvHr = Utils.findRequiredViewAsType(source, R.id.tv_hr, "field 'tvHr'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivReportIcon = Utils.findRequiredViewAsType(source, R.id.iv_report_icon, "field 'ivReportIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryListAdapter.LocalStorageInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvHr = null;
    target.tvTime = null;
    target.tvState = null;
    target.ivReportIcon = null;
  }
}
