/*
 * Plain stand-in for Baidu's location SDK interface BDLocationListener (vendor jar, served by no
 * registry), written for this app: LocationClient calls it with each fix.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
