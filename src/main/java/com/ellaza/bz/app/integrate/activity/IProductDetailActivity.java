/*
 * Shows one product's details in a pull-to-refresh list, using the product id from the launching
 * intent. It loads the product and its comments separately, and it lets the user favorite, share,
 * call, open the map, web or comment screens, or go to payment. The detail bean in mData is filled
 * by doRes and read by the adapter callbacks. Tapping a video moves the adapter's player into the
 * full-screen container wholeView and rotates to landscape. When the orientation changes back to
 * portrait, the player returns to its row, and targetVideo being non-null marks that full-screen
 * mode.
 */
package com.ellaza.bz.app.integrate.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.IProductDetailBean;
import com.ellaza.bz.app.bean.SellerCommBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.integrate.adapter.IProductDetailAdapter;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class IProductDetailActivity extends BaseActivity {
	/**
	 * Intent extra key for the product id, read as an int in initDatas; onComm also uses it to
	 * pass the id on to the comment screen.
	 */
	public static final String PID_KEY = "PID_KEY";
	//加载dialog
	private LoadingDialog mLoadingdialog;

	/**
	 * Container that holds the player while it is full screen; shown in landscape and hidden again
	 * in portrait.
	 */
	private RelativeLayout wholeView;

	/**
	 * Passed to onComplete to end the refresh; set to 0 only in firstLoad, and sendStartMessage
	 * waits only while it is 0.
	 */
	private int state;

	private IProductDetailAdapter mAdapter;
	private XListView xlistview;

	/**
	 * Stays -1 if the intent carries no id.
	 */
	private int pid;

	/**
	 * Null until the first detail response with code 200 is parsed.
	 */
	private IProductDetailBean mData;

	private ImageView favBtn;

	/**
	 * The list row that held the player before it went full screen, so the player can be put back
	 * in portrait.
	 */
	private RelativeLayout parentView;

	/**
	 * Non-null only while a video is full screen; onResume, onPause, the back key and the portrait
	 * branch all check it.
	 */
	private SuperVideoPlayer targetVideo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integrate_iseller_detail);
		initNav("商品详情");
		initNavHeader();
		// initViews must run before firstLoad, because the load callbacks use xlistview, mAdapter
		// and favBtn.
		initViews();
		firstLoad();
	}

	@Override
	protected void initViews() {
		wholeView = (RelativeLayout)findViewById(R.id.globarView);

		mLoadingdialog = new LoadingDialog(mContext);
		mAdapter = new IProductDetailAdapter(mContext);

		xlistview = (XListView) findViewById(R.id.xlistview);
		// There is no paging; a pull refresh reloads both the comments and the details.
		xlistview.setPullLoadEnable(false);
		xlistview.setAdapter(mAdapter);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				loadCommData();
				loadData();
			}

			@Override
			public void onLoadMore() {
			}
		});


		//适配器监听
		mAdapter.setOnIsellerDetailListener(new IProductDetailAdapter.OnIsellerDetail() {
			@Override
			public void onSubmit(String buyNumOrder) {
				// A user who is not logged in is sent to login; otherwise the bean and the buy
				// string from the adapter go to the pay screen.
				if(MyApp.uid== null){
					startActivity(AppIntent.getLoginActivity(mContext));
				}else{
					Intent intent = AppIntent.getIntegratePayActivity(mContext);
					intent.putExtra("DATA_KEY", mData);
					intent.putExtra("BUYNUMORDER_KEY", buyNumOrder);
					startActivity(intent);
				}

			}

			@Override
			public void onMap(String longAt) {
				Intent intent = AppIntent.getBZMap(mContext);
				intent.putExtra("LAT_KEY", longAt);
				intent.putExtra("TITLE_KEY", mData.getSname());
				startActivity(intent);
			}

			@Override
			public void onDetail(String link) {
				Intent intent = AppIntent.getInnerWebActivity(mContext);
				intent.putExtra("KEY_URL", link);
				intent.putExtra("KEY_TITLE", "详情");
				startActivity(intent);
			}

			@Override
			public void onComm() {
				Intent intent = AppIntent.getEvaluateDetailActivity(mContext);
				// temp is the comment bean from loadCommData and is still null if comments have
				// not arrived yet.
				intent.putExtra("KEY_DATA", temp);
				intent.putExtra(PID_KEY, mData.getPid());
				intent.putExtra("KEY_TYPE", 4);
				intent.putExtra("KEY_EVALSTAR", String.valueOf(mData.getEvalStar()));
				startActivity(intent);
			}

			@Override
			public void onCall(String phone) {
				submitCall(phone);
			}
		});

		mAdapter.setVideoHandleListener(new IProductDetailAdapter.VideoHandleListener() {
			@Override
			public void onVideoClick(SuperVideoPlayer mPlayer) {
				// A tap while in landscape only rotates back, and onConfigurationChanged then
				// restores the row.
				if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}else{
					targetVideo = mPlayer;
					// The player is detached first because a view can have only one parent; adding
					// it to wholeView while still attached would throw.
					if(mPlayer.getParent()!=null){
						parentView = (RelativeLayout) mPlayer.getParent();
						parentView.removeView(mPlayer);
					}
					wholeView.addView(targetVideo);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					targetVideo.setPageType(MediaController.PageType.EXPAND);
					targetVideo.resumePlay();
				}
			}

			@Override
			public void onVideoClick(int which) {

			}

			@Override
			public void onPlayFinish() {
				// A finished video in full screen rotates back to portrait, which triggers the
				// restore in onConfigurationChanged.
				if(targetVideo!=null){
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}

			}
		});

		favBtn = (ImageView) findViewById(R.id.collectIcon);
		favBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//如果未登录跳转
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					if (mData != null) {
						// An isColl of 0 means not yet favorited, so the tap toggles between
						// adding and deleting by the stored collect id.
						if (mData.getIsColl() == 0)
							collect();
						else
							deleteCollect(mData.getCollectId());
					}
				}
			}
		});

		findViewById(R.id.Nav_Share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShare();
			}
		});
	}

	@Override
	protected void initDatas() {
		// Reading the id here runs after initViews, because firstLoad calls this method only after
		// the views exist.
		pid = getIntent().getIntExtra(PID_KEY, -1);
		loadCommData();
		loadData();
	}

	//第一次加载
	private void firstLoad(){
		state=0;
		xlistview.fisrtRefresh();
		initDatas();
	}

	private void loadData(){
		AsyncHttpClientUtil.getInstance(mContext).loadBuyProductView(pid, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				doRes(content);
			}

			@Override
			public void onFail(int statusCode, String content) {
				super.onFail(statusCode, content);
				// Failures still end the refresh indicator.
				onComplete(xlistview, state);
			}

			@Override
			public void sendStartMessage() {
				super.sendStartMessage();
				//第一次加载时延迟
				if(state==0){
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

		});
	}

	/**
	 * 处理返回
	 * @param content
	 */
	private void doRes(String content){
		try {
			JSONObject res = new JSONObject(content);
			// Only code 200 replaces mData; a missing key throws JSONException and shows the
			// toast, and finally ends the refresh in every case.
			if(res.getInt("code") == 200){
				String obj = res.getJSONObject("data").getString("obj");
				mData = new Gson().fromJson(obj,
						IProductDetailBean.class);
				// The favorite icon follows the server's isColl value on every reload.
				favBtn.setImageResource(mData.getIsColl()!=0 ? R.drawable.collect_icon : R.drawable.icon_fav_uncollect);
				mAdapter.setData(mData);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(mContext, "数据解析失败", Toast.LENGTH_SHORT).show();
		} finally {
			onComplete(xlistview, state);
		}
	}

	private SellerCommBean temp;
	private void loadCommData(){
		// Comments use the same pid; on code 200 they are kept in temp for onComm and handed to
		// the adapter, and a parse error leaves temp as it was.
		AsyncHttpClientUtil.getInstance(mContext).loadBuyProductsComm(pid,"1", 0, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					JSONObject res = new JSONObject(content);
					if(res.getInt("code") == 200){
						String data = res.getString("data");
						SellerCommBean comm = new Gson().fromJson(data, SellerCommBean.class);
						temp = comm;
						mAdapter.setSellerComm(comm);
					}
				} catch (JSONException e) {
				}
			}
		});
	}

	//收藏
	private void collect() {
		mLoadingdialog.show();
		System.out.println(pid+"111111111111");
		AsyncHttpClientUtil.getInstance(mContext).addCollect(String.valueOf(2), pid, new DefaultAsyncCallback(mContext, mLoadingdialog) {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					JSONObject json = new JSONObject(content);
					// On code 200 the icon and isColl switch to favorited, and the new record id
					// from data.obj.id is stored so deleteCollect can remove it later. The server
					// message is shown whatever the code.
					if(json.getInt("code") == 200){
						favBtn.setImageResource(R.drawable.collect_icon);
						mData.setIsColl(1);
						JSONObject t = json.getJSONObject("data");
						t = t.getJSONObject("obj");
						mData.setCollectId(t.getString("id"));

					}
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
				}
			}
		});
	}

	//取消收藏
	private void deleteCollect(String collectId) {
		mLoadingdialog.show();
		AsyncHttpClientUtil.getInstance(mContext).delCollect(collectId, new DefaultAsyncCallback(mContext, mLoadingdialog) {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					JSONObject json = new JSONObject(content);
					// Only code 200 resets isColl to 0; the message toast shows either way.
					if(json.getInt("code") == 200){
						favBtn.setImageResource(R.drawable.icon_fav_uncollect);
						mData.setIsColl(0);
					}
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
				}
			}
		});
	}

	//打电话
	private void submitCall(final String tel){
		// Dialing needs confirmation first; the null negative listener just dismisses the dialog.
		new AlertDialog.Builder(this).setMessage("是否拨打 " + tel +" ？")
				.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(AppIntent.toTel(tel));
					}
				}).setNegativeButton("取消", null).show();
	}


	private void onShare() {
		//数据未加载时不分享
		if (mData == null) {
			return;
		}
		// The product link serves as the title URL, the share URL and the site URL.
		OnekeyShare oks = new OnekeyShare(mContext);
		oks.disableSSOWhenAuthorize();
		oks.setTitle(mData.getSname());
		oks.setTitleUrl(mData.getLink());
		oks.setText(mData.getContent());
		oks.setUrl(mData.getLink());
		oks.setImageUrl(mData.getImg());
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(mData.getLink());
		oks.show(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A full-screen player is resumed directly; otherwise the adapter checks its players, with
		// 0 here paired with 1 in onPause.
		if(targetVideo!=null){
			targetVideo.resumePlay();
		}else{
			mAdapter.checkPlayerStatus(0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(targetVideo!=null){
			// Pausing in full screen rotates back, so the player is returned to its row.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			mAdapter.checkPlayerStatus(1);
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		//切换为横屏
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			//设置全屏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().getDecorView().invalidate();
			// Posted so the scroll to the top runs after the new layout pass.
			xlistview.post(new Runnable() {
				@Override
				public void run() {
					xlistview.requestFocusFromTouch();
					xlistview.setSelection(0);
				}
			});
			findViewById(R.id.navHeader).setVisibility(View.GONE);
			wholeView.setVisibility(View.VISIBLE);
			wholeView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(mContext),ScreenUtil.getScreenHeight(mContext)));
			wholeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});


		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			//非全屏
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			findViewById(R.id.navHeader).setVisibility(View.VISIBLE);

			//竖屏时，判断视频是否播放完，
			if(targetVideo!=null){
				Boolean isResumePlay=false;
				// Playback counts as finished when position and duration differ by less than 50.
				// For example, 59980 against 60000 gives 20, so the video is not resumed.
				if(Math.abs(targetVideo.getSuperVideoView().getCurrentPosition() - targetVideo.getSuperVideoView().getDuration())<50){
					isResumePlay=true;
				}
				wholeView.removeView(targetVideo);
				// The player goes back to the row saved in onVideoClick.
				parentView.addView(targetVideo);
				wholeView.setOnClickListener(null);
				wholeView.setVisibility(View.GONE);
				if(!isResumePlay){
					targetVideo.resumePlay();
				}
				// Clearing targetVideo ends full-screen mode for onResume, onPause and the back
				// key.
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

	//系统返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in full screen only rotates to portrait and returns true to consume the key, so the
		// activity stays open; otherwise normal handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if(targetVideo!=null){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}else{
				return super.onKeyDown(keyCode, event);
			}

		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
