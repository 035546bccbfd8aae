/*
 * Shows a supermarket storefront with a left category list, a collapsible second-level category
 * grid, a sortable product list and per-item cart buttons. onActivityCreated builds the views and
 * adapters, resets the default selection, then picks the normal or no-service header from
 * HomeFragment's static location flags. Each onResume posts the saved city to the server; a 200
 * reply chains into loadData, which fills categories, products and mSeller. Later category, grid,
 * sort and pull-refresh actions call loadListData with the shared sid, FirstCateId, SecondCateId
 * and SortType fields. Plus and minus taps write to the CartHandler database and ask MainActivity
 * to update its cart count.
 */
package com.ellaza.bz.app.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.MainActivity;
import com.ellaza.bz.app.bean.CartItemBean;
import com.ellaza.bz.app.bean.CityBean;
import com.ellaza.bz.app.bean.ProductCateItemBean;
import com.ellaza.bz.app.bean.ProductListItemBean;
import com.ellaza.bz.app.bean.ProductSecondCateItemBean;
import com.ellaza.bz.app.bean.SellerItemBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.database.CartHandler;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.ecommerce.adapter.SuperFragmentEProductListAdapter;
import com.ellaza.bz.app.ecommerce.adapter.SuperFragmentProductCateAdapter;
import com.ellaza.bz.app.fragment.adapter.SuperMarketCateAdapter;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 闪送超市
 */
public class ShopSupermarketFragment extends BaseFragment{
	/**
	 * The two headers are always switched as a pair: ll_normal_header is shown while the store is
	 * served, and ll_empty_header when location failed or the area has no service.
	 */
	private LinearLayout ll_normal_header,ll_empty_header;
	private LinearLayout ll_gridview;
	/**
	 * Main store container; it is hidden whenever the no-service view or the no-category view is
	 * shown.
	 */
	private LinearLayout ll_supermarket;

	private LoadingDialog 

	mLoadingDialog;
	/**
	 * Parsed from the response's "obj" field by loadData and by loadListData when products come
	 * back; null until the first such response.
	 */
	private SellerItemBean mSeller;

	private SuperFragmentProductCateAdapter

	mCateAdapter;
	/**
	 * Created once in initViews and handed to the adapter, so loaders clear and refill this same
	 * list instead of assigning a new one.
	 */
	private List<ProductCateItemBean> mCateData;

	private SuperMarketCateAdapter

	mSecondCateAdapter;
	private List<ProductSecondCateItemBean> mSecondCateData;

	private SuperFragmentEProductListAdapter

	mListAdapter;

	private List<ProductListItemBean> mItemData;


	private XListView dataListView;

	private String SortType = "0"; //0:综合排序，1:销量最高，2:价格最高，3:价格最低
	/**
	 * Direction of the next price-sort click: true makes the click send "2" and flip to false,
	 * false sends "3" and flips back, so clicks alternate 2, 3, 2, ...
	 */
	private boolean PriceSort = true;

	private CartHandler mCartHandler;
	/**
	 * A category click sets both ids to that category's lid; a grid click then replaces only
	 * SecondCateId with the chosen second-level id.
	 */
	private String FirstCateId,SecondCateId;

	private TextView Header_zonghe_sort;
	private TextView Header_price_sort;
	private TextView Header_sailnum_sort;

	private ImageView iv_price_image;
	private TextView tv_header_all_sort_foreword,tv_header_all_sort_after;
	private LinearLayout ll_header_all_sort;
	private LinearLayout ll_header_three_sort,ll_header_price_sort;
	private RelativeLayout cartBtn;
	private String TxtInfo = null;
	private boolean scrollFlag = false;// 标记是否滑动

	/**
	 * First visible row, kept current by onScroll; the touch handler reads it to decide whether a
	 * swipe may collapse or expand the grid.
	 */
	private int listview_first_visible;
	/**
	 * Only the Y values decide swipe direction; the X values are recorded but never compared.
	 */
	private float mPosX;// down点的坐标
	private float mPosY;
	private float mCurPosX;// 当前点的坐标
	private float mCurPosY;
	/**
	 * 0 marks the first load (set by firstLoad), 1 is set by a pull refresh or by a 200 reply in
	 * loadLocationIsOpenService; it is passed to onComplete and checked in sendStartMessage.
	 */
	private int state;

	/**
	 * SendPrice holds the seller's minimum order amount as parsed in loadData.
	 */
	private float TotalPrice,SendPrice;
	/**
	 * Store id copied from mSeller in loadData and sent with every loadListData call.
	 */
	private int sid,Count;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the layout root's own layout_ attributes are not applied
		// against a container.
		return inflater.inflate(R.layout.fragment_shopping_supermarket,null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// initViews must run first: firstLoad clears lists and sets adapters that initViews
		// creates, and LocationFail toggles headers it looks up.
		initViews();
		firstLoad();
		LocationFail();
	}

	@Override
	protected void initDatas() {
		// Fetches the shared cart handler; onResume fetches it again before each list redraw.
		mCartHandler = DBManager.getInstance(mContext).getCartHandler();
	}

	@Override
	public void onResume() {
		super.onResume();
		//页面出现的时候，加载数据
		mCartHandler = DBManager.getInstance(mContext).getCartHandler();
		// Redraws the product rows on every return to this screen; the adapter already exists
		// because onActivityCreated runs before onResume.
		mListAdapter.notifyDataSetChanged();
		// Re-checks the saved city on every resume, so a changed address leads to a fresh store
		// load or to the no-service view.
		loadLocation();
	}

	private void loadLocation() {
		//获取默认定位地址的经纬度和address这里从sp中取得
		CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
		// The position is sent as "longitude,latitude", e.g. longitude 116.4 and latitude 39.9
		// give "116.4,39.9", together with the city title.
		AsyncHttpClientUtil.getInstance(mContext).loadlocation(
				bean.getLongitude()+","+bean.getLatitude(),bean.getTitle(), new DefaultAsyncCallback(mContext){
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						try {
							JSONObject res = new JSONObject(content);
							int code = res.getInt("code");
							// Only code 200 goes on to load the store; every other code shows the
							// no-service view. A JSON parse error is only printed and leaves the
							// views unchanged.
							if(code == 200){
								//若成功之后获取对应店铺信息
								loadData();
							}else{
								initNavLocationFailOrNoService2("闪送超市", "切换地址", "当前位置未开通服务");

								AnimationUtil.toggleEmptyView(findViewById(R.id.layout_not_city_service), true);
								ll_supermarket.setVisibility(View.GONE);
								ll_empty_header.setVisibility(View.VISIBLE);
								ll_normal_header.setVisibility(View.GONE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	public void firstLoad(){
		// Marks this as the first load for onComplete and for the delay in loadListData's
		// sendStartMessage.
		state = 0;
		ll_header_all_sort.setVisibility(View.GONE);
		ll_header_three_sort.setVisibility(View.VISIBLE);
		// Lists are emptied and their adapters notified so no rows from a previous store remain
		// while the refresh runs.
		mItemData.clear();
		mSecondCateData.clear();
		mSecondCateAdapter.notifyDataSetChanged();
		mListAdapter.notifyDataSetChanged();
		dataListView.fisrtRefresh();
		// Only the selection index is reset here; the category rows themselves are replaced later
		// by loadData.
		mCateAdapter.setCurrentSelIndex(0);  //恢复到第一次进来的分类
		SortType = "0";
		// The chosen sort tab is drawn in background_navcolor and the other two in TextColor; each
		// sort click below repeats this pattern.
		Header_zonghe_sort.setTextColor(getResources().getColor(R.color.background_navcolor));
		Header_price_sort.setTextColor(getResources().getColor(R.color.TextColor));
		Header_sailnum_sort.setTextColor(getResources().getColor(R.color.TextColor));
		iv_price_image.setBackgroundResource(R.drawable.sort_price_normal_icon);
		tv_header_all_sort_foreword.setText("综合排序　·　");
	}
	@Override
	protected void initViews()
	{
		ll_normal_header = (LinearLayout) findViewById(R.id.navHeader);
		ll_empty_header = (LinearLayout) findViewById(R.id.navHome);
		MainActivity ac = (MainActivity)getActivity();

		ll_gridview = (LinearLayout) findViewById(R.id.ll_gridview);
		LinearLayout linear_bar = (LinearLayout) findViewById(R.id.stateBar);
		ll_supermarket = (LinearLayout) findViewById(R.id.ll_supermarket);
		// On API 19 and above the spacer view is shown and given exactly the status bar height
		// from ScreenUtil; on older versions it is hidden.
		if(Build.VERSION.SDK_INT>=19){
			linear_bar.setVisibility(View.VISIBLE);
			int statusHeight = ScreenUtil.getStatusBarHeight(getActivity());
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)linear_bar.getLayoutParams();
			params.height = statusHeight;
			linear_bar.setLayoutParams(params);
		}else{
			linear_bar.setVisibility(View.GONE);
		}


		ll_header_all_sort = (LinearLayout)findViewById(R.id.ll_header_all_sort);
		ll_header_three_sort = (LinearLayout)findViewById(R.id.ll_header_three_sort);
		ll_header_price_sort = (LinearLayout)findViewById(R.id.ll_header_price_sort);

		tv_header_all_sort_foreword = (TextView) findViewById(R.id.tv_header_all_sort_foreword);
		tv_header_all_sort_after = (TextView)findViewById(R.id.tv_header_all_sort_after);
		Header_zonghe_sort = (TextView) findViewById(R.id.Header_zonghe_sort);
		Header_price_sort = (TextView) findViewById(R.id.Header_price_sort);
		Header_sailnum_sort = (TextView) findViewById(R.id.Header_sailnum_sort);
		iv_price_image = (ImageView) findViewById(R.id.iv_price_image);

		// Composite sort: SortType "0", price arrow reset to neutral, then the list reloads for
		// the current category ids.
		Header_zonghe_sort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SortType = "0";
				Header_zonghe_sort.setTextColor(getResources().getColor(R.color.background_navcolor));
				Header_price_sort.setTextColor(getResources().getColor(R.color.TextColor));
				Header_sailnum_sort.setTextColor(getResources().getColor(R.color.TextColor));
				iv_price_image.setBackgroundResource(R.drawable.sort_price_normal_icon);
				tv_header_all_sort_foreword.setText("综合排序　·　");
				loadListData();
			}
		});

		ll_header_price_sort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: PriceSort starts true, so the first click sends "2" with the down
				// arrow, the second sends "3" with the up arrow.
				if(PriceSort == true){
					SortType = "2";
					PriceSort = false;
					tv_header_all_sort_foreword.setText("价格最高　·　");
					iv_price_image.setBackgroundResource(R.drawable.sort_price_down_icon);
				}else{
					SortType = "3";
					PriceSort = true;
					tv_header_all_sort_foreword.setText("价格最低　·　");
					iv_price_image.setBackgroundResource(R.drawable.sort_price_up_icon);
				}
				Header_price_sort.setTextColor(getResources().getColor(R.color.background_navcolor));
				Header_zonghe_sort.setTextColor(getResources().getColor(R.color.TextColor));
				Header_sailnum_sort.setTextColor(getResources().getColor(R.color.TextColor));
				loadListData();
			}
		});

		// Sales sort: SortType "1"; the price arrow goes back to neutral because price order is no
		// longer active.
		Header_sailnum_sort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SortType = "1";
				Header_sailnum_sort.setTextColor(getResources().getColor(R.color.background_navcolor));
				Header_price_sort.setTextColor(getResources().getColor(R.color.TextColor));
				Header_zonghe_sort.setTextColor(getResources().getColor(R.color.TextColor));
				iv_price_image.setBackgroundResource(R.drawable.sort_price_normal_icon);
				tv_header_all_sort_foreword.setText("销量最高  · ");
				loadListData();
			}
		});

		// Views and adapters are created here with empty lists; loadData and loadListData fill the
		// lists in place afterwards.
		mLoadingDialog = new LoadingDialog(mContext);
		ListView cateListView = (ListView) findViewById(R.id.ListView_proCate);
		mCateData = new ArrayList<ProductCateItemBean>();
		mCateAdapter = new SuperFragmentProductCateAdapter(mContext,mCateData);
		cateListView.setAdapter(mCateAdapter);

		final NoScrollGridView SecondCateGridView = (NoScrollGridView) findViewById(R.id.cate_gridview);
		mSecondCateData = new ArrayList<ProductSecondCateItemBean>();
		mSecondCateAdapter = new SuperMarketCateAdapter(mSecondCateData,mContext);
		SecondCateGridView.setAdapter(mSecondCateAdapter);

		// Collapse animation: for 300 ms, ticking every 10 ms, each tick cuts the panel by a tenth
		// of its current height using integer division, e.g. 400, 360, 324, ...; once the height
		// is under 10 the cut is 0, so onFinish forces the height to 0.
		CountDownTimer timer = new CountDownTimer(300, 10) {
			@Override
			public void onTick(long millisUntilFinished) {
				int  w = ll_gridview.getWidth();  
				int  h = ll_gridview.getHeight(); 

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,h-h/10);
				ll_gridview.setLayoutParams(lp);  

			}

			@Override
			public void onFinish() {
				int  w = ll_gridview.getWidth();  
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,0);
				ll_gridview.setLayoutParams(lp);
			}
		};

		// Expand animation: each tick adds a tenth of the grid's own height, e.g. grid 300 adds 30
		// per tick; onFinish sets WRAP_CONTENT so the final height matches the content however
		// many ticks ran.
		final CountDownTimer timer_down = new CountDownTimer(300, 10) {
			@Override
			public void onTick(long millisUntilFinished) {
				int  w = ll_gridview.getWidth();  
				int  h = ll_gridview.getHeight(); 
				int high = SecondCateGridView.getHeight();

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,h+high/10);
				ll_gridview.setLayoutParams(lp);  

			}

			@Override
			public void onFinish() {
				int  w = ll_gridview.getWidth();  
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,LinearLayout.LayoutParams.WRAP_CONTENT);
				ll_gridview.setLayoutParams(lp);

			}
		};


		mItemData = new ArrayList<ProductListItemBean>();
		dataListView =(XListView) findViewById(R.id.xlistview);
		mListAdapter = new SuperFragmentEProductListAdapter(mContext,mItemData);
		dataListView.setAdapter(mListAdapter);

		// The collapsed summary bar, when tapped, swaps back to the three-tab sort bar.
		ll_header_all_sort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_header_all_sort.setVisibility(View.GONE);
				ll_header_three_sort.setVisibility(View.VISIBLE);
				// Makes the grid visible again and expands the panel from its collapsed height.
				SecondCateGridView.setVisibility(View.VISIBLE);
				timer_down.start();
			}
		});

		cateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id){
				// A category change always expands the grid, resets the sort to composite and the
				// summary label, and selects the first second-level entry.
				timer_down.start();
				mCateAdapter.setCurrentSelIndex(position);
				mCateAdapter.notifyDataSetChanged();
				Header_zonghe_sort.setTextColor(getResources().getColor(R.color.background_navcolor));
				Header_price_sort.setTextColor(getResources().getColor(R.color.TextColor));
				Header_sailnum_sort.setTextColor(getResources().getColor(R.color.TextColor));
				iv_price_image.setBackgroundResource(R.drawable.sort_price_normal_icon);
				tv_header_all_sort_foreword.setText("综合排序　·　");
				tv_header_all_sort_after.setText("全部分类");
				// Both ids take the first-level lid, so the list covers the whole category until a
				// grid item narrows it.
				FirstCateId = mCateData.get(position).getLid();
				SecondCateId = mCateData.get(position).getLid();
				mSecondCateAdapter.setCurrentIndex(0);
				ll_header_all_sort.setVisibility(View.GONE);

				ll_header_three_sort.setVisibility(View.VISIBLE);
				SortType = "0";
				loadListData();
			}
		});

		// A grid click changes only SecondCateId and the summary label; the first-level id and the
		// current SortType are kept.
		SecondCateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				mSecondCateAdapter.setCurrentIndex(position);
				mSecondCateAdapter.notifyDataSetChanged();
				tv_header_all_sort_after.setText(mSecondCateData.get(position).getTitleTwo());
				SecondCateId = mSecondCateData.get(position).getLidTwo();
				loadListData();
			}
		});

		// Pull refresh sets state to 1 before reloading; load-more does nothing, and every load
		// also turns pull-load off.
		dataListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				loadListData();
			}
			@Override
			public void onLoadMore() {

			}
		});

		// ACTION_DOWN has no break and falls into ACTION_MOVE, so the current point starts equal
		// to the down point; a tap with no move gives a difference of 0 and neither swipe branch
		// runs.
		dataListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mPosX = event.getX();
					mPosY = event.getY();
				case MotionEvent.ACTION_MOVE:
					mCurPosX = event.getX();
					mCurPosY = event.getY();

					break;
				case MotionEvent.ACTION_UP:
					// Only an upward move of more than 300 px takes this branch. Taps and smaller
					// moves match neither branch.
					if (mPosY - mCurPosY > 300 ) {
						System.out.println("是否向上滑动");
						// The grid collapses only once the list has scrolled past its first row.
						if(listview_first_visible>0){
							timer.start(); //ll_gridview滑出
							ll_header_all_sort.setVisibility(View.VISIBLE);
							ll_header_three_sort.setVisibility(View.GONE);
						}
					} else if (mCurPosY - mPosY > 300) {
						System.out.println("向下滑动");
						//	listview滑到顶部
						if(listview_first_visible==0 && ll_gridview.getHeight()==0){
							timer_down.start();
							ll_header_all_sort.setVisibility(View.GONE);
							ll_header_three_sort.setVisibility(View.VISIBLE);
						}
					}
					break;
				}
				// Returning false leaves the event to the list, so normal scrolling and refresh
				// keep working.
				return false;
			}
		});

		dataListView.setOnScrollListener(new AbsListView.OnScrollListener() {  
			@Override  
			public void onScrollStateChanged(AbsListView view, int scrollState) {  
			}  

			@Override  
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {  
				listview_first_visible = firstVisibleItem;
				// The same expand condition as the downward swipe, applied on every scroll
				// callback.
				if(listview_first_visible==0 && ll_gridview.getHeight()==0){
					timer_down.start();
					ll_header_all_sort.setVisibility(View.GONE);
					ll_header_three_sort.setVisibility(View.VISIBLE);
				}
			}  
		});  

		findViewById(R.id.Nav_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mSeller is passed as is, so before the first successful load the extra is null.
				Intent intent = AppIntent.getSearchResultActivity2(mContext);
				intent.putExtra("KEY_DATA",mSeller);
				startActivity(intent);
			}
		});
		findViewById(R.id.Nav_Share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSeller == null) {
					return;
				}
				Intent intent =AppIntent.getMarcketItemActivity(mContext);
				intent.putExtra("KEY_SID",mSeller.getSid());
				startActivity(intent);
			}
		});
		// Cart taps update the database first and then ask the host MainActivity, cast in
		// initViews, to refresh its cart count.
		mListAdapter.setOnShopSupermarketListener(new SuperFragmentEProductListAdapter.ShopSupermarketListener() {
			@Override
			public void onMinus(ProductListItemBean bean) {
				onCartOptionMins(bean);
				ac.updateCartNum();
			}

			@Override
			public void onItem(ProductListItemBean bean) {
				// A datetype of "3" opens the water detail screen; every other value opens the
				// ecommerce detail screen, both keyed by pid under PID_KEY.
				if("3".equals(bean.getDatetype())){
					Intent intent =AppIntent.getWaterProDetailActivity(mContext);
					intent.putExtra("PID_KEY",bean.getPid());
					startActivity(intent);
				}else{
					Intent intent =AppIntent.getEcomProDetailActivity(mContext);
					intent.putExtra("PID_KEY",bean.getPid());
					startActivity(intent);
				}
			}

			@Override
			public void onAdd(ProductListItemBean bean,ImageView img) {
				onCartOption(bean);
				ac.updateCartNum();
			}
		});
	}

	public void loadData(){
		// The loading dialog is shown here and handed to the callback.
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).loadSupermarketProducts(-1, new DefaultAsyncCallback(mContext,mLoadingDialog){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					JSONObject res = new JSONObject(content);
					int code = res.getInt("code");
					if(code==200){
						AnimationUtil.toggleEmptyView(findViewById(R.id.layout_not_city_service), false);
						ll_supermarket.setVisibility(View.VISIBLE);
						ll_empty_header.setVisibility(View.GONE);
						ll_normal_header.setVisibility(View.VISIBLE);

						JSONObject data = res.getJSONObject("data");
						Type typeOfTCate = new TypeToken<List<ProductCateItemBean>>(){}.getType();
						Type typeOfTList = new TypeToken<List<ProductListItemBean>>(){}.getType();
						System.out.println("闪送超市分类数据："+data.getString("lableList"));
						// An empty lableList shows the no-data view and hides the store; otherwise
						// the categories are replaced and the first one is selected and used for
						// both ids.
						if(data.getJSONArray("lableList").length()>0){
							findViewById(R.id.ll_out_supermarket_nodata).setVisibility(View.GONE);
							List<ProductCateItemBean> tempCate = new Gson().fromJson(data.getString("lableList"), typeOfTCate);
							// 初始化左侧分类数据和选中状态
							mCateData.clear();
							// Refilled in place because the adapter was built on this same list
							// object.
							mCateData.addAll(tempCate);

							mCateAdapter.setCurrentSelIndex(0);
							mCateAdapter.notifyDataSetChanged();
							FirstCateId = mCateData.get(0).getLid();
							SecondCateId = FirstCateId;
						}else{
							findViewById(R.id.ll_out_supermarket_nodata).setVisibility(View.VISIBLE);
							findViewById(R.id.ll_supermarket).setVisibility(View.GONE);
						}
						//初始化右侧列表数据
						if(data.getJSONArray("productList").length()>0){
							AnimationUtil.toggleEmptyView(findViewById(R.id.ll_supermarket_nodata), false);
							dataListView.setVisibility(View.VISIBLE);
							List<ProductListItemBean> tempList = new Gson().fromJson(data.getString("productList"), typeOfTList);
							// 初始化商品列表数据
							mItemData.clear();
							mItemData.addAll(tempList);
							mListAdapter.notifyDataSetChanged();
						}else{
							AnimationUtil.toggleEmptyView(findViewById(R.id.ll_supermarket_nodata), true);
							dataListView.setVisibility(View.GONE);
						}

						// mSeller is set only on a 200 response. The cart operations dereference
						// it and the Nav_Share click does nothing, until one successful load.
						String obj = data.getString("obj");
						mSeller = new Gson().fromJson(obj, SellerItemBean.class);
						// The minimum order amount is parsed with Float.valueOf, e.g. "20" gives
						// 20.0.
						SendPrice = Float.valueOf(mSeller.getSendUpPrices());
						sid = mSeller.getSid();
						// Pull-to-load-more is turned off after each load; all products come in
						// one response.
						dataListView.setPullLoadEnable(false);
						initNav("闪送超市("+mSeller.getSname()+")", true);
					}else if(code==503){
						initNavLocationFailOrNoService2("闪送超市", "切换地址", "当前位置未开通服务");
						AnimationUtil.toggleEmptyView(findViewById(R.id.layout_not_city_service), true);
						ll_supermarket.setVisibility(View.GONE);
						ll_empty_header.setVisibility(View.VISIBLE);
						ll_normal_header.setVisibility(View.GONE);
					}
				}catch (JSONException e) {
				} finally {
					//初始化结束后停止刷新和加载
					onComplete(dataListView, state);
				}
			}

		});
	}

	/**
	 * Sends the current sid, FirstCateId, SecondCateId and SortType; each 200 reply replaces the
	 * second-level grid, and the products too when any are returned.
	 */
	private void loadListData() {
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).loadListProducts(sid,FirstCateId,SecondCateId,SortType,
				new DefaultAsyncCallback(mContext,mLoadingDialog){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					JSONObject res = new JSONObject(content);
					int code = res.getInt("code");
					if(code==200){
						JSONObject data = res.getJSONObject("data");
						Type typeOfTSecondCate = new TypeToken<List<ProductSecondCateItemBean>>(){}.getType();   //二级分类
						List<ProductSecondCateItemBean>  tempSecondCate = new Gson().fromJson(data.getString("secondLableList"), typeOfTSecondCate);
						mSecondCateData.clear();
						mSecondCateData.addAll(tempSecondCate);
						mSecondCateAdapter.notifyDataSetChanged();
						if( data.getJSONArray("productList").length()>0){
							AnimationUtil.toggleEmptyView(findViewById(R.id.ll_supermarket_nodata), false);
							dataListView.setVisibility(View.VISIBLE);
							Type typeOfTList = new TypeToken<List<ProductListItemBean>>(){}.getType();
							List<ProductListItemBean>  tempList = new Gson().fromJson(data.getString("productList"), typeOfTList);
							// mSeller is refreshed only when products come back; an empty product
							// list keeps the previous seller.
							String obj = data.getString("obj");
							mSeller = new Gson().fromJson(obj, SellerItemBean.class);
							mItemData.clear();
							mItemData.addAll(tempList);
							mListAdapter.notifyDataSetChanged();
						}else{
							AnimationUtil.toggleEmptyView(findViewById(R.id.ll_supermarket_nodata), true);
							dataListView.setVisibility(View.GONE);
						}
						dataListView.setPullLoadEnable(false);
					}
				}catch (JSONException e) {
				} finally {
					//初始化结束后停止刷新和加载
					onComplete(dataListView, state);
				}
			}
			@Override  
			public void sendStartMessage() {
				super.sendStartMessage();
				if(state == 0){
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFail(int statusCode, String content) {
				// HTTP failures also call onComplete, so the refresh header stops on failure as
				// well as on success.
				super.onFail(statusCode, content);
				onComplete(dataListView, state);
			}

		});
	}

	private void loadLocationIsOpenService(){
		// Queries the same store endpoint as loadData but only switches the store and no-service
		// views; 200 also sets state to 1.
		AsyncHttpClientUtil.getInstance(mContext).loadSupermarketProducts(-1, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					JSONObject res = new JSONObject(content);
					int code = res.getInt("code");
					if(code==200){
						state = 1;
						AnimationUtil.toggleEmptyView(findViewById(R.id.layout_not_city_service), false);
						ll_supermarket.setVisibility(View.VISIBLE);
						ll_empty_header.setVisibility(View.GONE);
						ll_normal_header.setVisibility(View.VISIBLE);
					}else if(code==503){
						CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
						// This no-service header shows the saved building name instead of the
						// store title.
						initNavLocationFailOrNoService(bean.getBuilding(), "切换地址", "当前位置未开通服务");
						AnimationUtil.toggleEmptyView(findViewById(R.id.layout_not_city_service), true);
						ll_supermarket.setVisibility(View.GONE);
						ll_empty_header.setVisibility(View.VISIBLE);
						ll_normal_header.setVisibility(View.GONE);
					}
				}catch (JSONException e) {
				} finally {
					//初始化结束后停止刷新和加载
					onComplete(dataListView, state);
				}
			}
		});
	}

	/**
	 * Copies the product and seller fields into a cart row; an existing row gets its stored count
	 * plus 1 (stored 2 becomes 3), otherwise the product's own num is inserted. mSeller must
	 * already be loaded.
	 */
	private void onCartOption(ProductListItemBean ItemBean) {
		CartItemBean bean = new CartItemBean();
		bean.setId(ItemBean.getPid());
		bean.setImg(ItemBean.getImg());
		bean.setPrice(String.valueOf(ItemBean.getPrice()));
		bean.setTitle(ItemBean.getTitle());
		bean.setNum(ItemBean.getNum());
		bean.setSellerId(mSeller.getSid());
		bean.setSellerName(mSeller.getSname());
		bean.setSendUpPrices(String.valueOf(mSeller.getSendUpPrices()));

		if (mCartHandler.isExist(bean.getId())) {
			CartItemBean cartItem = mCartHandler.getCartItem(bean.getId());
			bean.setNum(cartItem.getNum() + 1);
			mCartHandler.updateCartItem(bean);
		} else {
			mCartHandler.addCartItem(bean);
		}
	}

	/**
	 * An existing row gets its stored count minus 1: stored 3 becomes 2 and is updated, stored 1
	 * becomes 0 and the row is deleted. A product with no row is inserted with its own num.
	 */
	private void onCartOptionMins(ProductListItemBean ItemBean) {
		CartItemBean bean = new CartItemBean();
		bean.setId(ItemBean.getPid());
		bean.setImg(ItemBean.getImg());
		bean.setPrice(String.valueOf(ItemBean.getPrice()));
		bean.setTitle(ItemBean.getTitle());
		bean.setNum(ItemBean.getNum());
		bean.setSellerId(mSeller.getSid());
		bean.setSellerName(mSeller.getSname());
		bean.setSendUpPrices(String.valueOf(mSeller.getSendUpPrices()));

		if (mCartHandler.isExist(bean.getId())) {
			CartItemBean cartItem = mCartHandler.getCartItem(bean.getId());
			bean.setNum(cartItem.getNum() -1);
			if(bean.getNum()==0){
				mCartHandler.delCartItem(bean.getId());
			}else{
				mCartHandler.updateCartItem(bean);
			}
		} else {
			mCartHandler.addCartItem(bean);
		}
	}

	/**
	 * Chooses the view from HomeFragment's static flags: locType -1 is shown as location failure,
	 * isOpenService 0 as no service, and anything else shows the store.
	 */
	public void LocationFail() {
		if (HomeFragment.locType == -1) {
			//定位失败
			initNavLocationFailOrNoService2("闪送超市", "手动选择地址", "定位失败");

			AnimationUtil.toggleEmptyView(findViewById(R.id.layout_not_city_service), true);
			ll_supermarket.setVisibility(View.GONE);
			ll_empty_header.setVisibility(View.VISIBLE);
			ll_normal_header.setVisibility(View.GONE);
		} else if (HomeFragment.isOpenService == 0) {
			//定位成功但是未开启服务
			SharedPreferencesUtil.getCity(mContext);
			initNavLocationFailOrNoService2("闪送超市", "切换地址", "当前位置未开通服务");
			AnimationUtil.toggleEmptyView(findViewById(R.id.layout_not_city_service), true);
			ll_supermarket.setVisibility(View.GONE);
			ll_empty_header.setVisibility(View.VISIBLE);
			ll_normal_header.setVisibility(View.GONE);
		} else {
			// 定位成功，并且开启服务
			AnimationUtil.toggleEmptyView(findViewById(R.id.layout_not_city_service), false);
			ll_supermarket.setVisibility(View.VISIBLE);
			ll_empty_header.setVisibility(View.GONE);
			ll_normal_header.setVisibility(View.VISIBLE);
		}
	}
}
