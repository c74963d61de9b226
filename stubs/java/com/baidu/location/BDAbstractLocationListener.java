/*
 * Plain stand-in for Baidu's BDAbstractLocationListener (a location service): receives each fix
 * LocationClient delivers.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
