/*
 * Plain stand-in for Baidu Map SDK's PoiInfo (vendor jar, served by no registry), written for this
 * app: one place of a search answer, with the public fields the app reads and stores.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String uid;
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
