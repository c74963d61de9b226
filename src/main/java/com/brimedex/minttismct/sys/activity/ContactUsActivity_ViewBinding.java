/*
 * ButterKnife binding that attaches a click listener to each of four rows. All four forward to
 * ContactUsActivity.onClick, which tells them apart by view id. No fields are bound, so unbind
 * only detaches the listeners and drops the view references before handing over to the base
 * binding; calling it twice throws.
 */
package com.brimedex.minttismct.sys.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class ContactUsActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ContactUsActivity target;

    private View rlWechatView;
    private View rlEmailView;
    private View rlCustomerView;
    private View rlWebView;

    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        // With no source given, the search starts at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the text "method 'onClick'" names this
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onClick'");
        rlWechatView = view;
        // Each row gets its own debouncing listener, so rapid repeat taps on one row are dropped
        // rather than starting the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_email, "method 'onClick'");
        rlEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_customer, "method 'onClick'");
        rlCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_web, "method 'onClick'");
        rlWebView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity has no bound fields, so target is cleared directly, without keeping a local
        // copy to null fields through.
        target = null;

        rlWechatView.setOnClickListener(null);
        rlWechatView = null;
        rlEmailView.setOnClickListener(null);
        rlEmailView = null;
        rlCustomerView.setOnClickListener(null);
        rlCustomerView = null;
        rlWebView.setOnClickListener(null);
        rlWebView = null;

        // The base binding is released after this class's listeners.
        super.unbind();
    }
}
