/*
 * Sets up process-wide services when the app process starts and keeps app-wide state in static
 * fields that any screen can read. onCreate stores this object in both instance and application.
 * It then initializes Hawk storage, Bugly crash reporting and the image loader, loads the saved
 * user, and starts Baidu push and the Baidu map SDK, in that order. initConfigColor is a separate
 * call that fetches the server theme and overwrites AppConfig's static color, icon URL and phone
 * fields in place, with readColor guarding each color. The remaining methods read package
 * information or the current process name from the system.
 */
package com.ellaza.bz.app;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mapapi.SDKInitializer;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.util.BZPushUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyApp extends Application {
	/**
	 * Both instance and application point at the same object once onCreate has run; before that
	 * both are null, so getInstance returns null if called earlier.
	 */
	public static MyApp instance;
	/** 新版代码使用的同一个 Application 实例 */
	public static MyApp application;
	public static UserBean user;
	/**
	 * Relative folder path handed to StorageUtils.getOwnCacheDirectory in initImageLoader, which
	 * resolves where it actually lives on the device.
	 */
	public static final String CACHEFILE = "com/ellaza/bz/img/cache";
	public static Boolean isInit = false;
	public static int idexFragment = 0;

	public static String uid;
	public static String u;
	public static String reg_first_img;
	
	public static String img_barcode_url;
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		application = this;
		// Hawk must be built before any Hawk get or put; doing it first in onCreate makes the
		// store ready before any screen is created.
		Hawk.init(this).build();// 新版的键值存储
		initDebugPlugin();// 腾讯bugly
		initImageLoader();// 初始化图片加载类
		// The saved user is the session of both versions (user, uid, u, img_barcode_url and
		// AppConfig); each later writeUser/clearUser reads it back into both.
		SharedPreferencesUtil.readUser(MyApp.this);
		// The API key is the value of the manifest meta-data key com.baidu.lbsapi.API_KEY, read
		// through BZPushUtil.
		PushManager.startWork(getApplicationContext(),
				0,
				BZPushUtil.getMetaValue(MyApp.this, "com.baidu.lbsapi.API_KEY"));
		// 百度地图
		 SDKInitializer.initialize(getApplicationContext());
	}

	public static MyApp getInstance() {
		return application;
	}

	/**
	 * 读取服务器配置的主题颜色、底部 tab 图标与我的页面图标（param_colorAndTarbar），写入 AppConfig。
	 * data 中的字段名与 AppConfig 的字段名相同；缺少或无效的颜色保留原值。
	 */
	public void initConfigColor() {
		// The request is asynchronous, so AppConfig keeps its previous values until the response
		// arrives; screens built before then show the old theme.
		AsyncHttpClientUtil.getInstance(this).param_colorAndTarbar(new DefaultAsyncCallback(this) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t);
					// A non-200 code or a missing data object returns before any assignment,
					// leaving every AppConfig field unchanged.
					if (json.optInt("code") != 200 || json.optJSONObject("data") == null) {
						return;
					}
					JSONObject data = json.getJSONObject("data");
					// Each color goes through readColor: "#1A2B3C" replaces topColor, while "",
					// "abc" or a missing key keeps the current value.
					AppConfig.topColor = readColor(data, "topColor", AppConfig.topColor);
					AppConfig.statusBarColor = readColor(data, "statusBarColor", AppConfig.statusBarColor);
					AppConfig.tarBarBgColor = readColor(data, "tarBarBgColor", AppConfig.tarBarBgColor);
					AppConfig.tarbarTextSelected = readColor(data, "tarbarTextSelected", AppConfig.tarbarTextSelected);
					AppConfig.tarbarTextUnselected = readColor(data, "tarbarTextUnselected", AppConfig.tarbarTextUnselected);

					// URL fields are taken as sent with no format check; a missing key keeps the
					// current value, but a key present with an empty string replaces it with "".
					AppConfig.homeSelected_URL = data.optString("homeSelected_URL", AppConfig.homeSelected_URL);
					AppConfig.homeUnselected_URL = data.optString("homeUnselected_URL", AppConfig.homeUnselected_URL);
					AppConfig.productSelected_URL = data.optString("productSelected_URL", AppConfig.productSelected_URL);
					AppConfig.productUnselected_URL = data.optString("productUnselected_URL", AppConfig.productUnselected_URL);
					AppConfig.vipSelected_URL = data.optString("vipSelected_URL", AppConfig.vipSelected_URL);
					AppConfig.vipUnselected_URL = data.optString("vipUnselected_URL", AppConfig.vipUnselected_URL);
					AppConfig.shoppingSelected_URL = data.optString("shoppingSelected_URL", AppConfig.shoppingSelected_URL);
					AppConfig.shoppingUnselected_URL = data.optString("shoppingUnselected_URL", AppConfig.shoppingUnselected_URL);
					AppConfig.mySelected_URL = data.optString("mySelected_URL", AppConfig.mySelected_URL);
					AppConfig.myUnselected_URL = data.optString("myUnselected_URL", AppConfig.myUnselected_URL);

					AppConfig.my_order_URL = data.optString("my_order_URL", AppConfig.my_order_URL);
					AppConfig.my_zjmx_URL = data.optString("my_zjmx_URL", AppConfig.my_zjmx_URL);
					AppConfig.my_coupons_URL = data.optString("my_coupons_URL", AppConfig.my_coupons_URL);
					AppConfig.my_xiaofei_URL = data.optString("my_xiaofei_URL", AppConfig.my_xiaofei_URL);
					AppConfig.my_commission_URL = data.optString("my_commission_URL", AppConfig.my_commission_URL);
					AppConfig.my_withdraw_URL = data.optString("my_withdraw_URL", AppConfig.my_withdraw_URL);
					AppConfig.my_PayList_URL = data.optString("my_PayList_URL", AppConfig.my_PayList_URL);
					AppConfig.my_address_URL = data.optString("my_address_URL", AppConfig.my_address_URL);
					AppConfig.my_service_URL = data.optString("my_service_URL", AppConfig.my_service_URL);
					AppConfig.my_version_URL = data.optString("my_version_URL", AppConfig.my_version_URL);
					AppConfig.my_more_URL = data.optString("my_more_URL", AppConfig.my_more_URL);
					AppConfig.my_exit_URL = data.optString("my_exit_URL", AppConfig.my_exit_URL);

					// The phone list is replaced only when data has a PHONES array: an array of
					// two numbers clears the old list and leaves exactly those two, while a
					// missing key keeps the old list untouched.
					JSONArray phones = data.optJSONArray("PHONES");
					if (phones != null) {
						AppConfig.PHONES.clear();
						for (int i = 0; i < phones.length(); i++) {
							AppConfig.PHONES.add(phones.getString(i));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 读取一个 #rrggbb 颜色，缺少或无法解析时返回 def
	 */
	private static String readColor(JSONObject data, String key, String def) {
		// optString with a null fallback yields null for a missing key, which the next check
		// treats the same as an empty string.
		String color = data.optString(key, null);
		if (color == null || color.length() == 0) {
			return def;
		}
		try {
			// Color.parseColor serves only as a validator: "#FF0000" or "#80FF0000" parse and the
			// original string is returned, while "#12" throws IllegalArgumentException and def is
			// returned.
			Color.parseColor(color);
			return color;
		} catch (IllegalArgumentException e) {
			return def;
		}
	}

	private void initDebugPlugin() {
		// 第三个参数为SDK调试模式开关
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
	}

	/**
	 * Returns the package's versionName string, not the integer versionCode, and lets the lookup
	 * exception propagate to the caller.
	 */
	public String getVersionCode() throws Exception {
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		String version = packInfo.versionName;
		return version;
	}

	/**
	 * Returns this app's package name; if either package lookup throws, the exception is swallowed
	 * and null is returned.
	 */
	public String getAppinfo() {
		try {
			String pkName = this.getPackageName();
			String versionName = this.getPackageManager().getPackageInfo(
					pkName, 0).versionName;
			int versionCode = this.getPackageManager().getPackageInfo(pkName,
					0).versionCode;
			return pkName;
		} catch (Exception e) {
		}
		return null;
	}

	private void initImageLoader() {
		int w = ScreenUtil.getScreenWidth(getApplicationContext());
		int h = ScreenUtil.getScreenHeight(getApplicationContext());
		File cacheDir = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), CACHEFILE);

		// Decoded bitmaps kept in memory are capped at the screen size, so on a 1080x1920 screen a
		// larger image is held downscaled. Two loader threads at priority 4 (NORM_PRIORITY 5 minus
		// 1) keep decoding below UI work, and LIFO order serves the most recently requested images
		// first, such as rows just scrolled into view.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCacheExtraOptions(w, h)
				.threadPoolSize(2)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.memoryCacheSize(10 * 1024 * 1024)
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileCount(100)
				.diskCache(new UnlimitedDiscCache(cacheDir))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Matches this process's pid against the running app processes and returns that entry's name;
	 * returns null when the system list is null or has no entry with this pid and a non-null name.
	 */
	private String getProcessName(Context cxt) {
		int pid = android.os.Process.myPid();
		String processName = null;
		ActivityManager am = (ActivityManager) cxt
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		if (runningApps == null) {
			return processName;
		}
		for (RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid && procInfo.processName != null) {
				processName = procInfo.processName;
				return processName;
			}
		}
		return processName;
	}
}
