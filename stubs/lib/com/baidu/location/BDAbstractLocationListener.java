/*
 * Plain stand-in for Baidu's location SDK class BDAbstractLocationListener (vendor jar, served by no
 * registry), written for this app: LocationClient calls it with each fix.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
