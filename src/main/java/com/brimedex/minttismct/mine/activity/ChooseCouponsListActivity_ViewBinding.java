/*
 * Connects ChooseCouponsListActivity's right title to onClickRightTitle and its not-used view to
 * onClickNotUsed through debounced ButterKnife listeners, added on top of the base list bindings.
 * The two views are stored so that unbind can remove the listeners before the base binding is
 * released, and calling unbind twice throws.
 */
package com.brimedex.minttismct.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseRefreshListEmptyActivity_ViewBinding;

public class ChooseCouponsListActivity_ViewBinding extends BaseRefreshListEmptyActivity_ViewBinding {
    private ChooseCouponsListActivity target;

    private View view2131297112;
    private View view2131297057;

    public ChooseCouponsListActivity_ViewBinding(ChooseCouponsListActivity target) {
        // Searches from the window's decor view when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseCouponsListActivity_ViewBinding(final ChooseCouponsListActivity target,
                                                 View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_tools_title_right, "method 'onClickRightTitle'");
        view2131297112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRightTitle();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_not_used, "method 'onClickNotUsed'");
        view2131297057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNotUsed();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseCouponsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed before the fields are nulled, so the views no longer call into the
        // finished activity.
        view2131297112.setOnClickListener(null);
        view2131297112 = null;
        view2131297057.setOnClickListener(null);
        view2131297057 = null;

        super.unbind();
    }
}
