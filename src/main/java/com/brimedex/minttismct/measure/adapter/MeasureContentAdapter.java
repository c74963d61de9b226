/*
 * A pager adapter that shows a given list of prebuilt views, one per page. It adds a page's view
 * to the container when the page is instantiated and removes it when the page is destroyed.
 */
package com.brimedex.minttismct.measure.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MeasureContentAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    public MeasureContentAdapter(List<View> vs){
        // Replaces the default empty list with the caller's own list, not a copy.
        this.views = vs;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, so an identity comparison matches them.
        return view==object;
    }
}
