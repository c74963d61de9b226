/*
 * Sets up the inherited right-hand title view from two resource ids that subclasses override. A
 * zero title id hides the view. Otherwise the view shows that text, with an icon on its left when
 * an icon id is given.
 */
package com.brimedex.minttismct.common.base;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class BaseSubscriptionRightActivity extends BaseSubscriptionActivity{

    @Override
    protected void initViews() {
        super.initViews();
        // Layouts without the view skip all setup.
        if (null == tvTitleRight) return;
        if (getToolsRightTitle() == 0) {
            tvTitleRight.setVisibility(View.GONE);
        } else {
            tvTitleRight.setText(getToolsRightTitle());
            if (getToolsRightTitleIcon() == 0) {
                tvTitleRight.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable icon = getResources().getDrawable(getToolsRightTitleIcon());
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size first.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                tvTitleRight.setCompoundDrawables(icon, null, null, null);
            }
        }
    }

    /**
     * Zero means no title; override to return a string resource id.
     */
    protected int getToolsRightTitle() {
        return 0;
    }

    protected int getToolsRightTitleIcon() {
        return 0;
    }
}
