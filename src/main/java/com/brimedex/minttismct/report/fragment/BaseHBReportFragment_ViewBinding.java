/*
 * Fills the report fragment's @BindView fields from a view hierarchy and later clears them. The
 * constructor first lets the superclass bind its own fields, then looks up each id in source with
 * Utils.findRequiredViewAsType, which throws when a view is missing or has another type. unbind
 * works in the reverse order: it clears its own target reference, nulls each field, then calls the
 * superclass.
 */
package com.brimedex.minttismct.report.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseFragment_ViewBinding;
import com.jaltalor.widget.textcounter.CounterView;

public class BaseHBReportFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BaseHBReportFragment target;

    public BaseHBReportFragment_ViewBinding(BaseHBReportFragment target, View source) {
        super(target, source);
        // The fragment is kept so unbind can find it and so a second unbind can be detected.
        this.target = target;
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", CounterView.class);
        target.tvHrNote = Utils.findRequiredViewAsType(source, R.id.tv_hr_note, "field 'tvHrNote'", TextView.class);
        target.tvFastest = Utils.findRequiredViewAsType(source, R.id.tv_fastest, "field 'tvFastest'", TextView.class);
        target.tvSlowest = Utils.findRequiredViewAsType(source, R.id.tv_slowest, "field 'tvSlowest'", TextView.class);
        target.tvTachycardia = Utils.findRequiredViewAsType(source, R.id.tv_tachycardia, "field 'tvTachycardia'", TextView.class);
        target.tvBradycardia = Utils.findRequiredViewAsType(source, R.id.tv_bradycardia, "field 'tvBradycardia'", TextView.class);
        target.tvApb = Utils.findRequiredViewAsType(source, R.id.tv_apb, "field 'tvApb'", TextView.class);
        target.tvVpc = Utils.findRequiredViewAsType(source, R.id.tv_vpc, "field 'tvVpc'", TextView.class);
        target.tvAvgHert = Utils.findRequiredViewAsType(source, R.id.tv_avg_hert, "field 'tvAvgHert'", TextView.class);
        target.tvReps = Utils.findRequiredViewAsType(source, R.id.tv_resp, "field 'tvReps'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.ivAvgHert = Utils.findRequiredViewAsType(source, R.id.iv_avg_hert, "field 'ivAvgHert'", ImageView.class);
        target.ivReps = Utils.findRequiredViewAsType(source, R.id.iv_resp, "field 'ivReps'", ImageView.class);
        target.ivTotal = Utils.findRequiredViewAsType(source, R.id.iv_total, "field 'ivTotal'", ImageView.class);
        target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_doctor_report, "field 'btnBottom'", Button.class);
        target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseHBReportFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvScore = null;
        target.tvHrNote = null;
        target.tvFastest = null;
        target.tvSlowest = null;
        target.tvTachycardia = null;
        target.tvBradycardia = null;
        target.tvApb = null;
        target.tvVpc = null;
        target.tvAvgHert = null;
        target.tvReps = null;
        target.tvTotal = null;
        target.ivAvgHert = null;
        target.ivReps = null;
        target.ivTotal = null;
        target.btnBottom = null;
        target.tvUpload = null;

        // Runs last, so this class's fields are cleared before the superclass releases its own
        // bindings.
        super.unbind();
    }
}
