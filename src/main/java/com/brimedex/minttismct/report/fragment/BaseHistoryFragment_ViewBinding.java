/*
 * Assigns each of the fragment's bound views by looking up its id in the inflated layout, after
 * the base binding has handled its own fields. unbind clears the target reference and every one of
 * those fields, then lets the base class clear its own, so a second call fails instead of touching
 * a released fragment.
 */
package com.brimedex.minttismct.report.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionRightFragment_ViewBinding;
import com.brimedex.minttismct.common.widget.XXRecycleView;
import com.brimedex.minttismct.report.views.calendar.CalendarView;
import com.brimedex.minttismct.report.views.calendar.ContainerLayout;

public class BaseHistoryFragment_ViewBinding extends BaseSubscriptionRightFragment_ViewBinding {
    private BaseHistoryFragment target;

    @UiThread
    public BaseHistoryFragment_ViewBinding(BaseHistoryFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has the wrong type, and the field
        // description is used in that error message.
        target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ContainerLayout.class);
        target.txToday = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'txToday'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.vpCalender = Utils.findRequiredViewAsType(source, R.id.vp_calender, "field 'vpCalender'", CalendarView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XXRecycleView.class);
        target.llBottomContent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'llBottomContent'", LinearLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.tvExtend = Utils.findRequiredViewAsType(source, R.id.tv_extend, "field 'tvExtend'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseHistoryFragment target = this.target;
        // Guards against a second unbind, since the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerView = null;
        target.txToday = null;
        target.ivRight = null;
        target.vpCalender = null;
        target.rvContent = null;
        target.llBottomContent = null;
        target.rlEmpty = null;
        target.tvExtend = null;
        target.tvCount = null;
        target.tvEmpty = null;

        // The base binding is released only after this class has cleared its own fields.
        super.unbind();
    }
}
