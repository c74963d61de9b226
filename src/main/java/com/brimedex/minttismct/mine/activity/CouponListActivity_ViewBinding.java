/*
 * Adds one click binding on top of the base list bindings. The right title view calls
 * onClickRightTitle through a debouncing listener, and unbind detaches that listener before the
 * base bindings are cleared.
 */
package com.brimedex.minttismct.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseRefreshListEmptyActivity_ViewBinding;

public class CouponListActivity_ViewBinding extends BaseRefreshListEmptyActivity_ViewBinding {
  private CouponListActivity target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View view2131297112;

  public CouponListActivity_ViewBinding(CouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tools_title_right, "method 'onClickRightTitle'");
    view2131297112 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a fast double tap starts the description screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightTitle();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297112.setOnClickListener(null);
    view2131297112 = null;

    super.unbind();
  }
}
