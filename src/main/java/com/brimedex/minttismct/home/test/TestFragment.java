/*
 * A fragment whose one button stores a fixed Bluetooth address string in the shared app context,
 * then posts a SkipIndexEvent on the event bus.
 */
package com.brimedex.minttismct.home.test;

import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionFragment;
import com.brimedex.minttismct.common.event.SkipIndexEvent;
import com.brimedex.minttismct.common.utils.BusUtils;

public class TestFragment extends BaseSubscriptionFragment {

    @OnClick(R.id.btn_btn)
    public void onClick() {
        // Set before the post, so the address is already stored when the event is sent.
        AppContext.getInstance().setBleAddress("111");
        BusUtils.post(new SkipIndexEvent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }
}
