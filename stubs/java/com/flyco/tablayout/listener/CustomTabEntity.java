/*
 * Working replacement of FlycoTabLayout's CustomTabEntity: what one tab of CommonTabLayout shows
 * (an icon id of 0 means no icon).
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
