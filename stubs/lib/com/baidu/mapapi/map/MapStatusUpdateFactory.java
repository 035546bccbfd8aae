/*
 * Plain stand-in for Baidu Map SDK's MapStatusUpdateFactory (vendor jar, served by no registry),
 * written for this app.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
