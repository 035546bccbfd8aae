/*
 * Plain stand-in for Baidu's location SDK class BDLocation (vendor jar, served by no registry),
 * written for this app: one location fix as LocationClient reports it. Only the members the app calls.
 */
package com.baidu.location;

public class BDLocation {
    /** Fix from the network (the kind a set location is reported as). */
    public static final int TypeNetWorkLocation = 161;
    /** No location could be had: the SDK's failure code, which the app checks. */
    public static final int TypeCriteriaException = 62;

    private int locType = TypeCriteriaException;
    // Baidu reports 4.9E-324 (Double.MIN_VALUE) for both when it has no fix.
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private float direction = -1f;
    private String coorType;
    private String city;
    private String addrStr;

    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public float getDirection() { return direction; }
    public void setDirection(float direction) { this.direction = direction; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getAddrStr() { return addrStr; }
    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
}
