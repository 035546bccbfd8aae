/*
 * Abstract base for the app's support-library fragments that supplies shared setup and UI helpers.
 * onActivityCreated captures the hosting activity as mContext and builds a loading dialog and an
 * image-loader option set, and the other helpers depend on both. The initNav overloads fill a
 * navigation bar found in the fragment's own view by fixed ids, and they route clicks to the
 * overridable leftNavBack, rightNavBtn_1 and rightNavBtn_2 hooks. Other helpers tint the status
 * bar, finish XListView or XGridView refresh states, request the phone permission and show a
 * reusable multi-select dialog. checkVersion_My asks the server about a newer build, and a
 * DownLoadThread fetches it and posts to installAPKHandler, which stores the file and calls
 * installAPK.
 */
package com.ellaza.bz.app.Base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.Dialog.VersionNoUpgradeDialog;
import com.ellaza.bz.app.Dialog.VersionUpgradeDialog;
import com.ellaza.bz.app.Dialog.multiple_selector.MultipleSelectorDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.VersionBean;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.UI.Mine.XListViewOrderDz;
import com.ellaza.bz.app.Util.DateTimeUtil;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.NewStatusBarUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Util.download_util.DownLoadThread;
import com.ellaza.bz.app.Widget.xlistview.XGridView;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.List;

public abstract class BaseFragment extends Fragment {
	/**
	 * Null until onActivityCreated runs. loginAgain, NavHome, showMultipleSelectorDialog and
	 * checkVersion_My all use it, so call them only after that point; onStop checks it for null.
	 */
	protected Context mContext;
	/**
	 * loading加载框
	 */
	protected LoadingDialog mLoadingDlg;
	protected DisplayImageOptions optionsBase;
	/**
	 * First child of android.R.id.content, the root of the activity's own layout.
	 * setFitSystemWindow looks it up once and then reuses it.
	 */
	private View contentViewGroup;

    protected LinearLayout layout_guessShop;// 推荐商品
    protected LinearLayout layout_guess_list;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The activity exists by this callback, so getActivity() is non-null here; using the
		// activity rather than the application context lets the dialogs attach to its window.
		mContext = this.getActivity();
		mLoadingDlg = new LoadingDialog(mContext);

		// With FadeInBitmapDisplayer(300, true, false, false), only images that come from the
		// network fade in over 300 ms. Images served from the disk or memory cache appear at once.
		optionsBase = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.image_loading)// uri错误
				.showImageOnLoading(R.mipmap.image_loading)// 加载中
				.imageScaleType(ImageScaleType.EXACTLY)// 缩放类型
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置为RGB565已减少内存开销
				.cacheInMemory(true).showImageOnFail(R.mipmap.image_loading) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))// 是否图片加载好后渐入的动画时间
				.build();

	}


	// 设置透明标题条
	protected void setFitSystemWindow(boolean fitSystemWindow) {
		// The lazy lookup requires the activity to have set its content view already.
		if (contentViewGroup == null) {
			contentViewGroup = ((ViewGroup) this.getActivity()
					.findViewById(android.R.id.content)).getChildAt(0);
		}
		contentViewGroup.setFitsSystemWindows(fitSystemWindow);
	}

	// 沉浸式状态栏 使状态栏全透明
	@SuppressLint("NewApi")
	protected void setStatusBarFullTransparent() {
		// On API 21+ the content is laid out under the status bar. Because
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar itself, the transparent
		// color makes the bar fully see-through. API 19–20 has no setStatusBarColor, so only the
		// translucent flag is set there. Below 19 nothing changes.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getActivity().getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}
		else if (Build.VERSION.SDK_INT >= 19) {
			this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	// 沉浸式状态栏 使状态栏半透明
	@SuppressLint("NewApi")
	protected void setHalfTransparent() {
		// On API 21+ the translucent flag makes the system draw a tinted scrim over content that
		// is laid out beneath the bar.
		if (Build.VERSION.SDK_INT >= 21) {
			this.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		else if (Build.VERSION.SDK_INT >= 19) {
			this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * 设置导航条
	 * @param title 导航标题
	 */
    protected void initNav(String title) {
		initNav(true, title);
	}

	protected void setNavTitle(String title){
		// This findViewById is the class's own helper, which searches the fragment's view. It
		// therefore only works after onCreateView has returned a view that contains Nav_title.
		TextView Nav_title = (TextView)findViewById(R.id.Nav_title);
		Nav_title.setText(title);
	}

	/**
	 * 设置导航条
	 * @param showLeft 是否显示左按钮
	 * @param title 导航标题
	 */
	protected void initNav(boolean showLeft,String title) {
        TextView Nav_title = (TextView)findViewById(R.id.Nav_title);
		Nav_title.setText(title);
		// The value is applied as the title's text color. It must be a string that
		// Color.parseColor accepts, such as "#RRGGBB", or an IllegalArgumentException is thrown.
		if (AppConfig.tarBarBgColor != null) {
			Nav_title.setTextColor(Color.parseColor(AppConfig.tarBarBgColor));
		}

		// The listener is attached only when the button is shown. The visibility line below covers
		// both cases.
		if (showLeft) {
			findViewById(R.id.Nav_left).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							leftNavBack();

						}
					});
		}
		findViewById(R.id.Nav_left).setVisibility(showLeft ? View.VISIBLE : View.GONE);
	}

	/**
	 * Searches only the fragment's root view and returns null for ids outside it. getView() is
	 * null before the view is created and after it is destroyed, so calling this then throws a
	 * NullPointerException.
	 */
	protected View findViewById(int id) {
		return this.getView().findViewById(id);
	}

	/**
	 * 一个右键的title
	 * @param showLeft 是否显示左按钮
	 * @param title 导航标题
	 * @param rightStr 右按钮文字
	 */
	protected void initNav(boolean showLeft,String title,String rightStr) {
		TextView Nav_title = (TextView)findViewById(R.id.Nav_title);
		Nav_title.setText(title);
		if (AppConfig.tarBarBgColor != null) {
			Nav_title.setTextColor(Color.parseColor(AppConfig.tarBarBgColor));
		}

		if (showLeft) {
			findViewById(R.id.Nav_left).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							leftNavBack();

						}
					});
		}
		findViewById(R.id.Nav_left).setVisibility(showLeft ? View.VISIBLE : View.GONE);

		((TextView) findViewById(R.id.tv_right_1)).setText(rightStr);
		findViewById(R.id.tv_right_1).setVisibility(View.VISIBLE);
		findViewById(R.id.Nav_right_1).setVisibility(View.VISIBLE);
		findViewById(R.id.Nav_right_1).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						rightNavBtn_1();

					}
				});
	}
	/**
	 * 设置导航条，
	 *
	 * @param isShowLeft
	 *            是否显示左按钮
	 * @param title
	 *            标题
	 * @param rightIco_1
	 *            右侧一个按钮（左起）
	 * @param rightIco_2
	 *            右侧两个按钮（靠右）
	 * @param id_Ico1
	 *            第一个右按钮图标，0为不设置
	 * @param id_ico2
	 *            第二个右按钮图标，0为不设置
	 */
	protected void initNav(boolean isShowLeft, String title,
                           boolean rightIco_1, int id_Ico1, boolean rightIco_2, int id_ico2) {
		// Unlike the shorter overloads, this one sets every button to either visible with a
		// listener or GONE. The whole bar's state therefore follows from the arguments.
		TextView Nav_title = (TextView)findViewById(R.id.Nav_title);
		Nav_title.setText(title);
		if (AppConfig.tarBarBgColor != null) {
			Nav_title.setTextColor(Color.parseColor(AppConfig.tarBarBgColor));
		}

		if (isShowLeft) {
			findViewById(R.id.Nav_left).setVisibility(View.VISIBLE);
			findViewById(R.id.Nav_left).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							leftNavBack();

						}
					});
		} else {
			findViewById(R.id.Nav_left).setVisibility(View.GONE);
		}

		if (rightIco_1) {
			findViewById(R.id.Nav_right_1).setVisibility(View.VISIBLE);
			findViewById(R.id.Nav_right_1).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							rightNavBtn_1();

						}
					});
			// Resource ids are never 0, so 0 means keep the icon already in the layout.
			if (id_Ico1 != 0) {

				ImageView iv = (ImageView) findViewById(R.id.iv_right_1);
				iv.setImageResource(id_Ico1);
			}
		} else {
			findViewById(R.id.Nav_right_1).setVisibility(View.GONE);
		}

		if (rightIco_2) {
			findViewById(R.id.Nav_right_2).setVisibility(View.VISIBLE);
			findViewById(R.id.Nav_right_2).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							rightNavBtn_2();

						}
					});
			if (id_ico2 != 0) {

				ImageView iv = (ImageView) findViewById(R.id.iv_right_2);
				iv.setImageResource(id_ico2);
			}
		} else {
			findViewById(R.id.Nav_right_2).setVisibility(View.GONE);
		}
	}



	/**
	 * 设置导航条，
	 * @param title 标题
	 * @param isShowLeft 是否显示左按钮
	 * @param isShowRight_1 是否显示右按钮1（第一个按钮）
	 * @param isShowRight_2 是否显示右按钮2（第二个按钮，靠右）
	 */
	protected void initNav(String title,boolean isShowLeft,boolean isShowRight_1,boolean isShowRight_2){
		// Same visibility and click wiring as the icon overload, but it never touches the icons.
		TextView Nav_title = (TextView)findViewById(R.id.Nav_title);
		Nav_title.setText(title);
		if(AppConfig.tarBarBgColor != null){
			Nav_title.setTextColor(Color.parseColor(AppConfig.tarBarBgColor));
		}

		if(isShowLeft){
			findViewById(R.id.Nav_left).setVisibility(View.VISIBLE);
			findViewById(R.id.Nav_left).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					leftNavBack();
				}
			});
		}else{
			findViewById(R.id.Nav_left).setVisibility(View.GONE);
		}

		if(isShowRight_1){
			findViewById(R.id.Nav_right_1).setVisibility(View.VISIBLE);
			findViewById(R.id.Nav_right_1).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					rightNavBtn_1();
				}
			});
		}else {
			findViewById(R.id.Nav_right_1).setVisibility(View.GONE);
		}

		if(isShowRight_2){
			findViewById(R.id.Nav_right_2).setVisibility(View.VISIBLE);
			findViewById(R.id.Nav_right_2).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					rightNavBtn_2();
				}
			});
		}else{
			findViewById(R.id.Nav_right_2).setVisibility(View.GONE);
		}
	}

	/**
	 * 清除用户信息并重新登录
	 */
	protected void loginAgain() {
		// Clears the in-memory uid first and then the stored user, then opens the login screen.
		// The current activity is not finished here.
		AppConfig.uid = null;
		SharedPreferencesUtil.clearUser(mContext);
		startActivity(AppIntent.getLoginActivity(mContext));
	}

	protected abstract void initDatas();

	protected abstract void initViews();

	/**
	 * 左按钮被点击后方法,需要时重写此方法
	 */
	protected void leftNavBack() {
	}

	/**
	 * 第一个右按钮被点击后回调此方法,需要时重写此方法
	 */
	protected void rightNavBtn_1() {

	}

	/**
	 * 第二个右按钮被点击后回调此方法,需要时重写此方法
	 */
	protected void rightNavBtn_2() {

	}
    @Override
    public void onHiddenChanged(boolean hidden) {

    }
    @Override
    public void onResume() {
    	super.onResume();
    }
    @Override
	public void onStop() {
		if(mContext!=null)
			AsyncHttpClientUtil.getInstance(mContext).cancelRequests();
		super.onStop();
		LogUtil.i(this.getClass().getName()+"已销毁");
	}

	/**
	 * CLEAR_TOP together with SINGLE_TOP means that if the main activity is already in the task,
	 * the activities above it are finished. The existing instance then receives this intent
	 * instead of being recreated. KEY_ACTION travels as an extra with value 0.
	 */
	protected void NavHome() {
		Intent intent = AppIntent.getMainActivity(mContext);
		intent.putExtra("KEY_ACTION", 0);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.startActivity(intent);
	}

	/**
	 * type 1 ends a pull-down refresh and type 0 ends an update refresh; both stamp the current
	 * time. Any other value, for example 2, ends load-more. That call is posted 1000 ms later on
	 * the view's queue, so the footer stays visible at least a second.
	 */
	public void onComplete(final XListView listview, int type) {

		if (type == 1) {// 下拉刷新
			listview.stopRefresh();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else if (type == 0) {// 刷新更新
			listview.updateBack();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else {// 上拉加载
			listview.postDelayed(new Runnable() {
				public void run() {
					listview.stopLoadMore();
				}
			}, 1000);
		}
	}

	/**
	 * Same three-way type logic as the XListView overload, for XListViewOrderDz. Keep the three
	 * overloads in step.
	 */
	public void onComplete(final XListViewOrderDz listview, int type) {

		if (type == 1) {// 下拉刷新
			listview.stopRefresh();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else if (type == 0) {// 刷新更新
			listview.updateBack();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else {// 上拉加载
			listview.postDelayed(new Runnable() {
				public void run() {
					listview.stopLoadMore();
				}
			}, 1000);
		}
	}

	/**
	 * Same type logic again, applied to XGridView.
	 */
	public void onComplete(final XGridView listview, int type) {

		if (type == 1) {// 下拉刷新
			listview.stopRefresh();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else if (type == 0) {// 刷新更新

			listview.updateBack();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else {// 上拉加载
			listview.postDelayed(new Runnable() {
				public void run() {
					listview.stopLoadMore();
				}
			}, 1000);
		}
	}



	/**
	 * Starts false and is set to true only by the grant callback in initPermission. This class
	 * never resets it.
	 */
	protected boolean isCall=false;

	/**
	 * 电话拨打权限
	 */
	public void initPermission() {

		String[] CALL_PHONE;
		// On API 26+ the whole PHONE group is requested, and before that only CALL_PHONE. start()
		// returns before the user answers, so isCall is only meaningful after the grant callback
		// has run.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CALL_PHONE = Permission.Group.PHONE;
		} else {
			CALL_PHONE = new String[]{"android.permission.CALL_PHONE"};
		}
		AndPermission.with(this)
				.runtime()
				.permission(CALL_PHONE)
				.onGranted(new Action<List<String>>() {


					@Override
					public void onAction(List<String> data) {
						isCall=true;

					}
				})
				.onDenied(new Action<List<String>>() {


					@Override
					public void onAction(List<String> data) {
						ToastUtil.showToast("权限未开启，请手动开启");

					}

				})
				.start();

	}
	/**
	 * 初始化沉浸式状态栏
	 */
	protected void initStatusBar(){

		// The casts require navhead to be a RelativeLayout whose parent is a LinearLayout.
		// Otherwise a ClassCastException is thrown. The status bar call runs even when navhead is
		// absent.
		RelativeLayout rl_nav = (RelativeLayout)findViewById(R.id.navhead);
		if (rl_nav != null) {
			if (AppConfig.statusBarColor != null) {
				rl_nav.setBackgroundColor(Color.parseColor(AppConfig.statusBarColor));
			}
			if (Build.VERSION.SDK_INT >= 19) {
				LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) rl_nav.getLayoutParams();
				statusBarParams.setMargins(0, 0, 0, 0);
				rl_nav.setLayoutParams(statusBarParams);
			}
		}
		LogUtil.i("设置颜色："+AppConfig.statusBarColor);
		NewStatusBarUtil.setStatusBarMode(getActivity(),false,AppConfig.statusBarColor);
	}

	/**
	 * 初始化沉浸式状态栏
	 */
	protected void initStatusBar(String color){

		// Same as the no-argument version, with a caller-supplied color. A null color skips the
		// background but is still passed to NewStatusBarUtil.
		RelativeLayout rl_nav = (RelativeLayout)findViewById(R.id.navhead);
		if (rl_nav != null) {
			if(color!=null){
				rl_nav.setBackgroundColor(Color.parseColor(color));
			}
			if (Build.VERSION.SDK_INT >= 19) {
				LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) rl_nav.getLayoutParams();
				statusBarParams.setMargins(0, 0, 0, 0);
				rl_nav.setLayoutParams(statusBarParams);
			}
		}
		LogUtil.i("设置颜色："+color);
		NewStatusBarUtil.setStatusBarMode(getActivity(),false,color);
	}


	/**
	 * 初始化沉浸式状态栏
	 */
	protected void initStatusBar2(){

		// Variant for layouts where navhead is itself a LinearLayout inside a LinearLayout.
		LinearLayout rl_nav = (LinearLayout)findViewById(R.id.navhead);
		if (rl_nav != null) {
			if (AppConfig.statusBarColor != null) {
				rl_nav.setBackgroundColor(Color.parseColor(AppConfig.statusBarColor));
			}
			if (Build.VERSION.SDK_INT >= 19) {
				LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) rl_nav.getLayoutParams();
				statusBarParams.setMargins(0, 0, 0, 0);
				rl_nav.setLayoutParams(statusBarParams);
			}
		}
		LogUtil.i("设置颜色："+AppConfig.statusBarColor);
		NewStatusBarUtil.setStatusBarMode(getActivity(),false,AppConfig.statusBarColor);
	}



    @Override
    public void onDestroy() {
        GlideImageLoaderUtil.clearMemory(mContext);
        super.onDestroy();
    }




    /**
     * Kept across calls so the same dialog is reused. Only the cancel button sets it back to null,
     * so the next call after a cancel builds a fresh dialog.
     */
    public MultipleSelectorDialog multipleSelectorDialog;

    /**
     * 显示多选框
     */
    public void showMultipleSelectorDialog(List<String> itemLists, AdapterView.OnItemClickListener listener) {

        if (multipleSelectorDialog == null) {
            multipleSelectorDialog = new MultipleSelectorDialog(mContext);

            multipleSelectorDialog.setOnCancelClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    multipleSelectorDialog.dismiss();

                    multipleSelectorDialog = null;

                }
            });
        }
        // The listener and items are replaced on every call, so a reused dialog always shows the
        // latest list.
        multipleSelectorDialog.setContentOnItemClickListener(listener);
        multipleSelectorDialog.setContextList(itemLists);
        multipleSelectorDialog.show();
    }

    /**
     * 检查新版本更新
     * @param appName
     */
    public void checkVersion_My(String appName){
	    // This local Dialog, not the mLoadingDlg field, is what goes to DefaultAsyncCallback.
	    Dialog mLoadingDlg = new Dialog(mContext);
        AsyncHttpClientUtil.getInstance(mContext).baseData_checkVer("2",appName ,"1",new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                LogUtil.i("---------检查新版本t："+response);
                // If parsing yields null, bean.getCode() throws. The catch below then logs the
                // error and shows nothing.
                VersionBean  bean = JsonUtil.parseJsonToBean(response, VersionBean.class);
                try {
                    String code  = bean.getCode();

                    // The outcome depends on the code. Null shows an "already latest" toast, "200"
                    // opens the upgrade dialog and "404" opens the no-upgrade dialog. Any other
                    // value shows nothing.
                    if(code==null){
                        ToastUtil.showToast("已经是最新版本了");
                    }else {
                        if (code.equals("200")) {
                            // 有新版本
                            File mFile = getActivity().getExternalFilesDir(null);
                            // getExternalFilesDir returns null when shared storage is unavailable,
                            // and then no dialog appears. The target is a "downloads" folder
                            // inside the app-specific directory.
                            if (mFile != null) {
                                String mPath = mFile.getAbsolutePath() + "/downloads";
                                Log.i("权限申请：", "路径:" + mPath);

                                VersionUpgradeDialog upgradeDialog = new VersionUpgradeDialog(mContext, mPath, bean);
                                upgradeDialog.setOnClickDownLoadListener(new VersionUpgradeDialog.OnClickDownLoadListener() {
                                    @Override
                                    public void download(String verisonUrl, File file, File apkFile) {

                                        // At most one DownLoadThread is tracked. A second tap
                                        // cancels the running thread before starting a new one,
                                        // and both report to installAPKHandler.
                                        ToastUtil.showToast("开始更新");

                                        // 下载最新的APP..
                                        if (downloadThread == null){
                                            downloadThread = new DownLoadThread(mContext,verisonUrl,file,apkFile,installAPKHandler);
                                            downloadThread.start();
                                        }else{
                                            downloadThread.cancel();
                                            downloadThread = new DownLoadThread(mContext,verisonUrl,file,apkFile,installAPKHandler);
                                            downloadThread.start();
                                        }
                                    }

                                });

                                upgradeDialog.show();
                            }
                        }else if(code.equals("404")){//无版本
                            VersionNoUpgradeDialog versionNoUpgradeDialog = new VersionNoUpgradeDialog(mContext);
                            versionNoUpgradeDialog.setCanceledOnTouchOutside(true);
                            versionNoUpgradeDialog.show();
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.i("检查新版本 错误："+e.getMessage());
                }


            }
            @Override
            public void onFail(int error_code,String message) {
                super.onFail(error_code,message);
                // A request failure shows the same no-upgrade dialog as a "404" code, so the user
                // cannot tell the two apart.
                VersionNoUpgradeDialog versionNoUpgradeDialog = new VersionNoUpgradeDialog(mContext);
                versionNoUpgradeDialog.setCanceledOnTouchOutside(true);
                versionNoUpgradeDialog.show();

                LogUtil.i("检查新版本 错误："+message);

            }
        });
    }
    private DownLoadThread downloadThread;
    File apkFile = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. A
     * message with what 200 must carry the downloaded File in obj; any other message is ignored.
     */
    Handler installAPKHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                apkFile = (File)msg.obj;
                installAPK();
            }
        }
    };
    /**
     * 安装APK
     */
    public void installAPK() {

        // Runs only when the handler has stored a file that still exists on disk.
        if (apkFile != null && apkFile.exists()) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 执行动作
            try {
                LogUtil.i("下载完成，尝试安装：");
                if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                    LogUtil.i("下载完成，尝试安装7.0：");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri apkUri = FileProvider.getUriForFile(mContext, "com.ellaza.bz.app.bz100", apkFile);
                    intent.setDataAndType(apkUri,"application/vnd.android.package-archive");
                    // On API 26+ without the install permission, the host activity is cast to
                    // MainActivity to open the settings screen, and the method returns without
                    // installing. A different host activity makes the cast throw, which the catch
                    // handles.
                    if (Build.VERSION.SDK_INT >= 26) {// 8.0以上判断有没有安装权限
                        boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                        if (!hasInstallPermission) {
                            LogUtil.i("下载完成，无外部安装权限，前往权限开启页");
                            ((MainActivity)getActivity()).startInstallPermissionSettingActivity();
                            return;
                        }
                    }
                } else {
                    LogUtil.i("下载完成，尝试安装不是7.0：");
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    // setFlags replaces any earlier flags. This branch uses NEW_TASK, while the
                    // API 24+ branch has only the read grant.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                // Checks that at least one activity can handle the intent, so startActivity does
                // not throw ActivityNotFoundException when no installer exists.
                List<ResolveInfo> infos = mContext.getPackageManager().queryIntentActivities(intent, 0);

                if (infos.size() > 0) {
                    LogUtil.i("下载完成，发起安装");
                    mContext.startActivity(intent);
                } else {
                    LogUtil.i("下载完成，发起安装失败："+mContext.getPackageManager().queryIntentActivities(intent, 0).size());
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtil.i("下载完成，安装失败："+e.getMessage());
            }
        }else {
            LogUtil.i("下载完成，安装文件不存在：");
        }

    }

}
