/*
 * Constants and small lookup helpers for the app: string key constants from UID through TITLE_KEY,
 * the five main tab fragment classes in tab order, refresh-mode codes, sort option tables and a
 * config file name. Three static methods build Object[][] order status tables that are read by row
 * position. getPayType turns a type and sub-type pair into a label, and getOrderListIcon turns a
 * status into a drawable resource id. Each table method allocates a new array on every call, so a
 * caller may edit its result without affecting later calls.
 */
package com.ellaza.bz.app.constants;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.fragment.CartFragment;
import com.ellaza.bz.app.fragment.HomeFragment;
import com.ellaza.bz.app.fragment.OrderFragment;
import com.ellaza.bz.app.fragment.ShopSupermarketFragment;
import com.ellaza.bz.app.fragment.UserFragment;

public class AppConfig {

	/**
	 * From here through TITLE_KEY each value is the same text as the constant's name, so changing
	 * a value changes the key itself, while renaming the constant does not.
	 */
	public final static String UID = "UID";
	
	// 头像地址
	public final static String HEAD_ICON = "HEAD_ICON";
	
	// 用户名
	public final static String CELL_PHONE = "CELL_PHONE";
	
	// 别名
	public final static String USER_NAME = "USER_NAME";
	
	// 邮箱
	public final static String EMAIL = "EMAIL";
	
	// 电话
	public final static String TELEPHONE = "TELEPHONE";
	
	// 二维码
	public final static String BARCODE = "BARCODE";
	
	// 手机号登录密码
	public final static String PASSWORD = "PASSWORD";
	
	// 邮箱登录
	public final static String LOGIN_NAME = "LOGIN_NAME";

	//绑定QQ
	public final static String BINDQQ = "BINDQQ";
	
	//绑定微信
	public final static String BINDWECHAT = "BINDWECHAT";
	
	//邀请码
	public final static String INVITECODE = "INVITECODE";
	
	/**
	 * MD5(私钥)
	 */
	public final static String U = "U";

	/**
	 * 小区号key
	 */
	public final static String BUILDING_KEY = "BUILDING_KEY";
	
	/**
	 * 城市编码key
	 */
	public final static String CID_KEY = "CID_KEY";
	
	/**
	 * 地址经度key
	 */
	public final static String LONGITUDE_KEY = "LONGITUDE_KEY";
	
	/**
	 * 地址纬度key
	 */
	public final static String LATITUDE_KEY = "LATITUDE_KEY";
	
	/**
	 * 版本号
	 */
	public final static String VERSION_NUM = "VERSION_NUM";

	/**
	 * 短信验证key
	 */
	public final static String CODE_KEY = "CODE_KEY";
	
	/**
	 * 标题
	 */
	public final static String TITLE_KEY = "TITLE_KEY";
	
	/**
	 * Five classes in fixed order: index 0 home, 1 supermarket, 2 order, 3 cart, 4 user; code that
	 * picks a tab by index depends on this order.
	 */
	public static final Class<?>[] MAIN_TAB_FRAGMENTS = { HomeFragment.class,
			ShopSupermarketFragment.class, OrderFragment.class, CartFragment.class,
		UserFragment.class };
	
	/**
	 * 第一次刷新数据
	 */
	public static final int ON_FIRST_REFRESH = 0;

	/**
	 * 刷新当前数据
	 */
	public static final int ON_REFRESH = 1;

	/**
	 * 加载数据
	 */
	public static final int ON_LOAD = 2;
	
	/**
	 * 附近商家筛选数据
	 */
	public static final String[][] SORTDATA = { { "1", "销量最多" },
			{ "2",  "好评最多" }, { "3",  "离我最近" }, { "4",  "人均最低" }, };
	
	/**
	 * Each row is {code, label}; these codes start at 0 while SORTDATA's start at 1, so a code
	 * only has meaning with the table it came from.
	 */
	public static final String[][] SORTDATAHOT = { { "0", "默认" },
			{ "1",  "热销" }, { "2",  "价格最高" }, { "3",  "价格最低" }, };
	
	/**
	 * 配置文件
	 */
	public static final String CONFIG_TXT = "bz100.cfg";

	
	/**
	 * 获取订单状态(订单)
	 */
	public static Object[][] getOrderState() {

		// Each row holds five elements: the int 1, a first colour string, two equal colour
		// strings, then the label. Row 3 is an empty array, so reading any element of it throws
		// ArrayIndexOutOfBoundsException, and it keeps the later rows at their positions.
		Object[][] ORDER_STATE = {
				{ 1, "#00000000", "#FF1934", "#FF1934", "待付款" },
				{ 1, "#00000000", "#FC7514", "#FC7514", "待发货" },
				{ 1, "#00000000", "#EA1300", "#EA1300", "待收货" },
				new Object[] {},
				{ 1, "#00000000", "#989898", "#989898", "已完成" },
				{ 1, "#00000000", "#9A9A9A", "#9A9A9A", "关闭" },
				{ 1, "#00000000", "#CCCCCC", "#CCCCCC", "退款中" },
				{ 1, "#00000000", "#CCCCCC", "#CCCCCC", "已退款" },
				{ 1, "#00000000", "#6DC95E", "#6DC95E", "待确认" },
				{ 1, "#00000000", "#324C95", "#324C95", "拒绝" } };

		return ORDER_STATE;

	}
	/**
	 * 获取订单状态(电商)
	 */
	public static Object[][] getEcomState() {

		// Same layout, colours and empty row 3 as getOrderState; only the labels at indexes 0, 1,
		// 2 and 9 differ.
		Object[][] ORDER_STATE = {
				{ 1, "#00000000", "#FF1934", "#FF1934", "已提交" },
				{ 1, "#00000000", "#FC7514", "#FC7514", "已付款" },
				{ 1, "#00000000", "#EA1300", "#EA1300", "配送中" },
				new Object[] {},
				{ 1, "#00000000", "#989898", "#989898", "已完成" },
				{ 1, "#00000000", "#9A9A9A", "#9A9A9A", "关闭" },
				{ 1, "#00000000", "#CCCCCC", "#CCCCCC", "退款中" },
				{ 1, "#00000000", "#CCCCCC", "#CCCCCC", "已退款" },
				{ 1, "#00000000", "#6DC95E", "#6DC95E", "待确认" },
				{ 1, "#00000000", "#324C95", "#324C95", "拒收" } };

		return ORDER_STATE;
	}
	
	/**
	 * 获取订单状态(拼团订单)
	 */
	public static Object[][] getOrderGroupState() {

		// Eight rows with empty placeholders at indexes 4 and 5, so lookups that can read data use
		// 0–3, 6 and 7; index 8 or above throws, unlike in the ten-row tables.
		Object[][] ORDER_STATE = {
				{ 1, "#00000000", "#FF1934", "#FF1934", "待付款" },
				{ 1, "#00000000", "#FC7514", "#FC7514", "待消费" },
				{ 1, "#00000000", "#989898", "#989898", "已消费" },
				{ 1, "#00000000", "#9A9A9A", "#9A9A9A", "已取消" },
				new Object[] {},
				new Object[] {},
				{ 1, "#00000000", "#CCCCCC", "#CCCCCC", "退款中" },
				{ 1, "#00000000", "#CCCCCC", "#CCCCCC", "已退款" } };

		return ORDER_STATE;

	}
	
	/**
	 * 得到支付方式
	 */
	public static String getPayType(int type, int payType) {
		// Stays empty for any unmatched type, and for type 2 with a payType other than 1, 2 or 5;
		// for example getPayType(2, 5) yields the WeChat label while getPayType(2, 3) yields "".
		String PayTypeStr = "";
		switch (type) {
		case 1:
			PayTypeStr = "余额支付";
			break;
		case 2:
			// payType is read only when type is 2; for types 1, 3 and 4 it is ignored.
			switch (payType) {
			case 1:
				PayTypeStr = "支付宝";
				break;
			case 2:
				PayTypeStr = "银联";
				break;
			case 5:
				PayTypeStr = "微信";
				break;
			}
			break;
		case 3:
			PayTypeStr = "货到付款";
			break;
		case 4:
			PayTypeStr = "会员卡支付";
			break;
			
		}
		return PayTypeStr;
	}

	public static int getOrderListIcon(int status){
		// Any status other than 1, 2, 3 or 5 keeps this default. Status 5 maps to
		// order_list_statu_4, so the drawable number does not track the status:
		// getOrderListIcon(4) returns order_list_statu_0.
		int i = R.drawable.order_list_statu_0;
		switch (status) {
		case 1:
			i = R.drawable.order_list_statu_1;
			break;
		case 2:
			i = R.drawable.order_list_statu_2;
			break;
		case 3:
			i = R.drawable.order_list_statu_3;
			break;
		case 5:
			i = R.drawable.order_list_statu_4;
			break;
		}
		return i;
	}
	
}
