/*
 * Binds NetWorkFragment to a given root view. The login button and content text view are stored in
 * the fragment's fields, and all six buttons get debouncing listeners that forward to the
 * fragment's onClick. Each button view is also kept in its own field so unbind can detach its
 * listener. Only the two-argument constructor exists, so the caller must supply the root view.
 */
package com.brimedex.minttismct.home.test;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseFragment_ViewBinding;

public class NetWorkFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NetWorkFragment target;

  private View btnLoginView;

  private View btnUserinfoView;

  private View btnUserinfoUpdateView;

  private View btnUpdatePasswordView;

  private View btnSearchView;

  private View btnUsersView;

  public NetWorkFragment_ViewBinding(final NetWorkFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The listener passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvContent is looked up by type with no listener, since it is not among the click targets.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Buttons bound only for clicks have no fragment field; their views are held solely in this
    // object.
    view = Utils.findRequiredView(source, R.id.btn_userinfo, "method 'onClick'");
    btnUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_userinfo_update, "method 'onClick'");
    btnUserinfoUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_password, "method 'onClick'");
    btnUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_users, "method 'onClick'");
    btnUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * unbind must run at most once. It clears target first so a repeat call throws, nulls the
   * fragment's two fields, then removes each of the six listeners before delegating to the base
   * class.
   */
  @Override
  public void unbind() {
    NetWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.tvContent = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnUserinfoView.setOnClickListener(null);
    btnUserinfoView = null;
    btnUserinfoUpdateView.setOnClickListener(null);
    btnUserinfoUpdateView = null;
    btnUpdatePasswordView.setOnClickListener(null);
    btnUpdatePasswordView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnUsersView.setOnClickListener(null);
    btnUsersView = null;

    super.unbind();
  }
}
