/*
 * Connects ResetPassPhoneActivity's account field, two country labels, next button and country row
 * to the layout, and releases them on unbind. Every view is required, so a missing id fails when
 * binding. Both clicks pass through debouncing listeners, and the country row forwards its clicked
 * view to onClick, which switches on the id.
 */
package com.brimedex.minttismct.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class ResetPassPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ResetPassPhoneActivity target;

    /**
     * Kept only so unbind can clear their listeners.
     */
    private View nextView;
    private View countrysView;

    public ResetPassPhoneActivity_ViewBinding(ResetPassPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetPassPhoneActivity_ViewBinding(ResetPassPhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);

        nextView = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });

        // The clicked view is passed on so onClick can test its id.
        countrysView = Utils.findRequiredView(source, R.id.ll_countrys, "method 'onClick'");
        countrysView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPassPhoneActivity target = this.target;
        // A repeated unbind throws, since the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etPhone = null;
        target.tvCountryName = null;
        target.tvCountryCode = null;

        // Clearing the listeners drops the activity reference the anonymous listeners captured.
        nextView.setOnClickListener(null);
        nextView = null;
        countrysView.setOnClickListener(null);
        countrysView = null;

        super.unbind();
    }

}
