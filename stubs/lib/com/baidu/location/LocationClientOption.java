/*
 * Plain stand-in for Baidu's location SDK class LocationClientOption (vendor jar, served by no
 * registry), written for this app. It keeps the settings the app makes; the stand-in LocationClient
 * reads the coordinate type and the scan span. Only the members the app calls.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    String coorType = "gcj02";
    int scanSpan;
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean isNeedAddress;
    boolean openGps;
    boolean locationNotify;
    boolean isNeedLocationDescribe;
    boolean isNeedLocationPoiList;
    boolean needDeviceDirect;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException;
    boolean isNeedAltitude;
    boolean autoNotify;
    int autoNotifyMinTimeInterval;
    int autoNotifyMinDistance;
    int autoNotifyMode;

    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }
    public void setIsNeedAddress(boolean need) { this.isNeedAddress = need; }
    public void setOpenGps(boolean open) { this.openGps = open; }
    public void setLocationNotify(boolean notify) { this.locationNotify = notify; }
    public void setIsNeedLocationDescribe(boolean need) { this.isNeedLocationDescribe = need; }
    public void setIsNeedLocationPoiList(boolean need) { this.isNeedLocationPoiList = need; }
    public void setNeedDeviceDirect(boolean need) { this.needDeviceDirect = need; }
    public void setIgnoreKillProcess(boolean ignore) { this.ignoreKillProcess = ignore; }
    public void SetIgnoreCacheException(boolean ignore) { this.ignoreCacheException = ignore; }
    public void setIsNeedAltitude(boolean need) { this.isNeedAltitude = need; }
    public void setOpenAutoNotifyMode() { this.autoNotify = true; }
    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int locSensitivity) {
        this.autoNotify = true;
        this.autoNotifyMinTimeInterval = minTimeInterval;
        this.autoNotifyMinDistance = minDistance;
        this.autoNotifyMode = locSensitivity;
    }
}
