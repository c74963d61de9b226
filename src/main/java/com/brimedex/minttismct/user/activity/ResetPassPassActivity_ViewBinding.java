/*
 * Connects ResetPassPassActivity's two password fields and its finish button to the layout, and
 * releases them on unbind. All three views are required, and the button's debouncing listener
 * forwards to onFinish.
 */
package com.brimedex.minttismct.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class ResetPassPassActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ResetPassPassActivity target;

    private View finishView;

    public ResetPassPassActivity_ViewBinding(ResetPassPassActivity target) {
        // Binds against the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPassPassActivity_ViewBinding(ResetPassPassActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
        target.etRePass = Utils.findRequiredViewAsType(source, R.id.et_repass, "field 'etRePass'", EditText.class);

        finishView = Utils.findRequiredView(source, R.id.btn_finish, "method 'onFinish'");
        finishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinish();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPassPassActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etPass = null;
        target.etRePass = null;

        // Detaching the listener drops the activity reference captured by the anonymous class.
        finishView.setOnClickListener(null);
        finishView = null;

        super.unbind();
    }

}
