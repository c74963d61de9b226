/*
 * Butter Knife binding that extends the base fragment binding. It looks up the optional right
 * title view and clears it again on unbind.
 */
package com.brimedex.minttismct.common.base;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class BaseSubscriptionRightFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseSubscriptionRightFragment target;

  public BaseSubscriptionRightFragment_ViewBinding(BaseSubscriptionRightFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // The optional lookup yields null instead of throwing when the layout lacks the id.
    target.tvTitleRight = Utils.findOptionalViewAsType(source, R.id.tv_tools_title_right, "field 'tvTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseSubscriptionRightFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleRight = null;

    // This class clears its own field before the parent binding clears the inherited ones.
    super.unbind();
  }
}
