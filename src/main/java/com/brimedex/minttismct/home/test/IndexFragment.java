/*
 * Hosts the index tab and picks its child fragment from the stored BLE address: TestFragment when
 * there is none, otherwise IndexContentFragment. It registers with EventBus, so a SkipIndexEvent
 * handled on the main thread swaps the child for IndexContentFragment with a slide animation. Both
 * transactions use commitAllowingStateLoss, so they don't throw if the fragment's state was
 * already saved, though the change may then be lost on restore.
 */
package com.brimedex.minttismct.home.test;

import android.text.TextUtils;
import android.view.View;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseFragment;
import com.brimedex.minttismct.common.event.SkipIndexEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main Index Fragment ...
 */
public class IndexFragment extends BaseFragment
{

    //=========================================================================
    // Override Method
    //=========================================================================

    @Override
    protected void initViews(View view)
    {
        super.initViews(view);
        if(TextUtils.isEmpty(AppContext.getInstance().getBleAddress())) {
            getChildFragmentManager().beginTransaction().add(R.id.tab_content, new TestFragment()).commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.tab_content, new IndexContentFragment()).commitAllowingStateLoss();
        }
    }

    private void skip(){
        // replace removes whatever child is in tab_content, so repeated events leave a single
        // IndexContentFragment instead of stacking them.
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                                 .replace(R.id.tab_content, new IndexContentFragment()).commitAllowingStateLoss();
    }


    //=========================================================================
    // EventBus
    //=========================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(SkipIndexEvent event) {
        skip();
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_index;
    }

    @Override
    protected boolean isEventBusRegister()
    {
        return true;
    }
}
