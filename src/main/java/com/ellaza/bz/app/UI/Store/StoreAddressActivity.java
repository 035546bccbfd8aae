/*
 * Shows one store on a Baidu map: onCreate reads the title and coordinates from the intent,
 * initViews prints them, and initDatas drops a round marker at the point and animates the map
 * there at zoom 17. The MapView is told of each resume, pause and destroy so it follows the
 * activity's lifecycle.
 */
package com.ellaza.bz.app.UI.Store;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;

/**
 * 店铺位置：标题为店铺名（或地址），地图以店铺坐标为中心并标出店铺。
 * extras：TITLE (String)、LOC_LAT (double 纬度)、LOC_LNG (double 经度)。
 */
public class StoreAddressActivity extends BaseActivity {

    public static final String TITLE = "TITLE";
    public static final String LOC_LAT = "LOC_LAT";
    public static final String LOC_LNG = "LOC_LNG";

    private MapView mMapView;
    private String title;
    private double lat;
    private double lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_address);
        // Extras are read before initViews because the text views print them; missing coordinates
        // default to 0, which places the marker at latitude 0, longitude 0.
        title = getIntent().getStringExtra(TITLE);
        lat = getIntent().getDoubleExtra(LOC_LAT, 0);
        lng = getIntent().getDoubleExtra(LOC_LNG, 0);
        initNav("店铺位置");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mMapView = (MapView) findViewById(R.id.mv_store_address);
        ((TextView) findViewById(R.id.tv_store_address_title)).setText(title == null ? "" : title);
        ((TextView) findViewById(R.id.tv_store_address_location)).setText("经度：" + lng + "    纬度：" + lat);
    }

    @Override
    protected void initDatas() {
        LatLng point = new LatLng(lat, lng);
        BaiduMap map = mMapView.getMap();
        // Clearing first means a repeated call leaves one marker instead of stacking them.
        map.clear();
        map.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(markerBitmap())));
        // The target is the same point as the marker, so the marker ends up at the centre of the
        // view.
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(17).build()));
    }

    /**
     * 店铺标记：主题色圆点
     */
    private Bitmap markerBitmap() {
        int size = ScreenUtil.getPixel(mContext, 24);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#E00032"));
        // Centre and radius are both half the side, so the circle touches all four edges: with a
        // side of 72 px the centre is (36, 36) and the radius 36.
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, while the activity is still alive.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
