/*
 * Looks up the refresh layout, the list view and the empty layout of a
 * BaseRefreshListEmptyActivity and assigns them to its fields, after the base binding has bound
 * its own. unbind clears them again, and a binding can be unbound only once.
 */
package com.brimedex.minttismct.common.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.widget.EmptyLayout;
import com.brimedex.minttismct.common.widget.XXRecycleView;

public class BaseRefreshListEmptyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseRefreshListEmptyActivity target;

  @UiThread
  public BaseRefreshListEmptyActivity_ViewBinding(BaseRefreshListEmptyActivity target) {
    // With no view given, every lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRefreshListEmptyActivity_ViewBinding(BaseRefreshListEmptyActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XXRecycleView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.el_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    BaseRefreshListEmptyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvContent = null;
    target.emptyLayout = null;

    super.unbind();
  }
}
