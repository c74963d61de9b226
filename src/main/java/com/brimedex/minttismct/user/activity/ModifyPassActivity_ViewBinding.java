/*
 * Assigns ModifyPassActivity's two password fields and routes clicks on the finish button to its
 * onClick, then undoes both on unbind. Clicks go through a debouncing listener, so a second tap
 * that lands before the debounce resets does not call onClick again. All three views are required
 * at bind time.
 */
package com.brimedex.minttismct.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;
import com.jaltalor.widget.edittext.ShowHidePasswordEditText;

public class ModifyPassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyPassActivity target;

  /**
   * The button is kept so unbind can detach the listener from the same view it was attached to.
   */
  private View btnFinishView;

  public ModifyPassActivity_ViewBinding(ModifyPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener can capture it.
   */
  public ModifyPassActivity_ViewBinding(final ModifyPassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etOldPass = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'etOldPass'", ShowHidePasswordEditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", ShowHidePasswordEditText.class);

    btnFinishView = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    btnFinishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPass = null;
    target.etNewPass = null;

    // Detaching the listener drops the button's reference to the anonymous class that captured
    // target.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;

    super.unbind();
  }
}
