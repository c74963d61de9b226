/*
 * Binds LandEcgActivity's annotated view fields and its click handler. The constructor looks up
 * each required id under the source view and stores the view in the matching activity field. It
 * also installs debounced listeners that route ll_back, tv_tools_title_right and iv_share to
 * click. unbind reverses this by nulling the fields and removing the listeners, and it may run
 * only once.
 */
package com.brimedex.minttismct.report.landecg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;
import com.brimedex.minttismct.report.landecg.views.CustomViewPage;
import com.brimedex.minttismct.report.landecg.views.HeartView;
import com.brimedex.minttismct.report.landecg.views.SignEcgView;
import com.brimedex.minttismct.report.landecg.views.VDHLayout;

public class LandEcgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LandEcgActivity target;

  private View llBackView;
  private View tvToolsTitleRightView;
  private View ivShareView;

  /**
   * With only the activity given, the window's decor view is the root searched for ids.
   */
  public LandEcgActivity_ViewBinding(LandEcgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LandEcgActivity_ViewBinding(final LandEcgActivity target, View source) {
    // The superclass binds the base activity's own fields first.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.tvHrtType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvHrtType'", TextView.class);
    target.heartView = Utils.findRequiredViewAsType(source, R.id.hv_line, "field 'heartView'", HeartView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.sb_bar, "field 'bar'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPose = Utils.findRequiredViewAsType(source, R.id.iv_pose, "field 'ivPose'", ImageView.class);
    target.vdLayout = Utils.findRequiredViewAsType(source, R.id.vd_layout, "field 'vdLayout'", VDHLayout.class);
    target.signEcgView = Utils.findRequiredViewAsType(source, R.id.sign_ecg_view, "field 'signEcgView'", SignEcgView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.vpScrollView = Utils.findRequiredViewAsType(source, R.id.vp_scrollview, "field 'vpScrollView'", CustomViewPage.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    llBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // call click twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tools_title_right, "method 'click'");
    tvToolsTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'click'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

  }

  @Override
  public void unbind() {
    LandEcgActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHrtType = null;
    target.heartView = null;
    target.bar = null;
    target.tvTime = null;
    target.ivPose = null;
    target.vdLayout = null;
    target.signEcgView = null;
    target.flContent = null;
    target.rlContent = null;
    target.vpScrollView = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvToolsTitleRightView.setOnClickListener(null);
    tvToolsTitleRightView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    super.unbind();
  }
}
