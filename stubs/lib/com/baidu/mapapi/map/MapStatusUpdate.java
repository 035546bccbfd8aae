/*
 * Plain stand-in for Baidu Map SDK's MapStatusUpdate (vendor jar, served by no registry), written for
 * this app: a change of map status to apply.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
