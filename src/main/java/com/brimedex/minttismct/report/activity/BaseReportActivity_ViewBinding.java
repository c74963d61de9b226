/*
 * Binds the report screen's views into the activity's fields by id: score, heart-rate figures and
 * graphs, the event graphs with their values, and the action views. The base activity's bindings
 * are set up first through the parent binding. In unbind, this class's fields are cleared before
 * the parent's unbind runs. Every lookup is required, so the activity's layout must contain each
 * of these ids with a matching view type, or binding fails.
 */
package com.brimedex.minttismct.report.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;
import com.brimedex.minttismct.report.views.HeartGraphView;
import com.brimedex.minttismct.report.views.event.EventGraphLayout;

public class BaseReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseReportActivity target;

  public BaseReportActivity_ViewBinding(BaseReportActivity target) {
    // With no source given, the window's decor view is the search root. The activity's content
    // therefore has to be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public BaseReportActivity_ViewBinding(BaseReportActivity target, View source) {
    // The parent binding runs first, so base activity fields are filled before the report fields.
    super(target, source);

    this.target = target;

    // Each lookup also casts to the given class. A view of another type under one of these ids
    // fails here, rather than later when the field is used.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvHrNote = Utils.findRequiredViewAsType(source, R.id.tv_hr_note, "field 'tvHrNote'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.tvAvgHrt = Utils.findRequiredViewAsType(source, R.id.tv_avg_hrt, "field 'tvAvgHrt'", TextView.class);
    target.tvMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_measure_time, "field 'tvMeasureTime'", TextView.class);
    target.tvHrtTotal = Utils.findRequiredViewAsType(source, R.id.tv_hrt_total, "field 'tvHrtTotal'", TextView.class);
    target.tvMaxHrt = Utils.findRequiredViewAsType(source, R.id.tv_max_hrt, "field 'tvMaxHrt'", TextView.class);
    target.tvMinHrt = Utils.findRequiredViewAsType(source, R.id.tv_min_hrt, "field 'tvMinHrt'", TextView.class);
    // The two heart graph fields must be HeartGraphView instances in the layout.
    target.hgMaxHrt = Utils.findRequiredViewAsType(source, R.id.hg_max_hrt, "field 'hgMaxHrt'", HeartGraphView.class);
    target.hgMinHrt = Utils.findRequiredViewAsType(source, R.id.hg_min_hrt, "field 'hgMinHrt'", HeartGraphView.class);
    target.tvTachycardia = Utils.findRequiredViewAsType(source, R.id.tv_tachycardia, "field 'tvTachycardia'", TextView.class);
    target.tvBradycardia = Utils.findRequiredViewAsType(source, R.id.tv_bradycardia, "field 'tvBradycardia'", TextView.class);
    // The speed and beats areas must be EventGraphLayout instances.
    target.egSpeed = Utils.findRequiredViewAsType(source, R.id.eg_speed, "field 'egSpeed'", EventGraphLayout.class);
    target.tvSpeedV1 = Utils.findRequiredViewAsType(source, R.id.tv_speed_v1, "field 'tvSpeedV1'", TextView.class);
    target.tvSpeedV2 = Utils.findRequiredViewAsType(source, R.id.tv_speed_v2, "field 'tvSpeedV2'", TextView.class);
    target.tvApb = Utils.findRequiredViewAsType(source, R.id.tv_apb, "field 'tvApb'", TextView.class);
    target.tvVpb = Utils.findRequiredViewAsType(source, R.id.tv_vpb, "field 'tvVpb'", TextView.class);
    target.egBeats = Utils.findRequiredViewAsType(source, R.id.eg_beats, "field 'egBeats'", EventGraphLayout.class);
    target.tvBeatsV1 = Utils.findRequiredViewAsType(source, R.id.tv_beats_v1, "field 'tvBeatsV1'", TextView.class);
    target.tvBeatsV2 = Utils.findRequiredViewAsType(source, R.id.tv_beats_v2, "field 'tvBeatsV2'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    // The field tvDele is bound to the id tv_del; the field name and the id do not match, so a
    // search by one will not find the other.
    target.tvDele = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDele'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseReportActivity target = this.target;
    // Only one unbind is allowed. The check comes before anything is cleared, so a second call
    // throws without touching the parent's bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.ivStar = null;
    target.tvHrNote = null;
    target.tvUpload = null;
    target.tvAvgHrt = null;
    target.tvMeasureTime = null;
    target.tvHrtTotal = null;
    target.tvMaxHrt = null;
    target.tvMinHrt = null;
    target.hgMaxHrt = null;
    target.hgMinHrt = null;
    target.tvTachycardia = null;
    target.tvBradycardia = null;
    target.egSpeed = null;
    target.tvSpeedV1 = null;
    target.tvSpeedV2 = null;
    target.tvApb = null;
    target.tvVpb = null;
    target.egBeats = null;
    target.tvBeatsV1 = null;
    target.tvBeatsV2 = null;
    target.tvCheck = null;
    target.tvCollection = null;
    target.tvDele = null;
    target.llCheck = null;

    // The parent's unbind runs last and releases the base activity fields after this class's
    // fields are cleared.
    super.unbind();
  }
}
