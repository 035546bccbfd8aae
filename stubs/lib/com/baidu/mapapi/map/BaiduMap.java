/*
 * Plain stand-in for Baidu Map SDK's BaiduMap (vendor jar, served by no registry), written for this
 * app. There are no map tiles here: it keeps the state the app sets (type, location layer, my
 * location, overlays, status) and, as the SDK does, moving the map (animateMapStatus) tells the
 * status listener on the main thread that the move started and finished.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        /** The move was started by the app (animateMapStatus). */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap() {
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void addOverlay(OverlayOptions options) {
        if (options != null) {
            overlays.add(options);
        }
    }

    public void clear() {
        overlays.clear();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null || update.status == null) {
            return;
        }
        final MapStatus status = update.status.target != null ? update.status
                : new MapStatus(mapStatus.target, update.status.zoom);
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener l = statusChangeListener;
                if (l != null) {
                    l.onMapStatusChangeStart(mapStatus);
                    l.onMapStatusChangeStart(mapStatus, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                }
                mapStatus = status;
                if (l != null) {
                    l.onMapStatusChange(status);
                    l.onMapStatusChangeFinish(status);
                }
            }
        });
    }
}
