/*
 * Sets MedicalHistoryActivity's four view fields from views found by id under a root view, and
 * sends clicks on the toolbar right title to saveContent. unbind nulls those fields and the
 * listener, throws IllegalStateException if the bindings were already cleared, and then calls the
 * base unbind.
 */
package com.brimedex.minttismct.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class MedicalHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MedicalHistoryActivity target;

  private View view7f090358;

  public MedicalHistoryActivity_ViewBinding(MedicalHistoryActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalHistoryActivity_ViewBinding(final MedicalHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.gpContent = Utils.findRequiredViewAsType(source, R.id.rg_content, "field 'gpContent'", RadioGroup.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view7f090358 = Utils.findRequiredView(source, R.id.tv_tools_title_right, "method 'saveContent'");
    // DebouncingOnClickListener ignores a click that follows another one too closely, so a quick
    // double tap does not send two saves.
    view7f090358.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveContent();
      }
    });
  }

  @Override
  public void unbind() {
    MedicalHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gpContent = null;
    target.etContent = null;
    target.tvTag = null;
    target.rlContent = null;

    view7f090358.setOnClickListener(null);
    view7f090358 = null;

    super.unbind();
  }
}
