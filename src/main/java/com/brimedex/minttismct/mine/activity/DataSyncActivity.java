/*
 * Shows the data sync layout on top of BaseSubscriptionActivity, with no behavior of its own.
 */
package com.brimedex.minttismct.mine.activity;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;

/**
 * 数据同步
 */
public class DataSyncActivity extends BaseSubscriptionActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_sync;
    }
}
