/*
 * Connects DocterInfoActivity's annotated fields and its back-button handler to views in the
 * layout. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor looks up each view by ID, casts it, stores it in the activity and hooks
 * ll_back1 to onBackClick. unbind reverses all of this and may run only once per binding.
 */
package com.brimedex.minttismct.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;
import com.brimedex.minttismct.common.widget.EmptyLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class DocterInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DocterInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on the back view.
   */
  private View llBack1View;

  public DocterInfoActivity_ViewBinding(DocterInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DocterInfoActivity_ViewBinding(final DocterInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the ID is missing
    // from the layout or the view has another type, so the layout must keep every listed ID.
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tvServices'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJobs = Utils.findRequiredViewAsType(source, R.id.tv_jobs, "field 'tvJobs'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvSkilful = Utils.findRequiredViewAsType(source, R.id.tv_skilful, "field 'tvSkilful'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_title, "field 'tvIntroduceTitle'", TextView.class);
    target.tvResearch = Utils.findRequiredViewAsType(source, R.id.tv_research, "field 'tvResearch'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.el_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back1, "method 'onBackClick'");
    llBack1View = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    DocterInfoActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds its views after unbinding.
    target.tvPraise = null;
    target.tvServices = null;
    target.ivHead = null;
    target.tvGrade = null;
    target.tvName = null;
    target.tvJobs = null;
    target.tvHospital = null;
    target.tvSkilful = null;
    target.tvIntroduce = null;
    target.tvIntroduceTitle = null;
    target.tvResearch = null;
    target.emptyLayout = null;
    target.llToolbar = null;
    target.llBottom = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the activity.
    llBack1View.setOnClickListener(null);
    llBack1View = null;

    // The base binding unbinds last, after this class has released its own fields.
    super.unbind();
  }
}
