/*
 * Binds TestFragment's refreshLayout field from a root view when constructed, after the base
 * class's own binding, and clears it on unbind; each instance can be unbound once, since a second
 * unbind throws.
 */
package com.brimedex.minttismct.mine.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseFragment_ViewBinding;

public class TestFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TestFragment target;

    public TestFragment_ViewBinding(TestFragment target, View source) {
        super(target, source);
        this.target = target;
        // Throws if no view with this id exists under source or it is not a SwipeRefreshLayout;
        // the quoted field name goes into that error message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so the null check above catches any
        // later unbind call on this instance.
        this.target = null;
        target.refreshLayout = null;
        super.unbind();
    }
}
