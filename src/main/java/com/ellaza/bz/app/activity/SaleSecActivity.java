/*
 * Shows the flash-sale screen: a banner image above a pull-to-refresh list of sale products,
 * loaded page by page from the server. initViews builds the views and wires the adapter and list
 * callbacks, then initDatas clears the list and asks for page 0 through loadSecKill. The fields
 * state and pgnm are shared between the list callbacks and the response handler, which uses them
 * to decide whether a page replaces or extends mData. Tapping buy either sends the user to login
 * or pre-submits a one-item order through loadCart and opens the pay screen with the result.
 */
package com.ellaza.bz.app.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.adapter.SSeckillAdapter;
import com.ellaza.bz.app.bean.SaleCartBean;
import com.ellaza.bz.app.bean.SaleSecBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Util.SystemBarTintManager;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
秒杀
 */
public class SaleSecActivity extends BaseActivity {
	private SystemBarTintManager tintManager;
	private RelativeLayout nav_header;
	private RelativeLayout.LayoutParams lp_header;

	private LinearLayout navBg;
	private TextView navTitle;
	private ImageView backImg;
	private XListView xlistview;
	private View headView;
	private SSeckillAdapter mAdapter;
	private List<SaleSecBean> mData;
	private LoadingDialog mLoadingDialog;
	/**
	 * state marks which load is running (0 first load, 1 pull-to-refresh, 2 load-more); pgnm is
	 * the last page merged into mData.
	 */
	private int state,pgnm;

	private ImageView bgImg;
	private TextView secTxt;

	/**
	 * Both are overwritten by every successful loadSecKill response; imgToLink is opened when the
	 * banner is tapped.
	 */
	private String imgLink, imgToLink;
	private DisplayImageOptions options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_sec);
		initViews();
		initDatas();


	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		// Placeholder while loading and for an empty URI, exact scaling, RGB_565 bitmaps, memory
		// and disk caching and a 300 ms fade-in.
		options=new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
		nav_header = (RelativeLayout)findViewById(R.id.nav_header);
		lp_header = (RelativeLayout.LayoutParams)nav_header.getLayoutParams();
		tintManager = new SystemBarTintManager(this);
		// From API 19 the status bar is made translucent and tinted, so the header is pushed down
		// by the status bar height to keep it from sitting under the bar.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintColor(Color.parseColor("#D3112F"));
			int statusHeight = ScreenUtil.getStatusBarHeight(this);
			lp_header.setMargins(0, statusHeight, 0, 0);
			nav_header.setLayoutParams(lp_header);
		}
		navBg = (LinearLayout)findViewById(R.id.nav_home_bg);
		navTitle = (TextView)findViewById(R.id.Community_nav_title);
		navTitle.setTextColor(Color.WHITE);

		navTitle.setText("秒杀活动");
		backImg = (ImageView)findViewById(R.id.Community_img_back); // 返回
		backImg.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				finish();
			}
		}); 

		mData = new ArrayList<SaleSecBean>();
		mAdapter = new SSeckillAdapter(mContext, mData);
		mAdapter.setOnSaleAdapterListener(new SSeckillAdapter.OnSaleAdapterListener() {
			@Override
			public void onSubmit(SaleSecBean bean) {
				// Without a logged-in uid the buy tap only opens the login screen; no order is
				// started.
				if(TextUtils.isEmpty(MyApp.uid)){
					Intent intent = AppIntent.getLoginActivity(mContext);
					startActivity(intent);
				}else{
					// A single-item order of one unit of this product; org.json accepts the
					// unquoted keys when parsing.
					String pitems = "[{pid:"+bean.getPid()+",num:1}]";
					try {
						JSONArray jsonArray = new JSONArray(pitems);
						loadCart(jsonArray);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

			@Override
			public void onDetail(SaleSecBean bean) {
				Intent intent = AppIntent
						.getSaleProductDetailActivity(mContext);
				intent.putExtra("KEY_PID", bean.getPid());
				startActivity(intent);
			}
		});
		xlistview = (XListView)findViewById(R.id.xlistview);
		// Load-more starts off and is switched on by loadSecKill only while the server total is
		// larger than what is loaded.
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener(){
			@Override
			public void onRefresh() {
				// Refresh restarts at page 0, and the response then replaces mData.
				state = 1;
				pgnm = 0;
				loadSecKill(pgnm);
			}

			@Override
			public void onLoadMore() {
				// Requests the next page without touching pgnm; pgnm is only advanced after that
				// page has been parsed.
				state = 2;
				loadSecKill(pgnm+1);
			}
		});
		xlistview.setOnScrollListener(new XListView.OnXScrollListener(){
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

			@Override
			public void onXScrolling(View view) {
				
			}
		});
		// The header is added before setAdapter, an order that older ListView versions require.
		xlistview.addHeaderView(createDetailView());
		xlistview.setAdapter(mAdapter);
		
	
	}

	private View createDetailView(){
		int w = ScreenUtil.getScreenWidth(mContext);
		headView = LayoutInflater.from(mContext).inflate(R.layout.view_sale_top,null);
		bgImg = (ImageView)headView.findViewById(R.id.ImgIcon);
		// Banner height is 100/310 of the screen width with integer division, e.g. 1080 px wide
		// gives 108000 / 310 = 348 px.
		RelativeLayout.LayoutParams params_1 = new RelativeLayout.LayoutParams(w,w*100/310);
		bgImg.setLayoutParams(params_1);
		bgImg.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Does nothing until a response has supplied a non-empty adLink.
				if(!TextUtil.isEmpty(imgToLink)){
					Intent intent = AppIntent.getInnerWebActivity(mContext);
					intent.putExtra("KEY_URL",imgToLink);
					startActivity(intent);
				}
			}
		});

		return headView;
	}
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
			winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
		} else {
			winParams.flags &= ~bits;
			winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
		}
		win.setAttributes(winParams);
	}

	@Override
	protected void initDatas() {
		// Resets to the first-load state with page 0 and an empty list before the request.
		state = 0;
		pgnm = 0;
		mData.clear();
		mAdapter.notifyDataSetChanged();
		xlistview.fisrtRefresh();
		loadSecKill(pgnm);
	}
	 private void loadSecKill(int pg){
		// The dialog is shown here and handed to the callback along with the context.
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).loadSecKill(pg,new DefaultAsyncCallback(mContext,mLoadingDialog){

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject object = new JSONObject(s);
					if (object.getInt("code") == 200){
						imgLink = object.getJSONObject("data").getString("adImg");
						imgToLink = object.getJSONObject("data").getString("adLink");
						ImageLoader.getInstance().displayImage(imgLink, bgImg, options);
						String alls = object.getJSONObject("data").getString("items");
						Type listType = new TypeToken<List<SaleSecBean>>(){}.getType();
						List<SaleSecBean> list = new Gson().fromJson(alls, listType);

						// Refresh and first load replace the list; load-more appends and then
						// advances pgnm, e.g. pgnm 0 becomes 1 after page 1 arrives.
						if(state != 2){
							mData.clear();
						}else{
							pgnm++;
						}
						mData.addAll(list);
						// optInt yields 0 when total is absent, which turns load-more off; with
						// total 25 and 20 rows loaded it stays on, with 25 loaded it turns off.
						xlistview.setPullLoadEnable(object.getJSONObject("data").optInt("total") > mData.size());
						mAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// In finally so the list's refresh or load indicator is closed even when the
					// code is not 200 or parsing throws.
					onComplete(xlistview, state);
				}
			}
		});
	 }
	private void loadCart(JSONArray pitems) {
		mLoadingDialog.show();
		// On code 200 the data object becomes a SaleCartBean passed to the pay screen under
		// KEY_DATA; any other code shows the server's msg as a toast.
		AsyncHttpClientUtil.getInstance(mContext).preSubmitEcoOrder(pitems, 2, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject object = new JSONObject(s);
					if (object.getInt("code") == 200) {
						JSONObject data = object.getJSONObject("data");
						SaleCartBean bean = new Gson().fromJson(data.toString(), SaleCartBean.class);
						Intent intent = AppIntent.getSalePayActivity(mContext);
						intent.putExtra("KEY_DATA", bean);
						startActivity(intent);
					} else {
						Toast.makeText(mContext, object.getString("msg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
