/*
 * Shows one water product's detail page, loaded by the id passed under PID_KEY, in a
 * pull-to-refresh list whose adapter shares the single mData bean this activity fills in. onCreate
 * builds the list and adapter, then firstLoad requests the detail. doRes copies the reply into
 * mData and only then calls initViews, because initViews reads the loaded object's send-up price
 * and wires listeners that use it. A video row can be expanded full-screen by moving its player
 * into wholeView and forcing landscape; onConfigurationChanged, onPlayFinish, onPause and the back
 * key all return to portrait, which puts the player back.
 */
package com.ellaza.bz.app.water;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.HotSellerBean;
import com.ellaza.bz.app.bean.ProductOrderDetailBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.water.adapter.WaterProDetailAdapter;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class WaterProDetailActivity extends BaseActivity {
	private XListView xlistview;
	private LoadingDialog mLoadingDialog;
	private WaterProDetailAdapter mAdapter;
	/**
	 * Passed to onComplete when a load ends; firstLoad sets it to 0.
	 */
	private int state;
	/**
	 * Created once in initDatas and handed to the adapter, so later loads must fill this same
	 * instance rather than replace it.
	 */
	private ProductOrderDetailBean mData;
	private ProductOrderDetailBean.objBean mObjBean;
	private TextView Btn_submit;
	/**
	 * wholeView is the full-screen container for an expanded player; parentView remembers the
	 * player's original container so it can be put back.
	 */
	private RelativeLayout wholeView,parentView;
	/**
	 * Non-null only while a player is expanded in wholeView; onResume, onPause and the back key
	 * use this to choose between the expanded player and the adapter.
	 */
	private SuperVideoPlayer targetVideo;
	public static final String PID_KEY="PID_KEY";
	private float TotalPrice,SendPrice;//总价，起送价
	private int	Count;
	private int pid;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_pro_detail);
		// Defaults to 0 when the caller passes no id.
		pid=getIntent().getIntExtra(PID_KEY, 0);
		initNav("商品详情");
		initNavHeader();
		initDatas();
		firstLoad();
	}

	@Override
	protected void initViews() {
		wholeView=(RelativeLayout)findViewById(R.id.globarView);
		Btn_submit=(TextView)findViewById(R.id.Btn_submit);
		Count=0;
		TotalPrice=0f;
		// mObjBean is only set by doRes, so this method must not run before a successful load.
		SendPrice=mObjBean.getSendUpPrices();
		
		// Paging is off; only pull-to-refresh reloads the page.
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				mAdapter.setIsInit(false);
				firstLoad();
			}
			
			@Override
			public void onLoadMore() {
			}
		});
		
		mAdapter.setOnWaterProDetaillListener(new WaterProDetailAdapter.WaterProDetaillListener() {
			
			@Override
			public void onAdd(View Img) {
			}
			
			@Override
			public void onSellerItem(HotSellerBean.SellerItemBean bean) {
			}
			
			@Override
			public void onSellerAdd(HotSellerBean.SellerItemBean bean, ImageView Img) {
			}
			
			@Override
			public void onSellerEcom(ProductOrderDetailBean.objBean obj) {
				Intent intent = AppIntent.getMallSellerActivity(mContext);
				intent.putExtra("KEY_SID", obj.getSid());
				startActivity(intent);
			}
		});
		
		mAdapter.setVideoHandleListener(new WaterProDetailAdapter.VideoHandleListener() {
			@Override
			public void onVideoClick(int which) {
			}
			@Override
			public void onPlayFinish() {
				
				if(targetVideo!=null)
				{
					setRequestedOrientation(
							ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换竖屏
				}
			}
			@Override
			public void onVideoClick(SuperVideoPlayer mPlayer) {
				// A second click while already in landscape collapses back to portrait instead of
				// expanding again.
				if ( getRequestedOrientation() ==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					//切换竖屏
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					targetVideo = mPlayer;
					// The player must leave its current parent before addView, since a view can
					// have only one parent.
					if( mPlayer.getParent()!= null)
					{
						parentView=(RelativeLayout)mPlayer.getParent();
						parentView.removeView(mPlayer);
					}
					wholeView.addView(targetVideo);
					//切换横屏
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					targetVideo.setPageType(MediaController.PageType.EXPAND);
					targetVideo.resumePlay();
				}
			}
		
		});
		
		Btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty uid sends the user to log in; otherwise the pay screen gets this
				// product id and the seller id from the loaded data.
				if(TextUtils.isEmpty(MyApp.uid))
				{
					Intent intent = AppIntent.getLoginActivity(mContext);
					startActivity(intent);
				}else{
					Intent intent = AppIntent.getWaterPayActivity(mContext);
					intent.putExtra("PID_KEY", pid);
					intent.putExtra("SID_KEY", mData.getObj().getSid());
					startActivity(intent);
				}
			}
		});
		
	}

	@Override
	protected void initDatas() {
		mLoadingDialog = new LoadingDialog(mContext);
		mData=new ProductOrderDetailBean();
		mAdapter=new WaterProDetailAdapter(mData,mContext);
		xlistview=(XListView)findViewById(R.id.xlistview);
		xlistview.setAdapter(mAdapter);
		
		// Favourite and share buttons in the navigation header are hidden on this page.
		findViewById(R.id.Nav_Fav).setVisibility(View.INVISIBLE);
		findViewById(R.id.Nav_Share).setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (targetVideo != null) {
			targetVideo.resumePlay();
		} else {
			// With no expanded player, the adapter is told 0 on resume and 1 on pause.
			mAdapter.checkPlayerStatus(0);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (targetVideo != null) {
			// Forcing portrait while expanded makes onConfigurationChanged put the player back
			// before the page is left.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			mAdapter.checkPlayerStatus(1);
		}
	}
	
	private void firstLoad(){
		state=0;
		xlistview.fisrtRefresh();
		initData();
	}
	
	private void initData() {
		// Success goes to doRes; failure only ends the refresh indicator through onComplete.
		AsyncHttpClientUtil.getInstance(mContext).loadWaterDetail(pid,  new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				doRes(result);
			}

			@Override
			public void onFail(int code, String message) {
				super.onFail(code, message);
				onComplete(xlistview,state);
			}

			@Override
			public void sendStartMessage() {
				super.sendStartMessage();
				// On a first load the request start is delayed by one second.
				if(state==0)
				{
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	private void doRes(String json) {
		try {
			JSONObject res = new JSONObject(json);
			int code = res.getInt("code");
			// Only code 200 is treated as data; any other code shows the server's msg if it is
			// non-empty.
			if (code == 200) {
				JSONObject data = res.getJSONObject("data");
				ProductOrderDetailBean temp=new Gson().fromJson(data.toString(),
						ProductOrderDetailBean.class);
				// Fields are copied into the existing mData rather than replacing it, so the
				// adapter sees the new content on notifyDataSetChanged.
				mData.setImgList(temp.getImgList());
				mData.setObj(temp.getObj());
				mData.setRecomList(temp.getRecomList());
				mObjBean=mData.getObj();
				initViews();
				mAdapter.notifyDataSetChanged();
			} else {
				String msg = res.getString("msg");
				if (msg.length() != 0) {
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(mContext, "数据解析失败", Toast.LENGTH_SHORT).show();
		} finally {
			// Runs on success, error code and parse failure alike, so the refresh indicator always
			// stops.
			onComplete(xlistview,state);
		}
	}
	
	private void onShare(){
		OnekeyShare oks = new OnekeyShare(mContext);
		oks.disableSSOWhenAuthorize();
		// Reads from the loaded object, so a load must have succeeded first; the product link
		// serves as title URL, share URL and site URL.
		ProductOrderDetailBean.objBean mBean=mData.getObj();
		oks.setTitle(mBean.getSname());
		oks.setTitleUrl(mBean.getLink());
		oks.setText(mBean.getContent());
		oks.setUrl(mBean.getLink());
		oks.setSite(getString(R.string.app_name));
		oks.setImageUrl(mBean.getImg());
		oks.setSiteUrl(mBean.getLink());
		oks.show(this);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The orientation is read from the current resources, so this handles both the switch into
		// and out of a full-screen player.
		if (this.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE) {
			// 设置Activity为全屏显示
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().getDecorView().invalidate();
			// Posted so the list scrolls to its top after the new layout has been applied.
			xlistview.post(new Runnable() {
				@Override
				public void run() {
					xlistview.requestFocusFromTouch();
					xlistview.setSelection(0);
				}
			});
			findViewById(R.id.navHeader).setVisibility(View.GONE);
			wholeView.setVisibility(View.VISIBLE);
			// wholeView is sized to the full screen so the moved player fills it.
			wholeView.setLayoutParams(new RelativeLayout.LayoutParams(
					ScreenUtil.getScreenWidth(mContext), ScreenUtil
							.getScreenHeight(mContext)));
			// An empty click listener makes wholeView clickable, so touches stop there instead of
			// reaching the list behind it.
			wholeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		} else if (this.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT) {
			WindowManager.LayoutParams attr = getWindow().getAttributes();
			// Clears the full-screen flag set on entering landscape, restoring the status bar.
			attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attr);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			findViewById(R.id.navHeader).setVisibility(View.VISIBLE);
			if (null != targetVideo) {
				// A position within 50 of the duration counts as finished; for example, duration
				// 120000 and position 119970 differ by 30, so playback is not resumed.
				Boolean isResumePlay = Math.abs(targetVideo.getSuperVideoView().getCurrentPosition()
								- targetVideo.getSuperVideoView().getDuration()) < 50 ? true : false;
				wholeView.removeView(targetVideo);
				parentView.addView(targetVideo);
				wholeView.setOnClickListener(null);
				wholeView.setVisibility(View.GONE);
				if (isResumePlay) {
				} else {
					targetVideo.resumePlay();
				}
				// Cleared so onResume, onPause and the back key go back to the adapter path.
				targetVideo=null;
				xlistview.post(new Runnable() {
					@Override
					public void run() {
						xlistview.requestFocusFromTouch();
						xlistview.setSelection(0);
					}
				});
			}
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBacked = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back while a player is expanded only returns to portrait and consumes the key; the
			// activity stays open.
			if (targetVideo != null) { // 如果是横屏，退出，不是就正常处理
				isBacked = true;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				isBacked = super.onKeyDown(keyCode, event);
			}
		} else {
			isBacked = super.onKeyDown(keyCode, event);
		}
		return isBacked;
	}

}
