/*
 * Binds the activity's btn field to the view with id btn and clears it again on unbind, before the
 * base binding unbinds. By default it looks the view up in the window's decor view.
 */
package com.brimedex.minttismct.home.test;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class NumberPickerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NumberPickerActivity target;

  public NumberPickerActivity_ViewBinding(NumberPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NumberPickerActivity_ViewBinding(NumberPickerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  public void unbind() {
    NumberPickerActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;

    super.unbind();
  }
}
