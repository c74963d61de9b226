/*
 * Binds the five search-screen views of BaseDeviceBoundActivity from a source view and clears them
 * on unbind. It adds no click listeners, and unbind can run only once.
 */
package com.brimedex.minttismct.sys.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;
import com.brimedex.minttismct.common.widget.SelectorImageView;

public class BaseDeviceBoundActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseDeviceBoundActivity target;

  public BaseDeviceBoundActivity_ViewBinding(BaseDeviceBoundActivity target) {
    // The search runs over the activity's window decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public BaseDeviceBoundActivity_ViewBinding(BaseDeviceBoundActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or has another type, so any layout used with this
    // base must contain all five views.
    target.ivTrackCircle = Utils.findRequiredViewAsType(source, R.id.iv_track_circle, "field 'ivTrackCircle'", ImageView.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
    target.tvNotConnected = Utils.findRequiredViewAsType(source, R.id.tv_not_connected, "field 'tvNotConnected'", TextView.class);
    // iv_ble is assigned to the field ivStartScan and must be a SelectorImageView.
    target.ivStartScan = Utils.findRequiredViewAsType(source, R.id.iv_ble, "field 'ivStartScan'", SelectorImageView.class);
    target.ivOuterCircle = Utils.findRequiredViewAsType(source, R.id.iv_outer_circle, "field 'ivOuterCircle'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseDeviceBoundActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after unbind.
    target.ivTrackCircle = null;
    target.tvSearchHint = null;
    target.tvNotConnected = null;
    target.ivStartScan = null;
    target.ivOuterCircle = null;

    super.unbind();
  }
}
