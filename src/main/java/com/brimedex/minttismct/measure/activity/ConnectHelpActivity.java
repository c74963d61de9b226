/*
 * A screen that shows the connection help layout with its own toolbar title and a back button, and
 * adds nothing to the base activity's view setup.
 */
package com.brimedex.minttismct.measure.activity;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity;

public class ConnectHelpActivity extends BaseActivity {

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_help;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_connect_help_title;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }
}
