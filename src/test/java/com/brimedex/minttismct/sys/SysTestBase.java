package com.brimedex.minttismct.sys;

import android.app.Activity;
import android.widget.TabHost;

import com.brimedex.minttismct.measure.DeviceTestBase;
import com.brimedex.minttismct.mine.fragment.MineFragment;

/** Settings jobs: screens reached from a row of the Mine tab. */
public abstract class SysTestBase extends DeviceTestBase {

    protected <T extends Activity> T fromMine(int row, Class<T> cls) {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        idle();
        click(fragment(home, MineFragment.class).getView(), row);
        return follow(cls);
    }
}
