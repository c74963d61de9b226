/*
 * Connects ResetPassCodeActivity's fields and click handlers to the views of its layout, and
 * undoes this on unbind. The one-argument constructor binds against the window's decor view. Every
 * view is required, so a missing id fails at bind time. Both clicks go through debouncing
 * listeners that forward to verifyCode and onNext.
 */
package com.brimedex.minttismct.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class ResetPassCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ResetPassCodeActivity target;

    /**
     * Kept so unbind can detach the listeners.
     */
    private View verifyCodeView;
    private View nextView;

    public ResetPassCodeActivity_ViewBinding(ResetPassCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetPassCodeActivity_ViewBinding(ResetPassCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The resend label is looked up once and serves both as the tvVerifyCode field and as the
        // click source.
        View view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode' and method 'verifyCode'");
        target.tvVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
        verifyCodeView = view;
        verifyCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifyCode();
            }
        });

        nextView = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNext();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPassCodeActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPhone = null;
        target.etCode = null;
        target.tvVerifyCode = null;

        // Detaching the listeners means the views no longer hold the activity captured by the
        // anonymous classes.
        verifyCodeView.setOnClickListener(null);
        verifyCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }

}
