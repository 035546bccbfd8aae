/*
 * Plain stand-in for Baidu Map SDK's OverlayOptions (vendor jar, served by no registry), written for
 * this app: the base of what BaiduMap.addOverlay takes.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
