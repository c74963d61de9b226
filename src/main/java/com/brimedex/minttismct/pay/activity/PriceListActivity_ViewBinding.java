/*
 * Binds the rv_content RecyclerView of a PriceListActivity to its rvContent field and clears it
 * again in unbind. The base binding is set up first and released last.
 */
package com.brimedex.minttismct.pay.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class PriceListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PriceListActivity target;

  public PriceListActivity_ViewBinding(PriceListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public PriceListActivity_ViewBinding(PriceListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PriceListActivity target = this.target;
    // Clearing target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    super.unbind();
  }
}
