/*
 * Assigns RegGuideActivity's pager field from the layout after the base binding runs, and nulls it
 * on unbind. The lookup is required, so a missing or mistyped view fails at bind time.
 */
package com.brimedex.minttismct.user.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;
import com.brimedex.minttismct.common.widget.NoScrollViewPager;

public class RegGuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegGuideActivity target;

  public RegGuideActivity_ViewBinding(RegGuideActivity target) {
    // With no source view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegGuideActivity_ViewBinding(RegGuideActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    RegGuideActivity target = this.target;
    // target is cleared on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;

    super.unbind();
  }
}
