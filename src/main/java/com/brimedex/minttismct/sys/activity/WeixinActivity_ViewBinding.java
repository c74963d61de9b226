/*
 * Binds WeixinActivity's tvContent text view and routes clicks on both tv_add and rl_layout to
 * onOpenWeixin, so the add label and the whole row trigger the same action. Both click views are
 * kept in fields so that unbind can remove their listeners. unbind clears tvContent and the
 * listeners, throws if the binding was already cleared, and unbinds the base last.
 */
package com.brimedex.minttismct.sys.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class WeixinActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WeixinActivity target;

    private View view7f0902be;
    private View view7f09023d;

    /**
     * Without a root view, lookups use the activity window's decor view, so the content must
     * already be set.
     */
    public WeixinActivity_ViewBinding(WeixinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WeixinActivity_ViewBinding(final WeixinActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onOpenWeixin'");
        view7f0902be = view;
        // Debounced listeners ignore quick repeat taps, so a double tap on either view calls
        // onOpenWeixin once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenWeixin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onOpenWeixin'");
        view7f09023d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenWeixin(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WeixinActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContent = null;

        view7f0902be.setOnClickListener(null);
        view7f0902be = null;
        view7f09023d.setOnClickListener(null);
        view7f09023d = null;

        super.unbind();
    }
}
