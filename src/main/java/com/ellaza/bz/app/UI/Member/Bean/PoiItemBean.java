package com.ellaza.bz.app.UI.Member.Bean;

import com.baidu.mapapi.model.LatLng;

/**
 * A place found on the map: where it is, its name and address.
 */
public class PoiItemBean {

    private LatLng latLng;
    private String name;
    private String address;

    public PoiItemBean(LatLng latLng, String name, String address) {
        this.latLng = latLng;
        this.name = name;
        this.address = address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
