/*
 * Wires the fragment's btn_btn view to onClick through a debouncing listener. It keeps the view so
 * that unbind can remove the listener and drop both references before the base binding unbinds.
 */
package com.brimedex.minttismct.home.test;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseFragment_ViewBinding;

public class TestFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TestFragment target;

  private View view7f09008c;

  public TestFragment_ViewBinding(final TestFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout has no btn_btn view, because this method binding is
    // required.
    view = Utils.findRequiredView(source, R.id.btn_btn, "method 'onClick'");
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind: target is set to null here, so the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09008c.setOnClickListener(null);
    view7f09008c = null;

    super.unbind();
  }
}
