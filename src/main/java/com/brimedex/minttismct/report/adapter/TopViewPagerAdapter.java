package com.brimedex.minttismct.report.adapter;

import android.view.View;

import com.brimedex.minttismct.report.landecg.MyViewPagerAdapter;

import java.util.List;

/**
 * Pager over the history calendar's month views.
 */
public class TopViewPagerAdapter extends MyViewPagerAdapter {

    public TopViewPagerAdapter(List<View> views) {
        super(views);
    }
}
