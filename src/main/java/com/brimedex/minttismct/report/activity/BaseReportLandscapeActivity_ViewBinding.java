/*
 * Connects the seven view fields of BaseReportLandscapeActivity to their layout ids after the
 * parent binding has run, and fails if any id is missing or has another type. unbind clears them
 * again.
 */
package com.brimedex.minttismct.report.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;
import com.brimedex.minttismct.report.views.EcgScrollView;

public class BaseReportLandscapeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseReportLandscapeActivity target;

  public BaseReportLandscapeActivity_ViewBinding(BaseReportLandscapeActivity target) {
    // Without an explicit root, the views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseReportLandscapeActivity_ViewBinding(BaseReportLandscapeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the view is absent, and the quoted text names the field in that
    // error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", EcgScrollView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_bar, "field 'seekBar'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.tvEcgGain = Utils.findRequiredViewAsType(source, R.id.tv_ecg_gain_land, "field 'tvEcgGain'", TextView.class);
    target.tvEcgSpeed = Utils.findRequiredViewAsType(source, R.id.tv_ecg_speed_land, "field 'tvEcgSpeed'", TextView.class);
    target.llEcgHint = Utils.findRequiredViewAsType(source, R.id.ll_ecg_hint, "field 'llEcgHint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseReportLandscapeActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.seekBar = null;
    target.tvTime = null;
    target.tvTotalTime = null;
    target.tvEcgGain = null;
    target.tvEcgSpeed = null;
    target.llEcgHint = null;

    // This class clears its own fields before the parent unbinds its fields.
    super.unbind();
  }
}
