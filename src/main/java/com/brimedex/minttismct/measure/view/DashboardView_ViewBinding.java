/*
 * Connects DashboardView's annotated fields to the views in its inflated layout in the ButterKnife
 * style. The constructor finds each required view by id inside the source view, casts it and
 * stores it in the target's package-visible field. unbind clears every field and the target, so a
 * second unbind throws.
 */
package com.brimedex.minttismct.measure.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

/**
 * view的管理者
 */
public class DashboardView_ViewBinding implements Unbinder {
    private DashboardView target;

    /**
     * Uses the target itself as the root to search for views.
     */
    public DashboardView_ViewBinding(DashboardView target) {
        this(target, target);
    }

    public DashboardView_ViewBinding(DashboardView target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type fails here, and the description text names
        // the field.
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        target.tvHr = Utils.findRequiredViewAsType(source, R.id.tv_hr, "field 'tvHr'", TextView.class);
        target.tvRr = Utils.findRequiredViewAsType(source, R.id.tv_rr, "field 'tvRr'", TextView.class);
        target.tvRrTitle = Utils.findRequiredViewAsType(source, R.id.tv_rr_title, "field 'tvRrTitle'", TextView.class);
        target.tvHrState = Utils.findRequiredViewAsType(source, R.id.tv_hr_state, "field 'tvHrState'", TextView.class);
        target.tvBpm = Utils.findRequiredViewAsType(source, R.id.tv_bpm, "field 'tvBpm'", TextView.class);
        target.ivPosture = Utils.findRequiredViewAsType(source, R.id.iv_posture, "field 'ivPosture'", ImageView.class);
        target.tvPosture = Utils.findRequiredViewAsType(source, R.id.tv_posture_title, "field 'tvPosture'", TextView.class);
        target.dashboardLayout = Utils.findRequiredViewAsType(source, R.id.dv_dial, "field 'dashboardLayout'", com.brimedex.minttismct.measure.view.DashboardLayout.class);
    }

    @Override
    public void unbind() {
        DashboardView target = this.target;
        // The target is cleared after the first unbind, so this guard rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNote = null;
        target.tvHr = null;
        target.tvRr = null;
        target.tvRrTitle = null;
        target.tvHrState = null;
        target.tvBpm = null;
        target.ivPosture = null;
        target.tvPosture = null;
        target.dashboardLayout = null;
    }

}
