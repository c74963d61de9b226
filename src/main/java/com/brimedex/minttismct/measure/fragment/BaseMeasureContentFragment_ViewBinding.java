/*
 * Binds the measurement fragment's views from its inflated layout into the fragment's fields, and
 * clears them again. The constructor first lets the superclass bind its own views, then looks up
 * each view here by id and casts it to the field's type. unbind reverses this. It is allowed once
 * per binding: it nulls every field set here, then calls the superclass unbind.
 */
package com.brimedex.minttismct.measure.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseFragment_ViewBinding;
import com.brimedex.minttismct.common.widget.ChartView;
import com.brimedex.minttismct.measure.view.magicIndicator.MagicIndicator;

public class BaseMeasureContentFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Keeps the fragment so unbind can reach its fields. Setting it to null marks the bindings as
   * cleared.
   */
  private BaseMeasureContentFragment target;

  public BaseMeasureContentFragment_ViewBinding(BaseMeasureContentFragment target, View source) {
    // The superclass binds its own views before these fields are filled, and its unbind runs after
    // them, mirroring this order.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type. The
    // string names the field in that error.
    target.tvElectricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tvElectricity'", TextView.class);
    target.ivElectricity = Utils.findRequiredViewAsType(source, R.id.iv_electricity, "field 'ivElectricity'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_tools_title_right, "field 'tvTitleRight'", TextView.class);
    target.cvEcg = Utils.findRequiredViewAsType(source, R.id.cv_ecg, "field 'cvEcg'", ChartView.class);
    target.llEcgHint = Utils.findRequiredViewAsType(source, R.id.ll_ecg_hint, "field 'llEcgHint'", LinearLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.rlButtons = Utils.findRequiredViewAsType(source, R.id.rl_buttons, "field 'rlButtons'", RelativeLayout.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    target.llStop = Utils.findRequiredViewAsType(source, R.id.ll_stop, "field 'llStop'", LinearLayout.class);
    target.tvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tvStop'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEcgGain = Utils.findRequiredViewAsType(source, R.id.tv_ecg_gain, "field 'tvEcgGain'", TextView.class);
    target.llMearsure = Utils.findRequiredViewAsType(source, R.id.ll_mearsure, "field 'llMearsure'", LinearLayout.class);
    // The layout id ll_not_connected fills the field llConnected. Keep both in step if either is
    // renamed.
    target.llConnected = Utils.findRequiredViewAsType(source, R.id.ll_not_connected, "field 'llConnected'", LinearLayout.class);
    target.tvStartMeasure = Utils.findRequiredViewAsType(source, R.id.tv_start_measure, "field 'tvStartMeasure'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseMeasureContentFragment target = this.target;
    // A second unbind throws instead of repeating the work, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's hold on these views. Any field added to the
    // constructor needs a matching line here.
    target.tvElectricity = null;
    target.ivElectricity = null;
    target.tvTitleRight = null;
    target.cvEcg = null;
    target.llEcgHint = null;
    target.vpContent = null;
    target.magicIndicator = null;
    target.rlButtons = null;
    target.llStart = null;
    target.llStop = null;
    target.tvStop = null;
    target.tvRight = null;
    target.tvTime = null;
    target.tvEcgGain = null;
    target.llMearsure = null;
    target.llConnected = null;
    target.tvStartMeasure = null;

    super.unbind();
  }
}
