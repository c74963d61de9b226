/*
 * Wires EditActivity's btn_btn1 to its onClick through a debouncing listener and keeps the view so
 * unbind can detach it. The single-argument constructor searches from the window's decor view.
 */
package com.brimedex.minttismct.home.test;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class EditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditActivity target;

  private View btnBtn1View;

  public EditActivity_ViewBinding(EditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditActivity_ViewBinding(final EditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The button has no matching activity field, so its view is kept only here, for its listener.
    view = Utils.findRequiredView(source, R.id.btn_btn1, "method 'onClick'");
    btnBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields need clearing here, only the listener; a second call finds target null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBtn1View.setOnClickListener(null);
    btnBtn1View = null;

    super.unbind();
  }
}
