/*
 * Binds the radio group, its two buttons and the pager to ReportActivityOld's fields, and routes
 * taps on the right title view to the activity's onClick(View), passing the tapped view. unbind()
 * clears the fields and the listener, then runs the base unbind.
 */
package com.brimedex.minttismct.report.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;
import com.brimedex.minttismct.common.widget.NoScrollViewPager;

public class ReportActivityOld_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null until unbind(), which throws if it is already null.
   */
  private ReportActivityOld target;

  /**
   * Kept so that unbind() can detach the listener.
   */
  private View view7f090358;

  public ReportActivityOld_ViewBinding(ReportActivityOld target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivityOld_ViewBinding(final ReportActivityOld target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.rgTabs = Utils.findRequiredViewAsType(source, R.id.rg_tabs, "field 'rgTabs'", RadioGroup.class);
    target.rbDoctor = Utils.findRequiredViewAsType(source, R.id.rb_doctor, "field 'rbDoctor'", RadioButton.class);
    target.rbHb = Utils.findRequiredViewAsType(source, R.id.rb_hb, "field 'rbHb'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
    view7f090358 = Utils.findRequiredView(source, R.id.tv_tools_title_right, "method 'onClick'");
    view7f090358.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, because the activity's onClick switches on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivityOld target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTabs = null;
    target.rbDoctor = null;
    target.rbHb = null;
    target.viewPager = null;

    view7f090358.setOnClickListener(null);
    view7f090358 = null;

    // The base fields are released last.
    super.unbind();
  }
}
