/*
 * Binds the PDF view of DoctorReportActivity and wires the right-hand text in the title bar to
 * onShare. unbind undoes both.
 */
package com.brimedex.minttismct.report.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class DoctorReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DoctorReportActivity target;

  private View viewToolsTitleRight;

  public DoctorReportActivity_ViewBinding(DoctorReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorReportActivity_ViewBinding(final DoctorReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tools_title_right, "method 'onShare'");
    viewToolsTitleRight = view;
    // The debouncing listener drops rapid repeat taps, so a burst of clicks starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
  }

  @Override
  public void unbind() {
    DoctorReportActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;

    // The listener is removed so the view no longer holds the activity.
    viewToolsTitleRight.setOnClickListener(null);
    viewToolsTitleRight = null;

    super.unbind();
  }
}
