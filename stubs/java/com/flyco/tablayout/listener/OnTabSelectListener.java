/*
 * Working replacement of FlycoTabLayout's OnTabSelectListener: told when a tap selects a tab, or
 * taps the tab already selected.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
