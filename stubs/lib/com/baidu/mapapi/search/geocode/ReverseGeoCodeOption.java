/*
 * Plain stand-in for Baidu Map SDK's ReverseGeoCodeOption (vendor jar, served by no registry),
 * written for this app: the point to look up.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
