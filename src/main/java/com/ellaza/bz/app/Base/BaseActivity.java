/*
 * Common base for the app's FragmentActivity pages. onCreate sets the context fields, the loading
 * dialog and shared image options, then registers the page with ActivityManager; onDestroy
 * dismisses the dialog and unregisters it. The nav helpers look up fixed view ids (Nav_title,
 * Nav_left, Nav_right_1, navhead and others), so they only work after the subclass has called
 * setContentView with a layout that has those ids. It also holds helpers for status bar colour,
 * XListView/XGridView refresh endings, phone permission and a call confirmation dialog, and jumps
 * to MainActivity tabs.
 */
package com.ellaza.bz.app.Base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Dialog.MyDialog;
import com.ellaza.bz.app.Dialog.multiple_selector.MultipleSelectorDialog;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.DateTimeUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.NewStatusBarUtil;
import com.ellaza.bz.app.Util.SystemUtils;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.xlistview.XGridView;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

/**
 * 新版页面基类（与 BaseFragment 对应）：导航条、沉浸式状态栏、列表刷新完成、拨打电话、回到首页各 tab。
 * 子类在 onCreate 中自行 setContentView，然后调用 initNav / initStatusBar / initViews / initDatas。
 */
public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Both are this, set in onCreate; they are null if used before super.onCreate runs.
	 */
	protected Context mContext;
	protected Activity mActivity;
	/**
	 * loading加载框
	 */
	protected LoadingDialog mLoadingDlg;
	/**
	 * Universal Image Loader options for subclasses: the same placeholder for empty URI, loading
	 * and failure, RGB_565, memory and disk cache, and a 300 ms fade-in.
	 */
	protected DisplayImageOptions optionsBeas;
	/**
	 * Cached lazily by setFitSystemWindow; it stays null until the content view has a child.
	 */
	private View contentViewGroup;

	/** 是否已有拨打电话权限 */
	protected boolean isCall = false;
	/** 待拨打的电话 */
	protected String callPhoneNum;
	/**
	 * Replaced by every initCallDialog call.
	 */
	protected MyDialog callDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first, before the fields that depend on a created Activity.
		super.onCreate(savedInstanceState);
		mContext = this;
		mActivity = this;
		mLoadingDlg = new LoadingDialog(this);

		optionsBeas = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.image_loading)// uri错误
				.showImageOnLoading(R.mipmap.image_loading)// 加载中
				.imageScaleType(ImageScaleType.EXACTLY)// 缩放类型
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置为RGB565已减少内存开销
				.cacheInMemory(true).showImageOnFail(R.mipmap.image_loading) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))// 是否图片加载好后渐入的动画时间
				.build();

		// Registration pairs with deleteActivity in onDestroy, so ActivityManager lists only live
		// pages.
		ActivityManager.getInstance().addActivity(this);
	}

	protected abstract void initViews();

	protected abstract void initDatas();

	// 设置透明标题条
	protected void setFitSystemWindow(boolean fitSystemWindow) {
		if (contentViewGroup == null) {
			// getChildAt(0) returns null before setContentView, so the cache stays empty and the
			// lookup is retried on the next call.
			contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		}
		if (contentViewGroup != null) {
			contentViewGroup.setFitsSystemWindows(fitSystemWindow);
		}
	}

	// 沉浸式状态栏 使状态栏全透明
	@SuppressLint("NewApi")
	protected void setStatusBarFullTransparent() {
		// On API 21+ the content is laid out under the status bar, which is made fully
		// transparent; on 19–20 only the translucent flag is available.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * 状态栏颜色
	 * @param color 颜色 #aarrggbb
	 * @param darkText 状态栏文字是否为深色
	 */
	protected void setStatusBarColor(String color, boolean darkText) {
		NewStatusBarUtil.setStatusBarMode(this, darkText, color);
	}

	/**
	 * 设置导航条
	 * @param title 导航标题
	 */
	protected void initNav(String title) {
		// Shows the back button by default.
		initNav(true, title);
	}

	protected void setNavTitle(String title) {
		// Requires Nav_title in the layout; findViewById returns null otherwise and setText
		// throws.
		TextView Nav_title = (TextView) findViewById(R.id.Nav_title);
		Nav_title.setText(title);
	}

	/**
	 * 设置导航条
	 * @param showLeft 是否显示左按钮
	 * @param title 导航标题
	 */
	protected void initNav(boolean showLeft, String title) {
		TextView Nav_title = (TextView) findViewById(R.id.Nav_title);
		Nav_title.setText(title);
		// tarBarBgColor is used as the title text colour; a malformed value makes parseColor
		// throw.
		if (AppConfig.tarBarBgColor != null) {
			Nav_title.setTextColor(Color.parseColor(AppConfig.tarBarBgColor));
		}

		// The click listener is set only when the button is shown, but visibility is updated
		// either way, so false hides it.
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
	 * 一个右键的title
	 * @param showLeft 是否显示左按钮
	 * @param title 导航标题
	 * @param rightStr 右按钮文字
	 */
	protected void initNav(boolean showLeft, String title, String rightStr) {
		// The base nav is set first, then the first right button is revealed with its text.
		initNav(showLeft, title);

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
	 * 导航条配色（随页面滚动切换透明/白色导航条时使用）
	 * @param titleColor 标题颜色
	 * @param barColor 导航条背景色
	 * @param backIcon 返回按钮图标，0为不设置
	 * @param rightIcon_1 第一个右按钮图标，0为不设置
	 * @param rightIcon_2 第二个右按钮图标，0为不设置
	 */
	protected void initNavTheme(String titleColor, String barColor, int backIcon, int rightIcon_1, int rightIcon_2) {
		// Each part is optional: a null colour or a 0 icon leaves that part unchanged, and missing
		// views are skipped.
		View Nav_title = findViewById(R.id.Nav_title);
		if (Nav_title instanceof TextView && titleColor != null) {
			((TextView) Nav_title).setTextColor(Color.parseColor(titleColor));
		}
		View navhead = findViewById(R.id.navhead);
		if (navhead != null && barColor != null) {
			navhead.setBackgroundColor(Color.parseColor(barColor));
		}
		if (backIcon != 0) {
			// Nav_left may be a container, so the first ImageView inside it is the one given the
			// icon.
			ImageView iv = firstImageView(findViewById(R.id.Nav_left));
			if (iv != null) {
				iv.setImageResource(backIcon);
			}
		}
		if (rightIcon_1 != 0) {
			View iv = findViewById(R.id.iv_right_1);
			if (iv instanceof ImageView) {
				((ImageView) iv).setImageResource(rightIcon_1);
			}
		}
		if (rightIcon_2 != 0) {
			View iv = findViewById(R.id.iv_right_2);
			if (iv instanceof ImageView) {
				((ImageView) iv).setImageResource(rightIcon_2);
			}
		}
	}

	/**
	 * 导航按钮底色：true 为圆形半透明深色底（导航条透明、压在图片上时），false 为无底色
	 */
	protected void setNavBtBackground(boolean showBackground) {
		// Buttons missing from the layout are skipped.
		int[] ids = {R.id.Nav_left, R.id.Nav_right_1, R.id.Nav_right_2};
		for (int id : ids) {
			View v = findViewById(id);
			if (v == null) {
				continue;
			}
			if (showBackground) {
				// Each button gets its own drawable instance rather than sharing one.
				GradientDrawable bg = new GradientDrawable();
				bg.setShape(GradientDrawable.OVAL);
				bg.setColor(Color.parseColor("#4D000000"));
				v.setBackgroundDrawable(bg);
			} else {
				v.setBackgroundDrawable(null);
			}
		}
	}

	private ImageView firstImageView(View v) {
		// Depth-first, in child order; null input fails both instanceof checks and returns null.
		if (v instanceof ImageView) {
			return (ImageView) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				ImageView iv = firstImageView(group.getChildAt(i));
				if (iv != null) {
					return iv;
				}
			}
		}
		return null;
	}

	/**
	 * 初始化沉浸式状态栏
	 */
	protected void initStatusBar() {
		// Uses AppConfig.statusBarColor, which the server configuration may have overwritten.
		initStatusBar(AppConfig.statusBarColor);
	}

	/**
	 * 初始化沉浸式状态栏
	 */
	protected void initStatusBar(String color) {
		View rl_nav = findViewById(R.id.navhead);
		if (rl_nav != null) {
			if (color != null) {
				rl_nav.setBackgroundColor(Color.parseColor(color));
			}
			// Margins are zeroed on API 19+ and only when the layout params support margins.
			if (Build.VERSION.SDK_INT >= 19 && rl_nav.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams statusBarParams = (ViewGroup.MarginLayoutParams) rl_nav.getLayoutParams();
				statusBarParams.setMargins(0, 0, 0, 0);
				rl_nav.setLayoutParams(statusBarParams);
			}
		}
		LogUtil.i("设置颜色：" + color);
		if (color != null) {
			// darkText is false, so the status bar text stays light; a null colour skips the call.
			NewStatusBarUtil.setStatusBarMode(this, false, color);
		}
	}

	/**
	 * 初始化沉浸式状态栏（导航条为 LinearLayout 的页面）
	 */
	protected void initStatusBar2() {
		// Same as initStatusBar(); kept as a separate name for LinearLayout nav pages.
		initStatusBar(AppConfig.statusBarColor);
	}

	/**
	 * 左按钮被点击后方法，默认关闭页面，需要时重写此方法
	 */
	protected void leftNavBack() {
		// Override to intercept back on the nav bar; the system back key does not go through here.
		finish();
	}

	/**
	 * 第一个右按钮被点击后回调此方法,需要时重写此方法
	 */
	protected void rightNavBtn_1() {
	}

	/**
	 * Type 1 ends a pull-down refresh, type 0 ends an update, and any other value ends load-more.
	 * For example, type 2 calls stopLoadMore 1000 ms later. Both refresh cases also stamp the
	 * current time.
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
	 * 电话拨打权限
	 */
	public void initPermission() {
		String[] CALL_PHONE;
		// From Android O the whole phone permission group is requested; before it, only
		// CALL_PHONE.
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
						// isCall is only set on grant; a denial shows a toast and leaves isCall
						// unchanged.
						isCall = true;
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
	 * 确认后拨打电话
	 */
	protected void initCallDialog(final String phone) {
		// The OK handler dials the captured phone argument, not callPhoneNum.
		callPhoneNum = phone;
		callDialog = new MyDialog(mContext, MyDialog.TYPE_CONFIRM)
				.setMsg("拨打电话：" + phone)
				.setOnCancelClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						callDialog.dismiss();
					}
				})
				.setOnOkClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						callDialog.dismiss();
						// Dialing goes through SystemUtils.callPhone; whether it needs the grant
						// from initPermission depends on that helper.
						SystemUtils.callPhone(mActivity, phone);
					}
				});
		callDialog.show();
	}

	/** 回到首页 tab */
	protected void NavHome() {
		// Tab indexes follow AppConfig.MAIN_TAB_FRAGMENTS: 0 home, 2 member, 3 cart, 4 mine.
		navMainTab(0);
	}

	/** 回到会员 tab */
	protected void NavMember() {
		navMainTab(2);
	}

	/** 回到购物车 tab */
	protected void NavCart() {
		navMainTab(3);
	}

	/** 回到我的 tab */
	protected void NavMine() {
		navMainTab(4);
	}

	private void navMainTab(int index) {
		Intent intent = AppIntent.getMainActivity(mContext);
		intent.putExtra("KEY_ACTION", index);
		// setFlags replaces any flags first. CLEAR_TOP then finishes the pages above an existing
		// MainActivity, and SINGLE_TOP hands the intent to that instance through onNewIntent
		// instead of recreating it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	public MultipleSelectorDialog multipleSelectorDialog;

	/**
	 * 显示多选框
	 */
	public void showMultipleSelectorDialog(List<String> itemLists, AdapterView.OnItemClickListener listener) {
		// Items and listener are set only when the dialog is created, so later calls reuse the
		// first list until cancel clears the field.
		if (multipleSelectorDialog == null) {
			multipleSelectorDialog = new MultipleSelectorDialog(mContext);
			multipleSelectorDialog.setOnCancelClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					multipleSelectorDialog.dismiss();
					// Clearing the field makes the next call build a new dialog with the new
					// items.
					multipleSelectorDialog = null;
				}
			});
			multipleSelectorDialog.setContentOnItemClickListener(listener);
			multipleSelectorDialog.setContextList(itemLists);
		}
		multipleSelectorDialog.show();
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when its Activity is destroyed leaks its window, so it is
		// dismissed first.
		if (mLoadingDlg != null && mLoadingDlg.isShowing()) {
			mLoadingDlg.dismiss();
		}
		// Unregisters before super.onDestroy; if finishActivity or clearAllActivity already
		// removed the page, this does nothing.
		ActivityManager.getInstance().deleteActivity(this);
		super.onDestroy();
	}
}
