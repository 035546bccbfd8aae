/*
 * Holds app-wide mutable static state that any class reads or writes directly: session fields,
 * location, theme colours, tab and "mine" icon addresses, home pop-up data and settings. Nothing
 * here loads or saves values itself; other classes fill them. The order of MAIN_TAB_FRAGMENTS is
 * the tab index that BaseActivity.navMainTab sends as KEY_ACTION (0 home, 2 member, 3 cart, 4
 * mine). Colour strings go to Color.parseColor, which throws IllegalArgumentException on a
 * malformed value.
 */
package com.ellaza.bz.app.App;

import android.support.v4.app.Fragment;

import com.ellaza.bz.app.UI.Launcher.Fragment.CartFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.MemberFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.MineFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.ProductFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置与会话数据（新版）。用户字段由 SharedPreferencesUtil.readUser 填入，
 * 颜色与图标地址由 MyApp.initConfigColor 从服务器 param_colorAndTarbar 读取，
 * 首页弹窗与设置由 HomeFragment 读取 buyAd_start 后填入。
 */
public class AppConfig {

	/** 首页底部五个 tab：0 首页、1 商品、2 会员、3 购物车、4 我的 */
	@SuppressWarnings("unchecked")
	public static final Class<? extends Fragment>[] MAIN_TAB_FRAGMENTS = new Class[]{
			HomeFragment.class, ProductFragment.class, MemberFragment.class,
			CartFragment.class, MineFragment.class};

	// ----------------------------- 微信 -----------------------------
	/** 微信 AppID */
	public static String appId = "wx0000000000000000";

	// ----------------------------- 用户 -----------------------------
	/** 登录凭证，空为未登录 */
	public static String u;
	public static String uid;
	/** 昵称，空为未登录 */
	public static String name;
	/** 会员等级 "0" 普通 */
	public static String ulevel;
	public static String ulogo;
	public static String phone;

	// ----------------------------- 定位 -----------------------------
	public static String cid;
	public static String tid;
	public static String city;

	// ----------------------------- 主题颜色（#rrggbb） -----------------------------
	public static String topColor = "#E00032";
	/**
	 * Default colour for BaseActivity.initStatusBar() and initStatusBar2(), used for both the nav
	 * bar background and the status bar.
	 */
	public static String statusBarColor = "#E00032";
	/** 导航标题文字颜色 */
	public static String tarBarBgColor = "#FFFFFF";
	/**
	 * Selected and unselected tab text colours, in the same #rrggbb form as the other colours.
	 */
	public static String tarbarTextSelected = "#E00032";
	public static String tarbarTextUnselected = "#666666";

	// ----------------------------- 底部 tab 图标 -----------------------------
	public static String homeSelected_URL;
	/**
	 * Icon addresses come in selected/unselected pairs, one pair per tab in MAIN_TAB_FRAGMENTS
	 * order.
	 */
	public static String homeUnselected_URL;
	public static String productSelected_URL;
	public static String productUnselected_URL;
	public static String vipSelected_URL;
	public static String vipUnselected_URL;
	public static String shoppingSelected_URL;
	public static String shoppingUnselected_URL;
	public static String mySelected_URL;
	public static String myUnselected_URL;

	// ----------------------------- 我的页面图标 -----------------------------
	public static String my_order_URL;
	/**
	 * Stays null until it is set from the server configuration, like the other icon addresses
	 * here.
	 */
	public static String my_zjmx_URL;
	public static String my_coupons_URL;
	public static String my_xiaofei_URL;
	public static String my_commission_URL;
	public static String my_withdraw_URL;
	public static String my_PayList_URL;
	public static String my_address_URL;
	public static String my_service_URL;
	public static String my_version_URL;
	public static String my_more_URL;
	public static String my_exit_URL;

	// ----------------------------- 首页弹窗（buyAd_start data.obj） -----------------------------
	public static String Red_bg;
	/**
	 * Every Red_ field is a string filled from the same pop-up object, so they describe one pop-up
	 * together.
	 */
	public static String Red_type;
	public static String Red_pid;
	public static String Red_sid;
	public static String Red_smid;
	public static String Red_template;
	public static String Red_ptid;
	public static String Red_typeid;
	public static String Red_t2name;

	// ----------------------------- 设置（buyAd_start data.setting） -----------------------------
	/** 我的页面顶部背景图 */
	public static String MY_BG;
	/** 客服电话 */
	public static String PHONE;
	/** 下单后是否跳转领券 "0" 否 */
	public static String ISLINGQUAN;
	/** 登录页可拨打的客服电话 */
	public static List<String> PHONES = new ArrayList<String>();
}
