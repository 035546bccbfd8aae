/*
 * Plain stand-in for Baidu Map SDK's MapView (vendor jar with a native map engine, served by no
 * registry), written for this app: a plain, empty view that owns the stand-in BaiduMap. It draws no
 * map; the lifecycle calls the app forwards are accepted.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private BaiduMapOptions options;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        this.options = options;
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
