/*
 * Wires the report fragment's twelve clickable views to its single onClick handler and detaches
 * them again on unbind. The constructor first lets the base binding bind its own views, then looks
 * up each view by id, stores it and installs a debouncing listener that forwards the clicked view
 * to onClick. unbind must run only once: it clears the target, removes every listener and drops
 * every view before handing over to the base unbind.
 */
package com.brimedex.minttismct.report.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class HBReportFragment_ViewBinding extends BaseHBReportFragment_ViewBinding {
  /**
   * The listeners use the constructor parameter, so this field serves only to detect a second
   * unbind.
   */
  private HBReportFragment target;

  /**
   * Each view is kept so unbind can remove its listener.
   */
  private View tvUploadView;
  private View tvViewEcgView;
  private View btnDoctorReportView;
  private View llTotalView;
  private View llRespView;
  private View llAvgHertView;
  private View llFastestView;
  private View llSlowestView;
  private View llTachycardiaView;
  private View llBradycardiaView;
  private View llApbView;
  private View llVpcView;

  public HBReportFragment_ViewBinding(final HBReportFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the string names the bound method
    // in that error message.
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onClick'");
    tvUploadView = view;
    // The debouncing listener ignores a click that arrives before the re-enable posted after the
    // previous click has run. That guard is shared across debounced listeners, so two rows tapped
    // at once fire only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view through, and onClick then branches on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_ecg, "method 'onClick'");
    tvViewEcgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_doctor_report, "method 'onClick'");
    btnDoctorReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total, "method 'onClick'");
    llTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resp, "method 'onClick'");
    llRespView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_avg_hert, "method 'onClick'");
    llAvgHertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fastest, "method 'onClick'");
    llFastestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_slowest, "method 'onClick'");
    llSlowestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tachycardia, "method 'onClick'");
    llTachycardiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bradycardia, "method 'onClick'");
    llBradycardiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apb, "method 'onClick'");
    llApbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vpc, "method 'onClick'");
    llVpcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call fails here because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the references they hold to the fragment.
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
    tvViewEcgView.setOnClickListener(null);
    tvViewEcgView = null;
    btnDoctorReportView.setOnClickListener(null);
    btnDoctorReportView = null;
    llTotalView.setOnClickListener(null);
    llTotalView = null;
    llRespView.setOnClickListener(null);
    llRespView = null;
    llAvgHertView.setOnClickListener(null);
    llAvgHertView = null;
    llFastestView.setOnClickListener(null);
    llFastestView = null;
    llSlowestView.setOnClickListener(null);
    llSlowestView = null;
    llTachycardiaView.setOnClickListener(null);
    llTachycardiaView = null;
    llBradycardiaView.setOnClickListener(null);
    llBradycardiaView = null;
    llApbView.setOnClickListener(null);
    llApbView = null;
    llVpcView.setOnClickListener(null);
    llVpcView = null;

    // The base binding is cleared last, reversing the construction order.
    super.unbind();
  }
}
