/*
 * Connects AboutActivity to its layout. The constructor looks up the version label and the two
 * clickable rows in the source view, keeps the rows, and routes their clicks to target.onClick.
 * unbind reverses all of this and may run only once.
 */
package com.brimedex.minttismct.sys.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  private View viewRlDisclaimer;

  private View viewRlVersionUpdate;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no explicit source, the search runs over the activity's window decor view, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without tv_version fails as soon as binding runs.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_disclaimer, "method 'onClick'");
    viewRlDisclaimer = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_update, "method 'onClick'");
    viewRlVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    // Removing the listeners drops their references back to the activity.
    viewRlDisclaimer.setOnClickListener(null);
    viewRlDisclaimer = null;
    viewRlVersionUpdate.setOnClickListener(null);
    viewRlVersionUpdate = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
