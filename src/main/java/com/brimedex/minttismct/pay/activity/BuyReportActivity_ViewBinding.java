/*
 * Wires four views from a BuyReportActivity layout into that activity's fields. The constructor
 * looks each view up by id, and each must exist and have the expected type. unbind clears the
 * fields and then lets the base binding clear its own.
 */
package com.brimedex.minttismct.pay.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;
import com.brimedex.minttismct.report.views.ReportCheckItemView;

public class BuyReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BuyReportActivity target;

  public BuyReportActivity_ViewBinding(BuyReportActivity target) {
    // With no root view given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BuyReportActivity_ViewBinding(BuyReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rcvAiRead = Utils.findRequiredViewAsType(source, R.id.rcv_ai_read, "field 'rcvAiRead'", ReportCheckItemView.class);
    target.rcvDoctorRead = Utils.findRequiredViewAsType(source, R.id.rcv_doctor_read, "field 'rcvDoctorRead'", ReportCheckItemView.class);
    target.rcvFreeRead = Utils.findRequiredViewAsType(source, R.id.rcv_free_read, "field 'rcvFreeRead'", ReportCheckItemView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BuyReportActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAiRead = null;
    target.rcvDoctorRead = null;
    target.rcvFreeRead = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
