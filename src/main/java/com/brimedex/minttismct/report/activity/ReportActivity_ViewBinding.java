/*
 * Wires eight clickable views of ReportActivity to the activity's single onClick(View), which
 * receives the tapped view and tells them apart by id. It binds no fields of its own, so the
 * inherited report bindings come from the base class constructor. unbind() detaches all eight
 * listeners and drops their references before the base unbind.
 */
package com.brimedex.minttismct.report.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class ReportActivity_ViewBinding extends BaseReportActivity_ViewBinding {
  /**
   * Non-null until unbind(); unbind() clears it directly because this class sets no activity
   * fields.
   */
  private ReportActivity target;

  private View view7f090358;

  private View view7f090196;

  private View view7f090197;

  private View view7f090195;

  private View view7f09019a;

  private View view7f090362;

  private View view7f090163;

  private View view7f090169;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view so that every id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    // The base binding runs first and fills the inherited view fields.
    super(target, source);

    this.target = target;

    // Each findRequiredView throws if its id is missing, so the layout must contain all eight
    // views.
    view7f090358 = Utils.findRequiredView(source, R.id.tv_tools_title_right, "method 'onClick'");
    // Every listener is debounced and passes the tapped view on unchanged.
    view7f090358.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090196 = Utils.findRequiredView(source, R.id.ll_check, "method 'onClick'");
    view7f090196.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090197 = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
    view7f090197.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090195 = Utils.findRequiredView(source, R.id.ll_buy, "method 'onClick'");
    view7f090195.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f09019a = Utils.findRequiredView(source, R.id.ll_del, "method 'onClick'");
    view7f09019a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090362 = Utils.findRequiredView(source, R.id.tv_upload, "method 'onClick'");
    view7f090362.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090163 = Utils.findRequiredView(source, R.id.iv_event, "method 'onClick'");
    view7f090163.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090169 = Utils.findRequiredView(source, R.id.iv_minmax, "method 'onClick'");
    view7f090169.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener releases the anonymous listener, which holds the activity.
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
    view7f090197.setOnClickListener(null);
    view7f090197 = null;
    view7f090195.setOnClickListener(null);
    view7f090195 = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f090169.setOnClickListener(null);
    view7f090169 = null;

    // The base class unbinds only after this class's listeners are gone.
    super.unbind();
  }
}
