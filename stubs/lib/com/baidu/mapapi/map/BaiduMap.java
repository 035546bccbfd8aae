/*
 * Plain stand-in for Baidu Map SDK's BaiduMap (vendor jar, served by no registry), written for this
 * app. There are no map tiles here: it takes what the app sets (type, location layer, my location,
 * overlays) and keeps only the map status; as the SDK does, moving the map (animateMapStatus) tells
 * the status listener on the main thread that the move started and finished.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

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
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap() {
    }

    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void addOverlay(OverlayOptions options) {
    }

    public void clear() {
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
