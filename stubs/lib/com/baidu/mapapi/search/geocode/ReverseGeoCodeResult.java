/*
 * Plain stand-in for Baidu Map SDK's ReverseGeoCodeResult (vendor jar, served by no registry),
 * written for this app: the answer to a reverse geocode. Address, business circle and the address
 * detail's city and district start empty (never null), since the app's callers read them without a
 * null check; the stand-in GeoCoder fills them from its places, or leaves them empty with "no
 * result" (RESULT_NOT_FOUND).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String city = "";
        public String district = "";
    }

    private String address = "";
    private String businessCircle = "";
    private LatLng location;
    private AddressComponent addressDetail = new AddressComponent();
    private List<PoiInfo> poiList;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getBusinessCircle() { return businessCircle; }
    public void setBusinessCircle(String businessCircle) { this.businessCircle = businessCircle; }
    public LatLng getLocation() { return location; }
    public void setLocation(LatLng location) { this.location = location; }
    public AddressComponent getAddressDetail() { return addressDetail; }
    public void setAddressDetail(AddressComponent addressDetail) { this.addressDetail = addressDetail; }
    public List<PoiInfo> getPoiList() { return poiList; }
    public void setPoiList(List<PoiInfo> poiList) { this.poiList = poiList; }
}
