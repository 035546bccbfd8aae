/*
 * Drives the home screen. It gets the device position from the Baidu location client,
 * reverse-geocodes it to a building name, and asks the server which service area (cid) the point
 * belongs to. With that cid it loads each home section into one HomeAdapter-backed XListView:
 * focus ads, categories, brand and product specials, water ads, brand picks and a paged shop list.
 * Startup also chains a popup ad, a config call and a daily coupon dialog. Position, city and cid
 * live in public static fields and SharedPreferences, so reloads and other screens read the same
 * values, while scroll position drives the header and status-bar fades.
 */
package com.ellaza.bz.app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.adapter.HomeAdapter;
import com.ellaza.bz.app.bean.ActBean;
import com.ellaza.bz.app.bean.AdBean;
import com.ellaza.bz.app.bean.BrandProductBean;
import com.ellaza.bz.app.bean.BrandSpecialBean;
import com.ellaza.bz.app.bean.CateBean;
import com.ellaza.bz.app.bean.CityBean;
import com.ellaza.bz.app.bean.ClassifyBean;
import com.ellaza.bz.app.bean.HomeShopBean;
import com.ellaza.bz.app.bean.HomeShopImageBean;
import com.ellaza.bz.app.bean.HotSellerBean;
import com.ellaza.bz.app.bean.MallCouponBean;
import com.ellaza.bz.app.bean.NewsBean;
import com.ellaza.bz.app.bean.ProductSpecialBean;
import com.ellaza.bz.app.bean.SecKillNewBean;
import com.ellaza.bz.app.bean.ShopItemsBean;
import com.ellaza.bz.app.bean.StartAdvetDataBean;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.bean.VersionBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.CouponDialog;
import com.ellaza.bz.app.dialog.ExitDialog;
import com.ellaza.bz.app.dialog.HomeAdDialog;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.dialog.UpdateDialog;
import com.ellaza.bz.app.home.constants.OnHomeListener;
import com.ellaza.bz.app.manager.DownLoadManager;
import com.ellaza.bz.app.manager.TimerManger;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.Util.SystemBarTintManager;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the GeoCoder result listener, so the reverse-geocode searches started in
 * BDLocationCallBack report back to this fragment.
 */
public class HomeFragment extends BaseFragment implements OnGetGeoCoderResultListener{
	private RelativeLayout.LayoutParams lp_header;
	private RelativeLayout.LayoutParams lp_not_city_header;
	private TextView title_address_not_city_service;
	private LinearLayout ll_not_city_service_header;
	private LinearLayout ll_choose_address; 
	/**
	 * Null until the first location result creates it; reused for every later search and destroyed
	 * in onDestroy.
	 */
	private GeoCoder mSearch;   //定位信息map
	private TextView searchBtn;
	/**
	 * Both stay -1 until the first location result arrives; being public static, other code reads
	 * the last known position from here.
	 */
	public static double Longitude = -1,   //经度
						 Latitude = -1;    //纬度
	public static String city_name; 
	/**
	 * Shared with BDLocationCallBack and onGetReverseGeoCodeResult, which write into this object
	 * and persist it, so it is reassigned from SharedPreferences before each use that needs fresh
	 * values.
	 */
	public static CityBean.CityLocationBean cityLocationBean; 
	/**
	 * -1 marks location as failed or denied and makes LocationFail show the no-location layout; 0
	 * is set just before the location client starts.
	 */
	public static	int locType = -1;
	private LocationClient mLocationClient;
	private BDLocationCallBack locationCallBack; 
	
	private TextView tv_home_header_address;
	private ImageView barcodeBtn, home_header_right_seach_btn;
	
	private LinearLayout ll_search;  //浮动搜索框 
	private RelativeLayout rl_normal_header;	//固定搜索框 可快捷扫码
	private LinearLayout toolBar; //滑动时，固定出现的搜索框 
	private LinearLayout ll_search_bg, ll_search_bg_a;
	private RelativeLayout rl_red_location_address;
	
	//--------------newMsg
	private RelativeLayout newMsgView;
	private ImageView newMsgImg,closeNewMsgImg;
	
	private XListView xlistview;
	private HomeAdapter mAdapter;
	private LoadingDialog mLoadingDialog;
	
	//--------------------Data
	private List<AdBean> mFocusAdData;
	private List<AdBean> mWaterAdData;
	private List<CateBean> mCateData;
	private List<ActBean> mActBean;
	private List<NewsBean> mNewsBean;
	private List<ShopItemsBean> mBrandBean;
	private List<HomeShopBean> mShopData; 
	private List<HomeShopImageBean> mShopImageData;
	
	private SystemBarTintManager tintManager;
	private int statusHight;
	/**
	 * Read from ll_search_bg's layout params in initViews; four times this value is the scroll
	 * distance over which the header fades.
	 */
	private int lphaviewHeight;    //搜索框图层高度
	
	//----------------更新版本
	private UpdateDialog mUpdateDialog;
	/**
	 * Sent to LoadConfig; it stays "0.0" when reading the version code throws.
	 */
	private String version = "0.0";
	private CouponDialog dailyDialog;    //领取优惠券专用dialog
	/**
	 * Index of the last shop-list page merged into mShopData; only a successful load-more advances
	 * it.
	 */
	private int pgnm;
	/**
	 * 1 means refresh or first load and 2 means load-more; the list handlers use it to choose
	 * between replacing and appending.
	 */
	private int state;
	public List<HotSellerBean> mData; //全部商家
	private HomeAdDialog HomeAdStartDialog;
//	无服务区
	public static int cid = 0;
	/**
	 * Set to 1 on a 200 answer from loadLocation and back to 0 on a 503 answer.
	 */
	public static int isOpenService = 0;  //是否开通服务区 0：未开通，1：开通
	/**
	 * Raised on every loadLocation call so its callback can tell whether it belongs to the newest
	 * request.
	 */
	private int locationChecks;  //已发出的服务区查询次数
	private ReverseGeoCodeResult Result;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragView = inflater.inflate(R.layout.fragment_home_old, null);
		return fragView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must be read before initViews and before location starts, because the permission branch
		// tests its building name and BDLocationCallBack writes into this same object.
		cityLocationBean = SharedPreferencesUtil.getCity(mContext);
		initViews();
		// The runtime prompt runs only on API 23+ when no building name is stored yet; older
		// systems, or a stored building, start location at once.
		if (Build.VERSION.SDK_INT>=23 && cityLocationBean.getBuilding()==null) {
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                        	locType = 0;
                        	BDLocation();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                        	locType = -1;
                        	// Denial switches to the no-location state: list hidden, empty view
                        	// shown, header pushed below the status bar, and the floating search
                        	// swapped for the opaque toolbar.
                        	initNavLocationFailOrNoService("定位失败", "手动选择地址","定位失败");
    						AnimationUtil.toggleEmptyView(findViewById(R.id.layout_not_city_service), true);
    						xlistview.setVisibility(View.GONE);
    						lp_not_city_header.setMargins(0, statusHight, 0, 0);
    						ll_not_city_service_header.setLayoutParams(lp_not_city_header);
    						ll_search_bg.setAlpha(1);
    						ll_search.setVisibility(View.GONE);
    						toolBar.setVisibility(View.VISIBLE);
    						toolBar.setAlpha(1);
                            Toast.makeText(mContext, "定位失败，请开启定位权限", Toast.LENGTH_SHORT).show();
                        }
                    });
        }else{
        	locType = 0;   
            BDLocation();
        }
		// The update dialog, the version lookup and the popup-ad chain (which then runs LoadConfig
		// and loadDailyCoupon) start only while locType is not -1.
		if (locType!=-1) {
			mUpdateDialog = new UpdateDialog(mContext);
			try {
				version = MyApp.instance.getVersionCode();
			} catch (Exception e) {
				e.printStackTrace();
			}
			LoadHomeAdImage();
		}
	}
	/**
	 * Configures the client for address lookup, GPS and bd09ll coordinates and starts it; results
	 * go to BDLocationCallBack, which stays registered until onDestroy removes it.
	 */
	private void BDLocation() {
		//定位用法
		mLocationClient = new LocationClient(mContext);
		locationCallBack = new BDLocationCallBack();
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setLocationNotify(true);
		option.setIsNeedAddress(true);
		option.setLocationNotify(true);
		mLocationClient.setLocOption(option);
		//注册位置监听函数
		mLocationClient.registerLocationListener(locationCallBack);
		mLocationClient.start();
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult Result) {
	}
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult Result) {
		this.Result = Result;
		if (Result.error == SearchResult.ERRORNO.NO_ERROR) {
			List<PoiInfo> list = Result.getPoiList();
			if (list!=null && !list.isEmpty()) {
				cityLocationBean.setBuilding(list.get(0).name);
				tv_home_header_address.setText(list.get(0).name);
				title_address_not_city_service.setText(list.get(0).name);
				SharedPreferencesUtil.writeCity(mContext, cityLocationBean);
			}
		}	
	}
	
	@Override
	public void initDatas() {
		pgnm = 0;
		mShopData.clear();    //刷新界面所以应该清空
		state =1;
		xlistview.setAdapter(mAdapter); 
		mAdapter.notifyDataSetChanged();
		LocationFail();
		loadLocation();
		// Read again after loadLocation starts, so a building name found by reverse geocoding
		// reaches the header.
		cityLocationBean = SharedPreferencesUtil.getCity(mContext);
		if (cityLocationBean.getBuilding()!=null) {
			tv_home_header_address.setText(cityLocationBean.getBuilding());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		String building_name = SharedPreferencesUtil.getCity(getContext().getApplicationContext()).getBuilding();
		if (locType !=-1) {
			if (!tv_home_header_address.getText().toString().equals(building_name)) {
				if (MyApp.isInit) {
					MyApp.isInit = false;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							initDatas();
						}
					}, 2000);
				}else{
					initDatas();
				}
			}
		}
	}
	
	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		title_address_not_city_service = (TextView) findViewById(R.id.tv_home_header_address_not);
		searchBtn = (TextView) findViewById(R.id.searchBtn);
		tv_home_header_address = (TextView) findViewById(R.id.tv_home_header_address);
		barcodeBtn = (ImageView) findViewById(R.id.barcodeBtn);
		home_header_right_seach_btn = (ImageView) findViewById(R.id.home_header_right_seach_btn);
		
		ll_not_city_service_header = (LinearLayout) findViewById(R.id.navHome);
		rl_normal_header = (RelativeLayout) findViewById(R.id.rl_search);
		ll_search_bg = (LinearLayout) findViewById(R.id.ll_search_bg);
		ll_search_bg_a = (LinearLayout) findViewById(R.id.ll_search_bg_a);
		toolBar = (LinearLayout) findViewById(R.id.toolBar);
		toolBar.setVisibility(View.GONE);
		toolBar.setAlpha(0.0f);
		tintManager = new SystemBarTintManager(getActivity());
		lp_header = (RelativeLayout.LayoutParams) rl_normal_header.getLayoutParams();
		lp_not_city_header = (RelativeLayout.LayoutParams) ll_not_city_service_header.getLayoutParams();
		statusHight = ScreenUtil.getStatusBarHeight(mContext);
		// On API 19+ the status bar is translucent and its tint starts fully clear, so the header
		// gets a top margin of one status bar height to sit below it. ll_search_bg_a spans the
		// screen width and is as tall as the status bar plus ScreenUtil.getPixel(45).
		if (Build.VERSION.SDK_INT>=19) {
			setTranslucentStatus(true);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarAlpha(0);
			lp_header.setMargins(0, statusHight, 0, 0);
			rl_normal_header.setLayoutParams(lp_header);
			
			RelativeLayout.LayoutParams lp_a = (RelativeLayout.LayoutParams) ll_search_bg_a.getLayoutParams();
			lp_a.width = ScreenUtil.getScreenWidth(mContext);
			lp_a.height = statusHight +  ScreenUtil.getPixel(mContext, 45);
			ll_search_bg_a.setLayoutParams(lp_a);
		}else{
			lp_header.setMargins(0, 0, 0, statusHight);
			rl_normal_header.setLayoutParams(lp_header);
		}
		// mShopData is the list handed to HomeAdapter, so loadBrandShop changes it in place and
		// calls notifyDataSetChanged rather than swapping lists.
		mShopImageData = new ArrayList<HomeShopImageBean>();
		mFocusAdData = new ArrayList<AdBean>();
		mWaterAdData = new ArrayList<AdBean>();
		mCateData = new ArrayList<CateBean>();
		mActBean = new ArrayList<ActBean>();
		mNewsBean = new ArrayList<NewsBean>();
		mBrandBean = new ArrayList<ShopItemsBean>();
		mShopData = new ArrayList<HomeShopBean>();
		mData = new ArrayList<HotSellerBean>();
		mAdapter = new HomeAdapter(mContext,mShopData);
		
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		ll_choose_address = (LinearLayout) findViewById(R.id.ll_choose_address);
		rl_red_location_address = (RelativeLayout) findViewById(R.id.rl_red_location_address);
		newMsgView = (RelativeLayout) findViewById(R.id.newMsgView);
		newMsgImg = (ImageView) findViewById(R.id.newMsgImg);
		closeNewMsgImg = (ImageView) findViewById(R.id.closeNewMsgImg);
		xlistview = (XListView) findViewById(R.id.xlistview);
		xlistview.setAdapter(mAdapter);
		// Load-more stays off until a shop-list answer shows that more items remain.
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				pgnm = 0; 
				state= 1;
				loadFocusAd(1);
				loadCate();
				loadBrandSpecialData();
				loadProductSpecialData();
				loadWaterAd();
				loadBrand();
				loadBrandShop(pgnm);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				loadBrandShop(pgnm + 1);
			}
		});
		// The background starts fully clear and the floating search fully visible, matching the
		// row-0 state of the scroll listener below.
		lphaviewHeight = ll_search_bg.getLayoutParams().height;
		ll_search_bg.setAlpha(0);
		ll_search.setAlpha(1);
		xlistview.setOnScrollListener(new AbsListView.OnScrollListener(){
			public void onScrollStateChanged(AbsListView listView, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				/* firstVisibleItem是XListView中第一个被显示在窗口上的Item的下标，从0开始。 */
				if(firstVisibleItem>1){    //在第三个页面上  
					mAdapter.closeCurrentVideo();
					ll_search_bg.setAlpha(1);
					rl_red_location_address.setVisibility(View.VISIBLE);
					rl_red_location_address.setAlpha(1);
					ll_search.setVisibility(View.GONE);
					toolBar.setAlpha(1);
					toolBar.setVisibility(View.VISIBLE);
					if (Build.VERSION.SDK_INT>=19) {
						setTranslucentStatus(true);
						tintManager.setStatusBarTintEnabled(true);
						tintManager.setStatusBarTintResource(R.color.background_navcolor);
						tintManager.setStatusBarAlpha(1);
					}
				}else if(firstVisibleItem==0){  //所有广告视频/图片未播放，所以不需要关闭视频
					ll_search.setVisibility(View.VISIBLE);
					ll_search_bg.setAlpha(0);
					ll_search.setAlpha(1);
					toolBar.setAlpha(0);
					toolBar.setVisibility(View.GONE);
					if (Build.VERSION.SDK_INT>=19) {
						setTranslucentStatus(true);
						tintManager.setStatusBarTintEnabled(true);
						tintManager.setStatusBarAlpha(0);
					}
				}else if(firstVisibleItem==1){
					// scale is the second child's top over four times lphaviewHeight. With
					// lphaviewHeight 100 and top 200, scale is 0.5: background alpha 0.5, floating
					// search alpha 0.1. With top 100, scale is 0.25 and toolbar alpha 0.75. At
					// exactly 0.4 neither branch runs and visibility stays as it was.
					View viewItem = listView.getChildAt(1);//获取第二个子view
					int h=  viewItem.getTop(); //view 顶部到 listview 顶部的距离
					float scale = (float) h/(lphaviewHeight*4);
					ll_search_bg.setAlpha(1-scale);
					if (scale>0.4) {
						ll_search.setVisibility(View.VISIBLE);
						ll_search.setAlpha((float) (scale-0.4));
						toolBar.setAlpha(0);
						toolBar.setVisibility(View.GONE);
					}else if (scale<0.4) {
						rl_red_location_address.setVisibility(View.VISIBLE);
						ll_search.setVisibility(View.GONE);
						toolBar.setAlpha(1-scale);
						toolBar.setVisibility(View.VISIBLE);
						ll_search.setClickable(false);
					}
					setTranslucentStatus(true);
					tintManager.setStatusBarTintEnabled(true);
					tintManager.setStatusBarTintResource(R.color.background_navcolor);
					tintManager.setStatusBarAlpha(1-scale);
				}
			}});
		
		home_header_right_seach_btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				startActivity(AppIntent.getSearchActivity(mContext));
			}
		});
		ll_choose_address.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = AppIntent.getLocationActivity(mContext);
					startActivity(intent);
				}
			});
		searchBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				startActivity(AppIntent.getSearchActivity(mContext));
			}});
		
		barcodeBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Camera permission is asked on every tap; the scanner opens only in onGranted and
				// a denial only shows a toast.
				Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA)
                        .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                        	startActivity(AppIntent.getMipcaActivityCapture(mContext));
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            Toast.makeText(mContext, "相机权限被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }); 
			}});

		// Second scan button with the same permission flow as barcodeBtn, so changes belong in
		// both.
		findViewById(R.id.barcodeBtn2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA)
                        .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                        	startActivity(AppIntent.getMipcaActivityCapture(mContext));
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            Toast.makeText(mContext, "相机权限被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }); 
			}
		});

		findViewById(R.id.home_header_right_message_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Feedback needs a logged-in user in MyApp.u; with none, the login screen opens
				// instead.
				if (MyApp.u!=null) {
					startActivity(AppIntent.getFeedbackActivity(mContext));
				}else{
					startActivity(AppIntent.getLoginActivity(mContext));
				}
			}
		});
		// Adapter callbacks route each tapped item to a screen by the type codes in its bean; a
		// code with no branch leaves intent null and nothing starts.
		mAdapter.setOnHomeListener(new OnHomeListener() {
			@Override
			public void onProductSpecial(BrandProductBean bean) {
				Intent intent = null;
				// Type "4" turns the pid string into an int with Integer.parseInt, so a
				// non-numeric pid throws NumberFormatException; type "5" opens nothing.
				if ("1".equals(bean.getType())) {
					intent = AppIntent.getSaleSecActivity(mContext);
				}else if("2".equals(bean.getType())){
					intent = AppIntent.getMallSellerActivity(mContext);
					intent.putExtra("KEY_SID", bean.getSid());
				}else if ("3".equals(bean.getType())) {
					intent = AppIntent.getInnerWebViewActivity(mContext);
					intent.putExtra("KEY_URL", bean.getUrl());
				}else if ("4".equals(bean.getType())) {
					intent = AppIntent.getEcomProDetailActivity(mContext);
					intent.putExtra("PID_KEY", Integer.parseInt(bean.getPid()));
				}else if ("5".equals(bean.getType())) {
				}
				if (intent!=null) {
					startActivity(intent);
				}
			}
			@Override
			public void onBrandSpecial(BrandProductBean bean) {
				Intent intent = null;
				if ("1".equals(bean.getType())) {
					intent = AppIntent.getSaleSecActivity(mContext);
				}else if("2".equals(bean.getType())){
					intent = AppIntent.getMallSellerActivity(mContext);
					intent.putExtra("KEY_SID", bean.getSid());
				}else if ("3".equals(bean.getType())) {
					intent = AppIntent.getInnerWebViewActivity(mContext);
					intent.putExtra("KEY_URL", bean.getUrl());
				}
				if (intent!=null) {
					startActivity(intent);
				}
			}
			
			@Override
			public void onWaterAdsItem(int pos) {
				// pos indexes mWaterAdData, the same list given to updateWaterAds. Type 1 opens
				// the product by pid and type 2 opens the link; other types do nothing.
				AdBean bean = mWaterAdData.get(pos);
				if (bean.getType()==1) {
					Intent intent = AppIntent.getWaterProDetailActivity(mContext);
					intent.putExtra("PID_KEY", bean.getPid());
					startActivity(intent);
				}else if (bean.getType()==2) {
					Intent intent = AppIntent.getInnerWebViewActivity(mContext);
					intent.putExtra("KEY_URL", bean.getLink());
					startActivity(intent);
				}
			}
			@Override
			public void onSecKill(SecKillNewBean bean) {
				Intent intent = null;
				if (bean.getType()==1) {
					intent = AppIntent.getSaleSecActivity(mContext);
				}else if (bean.getType()==2) {
					intent = AppIntent.getMallSellerActivity(mContext);
					intent.putExtra("KEY_SID", bean.getSid());
				}else if (bean.getType()==3) {
					intent = AppIntent.getInnerWebViewActivity(mContext);
					intent.putExtra("KEY_URL", bean.getUrl());
				}
				if (intent!=null) {
					startActivity(intent);
				}
			}
			
			@Override
			public void onFocusAd(AdBean d) {
				// Type 1 picks a screen by column type. Column 1 puts the sid as a String under
				// KEY_SID, while column 2 puts it as returned by getSid, so receivers read
				// different extra types under the same key.
				if (d.getType()==1) {
					Intent intent = null;
					switch (d.getColumnType()) {
					case 1:
						intent = AppIntent.getMallSellerActivity(mContext);
						intent.putExtra("KEY_SID", String.valueOf(d.getSid()));
						break;
					case 2:
						intent = AppIntent.getProductListActivity(mContext);
						intent.putExtra("KEY_SID", d.getSid());
						break;
					case 3:
						intent = AppIntent.getISellerDetailActivity(mContext);
						intent.putExtra("SID_KEY", d.getSid());
						break;
					}
					if (intent!=null) {
						startActivity(intent);
					}
				}else if (d.getType()==2) {
					Intent intent = AppIntent.getInnerWebActivity(mContext);
					intent.putExtra("KEY_URL", d.getLink());
					startActivity(intent);
				} else if (d.getType() == 3) {
					Intent intent = AppIntent.getEcomProDetailActivity(mContext);
					intent.putExtra("PID_KEY", d.getPid());
					startActivity(intent);
				}
			}
			
			@Override
			public void onCate(CateBean d) {
				Intent intent = null;
				// Local categories (type "1") with isShow "1" open the second-level screen with
				// the whole bean. Otherwise template "1" opens the market list and any other
				// template the seller list. The tests call equals on the bean's values, so a null
				// type, isShow or template throws.
				if (d.getType().equals("1")) {                                     //本地
					if (d.getIsShow().equals("1")) {      //显示二级分类
						intent = AppIntent.getAllianceActivity(mContext);
						intent.putExtra("KEY_DATA", d);
						intent.putExtra("TEMPLATE_KEY", d.getTemplate());
					}else{
						if (d.getTemplate().equals("1")) {
							intent = AppIntent.getMarcketListActivity(mContext);
							intent.putExtra("TID_KEY", d.getTid());
							intent.putExtra("KEY_TITLE", d.getTitle());
						}else{
							intent = AppIntent.getTSellerListActivity(mContext);
							intent.putExtra("TID_KEY", d.getTid());
							intent.putExtra("KEY_TITLE", d.getTitle());
						}
					}
				}else if (d.getType().equals("2")) {
					intent = AppIntent.getSellerListActivity(mContext);
					intent.putExtra("TID_KEY", d.getTid());
				}else if (d.getType().equals("3")) {
					intent = AppIntent.getAllianceActivity(mContext);
					intent.putExtra("KEY_DATA", d);
					intent.putExtra("TEMPLATE_KEY", "3");
				}else if (d.getType().equals("6")) {
					intent = AppIntent.getBoutiqueActivity(mContext);
				}else if (d.getType().equals("7")) {
					intent = AppIntent.getSaleSecActivity(mContext);
				}else if (d.getType().equals("8")) {
					intent = AppIntent.getGiftCardActivity(mContext);
					intent.putExtra("KEY_TITLE", d.getTitle());
				}else if (d.getType().equals("9")) {
					intent = AppIntent.getShakeActivity(mContext);
				}else if (d.getType().equals("10")) {
					intent = AppIntent.getInnerWebActivity(mContext);
					intent.putExtra("KEY_URL", d.getLink());
				} else if (d.getType().equals("11")) {
					intent = AppIntent.getPointMallActivity(mContext);
				} else if (d.getType().equals("12")) {
					intent = AppIntent.getLifePayActivity(mContext);
					intent.putExtra("KEY_TITLE", d.getTitle());
				}
				if (intent!=null) {
					startActivity(intent);
				}
			}
			
			@Override
			public void onShake() {
				Intent intent = AppIntent.getShakeActivity(mContext);
				startActivity(intent);
			}
			
			@Override
			public void onClif(ClassifyBean bean) {
				// Only type 1 opens anything; template 1 goes to the market list, any other
				// template to the seller list, both keyed by tid.
				if (bean.getType()==1) {
					Intent intent;
					if (bean.getTemplate()==1) {                  //商圈
						intent = AppIntent.getMarcketListActivity(mContext);
						intent.putExtra("TID_KEY", bean.getTid());
					}else{
						intent = AppIntent.getTSellerListActivity(mContext);
						intent.putExtra("TID_KEY", bean.getTid());
					}
					startActivity(intent);
				}
			}
			
			@Override
			public void onNewsBtn() {
				Intent intent = AppIntent.getInnerWebActivity(mContext);
				intent.putExtra("KEY_URL", "http://app.news.example/bbs");
				startActivity(intent);
			}
			
			@Override
			public void onNews(String link) {
				Intent intent = AppIntent.getNewSActivity(mContext);
				intent.putExtra("KEY_TITLE", "乐享新闻");
				intent.putExtra("KEY_URL", link);
				startActivity(intent);
			}
			
			@Override
			public void onInCar(ActBean actBean) {
				Intent intent = null;
				int type = actBean.getType();
				// Only types 6, 7 and 8 map to a screen; others leave intent null.
				switch (type) {
				case 6:
					intent = AppIntent.getBoutiqueActivity(mContext);
					break;
				case 7:
					intent = AppIntent.getSaleSecActivity(mContext);
					break;
				case 8:
					intent = AppIntent.getGiftCardActivity(mContext);
					break;
				}
				if (intent!=null) {
					startActivity(intent);
				}
			}
			@Override
			public void onItem(HotSellerBean bean, HotSellerBean.SellerItemBean sellerItemBean) {
				Intent intent = AppIntent.getEcomProDetailActivity(mContext);
				intent.putExtra("PID_KEY", sellerItemBean.getPid());
				startActivity(intent);
			}
			@Override
			public void onAdd(HotSellerBean.SellerItemBean bean, ImageView img) {
			}
			
			@Override
			public void onSeller(HotSellerBean bean) {
				Intent intent;
				// Template 1 sends the sid unchanged under KEY_SID, while the hot-seller screen
				// gets it as a String under SID_KEY.
				if(bean.getTemplate()==1){
					intent = AppIntent.getEcomProListActivity(mContext);
					intent.putExtra("KEY_SID", bean.getSid());
				}else{
					intent = AppIntent.getTSellerHotActivity(mContext);
					intent.putExtra("SID_KEY", String.valueOf(bean.getSid()));
				}
				startActivity(intent);
			}
			
			@Override
			public void onShopImageDetail(int i) {
				// i indexes mShopImageData, filled by doFocusAdRes for adType 2. Type "1" then
				// branches on column type, "2" opens a link and "3" a product.
				if(mShopImageData.get(i).getType().equals("1")){
					if (mShopImageData.get(i).getColumnType().equals("1")) {
						Intent intent = AppIntent.getEcomProListActivity(mContext);
						intent.putExtra("KEY_SID", mShopImageData.get(i).getSid());
						startActivity(intent);
					}else if (mShopImageData.get(i).getColumnType().equals("2")) {
						Intent intent = AppIntent.getProductListActivity(mContext);
						intent.putExtra("KEY_SID", mShopImageData.get(i).getSid());
						startActivity(intent);
					}
				}else if (mShopImageData.get(i).getType().equals("2")) {
					Intent intent = AppIntent.getInnerWebActivity(mContext);
					intent.putExtra("KEY_URL", mShopImageData.get(i).getLink());
					startActivity(intent);
				}else if (mShopImageData.get(i).getType().equals("3")) {
					Intent intent = AppIntent.getEcomProDetailActivity(mContext);
					intent.putExtra("PID_KEY", mShopImageData.get(i).getPid());
					startActivity(intent);
				}
			}
			
			@Override
			public void onChooseAddress() {
				Intent intent = AppIntent.getLocationActivity(mContext);
				startActivity(intent);
			}
			@Override
			public void onShopBrand(int which, int type) {
				// type 3 stands for the brand itself; any other value indexes that brand's product
				// list. For example, which 0 and type 1 open the second product of the first
				// brand.
				if (type==3) {
					Intent intent = AppIntent.getMallSellerActivity(mContext);
					intent.putExtra("KEY_SID", String.valueOf(mBrandBean.get(which).getSid()));
					startActivity(intent);
				}else{
					Intent intent = AppIntent.getEcomProDetailActivity(mContext);
					intent.putExtra("PID_KEY", mBrandBean.get(which).getList().get(type).getPid());
					startActivity(intent);
				}
			}
			@Override
			public void onHomeShop(int which) {
				Intent intent = AppIntent.getEcomProListActivity(mContext);
				// which indexes mShopData, the list the adapter renders, so positions match while
				// no reload is replacing it.
				intent.putExtra("KEY_SID", mShopData.get(which).getSid());
				startActivity(intent);
			}
		});
	}

	/**
	 * A 200 answer replaces mWaterAdData; any other code gives the adapter an empty list so the
	 * section clears; a JSON error keeps the old ads.
	 */
	private void loadWaterAd() {
		AsyncHttpClientUtil.getInstance(mContext).getWaterAD(cid,
				new DefaultAsyncCallback(getActivity()) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject response = new JSONObject(s);
							int code = response.getInt("code");
							if (code == 200) {
								JSONObject data = new JSONObject(response.getString("data"));
								String items = data.getString("items");
								Type typeOf = new TypeToken<List<AdBean>>() {
								}.getType();
								List<AdBean> temp = new Gson().fromJson(items, typeOf);
								mWaterAdData.clear();
								mWaterAdData.addAll(temp);
								mAdapter.updateWaterAds(mWaterAdData);
							}else{
								mAdapter.updateWaterAds(new ArrayList<AdBean>());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} 
					}

					@Override
					public void onFail(int sCode, String s) {
					}
				});
	}

 
	/**
	 * adType 1 asks for focus ads and adType 2 for the shop carousel; both go through doFocusAdRes
	 * with the current cid.
	 */
	private void loadFocusAd(final int adType){
		AsyncHttpClientUtil.getInstance(mContext).loadAds(adType, 0, cid, new DefaultAsyncCallback(getActivity()){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);  
				doFocusAdRes(s, adType);
			}});
	}
	
	private void doFocusAdRes(String s, int adType) {
		try {
			JSONObject response = new JSONObject(s);
			int code = response.getInt("code");
			if (code==200) {
				JSONObject data = new JSONObject(response.getString("data"));
				String items = data.getString("items");
				if (adType==1) {    //焦点广告
					Type typeOf = new TypeToken<List<AdBean>>(){}.getType();
					List<AdBean> temp = new Gson().fromJson(items, typeOf);
					mFocusAdData.clear();
					mFocusAdData.addAll(temp);
					// Any playing focus video is stopped before the ads that hold it are replaced.
					mAdapter.closeCurrentVideo();
					mAdapter.updateFocusAds(mFocusAdData);
				}else if (adType==2) {   // 轮播图
					Type typeOfShopImage = new TypeToken<List<HomeShopImageBean>>(){}.getType();
					List<HomeShopImageBean> tempShopImage = new Gson().fromJson(items, typeOfShopImage);
					mShopImageData.clear();
					mShopImageData.addAll(tempShopImage);
					mAdapter.updateShopImageList(mShopImageData);
				}
			}else{
				// Non-200 answers clear only the section that adType names.
				if (adType==1) {    //焦点广告
					mAdapter.updateFocusAds(new ArrayList<AdBean>());
				}else{    // 轮播图
					mAdapter.updateShopImageList(new ArrayList<HomeShopImageBean>());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Categories and the activity list come from one answer; a JSON error is swallowed and both
	 * lists keep their old items.
	 */
	private void loadCate() {
		AsyncHttpClientUtil.getInstance(mContext).loadCates(new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject response = new JSONObject(t);
					int code = response.getInt("code");
					if (code == 200) {
						JSONObject res = new JSONObject(response.getString("data"));
						Type typeOfTCate = new TypeToken<List<CateBean>>(){}.getType();
						Type typeOfTAct = new TypeToken<List<ActBean>>(){}.getType();
						List<CateBean> tempCate = new Gson().fromJson(res.getString("columnList"), typeOfTCate);
						List<ActBean> tempAct = new Gson().fromJson(res.getString("actList"), typeOfTAct);
						mCateData.clear();
						mActBean.clear();
						mCateData.addAll(tempCate);
						mActBean.addAll(tempAct);
						mAdapter.updateCate(mCateData);
					}
				} catch (JSONException e) { 
				}
			}});
	}
	
	/**
	 * Seckill items go straight to the adapter with no copy kept here; a non-200 answer empties
	 * that section.
	 */
	private void loadSecKillData() {
		AsyncHttpClientUtil.getInstance(mContext).loadSecKill(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject response = new JSONObject(s);
					int code = response.getInt("code");
					if (code == 200) {
						JSONObject data = new JSONObject(response.getString("data"));
						String items = data.getString("items");
						Type typeOf = new TypeToken<List<SecKillNewBean>>() {
						}.getType();
						List<SecKillNewBean> temp = new Gson().fromJson(items, typeOf);
						mAdapter.updateSecKill(temp);
					}else{
						mAdapter.updateSecKill(new ArrayList<SecKillNewBean>());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	/**
	 * 品牌特卖数据
	 */
	private void loadBrandSpecialData() {
		// Passes the parsed bean on 200 and null otherwise, which the adapter receives as the
		// signal to empty the section.
		AsyncHttpClientUtil.getInstance(mContext).getBrandSpecialSell(
				cid, new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject response = new JSONObject(s);
							int code = response.getInt("code");
							if (code == 200) {
								String data = response.getString("data");
								BrandSpecialBean temp = new Gson().fromJson(data,
										BrandSpecialBean.class);
								mAdapter.updateBrandSprcial(temp);
							}else{
								mAdapter.updateBrandSprcial(null);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * Same pattern as loadBrandSpecialData: the parsed bean on 200, null otherwise.
	 */
	private void loadProductSpecialData() {
		AsyncHttpClientUtil.getInstance(mContext).getNewProductTry(
				cid, new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject response = new JSONObject(s);
							int code = response.getInt("code");
							if (code == 200) {
								String data = response.getString("data");
								ProductSpecialBean temp = new Gson().fromJson(data,
										ProductSpecialBean.class);
								mAdapter.updateProductSpecial(temp);
							}else{
								mAdapter.updateProductSpecial(null);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * Replaces mNewsBean on 200; other codes and JSON errors leave the news as they were.
	 */
	private void loadNews() {
		AsyncHttpClientUtil.getInstance(mContext).loadNews(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject response = new JSONObject(s);
					int code = response.getInt("code");
					if (code==200) {
						JSONObject data = new JSONObject(response.getString("data"));
						String items = data.getString("items");
						mNewsBean.clear();
						Type typeOf = new TypeToken<List<NewsBean>>(){}.getType();
						List<NewsBean> temp = new Gson().fromJson(items, typeOf);
						mNewsBean.addAll(temp);
						mAdapter.updateNew(mNewsBean);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}});}

	/**
	 * Pages of hot sellers go to doSellerListRes; on failure the refresh or load-more indicator is
	 * still ended.
	 */
	private void loadSeller(final int page) {
		AsyncHttpClientUtil.getInstance(mContext).loadSellers(
				page, new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String t) {
						doSellerListRes(t);
					}

					@Override
					public void sendStartMessage() {
						super.sendStartMessage();
						// 请求开始后延时1秒
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(int sCode, String s) {
						onComplete(xlistview, state);
					}
				});
	}

	/**
	 * A full page means more may follow: with pageSize 10, a page of 10 keeps load-more on and a
	 * page of 7 turns it off. Refresh replaces mData and load-more appends and advances pgnm.
	 * finally ends the indicator even when parsing fails.
	 */
	private void doSellerListRes(String json) {
		try {
			JSONObject response = new JSONObject(json);
			int code = response.getInt("code");
			if (code == 200) {
				JSONObject data = new JSONObject(response.getString("data"));
				int pagesize = data.getInt("pageSize");
				String items = data.getString("items");
				System.out.println("热卖商品数据：" + json);
				Type typeOfT = new TypeToken<List<HotSellerBean>>() {}.getType();
				List<HotSellerBean> temp = new Gson().fromJson(items, typeOfT);
				if (state != 2) {// 不是加载更多的话就清空数据
					mData.clear();
				} else {// 加载更多时页码加1
					pgnm++;
				}
				mData.addAll(temp);
				mAdapter.notifyDataSetChanged();
				if (temp.size() >= pagesize) {
					xlistview.setPullLoadEnable(true);
				} else {
					xlistview.setPullLoadEnable(false);
				}
			}
		} catch (JSONException e) {

		} finally {
			onComplete(xlistview, state);
		}
	}
	
	/***
	 * 选择定位
	 */
	private void loadLocation(){
		// Sends "longitude,latitude" and the city title from the stored city. The dialog is handed
		// to the callback, which closes it.
		mLoadingDialog.show();
		// For example, the first call gets 1; a location result that runs initDatas raises it to
		// 2, so the late answer tagged 1 is dropped.
		final int check = ++locationChecks;
		cityLocationBean = SharedPreferencesUtil.getCity(mContext);
		AsyncHttpClientUtil.getInstance(mContext).loadlocation(
				cityLocationBean.getLongitude()+","+cityLocationBean.getLatitude(),cityLocationBean.getTitle(),
				new DefaultAsyncCallback(mContext,mLoadingDialog){
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						// only the latest check counts: the first start's, sent before the location fix, may answer after it
						if (check != locationChecks) return;
						try {
							JSONObject object = new JSONObject(s);
							int code = object.getInt("code");
							if (code == 200) {
								// The new cid is persisted under "CID_KEY" and set on
								// cityLocationBean; the bean itself is not written back here.
								int cid_get = object.getJSONObject("data").getInt("cid");
								cid = cid_get;
								SharedPreferencesUtil.writeInt(mContext, "CID_KEY",cid);
								cityLocationBean.setCid(cid);
								isOpenService = 1;
							}else if (code == 503){
								cityLocationBean = SharedPreferencesUtil.getCity(mContext);
								initNavLocationFailOrNoService(cityLocationBean.getBuilding(), "切换地址","当前位置未开通服务");
								LinearLayout layout_not_city_service = (LinearLayout) findViewById(R.id.layout_not_city_service);

								AnimationUtil.toggleEmptyView(layout_not_city_service, true);
								xlistview.setVisibility(View.GONE);
								FrameLayout.LayoutParams lp_layout_not_city_service = (FrameLayout.LayoutParams) layout_not_city_service.getLayoutParams();
								if (Build.VERSION.SDK_INT>=19) {
									setTranslucentStatus(true);
									tintManager.setStatusBarTintEnabled(true);
									tintManager.setStatusBarTintResource(R.color.background_navcolor);
									tintManager.setStatusBarAlpha(1);
									lp_not_city_header.setMargins(0, statusHight, 0, 0);
									// The no-service panel drops three status bar heights minus 20
									// px, e.g. a 60 px status bar gives 160 px.
									lp_layout_not_city_service.setMargins(0, statusHight*3-20, 0, 0);
									layout_not_city_service.setLayoutParams(lp_layout_not_city_service);
								}else{
									lp_not_city_header.setMargins(0, 0, 0, statusHight);
								}
								ll_search_bg.setAlpha(1);
								ll_search.setVisibility(View.GONE);
								toolBar.setVisibility(View.VISIBLE);
								toolBar.setAlpha(1);
								isOpenService = 0;
							}
							// These loads run for every code, 503 and unlisted codes included,
							// with cid as it stands, which is 0 if no 200 answer has set it.
							loadFocusAd(1);
							loadCate();
							loadBrand();
							loadBrandSpecialData();
							loadProductSpecialData();
							loadWaterAd();
							loadBrandShop(pgnm);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * Shows the startup popup when the server returns one. Its finally block then always runs
	 * LoadConfig and loadDailyCoupon from this success callback, so a bad ad answer does not stop
	 * the update check or coupons.
	 */
	private void LoadHomeAdImage(){
		AsyncHttpClientUtil.getInstance(mContext).LoadHomeAdImage(new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s); 
				try {
					JSONObject json = new JSONObject(s);
					int code = json.getInt("code");
					if (code==200) {
						JSONObject data = json.getJSONObject("data");
						Type typeOfT = new TypeToken<StartAdvetDataBean>(){}.getType();
						final StartAdvetDataBean temp =  new Gson().fromJson(data.getString("obj"), typeOfT);
						HomeAdStartDialog = new HomeAdDialog(mContext);
						HomeAdStartDialog.show();
						HomeAdStartDialog.setImageHomeAd(temp.getImg());
						HomeAdStartDialog.getWindow().setGravity(Gravity.CENTER) ;// 设置居中
						HomeAdStartDialog.setDialogDismiss(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								HomeAdStartDialog.dismiss();
							}
						});
						HomeAdStartDialog.setAdStart(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = null;
								// Type "1" picks a screen by column type, "2" opens the product
								// list, "3" a product and "4" a link. Every path ends with a
								// dismiss, including type "2", which also dismisses first.
								if (temp.getType().equals("1")) {
									if (temp.getColumnType().equals("1")) {
										if (temp.getTemplate()==1) { 
											intent = AppIntent.getMarcketListActivity(mContext);
											intent.putExtra("TID_KEY", temp.getTid());
											intent.putExtra("KEY_TITLE", "商家列表");
										}else{
											intent = AppIntent.getTSellerListActivity(mContext); 
											intent.putExtra("TID_KEY", temp.getTid());
											intent.putExtra("KEY_TITLE", "商家列表");
										}
								    }else if (temp.getColumnType().equals("7")) {
								    	intent = AppIntent.getSaleSecActivity(mContext); 
								    }else if (temp.getColumnType().equals("8")) {
								    	intent = AppIntent.getGiftCardActivity(mContext); 
								    }else if (temp.getColumnType().equals("10")) {
								    	intent = AppIntent.getInnerWebActivity(mContext);
										intent.putExtra("KEY_URL", temp.getLink());
								    }else if (temp.getColumnType().equals("11")) {
								    	intent = AppIntent.getPointMallActivity(mContext); 
								    }
							    }else if (temp.getType().equals("2")) {
									intent = AppIntent.getEcomProListActivity(mContext);
									intent.putExtra("KEY_SID", temp.getSid());
									HomeAdStartDialog.dismiss();
								}else if (temp.getType().equals("3")) {
									intent = AppIntent.getEcomProDetailActivity(mContext);
									intent.putExtra("PID_KEY", temp.getPid());
								}else if (temp.getType().equals("4")) {
									intent = AppIntent.getInnerWebActivity(mContext);
									intent.putExtra("KEY_URL", temp.getLink());
								}
								if (intent!=null) {
									startActivity(intent);
								}
								HomeAdStartDialog.dismiss();
							}
						});	
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					LoadConfig(version);
					loadDailyCoupon();
				}
			}
		});
	}
	
	/**
	 * Sends the app version so the server can decide whether to offer an update.
	 */
	private void LoadConfig(String version){
		AsyncHttpClientUtil.getInstance(mContext).LoadConfig(version, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s); 
				doRes(s, version);
			}
		});
	}
	
	/**
	 * Handles the config answer in a fixed order: update prompt, remote-login dialog, stored
	 * telephone, new-user banner. Each step reads keys it needs, so a missing key throws
	 * JSONException and skips every later step.
	 */
	private void doRes(final String s,String version) {
		try {
			JSONObject json = new JSONObject(s);
			int code = json.getInt("code");
			if (code==200) {
				JSONObject data = json.getJSONObject("data");
				JSONObject verObj = data.getJSONObject("verObj");
				// The version payload is parsed before its code is checked, so it must be valid
				// JSON even when no update is offered.
				final VersionBean d = new Gson().fromJson(verObj.getString("data"), VersionBean.class);
				if (verObj.getInt("code")==200) {
					//更新弹窗
					popUpdateAppWindow(d);
				}
				JSONObject userObjData = data.getJSONObject("userObj").getJSONObject("data");
				// loginCode 201 shows a dialog whose button clears the in-memory and stored
				// user.
				if (userObjData.getInt("loginCode")==201) {
					final ExitDialog distanceLogin = new ExitDialog(mContext);
					distanceLogin.setMessageTxt(userObjData.getString("loginMsg"));
					distanceLogin.setBtnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyApp.uid = null;
                            MyApp.u = null;
                            SharedPreferencesUtil.clearUser(mContext);
                            distanceLogin.dismiss();
                        }
                    });
					distanceLogin.show();
				}
				// The telephone is written to the stored user even when empty, so an empty value
				// clears a number stored earlier.
				if (!data.getString("telephone").equals("")) {
					UserBean user = SharedPreferencesUtil.getUser(mContext);
					user.setTelephone(data.getString("telephone"));
					SharedPreferencesUtil.writeUser(mContext, user);
				}else{
					UserBean user = SharedPreferencesUtil.getUser(mContext);
					user.setTelephone("");
					SharedPreferencesUtil.writeUser(mContext, user);
				}
				
				JSONObject newMsgObj = userObjData.getJSONObject("newReg");
				// A 200 code shows the banner with its image and sets its tap target from type;
				// any other code hides it.
				if (newMsgObj.getInt("code")==200) {
					final String ulink = newMsgObj.getString("url");
					final String type = newMsgObj.getString("type");// 1 打开注册界面;2 跳转特定web
					newMsgImg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if ("1".equals(type)) {
								Intent intent = AppIntent.getRegPhoneActivity(getActivity());
								startActivity(intent);
							} else if ("2".equals(type)) {
								Intent intent = AppIntent.getInnerWebActivity(getActivity());
								intent.putExtra("KEY_URL", ulink);
								startActivity(intent);
							}
						}
					});
					closeNewMsgImg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							newMsgView.setVisibility(View.GONE);
						}
					});
					ImageLoader.getInstance().displayImage(newMsgObj.getString("img"), newMsgImg);
					newMsgView.setVisibility(View.VISIBLE);
				}else{
					newMsgView.setVisibility(View.GONE);
				}
			}							
		} catch (JSONException e) {e.printStackTrace();}
	}
	
	/**
	 * Flag 1 makes the dialog mandatory through isConstraint; confirming dismisses it and
	 * downloads the given link.
	 */
	private void popUpdateAppWindow(final VersionBean d) {
		mUpdateDialog.setBtnClick(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	mUpdateDialog.dismiss();
				downloadApk(d.getLink());
            }
        });
		mUpdateDialog.setMessageTxt(d.getContent());
		mUpdateDialog.isConstraint(d.getFlag()==1 ? true:false);
		mUpdateDialog.show();
		
	}
	
	/**
	 * Downloads on a worker thread behind a progress dialog. After a 3 s pause the file is
	 * installed only if isSignedAsInstalledApp accepts it; otherwise, and on any exception, a -1
	 * message goes to handler for the failure toast.
	 */
	private void downloadApk(final String lnk){
		final ProgressDialog pd; // 进度条对话框
		pd = new ProgressDialog(mContext);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		
		new Thread() {
			@Override
			public void run() {
				try {
					File file = DownLoadManager.getFileFromServer(mContext, lnk, pd);
					sleep(3000);
					if (isSignedAsInstalledApp(file)) {
						installApk(file);
					} else {
						Message msg = new Message();
						msg.what = -1;
						handler.sendMessage(msg);
					}
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = -1;
					handler.sendMessage(msg);
					pd.dismiss();
					e.printStackTrace();
				}
			}
		}.start();
	}
	/**
	 * 下载的安装包须与当前应用包名一致且签名相同
	 */
	private boolean isSignedAsInstalledApp(File file) {
		if (file == null || !file.exists()) {
			return false;
		}
		PackageManager pm = mContext.getPackageManager();
		String pkgName = mContext.getPackageName();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || !pkgName.equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
			return archive.signatures != null && archive.signatures.length > 0
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	/**文件类型**/
    private final static String FILE_TYPE_APK = "application/vnd.android.package-archive";
	/**
	 * Below API 24 the file URI is opened with ACTION_VIEW. From API 24 a FileProvider content URI
	 * is sent with ACTION_INSTALL_PACKAGE and a read grant.
	 */
	protected void installApk(File file) {
	    Intent intent = new Intent();
	    Uri uri;
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//版本在7.0以上是不能直接通过uri访问的
	    	uri = FileProvider.getUriForFile(mContext, 
	    			"com.ellaza.bz.app.provider",
	    			file);//这里Provider的第二个参数一定要和清单文件中的一样
	    // 给目标应用一个临时授权
	    	intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
	    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	    } else {
	    	uri = Uri.fromFile(file);
	    	intent.setAction(Intent.ACTION_VIEW);
	    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    }
	    intent.setDataAndType(uri, FILE_TYPE_APK);
	    startActivity(intent);

	}
	
	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates the fragment; only what -1 is handled.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case -1:
				Toast.makeText(mContext, "抱歉，下载新版本失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
    
	/**
	 * 设置状态栏透明
	 */
	private void setTranslucentStatus(boolean on) {
		Window win = getActivity().getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		TimerManger.getInstance().stopAllTimer();
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(locationCallBack);
			mLocationClient.stop();
		}
		if (mSearch != null) {
			mSearch.destroy();
			mSearch = null;
		}
	}
	/*** 定位失败 ***/
	public void LocationFail(){
		if (locType==-1) {
			//定位失败
			initNavLocationFailOrNoService("定位失败", "手动选择地址","定位失败");
			AnimationUtil.toggleEmptyView(findViewById(R.id.layout_not_city_service), true);
			xlistview.setVisibility(View.GONE);
			if (Build.VERSION.SDK_INT>=19) {
				lp_not_city_header.setMargins(0, statusHight, 0, 0);
			}else{
				lp_not_city_header.setMargins(0, 0, 0, statusHight);
			}
			ll_not_city_service_header.setLayoutParams(lp_not_city_header);
		} else {
			//定位成功
			AnimationUtil.toggleEmptyView(findViewById(R.id.layout_not_city_service), false);
			xlistview.setVisibility(View.VISIBLE);
			rl_normal_header.setVisibility(View.VISIBLE);
			ll_not_city_service_header.setVisibility(View.GONE);
		}
	}
	/**
	 * Replaces mBrandBean, the list onShopBrand indexes, on 200; other codes give the adapter an
	 * empty list.
	 */
	private void loadBrand() {
		AsyncHttpClientUtil.getInstance(mContext).loadBrandRecommend( "", new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject response = new JSONObject(s);
					int code = response.getInt("code");
					if (code == 200) {
						JSONObject data = new JSONObject(response.getString("data"));
						String items = data.getString("items");
						Type typeOf = new TypeToken<List<ShopItemsBean>>() {
								}.getType();
						List<ShopItemsBean> temp = new Gson().fromJson(items, typeOf);
						mBrandBean.clear();
						mBrandBean.addAll(temp);
						mAdapter.updateShopItem(mBrandBean);
					}else{
						mAdapter.updateShopItem(new ArrayList<ShopItemsBean>());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}				
			}
		});
	}
	
	private class BDLocationCallBack implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				city_name = location.getCity();
				Longitude = location.getLongitude();
				Latitude = location.getLatitude();
				// A GeoCoder is created on the first fix and reused. Its reverse geocode result
				// arrives in onGetReverseGeoCodeResult on this fragment.
				if (mSearch == null) {
					mSearch = GeoCoder.newInstance();		//定位信息map
					mSearch.setOnGetGeoCodeResultListener(HomeFragment.this);	//定位结果 
				}
				LatLng mLatlng = new LatLng(Latitude,Longitude);
				ReverseGeoCodeOption mReverseGeoCodeOption = new ReverseGeoCodeOption();
				mReverseGeoCodeOption.location(mLatlng);
				mSearch.reverseGeoCode(mReverseGeoCodeOption);
				
				cityLocationBean.setTitle(city_name);
				cityLocationBean.setLatitude(location.getLatitude());
				cityLocationBean.setLongitude(location.getLongitude());
				SharedPreferencesUtil.writeCity(mContext, cityLocationBean);
				// the first service-area check ran before this fix arrived: check again with it
				if (cityLocationBean.getCid() <= 0 && location.getLocType() != BDLocation.TypeCriteriaException) {
					initDatas();
				}
				
				// When the location type code is 62 and no building is stored, locType drops back
				// to -1, which later LocationFail and onResume calls read.
				if (location.getLocType()==62) {
					if (cityLocationBean.getBuilding()==null) {
						locType = -1;
					}
				}
			}
		}
	}
	/**
	 * Load-more stays on while total exceeds the loaded count: total 25 with 20 loaded keeps it
	 * on, and after a load-more of 5 (25 loaded) it turns off.
	 */
	private void loadBrandShop(final int pg) {
		AsyncHttpClientUtil.getInstance(mContext).loadBrandShopList(pg, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject response = new JSONObject(s);
					int code = response.getInt("code");
					if (code == 200) {
						JSONObject data = new JSONObject(response.getString("data"));
						int total = data.getInt("total");
						String items = data.getString("items");
						Type typeOf = new TypeToken<List<HomeShopBean>>() {
						}.getType();
						List<HomeShopBean> temp = new Gson().fromJson(items, typeOf);
						if (state!=2) {
							mShopData.clear();
						}else{
							pgnm++;
						}
						mShopData.addAll(temp);
						mAdapter.notifyDataSetChanged();
						if (total>mShopData.size()) {
							xlistview.setPullLoadEnable(true);
						}else{
							xlistview.setPullLoadEnable(false);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					// Runs even when parsing fails, so the refresh or load-more indicator always
					// ends after a successful request.
					onComplete(xlistview, state);
				}
			}
		});
	}

	/**
	 * One dialog is created on the first 200 answer and reused; each later 200 answer shows it
	 * again with the new coupon list.
	 */
	private void loadDailyCoupon(){
		AsyncHttpClientUtil.getInstance(mContext).loadDailyCoupon(new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t); 
				try {
					JSONObject response = new JSONObject(t);
					int code = response.getInt("code");
					if (code == 200) {
						JSONObject data = new JSONObject(response.getString("data"));
						String items = data.getString("items");
						Type typeOf = new TypeToken<List<MallCouponBean>>() {}.getType();
						List<MallCouponBean> temp = new Gson().fromJson(items, typeOf);
						if (dailyDialog == null) {
                            dailyDialog = new CouponDialog(mContext);
                            dailyDialog.setOnClickHandler(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dailyDialog.dismiss();
									startActivity(AppIntent.getCouponActivity(mContext));
								}});
                        }
                        dailyDialog.show();
                        dailyDialog.setCouponData(temp);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}});
	}
	/**
	 * alpha为0时移除滚动监听并设置白色状态栏，否则恢复滚动时的渐变效果
	 * @param alpha
	 */
	public void alterBackgrondColor(float alpha) {
		if (Build.VERSION.SDK_INT >= 19) {	
			if (alpha==0) {
				xlistview.setOnScrollListener(null);
				setTranslucentStatus(true);
				tintManager.setStatusBarTintEnabled(true);
				tintManager.setStatusBarTintResource(R.color.white);
				tintManager.setStatusBarAlpha(1);
			}else{
				xlistview.setOnScrollListener(new AbsListView.OnScrollListener(){
					public void onScrollStateChanged(AbsListView listView, int scrollState) {
					}
					@Override
					public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						/* firstVisibleItem是XListView中第一个被显示在窗口上的Item的下标，从0开始。 */
						if(firstVisibleItem>1){    //在第三个页面上  
							mAdapter.closeCurrentVideo();
							ll_search_bg.setAlpha(1);
							rl_red_location_address.setVisibility(View.VISIBLE);
							rl_red_location_address.setAlpha(1);
							ll_search.setVisibility(View.GONE);
							toolBar.setAlpha(1);
							toolBar.setVisibility(View.VISIBLE);
							if (Build.VERSION.SDK_INT>=19) {
								setTranslucentStatus(true);
								tintManager.setStatusBarTintEnabled(true);
								tintManager.setStatusBarTintResource(R.color.background_navcolor);
								tintManager.setStatusBarAlpha(1);
							}
						}else if(firstVisibleItem==0){  //所有广告视频/图片未播放，所以不需要关闭视频
							ll_search.setVisibility(View.VISIBLE);
							ll_search_bg.setAlpha(0);
							ll_search.setAlpha(1);
							toolBar.setAlpha(0);
							toolBar.setVisibility(View.GONE);
							if (Build.VERSION.SDK_INT>=19) {
								setTranslucentStatus(true);
								tintManager.setStatusBarTintEnabled(true);
								tintManager.setStatusBarAlpha(0);
							}
						}else if(firstVisibleItem==1){
							View viewItem = listView.getChildAt(1);//获取第二个子view
							int h=  viewItem.getTop(); //view 顶部到 listview 顶部的距离
							// Same math as in initViews: lphaviewHeight 100 and top 200 give scale
							// 0.5, background alpha 0.5 and status bar alpha 0.5.
							float scale = (float) h/(lphaviewHeight*4);
							ll_search_bg.setAlpha(1-scale);
							if (scale>0.4) {
								ll_search.setVisibility(View.VISIBLE);
								ll_search.setAlpha((float) (scale-0.4));
								toolBar.setAlpha(0);
								toolBar.setVisibility(View.GONE);
							}else if (scale<0.4) {
								rl_red_location_address.setVisibility(View.VISIBLE);
								ll_search.setVisibility(View.GONE);
								toolBar.setAlpha(1-scale);
								toolBar.setVisibility(View.VISIBLE);
								ll_search.setClickable(false);
							}
							setTranslucentStatus(true);
							tintManager.setStatusBarTintEnabled(true);
							tintManager.setStatusBarTintResource(R.color.background_navcolor);
							tintManager.setStatusBarAlpha(1-scale);
						}
					}});
			}
		}
	}
}
