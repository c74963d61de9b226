/*
 * An activity subclass of BaseActivity whose getLayoutId reports zero as its layout.
 */
package com.brimedex.minttismct.wxapi;

import com.brimedex.minttismct.common.base.BaseActivity;

public class WXPayEntryActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }


}
