/*
 * Fragment base for tabs that answers false to the isRepeatRefreshView hook.
 */
package com.brimedex.minttismct.common.base;

public abstract class TabFragment extends BaseSubscriptionFragment {

    @Override
    protected boolean isRepeatRefreshView() {
        return false;
    }
}
