/*
 * Connects two clickable views in the fragment's layout to the fragment's onClick, adding to the
 * bindings the parent binding class sets up, and unbind removes them again.
 */
package com.brimedex.minttismct.measure.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class MeasureContentFragment_ViewBinding extends BaseMeasureContentFragment_ViewBinding {
  private MeasureContentFragment target;

  private View view2131232037;

  private View view2131231049;

  public MeasureContentFragment_ViewBinding(final MeasureContentFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so a layout without it fails
    // here rather than later.
    view = Utils.findRequiredView(source, R.id.tv_tools_title_right, "method 'onClick'");
    view2131232037 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'onClick'");
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first marks the binding as cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131232037.setOnClickListener(null);
    view2131232037 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;

    // The parent is unbound last, after this class has released its own two views.
    super.unbind();
  }
}
