/*
 * Connects a ConnectActivity to its layout. It looks up the scan button, stores it in the
 * activity's btnScan field and sends its clicks through a debouncing listener to the activity's
 * onClick. The one-argument constructor searches from the window's decor view. unbind undoes this,
 * clearing the field and the listener.
 */
package com.brimedex.minttismct.home.test;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class ConnectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConnectActivity target;

  private View btnScanView;

  public ConnectActivity_ViewBinding(ConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectActivity_ViewBinding(final ConnectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnScan = null;

    btnScanView.setOnClickListener(null);
    btnScanView = null;

    super.unbind();
  }
}
