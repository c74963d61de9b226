/*
 * Connects ParmeterView's eight counter fields to the views in its inflated layout. Each view is
 * looked up by id in the source view and cast to TextView. unbind nulls all eight fields and the
 * target, and a second unbind throws.
 */
package com.brimedex.minttismct.measure.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

/**
 * view的管理者
 */
public class ParmeterView_ViewBinding implements Unbinder {
    private ParmeterView target;

    /**
     * Uses the target itself as the root to search for the counter views.
     */
    public ParmeterView_ViewBinding(ParmeterView target) {
        this(target, target);
    }

    public ParmeterView_ViewBinding(ParmeterView target, View source) {
        this.target = target;

        // A counter view that is missing or not a TextView fails here with a message that names
        // the field.
        target.tvTachycardia = Utils.findRequiredViewAsType(source, R.id.tv_tachycardia, "field 'tvTachycardia'", TextView.class);
        target.tvBradycardia = Utils.findRequiredViewAsType(source, R.id.tv_bradycardia, "field 'tvBradycardia'", TextView.class);
        target.tvRrHigh = Utils.findRequiredViewAsType(source, R.id.tv_rr_high, "field 'tvRrHigh'", TextView.class);
        target.tvRrLow = Utils.findRequiredViewAsType(source, R.id.tv_rr_low, "field 'tvRrLow'", TextView.class);
        target.tvApb = Utils.findRequiredViewAsType(source, R.id.tv_apb, "field 'tvApb'", TextView.class);
        target.tvVpb = Utils.findRequiredViewAsType(source, R.id.tv_vpb, "field 'tvVpb'", TextView.class);
        target.tvLongPause = Utils.findRequiredViewAsType(source, R.id.tv_long_pause, "field 'tvLongPause'", TextView.class);
        target.tvPause = Utils.findRequiredViewAsType(source, R.id.tv_pause, "field 'tvPause'", TextView.class);
    }

    @Override
    public void unbind() {
        ParmeterView target = this.target;
        // The target is nulled on the first unbind, so a repeated call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTachycardia = null;
        target.tvBradycardia = null;
        target.tvRrHigh = null;
        target.tvRrLow = null;
        target.tvApb = null;
        target.tvVpb = null;
        target.tvLongPause = null;
        target.tvPause = null;
    }

}
