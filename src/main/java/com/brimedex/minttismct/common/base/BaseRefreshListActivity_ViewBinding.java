/*
 * ButterKnife binding for BaseRefreshListActivity: the constructor finds the refresh layout, list
 * and empty view in the given root and assigns them to the target's fields, and unbind clears
 * them.
 */
package com.brimedex.minttismct.common.base;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.widget.XXRecycleView;

public class BaseRefreshListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseRefreshListActivity target;

  public BaseRefreshListActivity_ViewBinding(BaseRefreshListActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseRefreshListActivity_ViewBinding(BaseRefreshListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XXRecycleView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseRefreshListActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvContent = null;
    target.rlEmpty = null;

    // The superclass unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
