/*
 * Shows a pull-to-refresh screen inside a TabFragment using layout fragment_tast, and registers
 * itself as the refresh listener once its views are set up.
 */
package com.brimedex.minttismct.mine.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.TabFragment;

public class TestFragment extends TabFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.refresh_layout)SwipeRefreshLayout refreshLayout;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // refreshLayout must already be non-null here or this throws NullPointerException; after
        // this call, pull gestures on the layout invoke onRefresh below.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain a SwipeRefreshLayout with id refresh_layout, because
        // TestFragment_ViewBinding requires that view when it binds.
        return R.layout.fragment_tast;
    }

    @Override
    public void onRefresh() {

    }
}
