/*
 * Binds MeasureActivity's views from its layout. The chart and the two text views are looked up
 * and cast directly. Both buttons are also kept here so their debouncing listeners, which call the
 * activity's onClick, can be removed later. The one-argument constructor searches from the
 * window's decor view. unbind may run only once: it nulls all five activity fields, then detaches
 * both listeners before the base class unbinds.
 */
package com.brimedex.minttismct.home.test;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;
import com.brimedex.minttismct.common.widget.ChartView;

public class MeasureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeasureActivity target;

  private View btnSwitchView;

  private View btnHistoryView;

  public MeasureActivity_ViewBinding(MeasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureActivity_ViewBinding(final MeasureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view makes the lookup throw, with the quoted text naming the field that needed it.
    target.cvEcg = Utils.findRequiredViewAsType(source, R.id.cv_ecg, "field 'cvEcg'", ChartView.class);
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onClick'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", Button.class);
    btnSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'onClick'");
    target.btnHistory = Utils.castView(view, R.id.btn_history, "field 'btnHistory'", Button.class);
    btnHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHrt = Utils.findRequiredViewAsType(source, R.id.tv_hrt, "field 'tvHrt'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, so a second call
    // throws instead of clearing twice.
    MeasureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvEcg = null;
    target.btnSwitch = null;
    target.btnHistory = null;
    target.tvTime = null;
    target.tvHrt = null;

    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;
    btnHistoryView.setOnClickListener(null);
    btnHistoryView = null;

    super.unbind();
  }
}
