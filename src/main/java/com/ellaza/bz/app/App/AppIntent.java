/*
 * Creates one explicit Intent per target page, each with only its component set. Callers add the
 * extras named in each method's comment, any flags they need, and then start it.
 * BaseActivity.navMainTab is one such caller: it adds KEY_ACTION and the clear-top and single-top
 * flags to the MainActivity intent. Every call returns a new Intent, so extras put on one never
 * carry over to the next.
 */
package com.ellaza.bz.app.App;

import android.content.Context;
import android.content.Intent;

import com.ellaza.bz.app.UI.Launcher.Fragment.MemberAddressActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.MemberAdressActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.OrderDetailActivityZ;
import com.ellaza.bz.app.UI.Launcher.InnerWebActivity;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.UI.Location.LocationListActivity;
import com.ellaza.bz.app.UI.Member.GiftReceiveActivity;
import com.ellaza.bz.app.UI.Member.JoinVipActivity;
import com.ellaza.bz.app.UI.Mine.EditAddressActivity;
import com.ellaza.bz.app.UI.Mine.LogisticsActivity;
import com.ellaza.bz.app.UI.Mine.MyAddressActivity;
import com.ellaza.bz.app.UI.Mine.MyMoreActivity;
import com.ellaza.bz.app.UI.Mine.OrderListActivity;
import com.ellaza.bz.app.UI.Mine.RechargeActivity;
import com.ellaza.bz.app.UI.Order.OrderReserveActivity;
import com.ellaza.bz.app.UI.Order.SelectCouponActivity;
import com.ellaza.bz.app.UI.Shop.ShopClassfiyActivity;
import com.ellaza.bz.app.UI.Shop.ShopDetails2_Activity;
import com.ellaza.bz.app.UI.Shop.ShopDetailsActivity;
import com.ellaza.bz.app.UI.Shop.ShopDetails_TaoCan_Activity;
import com.ellaza.bz.app.UI.Shop.ShopSearchActivity;
import com.ellaza.bz.app.UI.Shop.SingleCardDetail2_Activity;
import com.ellaza.bz.app.UI.Shop.UnionCardDetailActivity;
import com.ellaza.bz.app.UI.Store.StoreActivityDemo;
import com.ellaza.bz.app.UI.Store.StoreAddressActivity;
import com.ellaza.bz.app.UI.Store.StoreCouponListActivity;
import com.ellaza.bz.app.UI.Store.StoreListActivity;
import com.ellaza.bz.app.UI.Store.StoreShopListActivity;
import com.ellaza.bz.app.UI.User.FindPasswordActivity;
import com.ellaza.bz.app.UI.User.LoginActivity;
import com.ellaza.bz.app.activity.user.UserAgreementActivity;

/**
 * 页面跳转 Intent 工厂（新版）。每个方法只建好目标页的 Intent，extras 和 flags 由调用方添加。
 */
public class AppIntent {

	/** 首页（五个 tab），KEY_ACTION 0-4 选择 tab */
	public static Intent getMainActivity(Context context) {
		// For a tab switch, set KEY_ACTION to an index into AppConfig.MAIN_TAB_FRAGMENTS;
		// navMainTab adds CLEAR_TOP and SINGLE_TOP so an existing MainActivity is reused.
		return new Intent(context, MainActivity.class);
	}

	/** 登录 */
	public static Intent getLoginActivity(Context context) {
		// No flags are set; starting this from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK
		// added by the caller, as for every intent here.
		return new Intent(context, LoginActivity.class);
	}

	/** 找回密码 */
	public static Intent getFindPasswordActivity(Context context) {
		return new Intent(context, FindPasswordActivity.class);
	}

	/** 用户协议 / 隐私政策（PROTOCOL_ID "1" / "2"），由协议页显示 */
	public static Intent getProtocolActivity(Context context) {
		// The same target serves both documents; the PROTOCOL_ID extra picks which one.
		return new Intent(context, UserAgreementActivity.class);
	}

	/** 内置网页 KEY_URL, KEY_TITLE */
	public static Intent getInnerWebActivity(Context context) {
		// KEY_URL is required for content; KEY_TITLE goes in the same intent.
		return new Intent(context, InnerWebActivity.class);
	}

	/** 城市选择 */
	public static Intent getLocationListActivity(Context context) {
		return new Intent(context, LocationListActivity.class);
	}

	/** 商品搜索 SEARCH_KEY */
	public static Intent getShopSearchActivity(Context context) {
		return new Intent(context, ShopSearchActivity.class);
	}

	/** 商品分类 */
	public static Intent getShopClassfiyActivity(Context context) {
		return new Intent(context, ShopClassfiyActivity.class);
	}

	/** 店铺列表 TID_2, TITLE */
	public static Intent getStoreListActivity(Context context) {
		// TID_2 and TITLE must be put on this intent by the caller before starting.
		return new Intent(context, StoreListActivity.class);
	}

	/** 店铺首页 STORE_SID, STORE_NAME */
	public static Intent getStoreActivityDemo(Context context) {
		// The store pages (home, product list, coupons) are all keyed by the STORE_SID extra.
		return new Intent(context, StoreActivityDemo.class);
	}

	/** 店铺商品列表 STORE_SID, TITLE */
	public static Intent getStoreShopListActivity(Context context) {
		return new Intent(context, StoreShopListActivity.class);
	}

	/** 店铺优惠券 STORE_SID */
	public static Intent getStoreCouponListActivity(Context context) {
		return new Intent(context, StoreCouponListActivity.class);
	}

	/** 店铺位置 TITLE, LOC_LAT, LOC_LNG */
	public static Intent getStoreAddressActivity(Context context) {
		// LOC_LAT and LOC_LNG are separate extras, both needed to place the store.
		return new Intent(context, StoreAddressActivity.class);
	}

	/** 商品详情 SHOP_PID */
	public static Intent getShopDetails2_Activity(Context context) {
		// Targets ShopDetails2_Activity; getShopDetailsActivity2 below opens the different class
		// ShopDetailsActivity, and both read SHOP_PID.
		return new Intent(context, ShopDetails2_Activity.class);
	}

	/** 商品详情 SHOP_PID */
	public static Intent getShopDetailsActivity2(Context context) {
		// Opens ShopDetailsActivity, despite the "2" in the method name.
		return new Intent(context, ShopDetailsActivity.class);
	}

	/** 套餐商品详情 SHOP_PID */
	public static Intent getShopDetails_TaoCan_Activity(Context context) {
		return new Intent(context, ShopDetails_TaoCan_Activity.class);
	}

	/** 单店卡详情 KEY_ID, template */
	public static Intent getSingleCardDetail2_Activity(Context context) {
		// Single-store card and union card details both take KEY_ID plus template.
		return new Intent(context, SingleCardDetail2_Activity.class);
	}

	/** 联盟卡详情 KEY_ID, template */
	public static Intent getUnionCardDetailActivity(Context context) {
		return new Intent(context, UnionCardDetailActivity.class);
	}

	/** 预约下单 */
	public static Intent getOrderReserveActivity(Context context) {
		return new Intent(context, OrderReserveActivity.class);
	}

	/** 选择优惠券 STORE_SID, STORE_PRICE */
	public static Intent getSelectCouponActivity(Context context) {
		// STORE_SID and STORE_PRICE together select the coupons offered.
		return new Intent(context, SelectCouponActivity.class);
	}

	/** 我的订单 OrderListActivity.ORDER_TYPE */
	public static Intent getOrderListActivity(Context context) {
		return new Intent(context, OrderListActivity.class);
	}

	/** 订单详情 ORDER_OID, ORDER_STATUS */
	public static Intent getOrderDetailActivity(Context context) {
		// The target class is OrderDetailActivityZ, not a class named OrderDetailActivity.
		return new Intent(context, OrderDetailActivityZ.class);
	}

	/** 物流 ORDER_OID */
	public static Intent getLogisticsActivity(Context context) {
		return new Intent(context, LogisticsActivity.class);
	}

	/** 收货地址 ADDRESS_TYPE（"2" 为选择） */
	public static Intent getMyAddressActivity(Context context) {
		// ADDRESS_TYPE "2" opens the list for picking an address rather than managing it.
		return new Intent(context, MyAddressActivity.class);
	}

	/** 新增/编辑收货地址 ADDRESS_TYPE, ADDRESS_STATE, ADDRESS_DATA */
	public static Intent getEditAddressActivity(Context context) {
		// ADDRESS_STATE and ADDRESS_DATA travel with ADDRESS_TYPE in one intent.
		return new Intent(context, EditAddressActivity.class);
	}

	/** 会员收货地址 THIS_SELECT_AID */
	public static Intent getMemberAddressActivity(Context context) {
		// MemberAddressActivity and MemberAdressActivity below are two distinct classes whose
		// names differ by one letter; pick by the target class.
		return new Intent(context, MemberAddressActivity.class);
	}

	/** 礼包领取地址 pid */
	public static Intent getMemberAdressActivity(Context context) {
		// Opens MemberAdressActivity and expects a pid extra.
		return new Intent(context, MemberAdressActivity.class);
	}

	/** 加入会员 inviCode */
	public static Intent getJoinVipActivity(Context context) {
		// The inviCode extra is put by the caller.
		return new Intent(context, JoinVipActivity.class);
	}

	/** 礼包领取记录 */
	public static Intent getGiftReceiveActivity(Context context) {
		return new Intent(context, GiftReceiveActivity.class);
	}

	/** 更多 */
	public static Intent getMyMoreActivity(Context context) {
		return new Intent(context, MyMoreActivity.class);
	}

	/** 充值 */
	public static Intent getRechargeActivity(Context context) {
		return new Intent(context, RechargeActivity.class);
	}
}
