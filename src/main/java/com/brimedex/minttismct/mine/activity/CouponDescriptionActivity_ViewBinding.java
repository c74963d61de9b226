/*
 * Connects CouponDescriptionActivity to its layout. The constructor finds the four title and four
 * value TextViews in the source view and stores them on the activity as lists in id order. unbind
 * later drops those references. The one-argument constructor uses the window's decor view as the
 * source.
 */
package com.brimedex.minttismct.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class CouponDescriptionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private CouponDescriptionActivity target;

  public CouponDescriptionActivity_ViewBinding(CouponDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponDescriptionActivity_ViewBinding(CouponDescriptionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Views are collected in id order, so tvTitle.get(0) is tv_title_1. Each lookup is required,
    // so a missing id fails binding with an exception naming field 'tvTitle'.
    target.tvTitle = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_title_4, "field 'tvTitle'", TextView.class));
    target.tvValue = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_value_1, "field 'tvValue'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_value_2, "field 'tvValue'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_value_3, "field 'tvValue'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_value_4, "field 'tvValue'", TextView.class));
  }

  @Override
  public void unbind() {
    CouponDescriptionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeat unbind throws IllegalStateException instead of clearing again.
    this.target = null;

    target.tvTitle = null;
    target.tvValue = null;

    super.unbind();
  }
}
