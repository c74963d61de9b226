/*
 * Binds AlarmSettingActivity's two toggle switches and the guardian row, and sends clicks on that
 * row to target.onClick. unbind clears the fields and the listener and can run only once.
 */
package com.brimedex.minttismct.sys.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;
import com.zcw.togglebutton.ToggleButton;

public class AlarmSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlarmSettingActivity target;

  private View viewLlDown;

  public AlarmSettingActivity_ViewBinding(AlarmSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmSettingActivity_ViewBinding(final AlarmSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tbHr = Utils.findRequiredViewAsType(source, R.id.tb_hr, "field 'tbHr'", ToggleButton.class);
    target.tbFall = Utils.findRequiredViewAsType(source, R.id.tb_fall, "field 'tbFall'", ToggleButton.class);
    View view;
    // ll_down is both a field and a click target, so it is found once. It is then cast to
    // LinearLayout for the field and kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onClick'");
    // castView throws if the view found for ll_down is not a LinearLayout.
    target.llDown = Utils.castView(view, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    viewLlDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmSettingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHr = null;
    target.tbFall = null;
    target.llDown = null;

    // Removing the listener drops its reference to the activity.
    viewLlDown.setOnClickListener(null);
    viewLlDown = null;

    super.unbind();
  }
}
