/*
 * Finds the tab group, both tab buttons and the pager in the source view and stores them on
 * DiagnosticRecordsActivity, and unbind nulls all four. The one-argument constructor uses the
 * window's decor view as the source.
 */
package com.brimedex.minttismct.mine.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;
import com.brimedex.minttismct.common.widget.NoScrollViewPager;

public class DiagnosticRecordsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DiagnosticRecordsActivity target;

  public DiagnosticRecordsActivity_ViewBinding(DiagnosticRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiagnosticRecordsActivity_ViewBinding(DiagnosticRecordsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class fails
    // binding with an exception naming the field.
    target.rgTabs = Utils.findRequiredViewAsType(source, R.id.rg_tabs, "field 'rgTabs'", RadioGroup.class);
    target.rbTab1 = Utils.findRequiredViewAsType(source, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
    target.rbTab2 = Utils.findRequiredViewAsType(source, R.id.rb_tab2, "field 'rbTab2'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    DiagnosticRecordsActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's view references before the base bindings are cleared.
    target.rgTabs = null;
    target.rbTab1 = null;
    target.rbTab2 = null;
    target.viewPager = null;

    super.unbind();
  }
}
