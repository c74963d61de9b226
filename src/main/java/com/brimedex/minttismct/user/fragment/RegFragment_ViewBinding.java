/*
 * Connects RegFragment to its layout: the constructor looks up each required view by id, stores it
 * in the fragment's fields and, for the four clickable ids, attaches a debouncing listener that
 * forwards to RegFragment.onClick. The clickable views are kept in their own fields so unbind can
 * detach those listeners. unbind must run exactly once after construction; it clears the
 * fragment's fields, removes the listeners and then lets the base class release its own bindings.
 */
package com.brimedex.minttismct.user.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseFragment_ViewBinding;

public class RegFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private RegFragment target;

  private View tvAgreementView;

  private View tvVerifyCodeView;

  private View btnRegView;

  private View llRegCountrysView;

  public RegFragment_ViewBinding(final RegFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, so a missing or wrongly typed view
    // fails with a message naming what needed it.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view to the fragment's
    // switch on id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode' and method 'onClick'");
    target.tvVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
    tvVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only found and cast, in one step.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etName'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_reg_country_name, "field 'tvCountryName'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_reg_country_code, "field 'tvCountryCode'", TextView.class);
    target.checkBoxAgreement = Utils.findRequiredViewAsType(source, R.id.checkbox_agreement, "field 'checkBoxAgreement'", AppCompatCheckBox.class);
    // btn_reg and ll_reg_countrys have no field in the fragment, so only their listeners are
    // wired.
    view = Utils.findRequiredView(source, R.id.btn_reg, "method 'onClick'");
    btnRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reg_countrys, "method 'onClick'");
    llRegCountrysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgreement = null;
    target.tvVerifyCode = null;
    target.etName = null;
    target.etPass = null;
    target.etCode = null;
    target.tvCountryName = null;
    target.tvCountryCode = null;
    target.checkBoxAgreement = null;

    // Removing the listeners stops later clicks from reaching a fragment whose fields are already
    // null.
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvVerifyCodeView.setOnClickListener(null);
    tvVerifyCodeView = null;
    btnRegView.setOnClickListener(null);
    btnRegView = null;
    llRegCountrysView.setOnClickListener(null);
    llRegCountrysView = null;

    // Base bindings are released last, after this class's own.
    super.unbind();
  }
}
