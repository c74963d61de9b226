/*
 * Adds an optional right-hand title view to the subscription fragment base and sets it up once the
 * views are initialised. The view is bound by Butter Knife. The title and icon come from resource
 * ids that subclasses override, and zero means the title or the icon is absent.
 */
package com.brimedex.minttismct.common.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimedex.minttismct.R;

public abstract class BaseSubscriptionRightFragment extends BaseSubscriptionFragment {


    /**
     * Bound as optional, so it stays null when the layout has no such id; initViews checks for
     * that.
     */
    @BindView(R.id.tv_tools_title_right)
    protected TextView tvTitleRight;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Without the view, nothing is configured.
        if (null == tvTitleRight) return;
        if (getToolsRightTitle() == 0) {
            tvTitleRight.setVisibility(View.GONE);
        } else {
            tvTitleRight.setText(getToolsRightTitle());
            if (getToolsRightTitleIcon() == 0) {
                tvTitleRight.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable icon = getResources().getDrawable(getToolsRightTitleIcon());
                // Bounds must be set for setCompoundDrawables to show the icon, so they are set to
                // the drawable's minimum size.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                tvTitleRight.setCompoundDrawables(icon, null, null, null);
            }
        }
    }

    /**
     * Zero hides the title; override to return a string resource id.
     */
    protected int getToolsRightTitle() {
        return 0;
    }

    /**
     * Zero clears any icon; override to return a drawable resource id.
     */
    protected int getToolsRightTitleIcon() {
        return 0;
    }


}
