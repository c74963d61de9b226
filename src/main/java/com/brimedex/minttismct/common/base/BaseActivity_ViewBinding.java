/*
 * Fills and clears BaseActivity's four toolbar view fields. The constructors look each view up by
 * id under the given root with findOptionalViewAsType, so an id missing from the layout leaves its
 * field null instead of throwing. unbind sets all four fields and the target back to null, and a
 * second unbind throws IllegalStateException.
 */
package com.brimedex.minttismct.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The one-argument form searches the activity's whole decor view, which contains the layout
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.tvToolsTitle = Utils.findOptionalViewAsType(source, R.id.tv_tools_title, "field 'tvToolsTitle'", TextView.class);
    target.llBack = Utils.findOptionalViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleRight = Utils.findOptionalViewAsType(source, R.id.tv_tools_title_right, "field 'tvTitleRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolsTitle = null;
    target.llBack = null;
    target.ivBack = null;
    target.tvTitleRight = null;
  }
}
