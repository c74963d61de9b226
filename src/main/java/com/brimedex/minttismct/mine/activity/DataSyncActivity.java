package com.brimedex.minttismct.mine.activity;

import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;

/**
 * 数据同步
 */
public class DataSyncActivity extends BaseSubscriptionActivity {

    @Override
    protected int getLayoutId() {
        // Layout id 0 names no layout resource.
        return 0;
    }
}
