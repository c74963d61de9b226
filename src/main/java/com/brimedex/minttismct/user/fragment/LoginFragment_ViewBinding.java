/*
 * Connects LoginFragment to its layout: the two text fields are filled, and the login button and
 * the forgot-password text both call the same onClick(View), which switches on the clicked view's
 * id. It extends BaseFragment_ViewBinding directly, matching LoginFragment's own base rather than
 * the registration step base.
 */
package com.brimedex.minttismct.user.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseFragment_ViewBinding;

public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {

    private LoginFragment target;

    private View btnLoginView;
    private View tvForgetPassView;

    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        super(target, source);
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etName'", EditText.class);
        target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);

        View view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        btnLoginView = view;
        // DebouncingOnClickListener drops any further click that arrives before the main thread
        // runs its re-enable step, so a quick double tap does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_forget_pass, "method 'onClick'");
        tvForgetPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPass = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold a path back to the fragment.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;

        tvForgetPassView.setOnClickListener(null);
        tvForgetPassView = null;

        super.unbind();
    }
}
