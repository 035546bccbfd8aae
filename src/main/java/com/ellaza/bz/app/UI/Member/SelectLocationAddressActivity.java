/*
 * Lets the user pick a place on a Baidu map or by keyword search, then returns the chosen address
 * and coordinates to the caller and finishes. The map starts at the coordinate passed in, or else
 * at the current location. Every time the map settles, the marker is redrawn at the centre and a
 * reverse geocode rebuilds the nearby-place list. Typing or pressing search runs a city keyword
 * search that fills a second list, shown in a search mode that replaces the map. The name of a
 * tapped map POI is held in a field until the next reverse-geocode result uses it.
 */
package com.ellaza.bz.app.UI.Member;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.BaseRvAdapter;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.UI.Member.Bean.PoiItemBean;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.SystemUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectLocationAddressActivity extends BaseActivity {
    /**
     * Created in code rather than bound, so initViews can discard and rebuild it. The lifecycle
     * methods below forward to it.
     */
    MapView mapView_address;
    /**
     * A single options object is reused: setMaker only changes its position before adding it
     * again.
     */
    MarkerOptions marker;
    private BaiduMap mBaiduMap;
    /**
     * Taken from MainActivity in initViews. Its city scopes both keyword searches.
     */
    BDLocation myLocation;
    /**
     * Backs the map-mode list and is rebuilt by each reverse-geocode result. When a name or
     * address is known, entry 0 is the point under the marker.
     */
    ArrayList<PoiItemBean> poiItemBeanArrayList = new ArrayList<>();
    /**
     * Backs the search-mode list. It is filled by POI search results or copied from the nearby
     * list when search mode opens.
     */
    ArrayList<PoiItemBean> searchPoiItemBeanArrayList = new ArrayList<>();
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.ll_map)
    LinearLayout ll_map;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.rl_mapview)
    RelativeLayout rl_mapview;
    @Bind(R.id.rv_poilist)
    RecyclerView rv_poilist;
    @Bind(R.id.rv_search_poilist)
    RecyclerView rv_search_poilist;

    private BaseRvAdapter<PoiItemBean> poiItemAdapter, searchPoiItemAdapter;
    /**
     * Coordinate passed by the caller under "latLng". It is used for the first centring only when
     * the current location with a city is also available.
     */
    LatLng thisLatLng;
    PoiSearch mPoiSearch;
    GeoCoder geoCoder;
    /**
     * Holds the name of the last tapped map POI until one reverse-geocode result has used it, then
     * is reset to "".
     */
    String thisSelectPoiItemName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location_address);
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent in processExtraData read the new extras
        // instead of the old ones.
        setIntent(intent);
        processExtraData();
    }

    /**
     * Runs on creation and on every new intent, so it rebinds the views, rereads the coordinate
     * and rebuilds the map, searchers and adapters each time.
     */
    private void processExtraData() {
        ButterKnife.bind(this);
        initNav(true, "选择地址");
        initStatusBar();
        Intent intent = getIntent();
        thisLatLng = intent.getParcelableExtra("latLng");
        initViews();
        initDatas();
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        // 构建缩放后的标记图标
        Bitmap icon_marka = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icom_add_red);
        // 30dp converted to pixels and used for both sides, giving a square marker icon.
        int newWidth = ImageUtil.dip2px(mContext, 30);
        BitmapDescriptor icon_marka_zoom = BitmapDescriptorFactory.fromBitmap(ImageUtil.resizeImage(icon_marka, newWidth, newWidth));
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Any other action returns false, so
                // the editor keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏输入键盘,然后将需要搜索的关键词传入到网络请求里执行搜索
                    SystemUtils.hideInput(mActivity);
                    //将需要检索的内容传入到这里执行
                    String content = et_search.getText().toString();
                    // An empty keyword still consumes the action but sends no request.
                    if (TextUtils.isEmpty(content)) {
                        return true;
                    }
                    //按当前定位所在城市搜索
                    String city = myLocation != null ? myLocation.getCity() : null;
                    LogUtil.i("键盘按钮:城市1：" + city);
                    // With no location, or a location without a city, the search falls back to
                    // "北京市".
                    if (city == null) {
                        city = "北京市";
                    }
                    // Requests page 0 with up to 10 results; the answer arrives asynchronously in
                    // getPoiSearchResultListener.
                    mPoiSearch.searchInCity((new PoiCitySearchOption())
                            .city(city)
                            .keyword(content)
                            .pageCapacity(10)
                            .pageNum(0));
                    return true;
                }
                LogUtil.i("键盘按钮：" + actionId);
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = et_search.getText().toString();
                // Every non-empty edit sends a new search with the same city fallback. Clearing
                // the text sends nothing and leaves the previous results in place.
                if (!content.equals("")) {
                    //按当前定位所在城市搜索
                    String city = myLocation != null ? myLocation.getCity() : null;
                    LogUtil.i("内容变化，自动搜索:城市1：" + city);
                    if (city == null) {
                        city = "北京市";
                    }
                    mPoiSearch.searchInCity((new PoiCitySearchOption())
                            .city(city)
                            .keyword(content)
                            .pageCapacity(10)
                            .pageNum(0));
                }
            }
        });
        //构建Marker图标
        marker = new MarkerOptions();
        marker.icon(icon_marka_zoom);
        marker.perspective(true);
        // The marker cannot be dragged. The user picks a place by moving or tapping the map
        // instead, and the marker follows the centre.
        marker.draggable(false);


        BaiduMapOptions options = new BaiduMapOptions();
        options.rotateGesturesEnabled(false);
        options.overlookingGesturesEnabled(false);
        // On a repeated run, the previous map is removed from the layout and destroyed before its
        // replacement is created.
        if (mapView_address != null) {
            rl_mapview.removeView(mapView_address);
            mapView_address.onDestroy();
        }
        mapView_address = new MapView(this, options);
        mBaiduMap = mapView_address.getMap();
        // 普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //获取我的当前定位信息，并移动到当前定位到的地点信息
        myLocation = MainActivity.getThisLocation();
        LogUtil.i("键盘按钮:城市2：" + (myLocation != null ? myLocation.getCity() : null));
        // Without a location and city, no location dot, marker or initial move is set here.
        if (myLocation != null && myLocation.getCity() != null) {
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(myLocation.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(myLocation.getDirection())
                    .latitude(myLocation.getLatitude())
                    .longitude(myLocation.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locationData);

            //移动到指定位置，如果选择地址里面有选择的坐标，则将该坐标展示在地图地图
            if (thisLatLng != null) {
                selectThisLatlng(new LatLng(thisLatLng.latitude, thisLatLng.longitude));
            } else {
                selectThisLatlng(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            }
        }

        mBaiduMap.setOnMapClickListener(mapClickListener);
        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);

        //POI检索
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(getPoiSearchResultListener);
        //地理编码
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        geoCoder = GeoCoder.newInstance();
        //异步获取查询的数据地址信息
        geoCoder.setOnGetGeoCodeResultListener(getGeoCoderResultListener);

        //将地图添加到布局中
        rl_mapview.addView(mapView_address);
        //根据获取到的当前定位地址信息，自动获取该地址附近的所有点并显示在列表的创建适配器
        poiItemAdapter = new BaseRvAdapter<PoiItemBean>(R.layout.adapter_member_poi_list_item, poiItemBeanArrayList) {
            @Override
            protected void convertZk(BaseViewHolder holder, PoiItemBean item, int position) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_address, item.getAddress());
                if (position == 0){
                    holder.setImageResource(R.id.tv_circle,R.drawable.bg_btn_circular_90_theme);
                    holder.setTextColor(R.id.tv_name, Color.parseColor("#E00032"));
                }else {
                    holder.setImageResource(R.id.tv_circle,R.drawable.bg_btn_circular_90_gray_e6);
                    holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
                }
                // The tap is registered on the row's container, so selection goes through the
                // child-click listener rather than an item-click listener.
                holder.addOnClickListener(R.id.ll_item);
            }
        };
        poiItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's backing list directly. That list is the same
                // object the adapter was built on.
                PoiItemBean bean = poiItemBeanArrayList.get(position);
                String address = bean.getAddress();
                String name = bean.getName();
                String lat = String.valueOf(bean.getLatLng().latitude);
                String lng = String.valueOf(bean.getLatLng().longitude);
                // Both present joins them with a full-width comma, e.g. address "A Road 1" and
                // name "B Mall" give "A Road 1，B Mall". If only one is present, it is used alone.
                if (address != null && !address.isEmpty()) {
                    if (name != null && !name.isEmpty()) {
                        address = address + "，" + name;
                    }
                } else {
                    if (name != null && !name.isEmpty()) {
                        address = name;
                    } else {
                        // With neither name nor address there is nothing to return, so the
                        // activity stays open.
                        return;
                    }
                }
                Intent result = new Intent();
                result.putExtra("address", address);
                // Longitude comes before latitude, e.g. 39.9 and 116.4 give "116.4,39.9".
                result.putExtra("longAlt", lng + "," + lat);
                // The caller receives result code 112 with the "address" and "longAlt" extras.
                setResult(112, result);
                finish();
            }
        });
        rv_poilist.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        rv_poilist.setAdapter(poiItemAdapter);
        poiItemAdapter.setEmptyView(R.layout.view_empty2, rv_poilist);
        searchPoiItemAdapter = new BaseRvAdapter<PoiItemBean>(R.layout.adapter_member_search_poi_list_item, searchPoiItemBeanArrayList) {
            @Override
            protected void convertZk(BaseViewHolder holder, PoiItemBean item, int position) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_address, item.getAddress());
                // The divider view is hidden on the first row and shown on every other row.
                if (position == 0) {
                    holder.setVisible(R.id.view_bottom, false);
                } else {
                    holder.setVisible(R.id.view_bottom, true);
                }
                holder.addOnClickListener(R.id.ll_item);
            }
        };
        searchPoiItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds and returns the result exactly as the nearby list does, but reads from
                // the search results.
                PoiItemBean bean = searchPoiItemBeanArrayList.get(position);
                String address = bean.getAddress();
                String name = bean.getName();
                String lat = String.valueOf(bean.getLatLng().latitude);
                String lng = String.valueOf(bean.getLatLng().longitude);
                if (address != null && !address.isEmpty()) {
                    if (name != null && !name.isEmpty()) {
                        address = address + "，" + name;
                    }
                } else {
                    if (name != null && !name.isEmpty()) {
                        address = name;
                    } else {
                        return;
                    }
                }
                Intent result = new Intent();
                result.putExtra("address", address);
                result.putExtra("longAlt", lng + "," + lat);
                setResult(112, result);
                finish();
            }
        });
        rv_search_poilist.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        rv_search_poilist.setAdapter(searchPoiItemAdapter);
        searchPoiItemAdapter.setEmptyView(R.layout.view_empty2, rv_search_poilist);
        // Hands the adapter the same list object it already holds, so it redraws whatever a
        // previous run left in it.
        if (poiItemBeanArrayList != null) {
            poiItemAdapter.setNewData(poiItemBeanArrayList);
        }
    }

    //将地图移动到指定的经纬度,并且将图标停留在那个位置
    private void selectThisLatlng(LatLng latLng) {
        setMaker(latLng);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18 is used on every move. Once the animation settles, onMapStatusChangeFinish
        // redraws the marker and requests a reverse geocode for the new centre.
        builder.target(latLng).zoom(18f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void setMaker(LatLng latLng) {
        // Clearing all overlays first keeps exactly one marker on the map.
        mBaiduMap.clear();//先清除图层
        marker.position(latLng);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(marker);
    }

    BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // 当地图位置改变时触发该回调函数，保持Marker在最中心
            LatLng target = mapStatus.target;
            // Both panning by hand and programmatic moves end here, so the nearby list always
            // describes the current map centre.
            setMaker(target);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));
        }
    };

    BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            //获取点击的经纬度，并重新移动到该地址
            selectThisLatlng(latLng);
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {
            LogUtil.i("POI检索回调0，这里的名字：" + mapPoi.getName());
            // The name is stored before the map moves, so the reverse-geocode result for that move
            // can label entry 0 with it.
            thisSelectPoiItemName = mapPoi.getName();
            selectThisLatlng(mapPoi.getPosition());
        }
    };
    //地理编码侦听
    OnGetGeoCoderResultListener getGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // The list is emptied before the null check, so a null result leaves the nearby list
            // empty.
            poiItemBeanArrayList.clear();
            if (reverseGeoCodeResult != null) {
                // With no tapped POI name, the business-circle name plus "附近" becomes the label,
                // e.g. circle "X" gives "X附近".
                if (thisSelectPoiItemName.isEmpty() && reverseGeoCodeResult.getBusinessCircle() != null && !reverseGeoCodeResult.getBusinessCircle().isEmpty())
                    thisSelectPoiItemName = reverseGeoCodeResult.getBusinessCircle() + "附近";
                if (!thisSelectPoiItemName.isEmpty() || !reverseGeoCodeResult.getAddress().isEmpty()) {
                    // Entry 0 uses the geocoder's location for the centre, with the stored name
                    // and the resolved address.
                    poiItemBeanArrayList.add(new PoiItemBean(reverseGeoCodeResult.getLocation(), thisSelectPoiItemName, reverseGeoCodeResult.getAddress()));
                }
                // The reset ensures a tapped POI name labels only this one result.
                thisSelectPoiItemName = "";
                LogUtil.i("POI检索回调0，这里的地址：" + reverseGeoCodeResult.getAddress());
                List<PoiInfo> poiInfoList = reverseGeoCodeResult.getPoiList();
                if (poiInfoList == null || poiInfoList.size() == 0) {
                    LogUtil.i("地理编码查询结果为空");
                } else {
                    // The surrounding POIs follow entry 0 in the order the geocoder returned them.
                    for (PoiInfo info : poiInfoList) {
                        PoiItemBean bean = new PoiItemBean(info.location, info.name, info.address);
                        poiItemBeanArrayList.add(bean);
                        LogUtil.i("POI检索回调0：address：" + info.address);
                        LogUtil.i("POI检索回调0：name：" + info.name);
                    }
                }
            }
            // The adapter is notified on every path, so an empty or null result clears the visible
            // list.
            poiItemAdapter.notifyDataSetChanged();
        }
    };

    OnGetPoiSearchResultListener getPoiSearchResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {

            // Cleared first, so a result that is null, not found or has any other error code shows
            // an empty list.
            searchPoiItemBeanArrayList.clear();
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                LogUtil.i("POI检索回调1未找到搜索结果");

            } else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                List<PoiInfo> poiInfoList = poiResult.getAllPoi();
                if (poiInfoList == null || poiInfoList.size() == 0) {
                    LogUtil.i("POI检索回调1未找到搜索结果2");
                } else {
                    for (PoiInfo info : poiInfoList) {
                        LogUtil.i("POI检索回调1：address：" + info.address);
                        LogUtil.i("POI检索回调1：name：" + info.name);
                        searchPoiItemBeanArrayList.add(new PoiItemBean(info.location, info.name, info.address));
                    }
                }
            }
            searchPoiItemAdapter.notifyDataSetChanged();
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    @OnClick({R.id.et_search, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                //搜索按钮需要弹出搜索列表
                if (ll_map.getVisibility() == View.VISIBLE) {
                    searchPoiItemBeanArrayList.clear();
                    searchPoiItemBeanArrayList.addAll(poiItemBeanArrayList);
                    searchPoiItemAdapter.notifyDataSetChanged();
                }
                ll_map.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                tv_cancle.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancle:
                // Cancel only switches back to map mode. The search text and results stay as they
                // were.
                tv_cancle.setVisibility(View.GONE);
                ll_search.setVisibility(View.GONE);
                ll_map.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onResume() {
        // The map view must follow the activity's resume and pause so it starts and stops
        // rendering with it.
        mapView_address.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView_address.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location layer is switched off, then the map, searcher and geocoder are released.
        // After this, any callback that reaches mapView_address would find it null.
        mBaiduMap.setMyLocationEnabled(false);
        mapView_address.onDestroy();
        mapView_address = null;
        mPoiSearch.destroy();
        geoCoder.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode and only closes the activity when the map is already
        // showing.
        if (ll_search.getVisibility() == View.VISIBLE) {
            tv_cancle.setVisibility(View.GONE);
            ll_search.setVisibility(View.GONE);
            ll_map.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void leftNavBack() {
        // The toolbar's back button follows the same rule as the system back key.
        if (ll_search.getVisibility() == View.VISIBLE) {
            tv_cancle.setVisibility(View.GONE);
            ll_search.setVisibility(View.GONE);
            ll_map.setVisibility(View.VISIBLE);
        } else {
            super.leftNavBack();
        }
    }

}
