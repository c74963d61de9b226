/*
 * Binds MineFragment's views through ButterKnife helpers. The constructor looks up five view
 * fields by id and attaches a debouncing click listener to each of fifteen ids, all forwarding to
 * target.onClick. Each clicked view is also kept in a field of this class so that unbind can
 * detach its listener. unbind drops the target, nulls the five fragment fields and every listener
 * view, then calls super. A second unbind throws IllegalStateException.
 */
package com.brimedex.minttismct.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private MineFragment target;

  /**
   * Each view field below holds one clicked view, kept only so unbind can remove its listener.
   */
  private View view7f090363;

  private View view7f090242;

  private View view7f09022b;

  private View view7f09023e;

  private View view7f090230;

  private View view7f090231;

  private View view7f090244;

  private View view7f09019c;

  private View view7f09018f;

  private View view7f0901a2;

  private View view7f090239;

  private View view7f09022e;

  private View view7f090240;

  private View view7f090331;

  private View view7f090332;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // The base class binds its own views before this class binds MineFragment's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // tv_username is both a field and a click target, so it is looked up once and then cast. The
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_username, "field 'tvName'", TextView.class);
    view7f090363 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables, so a quick double
    // tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvResidueCount = Utils.findRequiredViewAsType(source, R.id.tv_residue_count, "field 'tvResidueCount'", TextView.class);
    target.tvOutDate = Utils.findRequiredViewAsType(source, R.id.tv_out_date, "field 'tvOutDate'", TextView.class);
    // From here on, each id is bound only for its click, so no field is set on the target.
    view = Utils.findRequiredView(source, R.id.rl_records, "method 'onClick'");
    view7f090242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection, "method 'onClick'");
    view7f09022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manual, "method 'onClick'");
    view7f09023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_data_sync, "method 'onClick'");
    view7f090230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device, "method 'onClick'");
    view7f090231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_docter, "method 'onClick'");
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    view7f09018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guardian, "method 'onClick'");
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view7f090239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon, "method 'onClick'");
    view7f09022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_form, "method 'onClick'");
    view7f090240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two recharge ids are bound in the reverse of their order in the @OnClick list, which has
    // no effect on behavior.
    view = Utils.findRequiredView(source, R.id.tv_recharge_count, "method 'onClick'");
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_vip, "method 'onClick'");
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call fails here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding no longer counts as active.
    this.target = null;

    // After these are nulled, MineFragment's refreshLayout checks skip their work.
    target.ivHead = null;
    target.tvName = null;
    target.refreshLayout = null;
    target.tvResidueCount = null;
    target.tvOutDate = null;

    // Each listener is removed before its field is nulled, so the views no longer call back into
    // the fragment.
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
    view7f090242.setOnClickListener(null);
    view7f090242 = null;
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
    view7f09023e.setOnClickListener(null);
    view7f09023e = null;
    view7f090230.setOnClickListener(null);
    view7f090230 = null;
    view7f090231.setOnClickListener(null);
    view7f090231 = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
    view7f09018f.setOnClickListener(null);
    view7f09018f = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f090239.setOnClickListener(null);
    view7f090239 = null;
    view7f09022e.setOnClickListener(null);
    view7f09022e = null;
    view7f090240.setOnClickListener(null);
    view7f090240 = null;
    view7f090331.setOnClickListener(null);
    view7f090331 = null;
    view7f090332.setOnClickListener(null);
    view7f090332 = null;

    // The base class clears its own bindings last, after this class has finished.
    super.unbind();
  }
}
