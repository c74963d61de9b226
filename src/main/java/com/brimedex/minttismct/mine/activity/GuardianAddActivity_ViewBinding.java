/*
 * Connects GuardianAddActivity's five form fields and its three clickable views to the layout. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * and casts each field by ID, and sends clicks on the title's right text, the save button and the
 * country row to the activity's single onClick, which branches on the view ID. unbind releases all
 * of it, and only once.
 */
package com.brimedex.minttismct.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class GuardianAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuardianAddActivity target;

  /**
   * The three click views are kept only so that unbind can remove their listeners.
   */
  private View toolsTitleRightView;
  private View btnSaveView;
  private View llCountryView;

  public GuardianAddActivity_ViewBinding(GuardianAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuardianAddActivity_ViewBinding(final GuardianAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the ID is missing or the view has
    // another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tools_title_right, "method 'onClick'");
    toolsTitleRightView = view;
    // All three listeners pass the clicked view through, because onClick switches on its ID;
    // debouncing drops a repeat click that comes too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_country, "method 'onClick'");
    llCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuardianAddActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etNote = null;
    target.etPhone = null;
    target.tvCountryName = null;
    target.tvCountryCode = null;

    // Listeners are removed before the references are dropped, so no view keeps calling into a
    // finished activity.
    toolsTitleRightView.setOnClickListener(null);
    toolsTitleRightView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llCountryView.setOnClickListener(null);
    llCountryView = null;

    super.unbind();
  }
}
