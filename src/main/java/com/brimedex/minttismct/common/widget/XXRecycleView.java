package com.brimedex.minttismct.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * XRecyclerView with a foot view: the view added by addFootView is shown as the last row while
 * loading more is enabled. addFootView must come before setAdapter.
 */
public class XXRecycleView extends XRecyclerView {

    public XXRecycleView(Context context) {
        super(context);
    }

    public XXRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XXRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addFootView(View view) {
        setFootView(view);
    }

    @Override
    public void setLoadingMoreEnabled(boolean enabled) {
        super.setLoadingMoreEnabled(enabled);
        showFoot(enabled);
    }
}
