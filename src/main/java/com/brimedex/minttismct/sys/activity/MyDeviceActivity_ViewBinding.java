/*
 * Wires the update button of MyDeviceActivity to onUpdateButton through a debouncing click
 * listener, on top of the base bindings. unbind clears that listener and the references, and a
 * second call throws.
 */
package com.brimedex.minttismct.sys.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class MyDeviceActivity_ViewBinding extends BaseMyDeviceActivity_ViewBinding {
  private MyDeviceActivity target;

  private View btnUpdate;

  public MyDeviceActivity_ViewBinding(MyDeviceActivity target) {
    // Searches the window's decor view for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public MyDeviceActivity_ViewBinding(final MyDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout has no btn_update.
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onUpdateButton'");
    btnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUpdateButton();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnUpdate.setOnClickListener(null);
    btnUpdate = null;

    super.unbind();
  }
}
