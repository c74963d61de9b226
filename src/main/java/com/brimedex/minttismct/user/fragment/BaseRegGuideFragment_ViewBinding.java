/*
 * Connects a BaseRegGuideFragment to its inflated layout. The constructor fills regGuideTag and
 * routes reg_guide_btn clicks to the fragment's abstract onClick, which runs the subclass
 * override, and unbind undoes both. Subclass bindings call this constructor first, so these views
 * are in place before their own.
 */
package com.brimedex.minttismct.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseFragment_ViewBinding;

public class BaseRegGuideFragment_ViewBinding extends BaseFragment_ViewBinding {

    private BaseRegGuideFragment target;
    private View regGuideBtnView;

    public BaseRegGuideFragment_ViewBinding(final BaseRegGuideFragment target, View source) {
        super(target, source);
        this.target = target;

        target.regGuideTag = Utils.findRequiredViewAsType(source, R.id.reg_guide_tag, "field 'regGuideTag'", TextView.class);

        // findRequiredView throws if the layout lacks the id, so every step layout must contain
        // reg_guide_btn.
        View view = Utils.findRequiredView(source, R.id.reg_guide_btn, "method 'onClick'");
        regGuideBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        BaseRegGuideFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.regGuideTag = null;

        regGuideBtnView.setOnClickListener(null);
        regGuideBtnView = null;

        // The parent's unbind runs last, after this level's field and listener are cleared.
        super.unbind();
    }
}
