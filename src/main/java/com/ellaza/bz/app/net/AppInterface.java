/*
 * Holds request addresses, each formed by appending a fixed path to APP_SERVER_ADDR. Because every
 * value is a constant expression of string literals, the compiler folds each into one literal and
 * copies it into every class that reads it, so changing the base address means recompiling those
 * callers too. Some constants share a path under different names, and one pair of names differs
 * only in letter case while pointing at different paths, so choose constants by their path, not
 * their name.
 */
package com.ellaza.bz.app.Net;

/**
 * 接口地址
 */
public class AppInterface {
	/**
	 * Holds scheme and host with no trailing slash, so every path joined to it must start with a
	 * slash; each endpoint below is this value followed directly by its path.
	 */
	public static final String APP_SERVER_ADDR = "https://api.shop.example";

	// -------------------------------------接口通用字段-----------------------------------------------------
	
	public static final String APP_HTTP = "http:";
	
	public static final String LoadAds = APP_SERVER_ADDR + "/api/baseData_advertKe";//首页广告
	public static final String LoadHomeShopList = APP_SERVER_ADDR + "/api/buyProduct_recommend";
	public static final String LoadClassify = APP_SERVER_ADDR + "/api/buyAd_index";
	public static final String LoadCates = APP_SERVER_ADDR + "/api/buyColumn_v3";//商品首页
	public static final String LoadShopList = APP_SERVER_ADDR + "/api/buyProduct_listTID";//商品分类列表
	/**
	 * Holds the same path as baseData_checkVer; the two are separate strings, so editing one path
	 * does not change the other.
	 */
	public static final String LoadVersion = APP_SERVER_ADDR + "/api/baseData_checkVer";
	public static final String LoadStoreAds = APP_SERVER_ADDR + "/api/buySeller_advert";//店铺广告
	public static final String LoadStoreTab = APP_SERVER_ADDR + "/api/buySeller_column";//店铺分类
	public static final String LoadStoreCoupons = APP_SERVER_ADDR + "/api/buySeller_coupons";//优惠券
	/**
	 * Same path as BUYPRODUCT_TRAILER, and a different path from loadStoreShopList, whose name
	 * differs only by a lowercase first letter.
	 */
	public static final String LoadStoreShopList = APP_SERVER_ADDR + "/api/buyProduct_trailer";//店铺商品
	public static final String LoadFindPassword = APP_SERVER_ADDR + "/api/user_retrievePwd";//找回密码
	public static final String LoadChangePassword = APP_SERVER_ADDR + "/api/user_changePwd";//修改密码
	/**
	 * Same path as sms_send.
	 */
	public static final String LoadSendSMS = APP_SERVER_ADDR + "/api/sms_send";
	public static final String LoadShopInfo = APP_SERVER_ADDR + "/api/buyProduct_view";
	public static final String LoadStoreList = APP_SERVER_ADDR + "/api/buySeller_trailer";
	
	
	/**
	 * The name suffix does not follow the path suffix here: LoadOrderSubmit ends in prepsubmit2
	 * while LoadOrderSubmit2 uses the buyOrder2 prefix, so check the path before swapping one for
	 * the other.
	 */
	public static final String LoadSubmit = APP_SERVER_ADDR + "/api/buyOrder_save";
	public static final String LoadNewSubmit = APP_SERVER_ADDR + "/api/buyOrder2_submit";
	public static final String LoadOrderSubmit = APP_SERVER_ADDR + "/api/buyOrder_prepsubmit2";
	public static final String LoadOrderSubmit2 = APP_SERVER_ADDR + "/api/buyOrder2_prepsubmit";
	public static final String LoadSaveInfo = APP_SERVER_ADDR + "/api/user_save";
	
	/**
	 * The cash and trade constants take their names from their path segments, so the name locates
	 * the path.
	 */
	public static final String CASH_SUBMITMINI = APP_SERVER_ADDR + "/api/cash_submitMini";
	public static final String CASH_SUBMIT2 = APP_SERVER_ADDR + "/api/cash_submit2";
	public static final String CASH_LIST = APP_SERVER_ADDR + "/api/cash_list";
	public static final String USER_TRADE_DETAIL = APP_SERVER_ADDR + "/api/user_tradeDetail";
	
	public static final String SETMEAL_QUANVIEW = APP_SERVER_ADDR + "/api/setMeal_quanView";
	public static final String SETMEAL_SUBMIT = APP_SERVER_ADDR + "/api/setMeal_submit";
	public static final String SETMEAL_LIST = APP_SERVER_ADDR + "/api/setMeal_list";
	/**
	 * The name and its spelling stand as written; the path it holds is me_commission, not one
	 * derived from the name.
	 */
	public static final String BenifitList = APP_SERVER_ADDR + "/api/me_commission";
	
	
 
	
	// 商品特权
	public static final String BUYPRODUCT_TRAILER = APP_SERVER_ADDR + "/api/buyProduct_trailer";
	/**
	 * The path is matched by the server letter for letter, so the lable spelling is part of the
	 * address and must stay as is.
	 */
	public static final String LabelProductList = APP_SERVER_ADDR + "/api/buyProduct_lableProduct";
	/**
	 * Starts with a lowercase letter unlike its neighbours; the path is buySeller_setting.
	 */
	public static final String loadStoreConfig = APP_SERVER_ADDR + "/api/buySeller_setting";
	
	// 商品接口
	public static final String BUYPRODUCT_PRODUCTTYPELIST = APP_SERVER_ADDR + "/api/buyColumn_v4";// 商品分类查询
	public static final String BUYPRODUCT_PRODUCTLIST = APP_SERVER_ADDR + "/api/buyProduct_productList";// 商品分类下的商品列表

	// get 新的礼包列表
	public static final String gift_list = APP_SERVER_ADDR + "/api/gift_list";
	// get 领取卡券
	public static final String gift_receive = APP_SERVER_ADDR + "/api/gift_receive";
	// get 新的礼包列表详情
	public static final String gift_view = APP_SERVER_ADDR + "/api/gift_view";
	// VIP钻石礼包详情
	public static final String gift_vipData = APP_SERVER_ADDR + "/api/gift_vipData";
	// VIP钻石礼包提交
	public static final String gift_vipSubmit = APP_SERVER_ADDR + "/api/gift_vipSubmit";

	// ------------------------------- 卡片 -------------------------//
	// get 查询所有单品卡片
	public static final String SingleCardList = APP_SERVER_ADDR + "/api/setMeal_unit";
	// get 查询所有联盟卡片
	public static final String UnionCardList = APP_SERVER_ADDR + "/api/setMeal_tuiJianList";
	// get 获取单卡片详情
	public static final String SingleCardDetail = APP_SERVER_ADDR + "/api/setMeal_view";
	// get 获取联盟卡片详情
	public static final String UnionCardDetail = APP_SERVER_ADDR + "/api/setMeal_view2";
	
	
	
	 
	//------------------------------VIP中心---------------------//
	//vip中心
	public static final String loadUserVip_list = APP_SERVER_ADDR + "/api/userVip_list";
	
	
	//购物车
	public static final String cart_list = APP_SERVER_ADDR + "/api/cart_list";
	/**
	 * From here through buyOrder2_comm each constant name equals its path segment, which makes the
	 * path easy to find from the name.
	 */
	public static final String cart_check = APP_SERVER_ADDR + "/api/cart_check";
	public static final String cart_checkAll = APP_SERVER_ADDR + "/api/cart_checkAll";
	public static final String cart_setingNum = APP_SERVER_ADDR + "/api/cart_setingNum";
	public static final String cart_addSub = APP_SERVER_ADDR + "/api/cart_addSub";
	public static final String cart_del = APP_SERVER_ADDR + "/api/cart_del";
	public static final String cart_clearAll = APP_SERVER_ADDR + "/api/cart_clearAll";
	public static final String buyProduct_comm = APP_SERVER_ADDR + "/api/buyProduct_comm";
	public static final String buyOrder_comm = APP_SERVER_ADDR + "/api/buyOrder_comm";
	public static final String buyOrder2_comm = APP_SERVER_ADDR + "/api/buyOrder2_comm";
	
	
	/**
	 * The recharge group mixes names and paths: loadRechargeList points at recharge_daeList and
	 * loadSumbitRecharge at recharge_submitDae.
	 */
	public static final String loadRechargeInfo = APP_SERVER_ADDR + "/api/recharge_account";
	public static final String loadRechargeList = APP_SERVER_ADDR + "/api/recharge_daeList";
	public static final String loadSumbitRecharge = APP_SERVER_ADDR + "/api/recharge_submitDae";
	/**
	 * Same path as file_upload.
	 */
	public static final String uploadRechargeImg = APP_SERVER_ADDR + "/api/file_upload";
	
	

	// get 用户登录
	public static final String loadLogin = APP_SERVER_ADDR + "/api/user_login";
	// 公用登录
	public static final String user_login3 = APP_SERVER_ADDR + "/api/user_loginAPP";
	
	// get 推荐列表
	public static final String recommend_list = APP_SERVER_ADDR + "/api/recommend_list";
	// get 获取收货地址
	public static final String loadAddress = APP_SERVER_ADDR + "/api/address_list2";
	// get 修改默认收货地址
	public static final String address_modifyDef = APP_SERVER_ADDR + "/api/address_modifyDef";
	// get 获取所有地区
	public static final String Cities = APP_SERVER_ADDR + "/api/baseData_citylistGroupAPP";
	// get 判断是否绑定支付宝
	public static final String user_isBinding = APP_SERVER_ADDR + "/api/user_isBinding";
	// get 保存授权码
	public static final String user_authorization = APP_SERVER_ADDR + "/api/user_authorization";
	
	
	
	
	
	// get 获取开屏广告
	public static final String loadConfig = APP_SERVER_ADDR + "/api/buyAd_start";
	// get 热搜
	public static final String loadHotSearch = APP_SERVER_ADDR + "/api/buyAd_hotLabel";
	// get 查询可选优惠券列表
	public static final String loadSelectCouponList = APP_SERVER_ADDR + "/api/coupons_usable3";
	// get 省市区三级联动
	public static final String loadAddressList = APP_SERVER_ADDR + "/api/baseData_list3";
	// get 提交新增收货地址
	public static final String loadSaveAddress = APP_SERVER_ADDR + "/api/address_save2";
	/**
	 * Points at the setMeal family (setMeal_codeList), while loadMineCoupons next to it uses
	 * coupons_mylist2.
	 */
	public static final String loadMineNewCoupons = APP_SERVER_ADDR + "/api/setMeal_codeList";
	public static final String loadMineCoupons = APP_SERVER_ADDR + "/api/coupons_mylist2";
	// get 领取
	public static final String loadGetReceive = APP_SERVER_ADDR + "/api/coupons_receive";
	// 获取地址信息
	public static final String address_list = APP_SERVER_ADDR + "/api/address_list";
	// 编辑地址信息
	public static final String address_edit = APP_SERVER_ADDR + "/api/address_edit";
	// 新增收货地址
	public static final String address_save = APP_SERVER_ADDR + "/api/address_save";
	//删除地址
	public static final String address_del = APP_SERVER_ADDR + "/api/address_del";
	/**
	 * Name equals its path segment.
	 */
	public static final String cart_markerNum = APP_SERVER_ADDR + "/api/cart_markerNum";
	// 用户退出登录
	public static final String loadQuit = APP_SERVER_ADDR + "/api/user_logout2";
	// 分类下优惠券
	public static final String loadStoreCouponList = APP_SERVER_ADDR + "/api/buyColumn_couponsList";
	/**
	 * Differs from LoadStoreShopList only by the case of its first letter, yet holds
	 * buyProduct_newProduct, so the two cannot be swapped.
	 */
	public static final String loadStoreShopList = APP_SERVER_ADDR + "/api/buyProduct_newProduct";
	
	
	
	// get 领取卡券
	public static final String gift2_receive = APP_SERVER_ADDR + "/api/gift2_receive";
	// get 新的礼包列表详情
	public static final String gift2_view = APP_SERVER_ADDR + "/api/gift2_view";
	// get 新的礼包列表
	public static final String gift2_list = APP_SERVER_ADDR + "/api/gift2_list";
	
	/**
	 * Uses the buyOrder2 family (buyOrder2_list), while loadMineOrderList below uses
	 * buyOrder_list.
	 */
	public static final String loadNewMineOrderList = APP_SERVER_ADDR + "/api/buyOrder2_list";
	// get 我的订单列表
	public static final String loadMineOrderList = APP_SERVER_ADDR + "/api/buyOrder_list";
	// get 订单详情
	public static final String loadOrderDet = APP_SERVER_ADDR + "/api/buyOrder_view";
	// get 确认收货
	public static final String loadDetermineOrder = APP_SERVER_ADDR + "/api/buyOrder_shouhuo";
	
	/**
	 * The two price paths differ in where the 2 sits: buyOrder2_calPrice here, buyOrder_calPrice2
	 * in loadcalculatePrice.
	 */
	public static final String loadbuyOrder2_calPrice = APP_SERVER_ADDR + "/api/buyOrder2_calPrice";
	public static final String loadcalculatePrice = APP_SERVER_ADDR + "/api/buyOrder_calPrice2";
	
	// get 取消订单
	public static final String loadCloseOrder = APP_SERVER_ADDR + "/api/buyOrder_close";
	
	/**
	 * Uses the buyOrder2 family even though neighbouring order constants use buyOrder.
	 */
	public static final String loadLogistics = APP_SERVER_ADDR + "/api/buyOrder2_kuaidi";
	
	/**
	 * The path keeps the Detial spelling exactly, since the server matches it character for
	 * character.
	 */
	public static final String loadBuyOrder_memberOrderDetial = APP_SERVER_ADDR + "/api/buyOrder_memberOrderDetial";
	// get 售后
	public static final String loadRefund = APP_SERVER_ADDR + "/api/buyOrder_prepApplyRefund";
	// get 提交售后
	public static final String loadSubmitRefund = APP_SERVER_ADDR + "/api/buyOrder_applyRefund";
	// get 查看申请进度
	public static final String loadRefundInfo = APP_SERVER_ADDR + "/api/buyOrder_refundView";
	// get 再次购买
	public static final String loadAgainSubimt = APP_SERVER_ADDR + "/api/buyOrder_againPay";
	
	
	
	
	/**
	 * Holds buyColumn_allby2; the name spelling is kept as written.
	 */
	public static final String loadClassfiyShopTab = APP_SERVER_ADDR + "/api/buyColumn_allby2";
	
	//-----------customer-------------------
	public final static String loadNewInfo = APP_SERVER_ADDR + "/api/baseData_blacklist";
	
	//删除订单
	public final static String loadDeteleOrder = APP_SERVER_ADDR + "/api/buyOrder2_deleteOrder";
	
	/**
	 * From here on, constants are written public final static; modifier order has no effect, so
	 * they behave exactly like the static final ones above.
	 */
	public final static String buyProduct_recommendStore = APP_SERVER_ADDR + "/api/buyProduct_recommendStore";
	
	/**
	 * Same path as uploadRechargeImg.
	 */
	public final static String file_upload = APP_SERVER_ADDR + "/api/file_upload";
	
	/**
	 * The buyOrder2 order constants here take their names from their paths.
	 */
	public final static String buyOrder2_receiving = APP_SERVER_ADDR + "/api/buyOrder2_receiving";
	
	public final static String buyOrder2_view = APP_SERVER_ADDR + "/api/buyOrder2_view";
	
	
	/**
	 * Both buyVip constants are named after their paths.
	 */
	public final static String buyVip_submit = APP_SERVER_ADDR + "/api/buyVip_submit";
	
	public final static String buyVip_buyVipPrice = APP_SERVER_ADDR + "/api/buyVip_buyVipPrice";
	
	public final static String help_view = APP_SERVER_ADDR + "/api/help_view";
	
	/**
	 * Named after its path, as is user_loginPhone below.
	 */
	public final static String user_bindingApp = APP_SERVER_ADDR + "/api/user_bindingApp";
	
	//新的登录
	public final static String user_loginPhone = APP_SERVER_ADDR + "/api/user_loginPhone";

	/**
	 * Name does not follow its path, which is video_list.
	 */
	public final static String loadVideo = APP_SERVER_ADDR + "/api/video_list";



	//---------------new new interface ------------------------
	
	public final static String uploadHeadImg = APP_SERVER_ADDR + 	"/api/user_head";
	/**
	 * The tab after the plus sign is only source whitespace; the path still joins directly to the
	 * base address.
	 */
	public final static String baseData_advertGroup = APP_SERVER_ADDR + 	"/api/baseData_advertGroup";
	public final static String LoadGift2_lableList = APP_SERVER_ADDR + 	"/api/gift2_lableList";
	
	public final static String param_colorAndTarbar = APP_SERVER_ADDR + 	"/api/param_colorAndTarbar";
	
	/**
	 * Upper-case names here map to the camel-case paths baseData_money and baseData_location.
	 */
	public final static String BASEDATA_MONEY = APP_SERVER_ADDR + "/api/baseData_money";
	public final static String BASEDATA_LOCATION = APP_SERVER_ADDR + "/api/baseData_location";
	
	/**
	 * Same path as LoadVersion.
	 */
	public final static String baseData_checkVer = APP_SERVER_ADDR + "/api/baseData_checkVer";
	public final static String SELLERDIS_SELLERDATA = APP_SERVER_ADDR + "/api/sellerDis_sellerData";
	/**
	 * Named SAVE but holds sellerDis_submit.
	 */
	public final static String SELLERDIS_SAVE = APP_SERVER_ADDR + "/api/sellerDis_submit";
	public final static String SELLERDIS_LIST = APP_SERVER_ADDR + "/api/sellerDis_list";
	
	/**
	 * The setMeal share constants take their names from their paths, except the buyProduct one
	 * below.
	 */
	public final static String setMeal_redList = APP_SERVER_ADDR + "/api/setMeal_redList";
	public final static String setMeal_myShare = APP_SERVER_ADDR + "/api/setMeal_myShare";
	public final static String setMeal_shareByApp = APP_SERVER_ADDR + "/api/setMeal_shareByApp";
	public final static String setMeal_qrcode = APP_SERVER_ADDR + "/api/setMeal_qrcode";
	public final static String setMeal_listShare = APP_SERVER_ADDR + "/api/setMeal_listShare";
	public final static String setMeal_shareSetMealByApp = APP_SERVER_ADDR + "/api/setMeal_shareSetMealByApp";
	/**
	 * Carries a setMeal prefix in its name, but its path is in the buyProduct family.
	 */
	public final static String setMeal_buyProduct_shareProductByApp = APP_SERVER_ADDR + "/api/buyProduct_shareProductByApp";
	
	
	/**
	 * Carries a setMeal prefix in its name, but holds gift_share.
	 */
	public final static String setMeal_gift_share = APP_SERVER_ADDR + "/api/gift_share";
	
	
	
	/**
	 * The four userSeller constants are named after their paths.
	 */
	public final static String userSeller_save = APP_SERVER_ADDR + "/api/userSeller_save";
	public final static String userSeller_findUserSeller = APP_SERVER_ADDR + "/api/userSeller_findUserSeller";
	public final static String userSeller_findProviderDetail = APP_SERVER_ADDR + "/api/userSeller_findProviderDetail";
	public final static String userSeller_saveProviderDetail = APP_SERVER_ADDR + "/api/userSeller_saveProviderDetail";
	
	/**
	 * Same path as LoadSendSMS.
	 */
	public final static String sms_send = APP_SERVER_ADDR + "/api/sms_send";
	
	/**
	 * Named after its path.
	 */
	public final static String sellerDis_myData = APP_SERVER_ADDR + "/api/sellerDis_myData";
	
	/**
	 * Named after its path.
	 */
	public final static String buyProduct_hotProduct = APP_SERVER_ADDR + "/api/buyProduct_hotProduct";
	
	
	
	/**
	 * The three userVip constants are named after their paths.
	 */
	public final static String userVip_myMore = APP_SERVER_ADDR + "/api/userVip_myMore";
	public final static String userVip_faceInvite = APP_SERVER_ADDR + "/api/userVip_faceInvite";
	public final static String userVip_myVip = APP_SERVER_ADDR + "/api/userVip_myVip";
}
