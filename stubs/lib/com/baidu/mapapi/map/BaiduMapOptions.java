/*
 * Plain stand-in for Baidu Map SDK's BaiduMapOptions (vendor jar, served by no registry), written for
 * this app: the gesture settings the app passes to MapView.
 */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    boolean rotateGesturesEnabled = true;
    boolean overlookingGesturesEnabled = true;

    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        this.overlookingGesturesEnabled = enabled;
        return this;
    }
}
