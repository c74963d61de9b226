/*
 * Binds CropImageActivity to its layout. It stores the crop view on the activity and attaches a
 * debouncing click listener to each of four buttons. All four forward the clicked view to the
 * activity's single onClick, which tells them apart by id. unbind reverses this, nulling the crop
 * view and detaching each listener, and the one-argument constructor binds against the window's
 * decor view.
 */
package com.brimedex.minttismct.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;
import com.isseiaoki.simplecropview.CropImageView;

public class CropImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CropImageActivity target;

  /**
   * Each button is kept in its own field so unbind can detach the listener from that exact view.
   */
  private View view2131296401;

  private View view2131296414;

  private View view2131296415;

  private View view2131296404;

  public CropImageActivity_ViewBinding(CropImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookup: a layout without civ_crop fails binding with an exception naming field
    // 'mCropView'.
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.civ_crop, "field 'mCropView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onClick'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate_left, "method 'onClick'");
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate_right, "method 'onClick'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_image, "method 'onClick'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CropImageActivity target = this.target;
    // A second unbind throws instead of running the clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCropView = null;

    // Detaching the listeners means the buttons no longer reach the activity through these
    // anonymous classes, which capture the final target.
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;

    super.unbind();
  }
}
