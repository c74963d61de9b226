/*
 * Finds WeightFragment's number picker in the layout when constructed and clears it on unbind,
 * after which the base binding releases its own views.
 */
package com.brimedex.minttismct.user.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.jaltalor.widget.picker.NumberPickerView;

public class WeightFragment_ViewBinding extends BaseRegGuideFragment_ViewBinding {
  private WeightFragment target;

  public WeightFragment_ViewBinding(WeightFragment target, View source) {
    super(target, source);

    this.target = target;

    target.numberPickerView = Utils.findRequiredViewAsType(source, R.id.np_content, "field 'numberPickerView'", NumberPickerView.class);
  }

  @Override
  public void unbind() {
    WeightFragment target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPickerView = null;

    super.unbind();
  }
}
