/*
 * Static factory for navigation Intents. Each method returns a fresh explicit Intent aimed at one
 * screen class, except toTel, which builds an implicit dial Intent. The class holds no state, so
 * the returned Intent belongs to the caller and can be changed freely. Because no extras are put
 * here, a screen started without the keys its comment lists reads null from getStringExtra or the
 * supplied default from getIntExtra. Many methods share a target class, so one screen is reached
 * from several entry points and can only tell them apart by the extras the caller adds.
 */
package com.ellaza.bz.app.constants;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ellaza.bz.app.UI.Launcher.Fragment.MianduimianActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.YHPingjiaActivity;
import com.ellaza.bz.app.UI.Launcher.InnerWebActivity;
import com.ellaza.bz.app.UI.Member.LingQuGiftActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.AddAdressActivity;
import com.ellaza.bz.app.UI.Mine.MyMoreActivity;
import com.ellaza.bz.app.UI.Mine.RechargeActivity;
import com.ellaza.bz.app.UI.Order.OrderReserveActivity;
import com.ellaza.bz.app.UI.Shop.ShopClassfiyListActivity;
import com.ellaza.bz.app.UI.Store.StoreAddressActivity;
import com.ellaza.bz.app.UI.Store.StoreListActivity;
import com.ellaza.bz.app.UI.User.LoginActivity;
import com.ellaza.bz.app.activity.BoutiqueActivity;
import com.ellaza.bz.app.activity.ExchangeListActivity;
import com.ellaza.bz.app.activity.InnerWebViewActivity;
import com.ellaza.bz.app.activity.MainActivity;
import com.ellaza.bz.app.activity.PointMallActivity;
import com.ellaza.bz.app.activity.SalePayActivity;
import com.ellaza.bz.app.activity.SaleProductDetailActivity;
import com.ellaza.bz.app.activity.SaleSecActivity;
import com.ellaza.bz.app.activity.SearchActivity;
import com.ellaza.bz.app.activity.SearchResultActivity;
import com.ellaza.bz.app.activity.SearchResultActivity2;
import com.ellaza.bz.app.activity.ShakeActivity;
import com.ellaza.bz.app.activity.barcode.MipcaActivityCapture;
import com.ellaza.bz.app.activity.location.AddressListActivity;
import com.ellaza.bz.app.activity.location.LocationActivity;
import com.ellaza.bz.app.activity.order.OrderSellerDetailActivity;
import com.ellaza.bz.app.activity.user.AccountActivity;
import com.ellaza.bz.app.activity.user.AddressActivity;
import com.ellaza.bz.app.activity.user.AddVipActivity;
import com.ellaza.bz.app.activity.user.CollectActivity;
import com.ellaza.bz.app.activity.user.EvaluateNewActivity;
import com.ellaza.bz.app.activity.user.FeedbackActivity;
import com.ellaza.bz.app.activity.user.GiftCardDetailActivity;
import com.ellaza.bz.app.activity.user.MyCouponActivity;
import com.ellaza.bz.app.activity.user.MyGiftActivity;
import com.ellaza.bz.app.activity.user.MyLeaguerActivity;
import com.ellaza.bz.app.activity.user.OpenStoreActivity;
import com.ellaza.bz.app.activity.user.PointActivity;
import com.ellaza.bz.app.activity.user.RegActivity;
import com.ellaza.bz.app.activity.user.RegPhoneActivity;
import com.ellaza.bz.app.activity.user.UpdateAccountActivity;
import com.ellaza.bz.app.activity.user.UpdatePwdActivity;
import com.ellaza.bz.app.activity.user.UserVipActivity;
import com.ellaza.bz.app.activity.user.lifepay.LifePayActivity;
import com.ellaza.bz.app.ecommerce.activity.AllianceActivity;
import com.ellaza.bz.app.ecommerce.activity.CartActivity;
import com.ellaza.bz.app.ecommerce.activity.EcomPayActivity;
import com.ellaza.bz.app.ecommerce.activity.EcomPayAgainActivity;
import com.ellaza.bz.app.ecommerce.activity.EcomProDetailActivity;
import com.ellaza.bz.app.integrate.activity.IProductDetailActivity;
import com.ellaza.bz.app.order.pay.OrderNewCommActivity;
import com.ellaza.bz.app.order.pay.PaySuccActivity;
import com.ellaza.bz.app.shop.AllCommentsActivity;
import com.ellaza.bz.app.shop.MallCouponActivity;
import com.ellaza.bz.app.shop.MallSellerActivity;
import com.ellaza.bz.app.water.WaterListActivity;
import com.ellaza.bz.app.water.WaterPayActivity;
import com.ellaza.bz.app.water.WaterProDetailActivity;

/**
 * 页面跳转 Intent 工厂（旧版）。每个方法只建好目标页的 Intent，extras 和 flags 由调用方添加。
 * 旧版里没有的页面，指向做同一件事的现有页面（见各方法说明）；
 * 两个版本都没有、也没有同功能页面的（摇一摇、生活缴费、收藏、开店、积分、兑换记录、积分商城、礼品卡订单详情、店内搜索），
 * 各有一个旧版风格的页面，调旧版接口；重新支付、收货地址（选择）也是；扫码是设备页，用替身页 MipcaActivityCapture。
 */
public class AppIntent {

	// ---------- 首页、登录、网页 ----------

	/** 旧版首页（五个 tab）：KEY_ACTION / KEY_CHILD_ACTION 选择 tab */
	public static Intent getMainActivity(Context context) {
		// Without the tab keys the Intent carries nothing to choose a tab.
		return new Intent(context, MainActivity.class);
	}

	/** 登录（旧版没有登录页，用新版登录页） */
	public static Intent getLoginActivity(Context context) {
		// The Context only supplies the package; the Intent names LoginActivity directly.
		return new Intent(context, LoginActivity.class);
	}

	/** 应用内网页：KEY_URL, KEY_TITLE */
	public static Intent getInnerWebActivity(Context context) {
		// Both the address and the title must be put by the caller; a missing string extra reads
		// as null on the receiving side.
		return new Intent(context, InnerWebActivity.class);
	}

	/** 旧版应用内网页（带 JS 接口）：KEY_URL */
	public static Intent getInnerWebViewActivity(Context context) {
		// InnerWebViewActivity is a different class from InnerWebActivity despite the similar
		// name, and only the URL key is listed for it.
		return new Intent(context, InnerWebViewActivity.class);
	}

	/** 新闻：KEY_TITLE, KEY_URL，用应用内网页显示 */
	public static Intent getNewSActivity(Context context) {
		// Same target as getInnerWebActivity, so news pages need the same two extras and the two
		// methods build identical Intents.
		return new Intent(context, InnerWebActivity.class);
	}

	/** 拨号 */
	public static Intent toTel(String tel) {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
		// no call permission is required. The number is joined to the scheme without escaping: tel
		// "12345" gives the URI tel:12345, and a null tel gives tel:null.
		return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
	}

	// ---------- 账户 ----------

	public static Intent getAccountActivity(Context context) {
		// Account screen; no extras are listed for it.
		return new Intent(context, AccountActivity.class);
	}

	public static Intent getUpdateAccountActivity(Context context) {
		return new Intent(context, UpdateAccountActivity.class);
	}

	public static Intent getUpdatePwdActivity(Context context) {
		return new Intent(context, UpdatePwdActivity.class);
	}

	public static Intent getRegPhoneActivity(Context context) {
		return new Intent(context, RegPhoneActivity.class);
	}

	/** 注册（手机号验证后） */
	public static Intent getRegActivity(Context context) {
		return new Intent(context, RegActivity.class);
	}

	public static Intent getAddVipActivity(Context context) {
		return new Intent(context, AddVipActivity.class);
	}

	/** 会员卡：KEY_VIPBALANCE, KEY_VIPCARDNUM */
	public static Intent getUserVipActivity(Context context) {
		// The balance and card number must be added by the caller under the two listed keys; this
		// method passes neither.
		return new Intent(context, UserVipActivity.class);
	}

	/** 我的会员：KEY_NAV_TITLE, KEY_TYPE */
	public static Intent getMyLeaguerActivity(Context context) {
		// Both listed keys come from the caller; the same class is reached whatever KEY_TYPE is
		// set.
		return new Intent(context, MyLeaguerActivity.class);
	}

	public static Intent getFeedbackActivity(Context context) {
		return new Intent(context, FeedbackActivity.class);
	}

	/** 我的优惠券 */
	public static Intent getCouponActivity(Context context) {
		return new Intent(context, MyCouponActivity.class);
	}

	/** 会员特权：旧版没有此页，用我的优惠券 */
	public static Intent getMyPrivilegeActivity(Context context) {
		// Builds the same Intent as getCouponActivity, so MyCouponActivity cannot tell which entry
		// opened it unless the caller adds an extra.
		return new Intent(context, MyCouponActivity.class);
	}

	/** 我的礼品卡 */
	public static Intent getMyGiftCardActivity(Context context) {
		return new Intent(context, MyGiftActivity.class);
	}

	/** 礼品卡（领取）：旧版没有此页，用新版礼品领取页 */
	public static Intent getGiftCardActivity(Context context) {
		// Targets LingQuGiftActivity, a different class from the gift-card list above.
		return new Intent(context, LingQuGiftActivity.class);
	}

	/** 礼品卡订单详情：KEY_OID（字符串） */
	public static Intent getGiftCardDetailActivity(Context context) {
		// The id must be put as a String; a receiver reading a String gets null if an int was put
		// under the same key.
		return new Intent(context, GiftCardDetailActivity.class);
	}

	/** 我的二维码：KEY_DATA，旧版没有此页，用新版面对面邀请页 */
	public static Intent getMyCodeActivity(Context context) {
		// The value put under KEY_DATA must be Serializable or Parcelable to fit in an extra;
		// MyCodeBean implements Serializable.
		return new Intent(context, MianduimianActivity.class);
	}

	/** 更多：旧版没有此页，用新版“更多” */
	public static Intent getMoreActivity(Context context) {
		return new Intent(context, MyMoreActivity.class);
	}

	/** 充值：旧版没有此页，用新版充值页 */
	public static Intent getReChangeActivity(Context context) {
		return new Intent(context, RechargeActivity.class);
	}

	/** 评价：KEY_DATA, KEY_TYPE */
	public static Intent getEvaluateNewActivity(Context context) {
		return new Intent(context, EvaluateNewActivity.class);
	}

	/** 商品评价列表：旧版没有此页，用新版评价页 */
	public static Intent getEvaluateDetailActivity(Context context) {
		// Targets YHPingjiaActivity, so listing reviews and writing one reach different classes.
		return new Intent(context, YHPingjiaActivity.class);
	}

	// ---------- 位置、地址 ----------

	public static Intent getLocationActivity(Context context) {
		return new Intent(context, LocationActivity.class);
	}

	public static Intent getAddressListActivity(Context context) {
		// AddressListActivity and AddressActivity are distinct classes; only the latter is
		// documented to return a chosen address.
		return new Intent(context, AddressListActivity.class);
	}

	/** 我的收货地址；KEY_ACTION 1 为选择地址，以 KEY_DATA 带回 AddrBean */
	public static Intent getAddressActivity(Context context) {
		// To get the chosen address back, the caller must start this with startActivityForResult
		// and read KEY_DATA from the result Intent in onActivityResult; a plain startActivity
		// receives no result.
		return new Intent(context, AddressActivity.class);
	}

	/** 新增地址：旧版没有此页，用新版新增收货地址（同一个地址簿 address_save） */
	public static Intent getAddAddressActivity(Context context) {
		return new Intent(context, AddAdressActivity.class);
	}

	/** 商家位置地图：旧版没有此页，用新版门店地址页 */
	public static Intent getBZMap(Context context) {
		// Map of a shop's location; no extras are listed, so the caller decides what identifies
		// the shop.
		return new Intent(context, StoreAddressActivity.class);
	}

	// ---------- 搜索 ----------

	public static Intent getSearchActivity(Context context) {
		return new Intent(context, SearchActivity.class);
	}

	/** 搜索结果：KEYWORDS */
	public static Intent getStoreOutSearchActivity(Context context) {
		// The method name says store-out search while the target is SearchResultActivity; the
		// search words go under KEYWORDS.
		return new Intent(context, SearchResultActivity.class);
	}

	/** 店内搜索：KEY_DATA 为店铺（SellerItemBean） */
	public static Intent getSearchResultActivity2(Context context) {
		// The shop put under KEY_DATA must be Serializable or Parcelable to travel in the extra.
		return new Intent(context, SearchResultActivity2.class);
	}

	/** 扫码：替身扫码页（无相机），把扫到的内容交给扫描结果页 BarcodContentActivity */
	public static Intent getMipcaActivityCapture(Context context) {
		return new Intent(context, MipcaActivityCapture.class);
	}

	// ---------- 商家、商品 ----------

	/** 商家首页：KEY_SID */
	public static Intent getMallSellerActivity(Context context) {
		// KEY_SID selects the shop; the five methods after this one return an Intent for the same
		// class.
		return new Intent(context, MallSellerActivity.class);
	}

	/** 商家商品列表：KEY_SID，旧版没有此页，用商家首页（含商品目录） */
	public static Intent getEcomProListActivity(Context context) {
		return new Intent(context, MallSellerActivity.class);
	}

	/** 商家商品列表：KEY_SID，同上 */
	public static Intent getProductListActivity(Context context) {
		return new Intent(context, MallSellerActivity.class);
	}

	/** 超市页：KEY_SID，同上 */
	public static Intent getMarcketItemActivity(Context context) {
		return new Intent(context, MallSellerActivity.class);
	}

	/** 商家热卖页：SID_KEY，旧版没有此页，用商家首页 */
	public static Intent getTSellerHotActivity(Context context) {
		// The listed key here is SID_KEY, while the entries above list KEY_SID; the caller's key
		// must match the name the shop page actually reads.
		return new Intent(context, MallSellerActivity.class);
	}

	/** 商家详情：SID_KEY，旧版没有此页，用商家首页 */
	public static Intent getISellerDetailActivity(Context context) {
		return new Intent(context, MallSellerActivity.class);
	}

	/** 商家列表：TID_KEY, KEY_TITLE，旧版没有此页，用新版商家列表 */
	public static Intent getSellerListActivity(Context context) {
		// TID_KEY selects the category and KEY_TITLE sets the heading; getMarcketListActivity and
		// getTSellerListActivity return the same Intent.
		return new Intent(context, StoreListActivity.class);
	}

	/** 商圈商家列表：同上 */
	public static Intent getMarcketListActivity(Context context) {
		return new Intent(context, StoreListActivity.class);
	}

	/** 商家列表（模板2）：同上 */
	public static Intent getTSellerListActivity(Context context) {
		return new Intent(context, StoreListActivity.class);
	}

	/** 商品详情：PID_KEY */
	public static Intent getEcomProDetailActivity(Context context) {
		// PID_KEY selects the product; group-buy detail and the water-card screens use the same
		// key name.
		return new Intent(context, EcomProDetailActivity.class);
	}

	/** 团购商品详情：PID_KEY */
	public static Intent getIProductDetailActivity(Context context) {
		return new Intent(context, IProductDetailActivity.class);
	}

	/** 分类页：KEY_DATA, TEMPLATE_KEY */
	public static Intent getAllianceActivity(Context context) {
		return new Intent(context, AllianceActivity.class);
	}

	/** 分类商品：DATA_KEY, POSITION_KEY，旧版没有此页，用新版分类商品列表 */
	public static Intent getIProductListActivity(Context context) {
		// Uses DATA_KEY and POSITION_KEY, a naming pattern different from the KEY_ prefix most
		// screens here use, so the exact constant has to be copied.
		return new Intent(context, ShopClassfiyListActivity.class);
	}

	/** 商家优惠券：KEY_SID */
	public static Intent getMallCouponActivity(Context context) {
		return new Intent(context, MallCouponActivity.class);
	}

	/** 商家全部评价：KEY_SID, KEY_SCORE, KEY_COMMENT */
	public static Intent getAllCommentsActivity(Context context) {
		// All three listed extras are caller-supplied; any that are missing arrive as null or the
		// getter's default.
		return new Intent(context, AllCommentsActivity.class);
	}

	public static Intent getBoutiqueActivity(Context context) {
		return new Intent(context, BoutiqueActivity.class);
	}

	// ---------- 秒杀 ----------

	public static Intent getSaleSecActivity(Context context) {
		return new Intent(context, SaleSecActivity.class);
	}

	/** 秒杀商品：KEY_PID */
	public static Intent getSaleProductDetailActivity(Context context) {
		// This screen lists KEY_PID, not PID_KEY as the other product-detail entries do.
		return new Intent(context, SaleProductDetailActivity.class);
	}

	/** 秒杀下单：KEY_DATA */
	public static Intent getSalePayActivity(Context context) {
		// The value under KEY_DATA must be Serializable or Parcelable to fit in an extra.
		return new Intent(context, SalePayActivity.class);
	}

	// ---------- 购物车、下单、订单 ----------

	public static Intent getCartActivity(Context context) {
		return new Intent(context, CartActivity.class);
	}

	/** 确认订单：CART_DATA_KEY */
	public static Intent getEcomPayActivity(Context context) {
		// Cart contents go under CART_DATA_KEY; getEPayAgainActivity uses the same key for a whole
		// order detail, so the value's type depends on the target screen.
		return new Intent(context, EcomPayActivity.class);
	}

	/** 团购下单：DATA_KEY, BUYNUMORDER_KEY，旧版没有此页，用新版预订下单 */
	public static Intent getIntegratePayActivity(Context context) {
		// Group-buy checkout targets OrderReserveActivity; the quantity goes under BUYNUMORDER_KEY
		// next to DATA_KEY.
		return new Intent(context, OrderReserveActivity.class);
	}

	/** 支付结果：KEY_DATA */
	public static Intent getPaySuccActivity(Context context) {
		// KEY_DATA holds the result, for example a PaySuccBean built with isSucc 1 for a success
		// screen.
		return new Intent(context, PaySuccActivity.class);
	}

	/** 下单后评价/特权：KEY_DATA */
	public static Intent getOrderNewCommActivity(Context context) {
		return new Intent(context, OrderNewCommActivity.class);
	}

	/** 商家订单详情：KEY_OID */
	public static Intent getOrderSellerDetailActivity(Context context) {
		// Three methods below return this same Intent, so the detail screen cannot tell food,
		// group-buy and pay-again entries apart unless the caller adds more extras.
		return new Intent(context, OrderSellerDetailActivity.class);
	}

	/** 重新支付：CART_DATA_KEY 为订单详情 OrderFoodDetailBean */
	public static Intent getEPayAgainActivity(Context context) {
		// CART_DATA_KEY carries an OrderFoodDetailBean, which is Serializable along with its
		// nested types, so the whole detail fits in one extra.
		return new Intent(context, EcomPayAgainActivity.class);
	}

	/** 美食订单重新支付：旧版没有此页，用订单详情 */
	public static Intent getOPayAgainActivity(Context context) {
		// Returns the same Intent as getOrderSellerDetailActivity.
		return new Intent(context, OrderSellerDetailActivity.class);
	}

	/** 美食订单详情：KEY_OID，旧版没有此页，用订单详情 */
	public static Intent getOrderFoodDetailActivity(Context context) {
		return new Intent(context, OrderSellerDetailActivity.class);
	}

	/** 团购订单详情：KEY_OID，旧版没有此页，用订单详情 */
	public static Intent getOrderGroupDetailActivity(Context context) {
		return new Intent(context, OrderSellerDetailActivity.class);
	}

	// ---------- 水卡 ----------

	public static Intent getWaterListActivity(Context context) {
		return new Intent(context, WaterListActivity.class);
	}

	/** 水卡详情：PID_KEY */
	public static Intent getWaterProDetailActivity(Context context) {
		// PID_KEY selects the water-card product.
		return new Intent(context, WaterProDetailActivity.class);
	}

	/** 水卡下单：PID_KEY, SID_KEY */
	public static Intent getWaterPayActivity(Context context) {
		// Checkout needs both the product under PID_KEY and the shop under SID_KEY.
		return new Intent(context, WaterPayActivity.class);
	}

	// ---------- 两个版本都没有的功能页 ----------

	/** 摇一摇（shake_lucky） */
	public static Intent getShakeActivity(Context context) {
		// getEnjoyListActivity returns this same Intent.
		return new Intent(context, ShakeActivity.class);
	}

	/** 生活缴费：KEY_TITLE（housingInfor_*、estate_*） */
	public static Intent getLifePayActivity(Context context) {
		// KEY_TITLE is the only extra listed for this screen.
		return new Intent(context, LifePayActivity.class);
	}

	/** 我的收藏（collect_list） */
	public static Intent getCollectActivity(Context context) {
		return new Intent(context, CollectActivity.class);
	}

	/** 今日手气：旧版没有单独的页面，就是摇一摇 */
	public static Intent getEnjoyListActivity(Context context) {
		return new Intent(context, ShakeActivity.class);
	}

	/** 申请开店（baseData_applyShop） */
	public static Intent getOpenStoreActivity(Context context) {
		return new Intent(context, OpenStoreActivity.class);
	}

	/** 我的积分：POINT_KEY（points_list、points_exchange） */
	public static Intent getPointActivity(Context context) {
		return new Intent(context, PointActivity.class);
	}

	/** 积分商城（pointProduct_list、pointProduct_view → NowExchangeActivity） */
	public static Intent getPointMallActivity(Context context) {
		return new Intent(context, PointMallActivity.class);
	}

	/** 我的兑换（pointOrder_list → ExchangeDetailActivity） */
	public static Intent getExchangeListActivity(Context context) {
		return new Intent(context, ExchangeListActivity.class);
	}
}
