/*
 * Binds the refresh layout, list view and rl_empty container of a BaseRefreshListFragment from the
 * given root view, after the base binding has bound its own fields. unbind clears them and throws
 * if it is called a second time.
 */
package com.brimedex.minttismct.common.base;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.widget.XXRecycleView;

public class BaseRefreshListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseRefreshListFragment target;

  @UiThread
  public BaseRefreshListFragment_ViewBinding(BaseRefreshListFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted text naming
    // the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XXRecycleView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseRefreshListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvContent = null;
    target.rlEmpty = null;

    super.unbind();
  }
}
