/*
 * Binds RedPacketActivity's title and list fields by id and sends clicks on the close icon to its
 * onClick. The close view is kept so its listener can be removed on unbind, and the base binding
 * is handled first on bind and last on unbind.
 */
package com.brimedex.minttismct.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class RedPacketActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RedPacketActivity target;

  /**
   * Kept only so unbind can detach the click listener it was given.
   */
  private View ivCloseView;

  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    // The debouncing listener ignores a second tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvContent = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    super.unbind();
  }
}
