/*
 * Binds views from a source view, normally the window's decor view, to the fields of
 * ProfessionalExplainActivity, and routes taps on the close view to the activity's onClick(). The
 * constructor runs the base class binding first and then its own lookups. unbind() reverses the
 * work: it clears the activity's fields and the listener, then calls the base unbind last.
 */
package com.brimedex.minttismct.report.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

/**
 * Binds the eight text views and the close click of ProfessionalExplainActivity, and clears them
 * again in unbind().
 */
public class ProfessionalExplainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity from construction until unbind(); unbind() uses null here to detect a
   * second call.
   */
  private ProfessionalExplainActivity target;

  /**
   * Kept so that unbind() can detach the click listener it set.
   */
  private View view7f090111;

  public ProfessionalExplainActivity_ViewBinding(ProfessionalExplainActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  public ProfessionalExplainActivity_ViewBinding(final ProfessionalExplainActivity target,
      View source) {
    // The base binding fills the inherited fields before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOverview = Utils.findRequiredViewAsType(source, R.id.tv_overview, "field 'tvOverview'", TextView.class);
    target.tvOverviewDesc = Utils.findRequiredViewAsType(source, R.id.tv_overview_desc, "field 'tvOverviewDesc'", TextView.class);
    target.tvTreatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tvTreatment'", TextView.class);
    target.tvTreatment1 = Utils.findRequiredViewAsType(source, R.id.tv_treatment1, "field 'tvTreatment1'", TextView.class);
    target.tvTreatment1Content = Utils.findRequiredViewAsType(source, R.id.tv_treatment1_content, "field 'tvTreatment1Content'", TextView.class);
    target.tvTreatment2 = Utils.findRequiredViewAsType(source, R.id.tv_treatment2, "field 'tvTreatment2'", TextView.class);
    target.tvTreatment2Content = Utils.findRequiredViewAsType(source, R.id.tv_treatment2_content, "field 'tvTreatment2Content'", TextView.class);
    view7f090111 = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    // The debouncing listener collapses rapid repeated taps into one call.
    view7f090111.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view argument is dropped because the activity's onClick() takes none.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfessionalExplainActivity target = this.target;
    // A second unbind() fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOverview = null;
    target.tvOverviewDesc = null;
    target.tvTreatment = null;
    target.tvTreatment1 = null;
    target.tvTreatment1Content = null;
    target.tvTreatment2 = null;
    target.tvTreatment2Content = null;

    // Detaching the listener releases the anonymous listener, which holds a reference to the
    // activity.
    view7f090111.setOnClickListener(null);
    view7f090111 = null;

    // The base fields are cleared only after this class's fields.
    super.unbind();
  }
}
