/*
 * Binds DoctorFragment's views to its fields through Butter Knife and later undoes that binding.
 * The constructor looks up each required view by id and casts it, failing when a view is absent or
 * of another type; the report button also gets a debouncing click listener that forwards to
 * onClick. unbind clears every field and the listener, then hands over to the base binding, and
 * may run only once per instance.
 */
package com.brimedex.minttismct.report.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private DoctorFragment target;
    /**
     * Kept so unbind can remove the click listener set on this view.
     */
    private View btnReportView;

    public DoctorFragment_ViewBinding(DoctorFragment target, View source) {
        // The base binding handles the inherited views before these fields are set.
        super(target, source);

        this.target = target;

        // The description string goes into the exception message when the view is missing or has
        // the wrong type.
        target.ivHead         = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName         = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDate         = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvAge          = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvSex          = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvDescLenght   = Utils.findRequiredViewAsType(source, R.id.tv_date_lenght, "field 'tvDescLenght'", TextView.class);
        target.tvTotalHrt     = Utils.findRequiredViewAsType(source, R.id.tv_total_hrt, "field 'tvTotalHrt'", TextView.class);
        target.tvAvgHrt       = Utils.findRequiredViewAsType(source, R.id.tv_avg_hrt, "field 'tvAvgHrt'", TextView.class);
        target.tvSlowestHrt   = Utils.findRequiredViewAsType(source, R.id.tv_slowest_hrt, "field 'tvSlowestHrt'", TextView.class);
        target.tvFastestHrt   = Utils.findRequiredViewAsType(source, R.id.tv_fastest_hrt, "field 'tvFastestHrt'", TextView.class);
        target.tvAvgRR        = Utils.findRequiredViewAsType(source, R.id.tv_avg_rr, "field 'tvAvgRR'", TextView.class);
        target.tvAvgQRS       = Utils.findRequiredViewAsType(source, R.id.tv_avg_qrs, "field 'tvAvgQRS'", TextView.class);
        target.tvAvgP         = Utils.findRequiredViewAsType(source, R.id.tv_avg_p, "field 'tvAvgP'", TextView.class);
        target.tvAvgPR        = Utils.findRequiredViewAsType(source, R.id.tv_avg_pr, "field 'tvAvgPR'", TextView.class);
        target.tvAvgQT        = Utils.findRequiredViewAsType(source, R.id.tv_avg_qt, "field 'tvAvgQT'", TextView.class);
        target.tvApb          = Utils.findRequiredViewAsType(source, R.id.tv_apb, "field 'tvApb'", TextView.class);
        target.tvVpc          = Utils.findRequiredViewAsType(source, R.id.tv_vpc, "field 'tvVpc'", TextView.class);
        target.tvDoctor       = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
        target.tvDiagnosisTime= Utils.findRequiredViewAsType(source, R.id.tv_doctor_time, "field 'tvDiagnosisTime'", TextView.class);
        target.tvContent      = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llEmpty        = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
        target.llReport       = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
        // The view is found first and cast separately, so the same reference can receive the click
        // listener and be kept for unbind.
        View view             = Utils.findRequiredView(source, R.id.btn_doctor_report, "field 'btnReport' and method 'onClick'");
        target.btnReport      = Utils.castView(view, R.id.btn_doctor_report, "field 'btnReport'", Button.class);
        btnReportView         = view;
        // Butter Knife's debouncing listener ignores a click that arrives right after another, so
        // onClick does not start overlapping queries from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.scrollView     = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        DoctorFragment target = this.target;
        // A second unbind fails here instead of touching fields that are already null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a failure below still marks the binding as used.
        this.target = null;

        target.ivHead         = null;
        target.tvName         = null;
        target.tvDate         = null;
        target.tvAge          = null;
        target.tvSex          = null;
        target.tvDescLenght   = null;
        target.tvTotalHrt     = null;
        target.tvAvgHrt       = null;
        target.tvSlowestHrt   = null;
        target.tvFastestHrt   = null;
        target.tvAvgRR        = null;
        target.tvAvgQRS       = null;
        target.tvAvgP         = null;
        target.tvAvgPR        = null;
        target.tvAvgQT        = null;
        target.tvApb          = null;
        target.tvVpc          = null;
        target.tvDoctor       = null;
        target.tvDiagnosisTime= null;
        target.tvContent      = null;
        target.llEmpty        = null;
        target.llReport       = null;
        target.btnReport      = null;
        target.scrollView     = null;

        // Removing the listener stops the button from holding the fragment through the anonymous
        // class.
        btnReportView.setOnClickListener(null);
        btnReportView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
