/*
 * Binds the refresh layout, list view and empty layout of a BaseRefreshListEmptyFragment from the
 * given root view, after the base binding has bound its own fields. unbind clears them, and a
 * second unbind throws.
 */
package com.brimedex.minttismct.common.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.widget.EmptyLayout;
import com.brimedex.minttismct.common.widget.XXRecycleView;

public class BaseRefreshListEmptyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseRefreshListEmptyFragment target;

  @UiThread
  public BaseRefreshListEmptyFragment_ViewBinding(BaseRefreshListEmptyFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XXRecycleView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.el_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    BaseRefreshListEmptyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass fields are cleared before the base unbind runs.
    target.refreshLayout = null;
    target.rvContent = null;
    target.emptyLayout = null;

    super.unbind();
  }
}
