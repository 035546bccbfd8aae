/*
 * Lets the user pick a place in three ways: searching points of interest with the Baidu map SDK,
 * reusing stored search history, or choosing one of the signed-in user's saved addresses fetched
 * from the server. Intent extras supply the city, an action code and whether the search panel
 * opens at once. isShowView then decides which panels are visible from the isFostuch and isShowPoi
 * flags. When action is 3, a picked place is reverse geocoded and its fields go back to the caller
 * as a map result. Otherwise the place is saved as the current city in preferences, its city id is
 * requested from the server, and MainActivity is brought to the front.
 */
package com.ellaza.bz.app.activity.location;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.activity.location.adapter.AdressAdapter;
import com.ellaza.bz.app.activity.location.adapter.PoiInfoAdapter;
import com.ellaza.bz.app.bean.AddrBean;
import com.ellaza.bz.app.bean.CityBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.database.LSearchHandler;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.fragment.HomeFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the POI search, list item and geocoder listener, so one set of callbacks
 * serves all three lists and both Baidu searches.
 */
public class LocationActivity extends BaseActivity implements OnGetPoiSearchResultListener, AdapterView.OnItemClickListener, OnGetGeoCoderResultListener {

    /**
     * 返回数据的 Key
     */
    public static final String KEY_DATA = "KEY_DATA";
    /**
     * 回调 Key
     */
    public static final int KEY_RESULE = 3;
    /**
     * 请求定位码
     */
    public static final int REQ_LOCATION = 10;
    // 当前所在城市
    private String cityName;
    private ClearEditText mClearEditText;

    private LoadingDialog mLoadingDialog;
    //历史记录
    private List<PoiInfo> mSearchListData;
    private LSearchHandler mLSearchHandler;
    private PoiInfoAdapter mSearchAdapter;
    // 搜索出来的
    private List<PoiInfo> mPoiListData;
    private PoiInfoAdapter mPoiListAdapter;
    // 收货地址
    private List<AddrBean> mAddrData;
    private AdressAdapter mAddrAdapter;
    /**
     * 要返回的数据
     */
    private Map<String, String> mResultMap = new TreeMap<String, String>();
    public static final String FOSTUCH_KEY = "FOSTUCH_KEY";
    public static final String ACTION_KEY = "ACTION_KEY";
    public static final String CITYNAME_KEY = "CITYNAME_KEY";
    // 动作标识
    private int action;
    /**
     * True once the search field has been touched, or from the start when the caller passed
     * FOSTUCH_KEY as true. It switches isShowView into search mode.
     */
    private boolean isFostuch;
    /**
     * In search mode, picks the POI results list over the history list. A successful search sets
     * it and clearing the field resets it.
     */
    private boolean isShowPoi;
    private PoiSearch mPoiSearch;
    /**
     * Holds the one live reverse geocoder so that a new lookup or onDestroy can release it.
     */
    private GeoCoder mGeoCoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locatioin);
        initNavHeader();
        initNav("请选择收货地址");
        initViews();
        initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on every resume, so the address panel reloads after returning from the add or
        // manage address screens or after the login state changes.
        isShowView();
    }

    @Override
    protected void onDestroy() {
        // Both Baidu search objects are released here, and the fields are nulled so nothing
        // reaches them afterwards.
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // 获取当前所在城市
        cityName = getIntent().getStringExtra(CITYNAME_KEY);
        // 获取当前动作标识
        action = getIntent().getIntExtra(ACTION_KEY, 0);
        // 是否刚进来操作
        isFostuch = getIntent().getBooleanExtra(FOSTUCH_KEY, false);
        findViewById(R.id.Nav_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Asks for fine and coarse location at runtime and opens the address list screen from
        // onGranted. onDenied is empty, so a refusal keeps the user on this screen.
        findViewById(R.id.orientationBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 动态权限
                Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = AppIntent.getAddressListActivity(mContext);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
            }
        });
        mClearEditText = (ClearEditText) findViewById(R.id.EditTxt);
        mClearEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field enters search mode. Returning false leaves the touch
                // unconsumed, so the edit text still takes focus and shows its cursor.
                isFostuch = true;
                isShowView();
                return false;
            }
        });
        // 初始化搜索功能
        mPoiSearch = PoiSearch.newInstance();
        final PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.location(new LatLng(HomeFragment.Latitude, HomeFragment.Longitude));
        nearbySearchOption.radius(1000);
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        final PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
        //事件监听
        mClearEditText.setOnClearEditTextListener(new ClearEditText.ClearEditTextListener() {
            @Override
            public void onClear() {
                // Clearing the text dismisses any pending loading dialog and falls back from the
                // results list to history.
                mLoadingDialog.dismiss();
                isShowPoi = false;
                isShowView();
            }
        });
        mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action sends a query; other actions return false so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    collapseSoftInputMethod(mClearEditText);
                    // Action 3 searches in the city passed by the caller; every other action uses
                    // a fixed city name.
                    if (action == 3) {
                        poiCitySearchOption.city(cityName);
                    } else {
                        poiCitySearchOption.city("运城市");
                    }
                    poiCitySearchOption.keyword(mClearEditText.getText().toString());
                    nearbySearchOption.keyword(mClearEditText.getText().toString());
                    // searchInCity reports whether the request was sent, so the dialog is shown
                    // only when an onGetPoiResult reply can close it.
                    if (mPoiSearch.searchInCity(poiCitySearchOption)) {
                        mLoadingDialog.show();
                    }
                    return true;
                }
                return false;
            }
        });
        // 清除历史记录
        findViewById(R.id.clearBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the stored history first, then the in-memory list the adapter shares, so
                // the view updates without a reload.
                mLSearchHandler.DelAll();
                mSearchListData.clear();
                mSearchAdapter.notifyDataSetChanged();
            }
        });
        // 添加收货地址
        findViewById(R.id.newAddBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AppIntent.getAddAddressActivity(mContext);
                startActivity(intent);
            }
        });
        // 管理收货地址
        findViewById(R.id.addManBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AppIntent.getAddressActivity(mContext);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDatas() {
        mLoadingDialog = new LoadingDialog(mContext);
        mLSearchHandler = DBManager.getInstance(mContext).getLSearchHandler();
        //附近POI
        ListView PoiListview = (ListView) findViewById(R.id.PoiListView);
        mPoiListData = new ArrayList<PoiInfo>();
        mPoiListAdapter = new PoiInfoAdapter(mContext, mPoiListData);
        PoiListview.setAdapter(mPoiListAdapter);
        // All three lists send clicks to onItemClick, which tells them apart by view id.
        PoiListview.setOnItemClickListener(this);
        // 收货地址
        ListView AdressListView = (ListView) findViewById(R.id.AdressListView);
        mAddrData = new ArrayList<AddrBean>();
        mAddrAdapter = new AdressAdapter(mAddrData, mContext);
        AdressListView.setAdapter(mAddrAdapter);
        AdressListView.setOnItemClickListener(this);
        // 历史数据
        ListView HisListView = (ListView) findViewById(R.id.HisListView);
        // The history adapter wraps this same list instance, which the clear button empties in
        // place.
        mSearchListData = mLSearchHandler.getSearchHistory();
        mSearchAdapter = new PoiInfoAdapter(mContext, mSearchListData);
        HisListView.setAdapter(mSearchAdapter);
        HisListView.setOnItemClickListener(this);
    }

    /**
     * Fetches the user's saved addresses, passing 0 to loadAddrs, and replaces mAddrData only when
     * the reply code is 200. The loading dialog is handed to the callback. A malformed reply only
     * prints the stack trace and leaves the old list on screen.
     */
    private void loadAddressData() {
        AsyncHttpClientUtil.getInstance(mContext).loadAddrs(0, new DefaultAsyncCallback(mContext, mLoadingDialog) {

            @Override
            public void onSuccess(String respose) {
                super.onSuccess(respose);
                try {
                    JSONObject res = new JSONObject(respose);
                    if (res.getInt("code") == 200) {
                        // Expects data.items to be a JSON array of address objects. Gson parses it
                        // through a TypeToken so the element type survives erasure.
                        String items = res.getJSONObject("data").getString("items");
                        Type typeOfT = new TypeToken<List<AddrBean>>() {
                        }.getType();
                        List<AddrBean> temp = new Gson().fromJson(items, typeOfT);
                        // The list is cleared and refilled rather than reassigned, because the
                        // adapter holds this exact list.
                        mAddrData.clear();
                        mAddrData.addAll(temp);
                        mAddrAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Search mode hides the locate button and the addresses, and shows either POI results or
     * history. Browse mode shows the locate button and shows addresses only when MyApp.uid is
     * non-empty. Example: with isFostuch false and a uid present, AdView becomes visible, so every
     * call shows the dialog and reloads the addresses.
     */
    private void isShowView() {
        if (isFostuch) {
            findViewById(R.id.orientationBtn).setVisibility(View.GONE);
            findViewById(R.id.PoiListView).setVisibility(isShowPoi ? View.VISIBLE : View.GONE);
            findViewById(R.id.HisView).setVisibility(isShowPoi ? View.GONE : View.VISIBLE);
            findViewById(R.id.AdView).setVisibility(View.GONE);
        } else {
            findViewById(R.id.orientationBtn).setVisibility(View.VISIBLE);
            findViewById(R.id.HisView).setVisibility(View.GONE);
            findViewById(R.id.PoiListView).setVisibility(View.GONE);
            findViewById(R.id.AdView).setVisibility(TextUtil.isEmpty(MyApp.uid) ? View.GONE : View.VISIBLE);
        }
        // 判断地址是否登录状态显示
        if (findViewById(R.id.AdView).getVisibility() == View.VISIBLE) {
            mLoadingDialog.show();
            loadAddressData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores negative positions; each branch then indexes the list that backs the clicked
        // view.
        if (position >= 0) {
            switch (parent.getId()) {
                case R.id.HisListView:
                    PoiInfo sinfo = mSearchListData.get(position);
                    // A POI picked from history or from search results is written back to history
                    // before it is applied.
                    mLSearchHandler.AddSearchHistory(sinfo);
                    setOnPoiItem(sinfo);
                    break;
                case R.id.PoiListView:
                    PoiInfo info = mPoiListData.get(position);
                    mLSearchHandler.AddSearchHistory(info);
                    setOnPoiItem(info);
                    break;
                case R.id.AdressListView:
                    // Overwrites the stored city with the saved address. longAlt must hold at
                    // least two comma-separated parts, longitude first: "120.5,30.2" gives
                    // longitude 120.5 and latitude 30.2.
                    CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
                    bean.setCode(mAddrData.get(position).getAddress());
                    bean.setBuilding(mAddrData.get(position).getBlock());
                    bean.setTitle(mAddrData.get(position).getCity());
                    bean.setCid(Integer.valueOf(mAddrData.get(position).getCid()));
                    bean.setLongitude(Double.valueOf(mAddrData.get(position).getLongAlt().split(",")[0]));
                    bean.setLatitude(Double.valueOf(mAddrData.get(position).getLongAlt().split(",")[1]));
                    SharedPreferencesUtil.writeCity(mContext, bean);
                    HomeFragment.locType = 0;
                    // Asks the server for the city id of that point. The reply arrives after
                    // MainActivity has already been started.
                    loadLocation(mAddrData.get(position).getLongAlt().split(",")[0] + "," + mAddrData.get(position).getLongAlt().split(",")[1], mAddrData.get(position).getCity());
                    Intent i = AppIntent.getMainActivity(mContext);
                    // CLEAR_TOP together with SINGLE_TOP returns to the existing MainActivity and
                    // closes the screens above it, this one included, instead of stacking a new
                    // copy.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                    break;
            }
        }
    }

    /**
     * Shows the dialog and applies a picked POI in one of two ways chosen by action. With action 3
     * it records the POI fields and waits for reverse geocoding to finish the screen. Otherwise it
     * updates the stored city like an address pick but leaves the stored code and cid as they
     * were, and loadLocation refreshes the cid.
     */
    private void setOnPoiItem(PoiInfo info) {
        mLoadingDialog.show();
        if (action == 3) {
            LatLng lat = info.location;
            mResultMap.put("block", info.name);
            mResultMap.put("address", info.address);
            // Written longitude first: latitude 30.2 and longitude 120.5 give "120.5,30.2", the
            // same order in which address longAlt values are split.
            mResultMap.put("longAlt", lat.longitude + "," + lat.latitude);
            initReverseGeoCode(lat);
        } else {
            CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
            bean.setBuilding(info.name);
            bean.setTitle(info.city);
            bean.setLatitude(info.location.latitude);
            bean.setLongitude(info.location.longitude);
            SharedPreferencesUtil.writeCity(mContext, bean);
            loadLocation(info.location.longitude + "," + info.location.latitude, info.city);
            HomeFragment.locType = 0;
            Intent i = AppIntent.getMainActivity(mContext);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        }
    }

    /**
     * Destroys any previous geocoder so only one stays live, then copies the coordinates into a
     * new LatLng and sends the request. The result comes back through onGetReverseGeoCodeResult.
     */
    private void initReverseGeoCode(LatLng lat) {
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        GeoCoder mSearch = GeoCoder.newInstance();
        mGeoCoder = mSearch;
        mSearch.setOnGetGeoCodeResultListener(this);
        LatLng mLatlng = new LatLng(lat.latitude, lat.longitude);
        ReverseGeoCodeOption mReverseGeoCodeOption = new ReverseGeoCodeOption();
        mReverseGeoCodeOption.location(mLatlng);
        mSearch.reverseGeoCode(mReverseGeoCodeOption);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult Result) {
        // A null result or a missing address detail still finishes with the three POI fields, just
        // without city and district.
        com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent mAddressComponent = Result == null ? null : Result.getAddressDetail();
        if (mAddressComponent != null) {
            mResultMap.put("city", mAddressComponent.city);
            mResultMap.put("district", mAddressComponent.district);
        }
        Intent data = new Intent();
        data.putExtra(KEY_DATA, (Serializable) mResultMap);
        // -1 equals Activity.RESULT_OK; the caller reads the map from KEY_DATA.
        setResult(-1, data);
        mLoadingDialog.dismiss();
        finish();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult Result) {
    }

    @Override
    public void onGetPoiResult(PoiResult Result) {
        // The list is cleared on every reply. On an error it stays empty and the panels stay as
        // they were; on success the search panel switches to the results.
        mLoadingDialog.dismiss();
        mPoiListData.clear();
        if (Result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> list = Result.getAllPoi();
            isShowPoi = true;
            isShowView();
            mPoiListData.addAll(list);
        }
        mPoiListAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the "longitude,latitude" string and the city name to the server. The returned cid is
     * stored under CID_KEY and on HomeFragment.cityLocationBean. Any code other than 200 stores -1
     * in both places, and an unparsable reply changes neither.
     */
    private void loadLocation(String longAlt, String Cityname) {
        AsyncHttpClientUtil.getInstance(mContext).loadlocation(longAlt, Cityname, new DefaultAsyncCallback(mContext) {

            @Override
            public void onSuccess(String respose) {
                super.onSuccess(respose);
                try {
                    JSONObject object = new JSONObject(respose);
                    if (object.getInt("code") == 200) {
                        int cid = object.getJSONObject("data").getInt("cid");
                        SharedPreferencesUtil.writeInt(mContext, "CID_KEY", cid);
                        HomeFragment.cityLocationBean.setCid(cid);
                    } else {
                        SharedPreferencesUtil.writeInt(mContext, "CID_KEY", -1);
                        HomeFragment.cityLocationBean.setCid(-1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
