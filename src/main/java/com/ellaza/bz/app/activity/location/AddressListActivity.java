/*
 * Lets the user pick a nearby place by chaining a Baidu location fix into a reverse geocode whose
 * POI list fills a list view. initDatas is not called from onCreate; it runs only from the
 * location callback, which first stores Longitude and Latitude, and onGetReverseGeoCodeResult then
 * stores Result and adds rows. Tapping a row reads Result and the chosen PoiInfo. When ACTION_KEY
 * equals KEY_RESULE, the place goes back to the caller as a result map. Otherwise it is written
 * into the stored city bean, the server is asked for the city id, and the main activity is brought
 * back.
 */
package com.ellaza.bz.app.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.activity.location.adapter.PoiInfoAdapter;
import com.ellaza.bz.app.bean.CityBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.fragment.HomeFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址列表定位
 */
public class AddressListActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    public final static String ACTION_KEY = "ACTION_KEY";
    public final static String KEY_ADDRESS = "KEY_ADDRESS";
    public final static String KEY_DATA = "KEY_DATA";
    public final static String KEY_TYPE = "KEY_TYPE";
    // 百度定位
    private LocationClient mLocationClient;
    private BDLocationCallBack locationCallBack;

    private PoiInfoAdapter mAdapter;
    private GeoCoder mSearch;
    private LoadingDialog mLoadingDialog;
    private double Longitude, Latitude; // 经度，纬度
    private ReverseGeoCodeResult Result; // 返回结果
    private int action; // 请求的Action
    private int type;
    /**
     * Value of the ACTION_KEY extra that selects return-a-result mode; a missing extra reads as 0
     * and selects the save-and-go-home branch.
     */
    public final static int KEY_RESULE = 3;
    /**
     * A TreeMap, so the returned keys come out sorted by name.
     */
    private Map<String, String> mResultMap = new TreeMap<String, String>();
    private CityBean.CityLocationBean bean;
    private List<PoiInfo> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress_list);
        initNav("您当前地址列表");
        initNavHeader();
        BDLocation(); // 百度定位
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The null checks are needed because mSearch is created only once a location fix has
        // arrived, so it can still be null here.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(locationCallBack);
            mLocationClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        mLoadingDialog = new LoadingDialog(mContext);
        ListView mlistview = (ListView) findViewById(R.id.listview);
        mData = new ArrayList<PoiInfo>();
        mAdapter = new PoiInfoAdapter(mContext, mData);
        mlistview.setAdapter(mAdapter);
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    PoiInfo mInfo = mData.get(position);
                    // Result holds the latest reverse-geocode answer, which was stored before any
                    // rows were added to mData.
                    ReverseGeoCodeResult.AddressComponent mAddressComponent = Result.getAddressDetail();
                    if (action == KEY_RESULE) {
                        Intent data = new Intent();
                        mResultMap.put("city", mAddressComponent.city);
                        mResultMap.put("district", mAddressComponent.district);
                        mResultMap.put("block", mInfo.name);
                        mResultMap.put("address", mInfo.address);
                        // Longitude comes first: a POI at longitude 116.4 and latitude 39.9 gives
                        // "116.4,39.9".
                        mResultMap.put("longAlt", mInfo.location.longitude + "," + mInfo.location.latitude);
                        data.putExtra(KEY_DATA, (Serializable) mResultMap);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        // Re-reads the bean instead of reusing the field: type 1 takes the
                        // caller's KEY_ADDRESS extra, and any other type takes the city saved in
                        // preferences.
                        if (type == 1) {
                            bean = (CityBean.CityLocationBean) getIntent().getSerializableExtra(KEY_ADDRESS);
                        } else {
                            bean = SharedPreferencesUtil.getCity(mContext);
                        }
                        bean.setBuilding(mInfo.name);
                        bean.setLatitude(mInfo.location.latitude);
                        bean.setLongitude(mInfo.location.longitude);
                        bean.setTitle(mAddressComponent.city);
                        SharedPreferencesUtil.writeCity(mContext, bean);
                        HomeFragment.locType = 0;
                        // Sends the same longitude-first pair plus the geocoded city; the reply is
                        // handled asynchronously, after finish below has run.
                        loadLocation(mInfo.location.longitude + "," + mInfo.location.latitude, mAddressComponent.city);
                        Intent intent = AppIntent.getMainActivity(mContext);
                        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing main
                        // activity and reuses that instance instead of creating a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
            }

        });
    }

    @Override
    protected void initDatas() {
        action = getIntent().getIntExtra(ACTION_KEY, 0);
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this); // 设置地理编码监听
        if (type == 1) {
            bean = (CityBean.CityLocationBean) getIntent().getSerializableExtra(KEY_ADDRESS);
        } else {
            bean = SharedPreferencesUtil.getCity(mContext);
        }
        // LatLng takes latitude first, the reverse of the "longitude,latitude" strings built
        // elsewhere.
        LatLng mLatlng = new LatLng(Latitude, Longitude);
        ReverseGeoCodeOption mReverseGeoCodeOption = new ReverseGeoCodeOption();
        // Each call of this method creates its own GeoCoder and sends one reverse-geocode request
        // for the last stored fix.
        mReverseGeoCodeOption.location(mLatlng);
        // 发起反编码请求
        mSearch.reverseGeoCode(mReverseGeoCodeOption);
    }

    /**
     * 百度定位
     */
    private void BDLocation() {
        mLocationClient = new LocationClient(mContext);
        locationCallBack = new BDLocationCallBack();
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);// 设置是否需要返回地址信息
        option.setOpenGps(true);// 打开gps
        // Asks for bd09ll coordinates, which are handed to the reverse geocoder unchanged.
        option.setCoorType("bd09ll"); // 百度类型
        option.setLocationNotify(true);
        option.setIsNeedAddress(true);
        option.setLocationNotify(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(locationCallBack); // 注册监听函数
        // Fixes arrive later on BDLocationCallBack; nothing in the list loads until the first one
        // does.
        mLocationClient.start();
    }

    /**
     * 城市名称转换
     */
    private String getCityName(String CityName) {
        String Cityname;
        // Returns "" when TextUtil.isEmpty reports the name empty.
        if (TextUtil.isEmpty(CityName)) {
            Cityname = "";
        } else {
            // Removes every occurrence of each suffix in order, not just a trailing one, so "广州市"
            // becomes "广州" after "市" and then "广" after "州".
            for (int i = 0; i < suffixes.length; i++) {
                CityName = CityName.replace(suffixes[i], "");
            }
            Cityname = CityName;
        }
        return Cityname;
    }

    /**
     * 百度定位接口回调
     */
    private class BDLocationCallBack implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Each non-null fix overwrites the coordinates and reruns initDatas, which
                // re-reads the extras and issues a new reverse geocode.
                Longitude = location.getLongitude();// 经度
                Latitude = location.getLatitude();// 纬度
                initDatas();
            }
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult Result) {
        // Stored even when the search failed, while rows are added only on NO_ERROR.
        this.Result = Result;
        if (Result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> list = Result.getPoiList();
            if (list != null) {
                // New POIs are appended to the list the adapter shares, and notifyDataSetChanged
                // refreshes the view.
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    String[] suffixes = { "市", "州", "区" };

    private void loadLocation(String longAlt, String Cityname) {
        AsyncHttpClientUtil.getInstance(mContext).loadlocation(longAlt, Cityname, new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    JSONObject json = new JSONObject(content);
                    // A code of 200 stores data.cid under CID_KEY and copies it into
                    // HomeFragment's static fields; any other code stores -1 instead.
                    int code = json.getInt("code");
                    if (code == 200) {
                        JSONObject data = json.getJSONObject("data");
                        int cid = data.getInt("cid");
                        SharedPreferencesUtil.writeInt(mContext, "CID_KEY", cid);
                        HomeFragment.cityLocationBean.setCid(cid);
                        HomeFragment.cid = cid;
                    } else {
                        SharedPreferencesUtil.writeInt(mContext, "CID_KEY", -1);
                        // Unlike the success branch, HomeFragment.cid is left unchanged here.
                        HomeFragment.cityLocationBean.setCid(-1);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, so the stored CID_KEY keeps its previous
                    // value.
                    e.printStackTrace();
                }

            }
        });
    }
}
