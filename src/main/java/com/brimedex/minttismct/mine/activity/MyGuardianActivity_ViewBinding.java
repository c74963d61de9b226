/*
 * Sets MyGuardianActivity's empty layout from the view with its id, and sends clicks on both
 * btn_add and btn_add1 to onClick(View) through debouncing listeners. unbind clears the field and
 * both listeners, throws IllegalStateException on a second call, and then calls the base unbind.
 */
package com.brimedex.minttismct.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseRefreshListActivity_ViewBinding;
import com.brimedex.minttismct.common.widget.EmptyLayout;

public class MyGuardianActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
  private MyGuardianActivity target;

  private View view7f090089;

  private View view7f09008a;

  public MyGuardianActivity_ViewBinding(MyGuardianActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyGuardianActivity_ViewBinding(final MyGuardianActivity target, View source) {
    super(target, source);

    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.el_layout, "field 'emptyLayout'", EmptyLayout.class);
    view7f090089 = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    view7f090089.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that onClick can switch on its id; both ids share one
        // branch.
        target.onClick(clicked);
      }
    });
    view7f09008a = Utils.findRequiredView(source, R.id.btn_add1, "method 'onClick'");
    view7f09008a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyGuardianActivity target = this.target;
    // Clearing this.target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;

    super.unbind();
  }
}
