package com.ellaza.bz.app.net;

import android.content.Context;
import android.util.Log;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.Net.AppInterface;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.bean.CityBean;
import com.ellaza.bz.app.fragment.HomeFragment;
import com.ellaza.bz.app.push.BZPush;
import com.ellaza.bz.app.util.AliChatUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.InputStream;
import java.net.URLEncoder;

import org.json.JSONArray;

public class AsyncHttpClientUtil {

    private static AsyncHttpClient client;
    private static AsyncHttpClientUtil instance;
    private Context mContext;

    public static AsyncHttpClientUtil getInstance(Context context) {
        if (instance == null || client == null) {
            instance = new AsyncHttpClientUtil(context);
        }
        return instance;
    }

    private AsyncHttpClientUtil(Context context) {
        if (client == null) {
            client = new AsyncHttpClient();
            PersistentCookieStore myCookieStore = new PersistentCookieStore(
                    context);
            client.setCookieStore(myCookieStore);
            mContext = context;
        }
    }

    public void cancelRequests() {
        client.cancelRequests(mContext, true);
    }

    /********
     * --------------------------------------------------------------系统模块----
     * ----------------------------------------------
     ********/
    // 位置选择
    public void loadlocation(String longAlt,String cityName,
                             DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("longAlt", checkforEmpty(longAlt));
        params.put("cityName", checkforEmpty(cityName));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println("定位接口的par："+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_location",
                params1, callback);

    }

    // 加载启动配置
    public void LoadConfig(String version, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        params.put("ver", checkforEmpty(String.valueOf(version)));
        params.put("u", checkforEmpty(MyApp.u));
        params.put("token", checkforEmpty(BZPush.TOKEN));
        params.put("longAlt", checkforEmpty(HomeFragment.Longitude+","+HomeFragment.Latitude));
        System.out.println("加载启动配置par:" + params);
        String ss = URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_loadConfig",
                params1, callback);
    }

    // 发送短信
    public void sendSMS(int type, String mobile, String chkCode,
                        DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", checkforEmpty(mobile));
        params.put("type", URLEncoder.encode(String.valueOf(type)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (type == 1) {
            params.put("chkCode", checkforEmpty(chkCode));
        }
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/sms_send", params1,
                callback);
    }

    // 图片验证码
    public void ImgCode(ImgCodeAsyncCallback callback) {
        client.post("http://app.shop.example/api/baseData_checkCode", callback);
    }

    /********
     * --------------------------------------------------------------用户模块----
     * ----------------------------------------------
     ********/
    // 注册
    public void reg(String loginName, String password, String userName,
                    String mcode, String inpcode, String inviteCode,
                    DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("loginName", checkforEmpty(loginName));// 登陆名称
        params.put("password", checkforEmpty(password));// 登录密码
        params.put("mcode", checkforEmpty(mcode));
        params.put("inpcode", checkforEmpty(inpcode));// 短信验证码
        params.put("userName", checkforEmpty(userName));// 用户昵称
        params.put("inviteCode", checkforEmpty(inviteCode));// 邀请码
        params.put("token", checkforEmpty(BZPush.TOKEN));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        try {
            params.put("ver", URLEncoder.encode(MyApp.instance.getVersionCode()));
        }catch (Exception e){
            e.printStackTrace();
        }
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/user_reg", params1, callback);
    }

    //第三方注册
    public void thirdReg(String loginName, String password, String userName,
                         String logo,String openid,String type,String mcode, String inpcode, String inviteCode,
                         DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("loginName", checkforEmpty(loginName));// 登陆名称
        params.put("password", checkforEmpty(password));// 登录密码
        params.put("mcode", checkforEmpty(mcode));
        params.put("inpcode", checkforEmpty(inpcode));// 短信验证码
        params.put("userName", checkforEmpty(userName));// 用户昵称
        params.put("logo", checkforEmpty(logo));
        params.put("openid", checkforEmpty(openid));
        params.put("type", checkforEmpty(type));
        params.put("inviteCode", checkforEmpty(inviteCode));// 邀请码
        params.put("token", checkforEmpty(BZPush.TOKEN));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        params.put("machineType",URLEncoder.encode(String.valueOf(2)));
        try {
            params.put("ver", URLEncoder.encode(MyApp.instance.getVersionCode()));
        }catch (Exception e){
            e.printStackTrace();
        }
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/user_reg", params1, callback);
    }

    // 登录
    public void login(String loginName, String password,
                      DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("loginName", checkforEmpty(loginName));// 登陆名称
        params.put("password", checkforEmpty(password));// 登录密码
        params.put("machineType",URLEncoder.encode(String.valueOf(2)));
        params.put("token", checkforEmpty(BZPush.TOKEN));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        try {
            params.put("ver", URLEncoder.encode(MyApp.instance.getVersionCode()));
        }catch (Exception e){
            e.printStackTrace();
        }
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/user_login", params1,
                callback);
    }


    // 关于我们
    public void loadAboutUs(DefaultAsyncCallback callback) {
        client.post("http://app.shop.example/api/baseData_aboutus", callback);
    }

    // 分享好友
    public void LoadShareFriend(DefaultAsyncCallback callback) {
        client.post("http://app.shop.example/api/baseData_invitation", callback);
    }

    // 意见反馈
    public void feedback(String content, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("content", checkforEmpty(content));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_feedback", params1,
                callback);
    }

    // 找回密码
    public void findPwd(String loginName, String password, String mcode,
                        String inpcode, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("loginName", checkforEmpty(loginName));
        params.put("password", checkforEmpty(password));
        params.put("mcode", checkforEmpty(mcode));
        params.put("inpcode", checkforEmpty(inpcode));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/user_retrievePwd", params1,
                callback);
    }

    // 退出登录
    public void logout(String loginName, String password,
                       DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("loginName", checkforEmpty(loginName));
        params.put("password", checkforEmpty(password));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/user_logout", params1,
                callback);

    }

    // 上传头像
    public void uploadUser(String loginName, InputStream headIcon,
                           DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", MyApp.uid);
        params.put("loginName", loginName);
        params.put("head", headIcon, MyApp.uid + System.currentTimeMillis()
                + ".jpg");
        client.post("http://app.shop.example/api/user_head", params, callback);
    }

    // 修改用户信息
    public void saveUser(String userName, String password, String email,
                         String logo, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("userName", checkforEmpty(userName));
        params.put("email", checkforEmpty(email));
        params.put("logo", checkforEmpty(logo));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/user_save", params1, callback);
    }

    // 修改密码
    public void changeUser(String pwd1, String pwd2,
                           DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("newpassword", checkforEmpty(pwd1));
        params.put("repassword", checkforEmpty(pwd2));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/user_changePwd", params1,
                callback);
    }

    // 搜索
    public void Search(String keywords, int pageIndex,
                       DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("keywords", checkforEmpty(keywords));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_search2", params1,
                callback);
    }

    // 热门搜索
    public void HotSearch(DefaultAsyncCallback callback) {
        client.post("http://app.shop.example/api/baseData_hotSearch", callback);
    }

    // 城市列表
    public void loadCities(DefaultAsyncCallback callback) {
        client.post("http://app.shop.example/api/baseData_city", callback);
    }

    /** 首页加载 **/
    // 首页轮播广告
    public void loadAds(int adType, int tid, int cid,
                        DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        try {
            params.put("ver", URLEncoder.encode(MyApp.instance.getVersionCode()));
        }catch (Exception e){
            e.printStackTrace();
        }
        params.put("adType", checkforEmpty(String.valueOf(adType)));
        params.put("cid", checkforEmpty(String.valueOf(bean.getCid())));
        params.put("device", URLEncoder.encode("2"));
        params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                + bean.getLatitude()));
        System.out.println("首页轮播广告par"+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_advert", params1,
                callback);
    }

    // 首页栏目分类
    public void loadCates(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        try {
            params.put("ver", URLEncoder.encode(MyApp.instance.getVersionCode()));
        }catch (Exception e){
            e.printStackTrace();
        }
        params.put("cid", checkforEmpty(String.valueOf(bean.getCid())));
        params.put("device", URLEncoder.encode("2"));
        System.out.println("首页栏目分类par"+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_columnv2", params1,
                callback);
    }

    // 首页秒杀
    public void loadSecKill(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        params.put("cid", checkforEmpty(String.valueOf(bean.getCid())));
        params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                + bean.getLatitude()));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println("首页秒杀par"+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_miaosha", params1,
                callback);
    }

    // 公告
    public void loadNews(DefaultAsyncCallback callback) {
        client.post("http://app.shop.example/api/notice_top", callback);
    }

    // 首页热卖推荐商品
    public void loadSellers(int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("cid", checkforEmpty(String.valueOf(bean.getCid())));
        params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                + bean.getLatitude()));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println("首页热卖推荐商品par:"+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_hot", params1,
                callback);
    }

    /********
     * --------------------------------------------------------------逛街页面
     * --------------------------------------------
     ********/

    // 二级分类数据
    public void LoadTypeTwo(int tid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        params.put("tid", checkforEmpty(String.valueOf(tid)));
        params.put("cid", checkforEmpty(String.valueOf(bean.getCid())));
        params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                + bean.getLatitude()));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println("二级分类栏目par："+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_typeTwo",
                params1, callback);
    }

    // 商城商家列表
    public void loadMarcketSellerList(int tid, String longAlt, int cid,
                                      int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        if (tid > 0)
            params.put("tid", URLEncoder.encode(String.valueOf(tid)));// 二级分类
        if (!TextUtil.isEmpty(longAlt))
            params.put("longAlt", URLEncoder.encode(longAlt));// 经纬度
        if (cid > 0)
            params.put("cid", URLEncoder.encode(String.valueOf(cid)));
        params.put("pageIndex", URLEncoder.encode(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println("电商商家列表par:"+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeSeller_list",
                params1, callback);

    }

    // 商城商品列表
    public void loadMarcketProducts(int sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        Log.d("tag", params.toString());
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeProduct_list",
                params1, callback);
    }

    /**
     * -------------------------商家详情------------------------------------
     **/
    // 商家详情
    public void loadMarcketSellerInfo(int sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        params.put("uid", checkforEmpty(MyApp.uid));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeSeller_view",
                params1, callback);
    }

    /** -------------------------购物车--------------------------- **/
    // 电商订单预提交
    public void preSubmitEcoOrder(JSONArray pitems, int pageType,
                                  DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("pitems", checkforEmpty(String.valueOf(pitems)));
        params.put("pageType", checkforEmpty(String.valueOf(pageType)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeOrder_submitCart",
                params1, callback);

    }

    // 电商下单
    public void loadEcomSubmit(int aid, int pageType, String freightTime,
                               JSONArray pitems, String remarks, int couponsId, int payType,
                               int type, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pageType", checkforEmpty(String.valueOf(pageType)));
        params.put("aid", checkforEmpty(String.valueOf(aid)));
        params.put("freightTime", checkforEmpty(freightTime));
        params.put("pitems", checkforEmpty(String.valueOf(pitems)));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (!TextUtil.isEmpty(remarks))
            params.put("remarks", URLEncoder.encode(remarks));
        if (couponsId != -1)
            params.put("couponsId", URLEncoder.encode(String.valueOf(couponsId)));
        if (type == 2)
            params.put("payType", URLEncoder.encode(String.valueOf(payType)));

        System.out.println("电商订单提交par:"+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeOrder_submit",
                params1, callback);
    }

    // 再次提交电商订单
    public void submitAgainEcoOrder(String oid, int payType, int type,
                                    DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("oid", checkforEmpty(oid));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (type == 2)
            params.put("payType", URLEncoder.encode(String.valueOf(payType)));

        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeOrder_againPay",
                params1, callback);
    }

    // 电商订单回调
    public void loadECallBack(int type, String key, int status,
                              DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("key", checkforEmpty(key));
        params.put("status", checkforEmpty(String.valueOf(status)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeOrder_pay",
                params1, callback);
    }

    /**
     * ------------------------------------吃-------------------------------------------------
     **/
    // 餐饮商家信息
    public void loadEatSellerDetail(int sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/eatSeller_view",
                params1, callback);

    }

    // 商家评价列表(含有标签)
    public void loadMarcketSellerCommen(int sid, int flag, int page,
                                        DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (flag == 1)
            params.put("flag", URLEncoder.encode(String.valueOf(flag)));
        else
            params.put("pageIndex", URLEncoder.encode(String.valueOf(page)));

        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        params = new RequestParams();
        params.put("m", ss);
        client.post("http://app.shop.example/api/storeSeller_comm", params,
                callback);
    }

    // 电商商品详情
    public void loadMarcketProductsDetail(int pid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pid", checkforEmpty(String.valueOf(pid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeProduct_view",
                params1, callback);
    }

    /** -----------电商上家----- **/
    // 电商订单列表
    public void orderSeller(int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeOrder_list", params1,
                callback);
    }

    // 电商详情
    public void loadOrderSellerDetail(int oid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("oid", checkforEmpty(String.valueOf(oid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeOrder_view", params1,
                callback);
    }

    // 确认收货
    public void loadConfirmShouHuo(int oid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("oid", checkforEmpty(String.valueOf(oid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeOrder_accept",
                params1, callback);
    }

    // 取消电商订单
    public void closeOrderSeller(int oid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("oid", checkforEmpty(String.valueOf(oid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeOrder_close",
                params1, callback);
    }

    // 取消团购订单
    public void closeOrderGroup(int oid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("oid", checkforEmpty(String.valueOf(oid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/buyOrder_close",
                params1, callback);
    }

    /** -------------------------吃の详情-------------------------------- **/

    // 美食商品详情
    public void loadEatProductsDetail(int pid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pid", checkforEmpty(String.valueOf(pid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/eatProduct_view", params1,
                callback);
    }

    // 吃的评论
    public void loadEatComm(int sid, String flag, int pageIndex,
                            DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (!TextUtil.isEmpty(flag))
            params.put("flag", URLEncoder.encode(flag));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/eatSeller_comm", params1,
                callback);
    }

    // 电商评论
    public void loadSellerComm(int sid, String flag, int pageIndex,
                               DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (!TextUtil.isEmpty(flag))
            params.put("flag", URLEncoder.encode(flag));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeSeller_comm", params1,
                callback);
    }

    // 团购评论
    public void loadGroupComm(int sid, String flag, int pageIndex,
                              DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (!TextUtil.isEmpty(flag))
            params.put("flag", URLEncoder.encode(flag));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/buySeller_comm", params1,
                callback);
    }

    /********
     * ------------------------------------------------------收藏--------------
     * ----------------------------------------------------
     ********/
    // 添加收藏(商家、商品)
    public void addCollect(String type, int itemId,
                           DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("type", checkforEmpty(type));
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("itemId", checkforEmpty(String.valueOf(itemId)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/collect_coll", params1,
                callback);
    }

    // 删除收藏
    public void delCollect(String ids, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("ids", checkforEmpty(ids));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/collect_del", params1,
                callback);
    }

    // 外卖订单列表
    public void orderFood(int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/eatOrder_list", params1,
                callback);

    }

    // 美食订单详情
    public void LoadOrderFoodDetail(int oid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("oid", checkforEmpty(String.valueOf(oid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/eatOrder_view", params1,
                callback);
    }

    // 取消美食订单
    public void closeOrder(int oid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("oid", checkforEmpty(String.valueOf(oid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/eatOrder_close", params1,
                callback);

    }

    /**
     * ----------------------------------吃の页面-----------------------------------------
     **/

    // 商家列表
    public void loadEatSeller(int tid, String longAlt, int cid, int pageIndex,
                              DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        if (tid > 0)
            params.put("tid", URLEncoder.encode(String.valueOf(tid)));// 二级分类
        if (!TextUtil.isEmpty(longAlt))
            params.put("longAlt", URLEncoder.encode(longAlt));// 经纬度
        if (cid > 0)
            params.put("cid", URLEncoder.encode(String.valueOf(cid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        params.put("pageIndex", URLEncoder.encode(String.valueOf(pageIndex)));

        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/eatSeller_list", params1,
                callback);
    }

    // 商品列表
    public void loadEatProducts(int sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/eatProduct_list", params1,
                callback);
    }

    // 购物车
    public void loadOrderCart(JSONArray pitems, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("pitems", checkforEmpty(String.valueOf(pitems)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/eatOrder_submitCart",
                params1, callback);
    }

    // 提交订单
    public void loadOrderSubmit(int aid, String freightTime,
                                JSONArray pitems, String remarks, int couponsId, int payType, int type,
                                DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("aid", checkforEmpty(String.valueOf(aid)));
        params.put("freightTime", checkforEmpty(freightTime));
        params.put("pitems", checkforEmpty(String.valueOf(pitems)));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (!TextUtil.isEmpty(remarks))
            params.put("remarks", URLEncoder.encode(remarks));
        if (couponsId != -1)
            params.put("couponsId", URLEncoder.encode(String.valueOf(couponsId)));
        if (type == 2)
            params.put("payType", URLEncoder.encode(String.valueOf(payType)));

        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/eatOrder_submit", params1,
                callback);

    }

    // 再次提交
    public void loadOrderAgainSubmit(String oid, int payType, int type,
                                     DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("oid", checkforEmpty(oid));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (type == 2)
            params.put("payType", URLEncoder.encode(String.valueOf(payType)));

        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/eatOrder_againPay",
                params1, callback);
    }

    // 回调
    public void loadCallBack(int type, String key, int status,
                             DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("key", checkforEmpty(key));
        params.put("status", checkforEmpty(String.valueOf(status)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/eatOrder_pay", params1,
                callback);
    }


    /********
     * ------------------------------------团购-------------------------------
     * ----------------------------------
     ********/
    // 精品团购
    public void ProductBoutique(int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("cid", checkforEmpty(String.valueOf(HomeFragment.cid)));
        params.put("pageIndex", URLEncoder.encode(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/buyProduct_boutique",
                params1, callback);
    }

    // 商家列表
    public void loadBuySeller(int tid, String sort, int pageIndex,
                              DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("tid", checkforEmpty(String.valueOf(tid)));
        params.put("cid", checkforEmpty(String.valueOf(HomeFragment.cid)));
        params.put("sort", checkforEmpty(sort));
        params.put("pageIndex", URLEncoder.encode(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (Integer.parseInt(sort) == 3) {
            CityBean.CityLocationBean bean = SharedPreferencesUtil
                    .getCity(mContext);
            params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                    + bean.getLatitude()));
        }
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/buySeller_list", params1,
                callback);
    }

    // 商家详情
    public void loadBuySellerView(int sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/buySeller_view", params1,
                callback);

    }

    // 团购商品详情
    public void loadBuyProductView(int pid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pid", checkforEmpty(String.valueOf(pid)));
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/buyProduct_view", params1,
                callback);
    }

    // 商品评论
    public void loadBuyProductsComm(int pid, String flag, int pageIndex,
                                    DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pid", checkforEmpty(String.valueOf(pid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (!TextUtil.isEmpty(flag))
            params.put("flag", URLEncoder.encode(flag));
        params.put("pageIndex", URLEncoder.encode(String.valueOf(pageIndex)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/buyProduct_comm", params1,
                callback);

    }

    // 商家评论
    public void loadBuySellserComm(int sid, String flag, int pageIndex,
                                   DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (!TextUtil.isEmpty(flag))
            params.put("flag", URLEncoder.encode(flag));
        params.put("pageIndex", URLEncoder.encode(String.valueOf(pageIndex)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/buySeller_comm", params1,
                callback);

    }

    // 余额
    public void loadDatManey(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_money", params1,
                callback);
    }

    // 提交订单
    public void loadBuyOrderSubmit(int pid, int num, int couponsId,
                                   int payType, int type, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("num", checkforEmpty(String.valueOf(num)));
        params.put("pid", checkforEmpty(String.valueOf(pid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (couponsId != -1)
            params.put("couponsId", URLEncoder.encode(String.valueOf(couponsId)));
        params.put("type", checkforEmpty(String.valueOf(type)));
        if (type == 2)
            params.put("payType", URLEncoder.encode(String.valueOf(payType)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/buyOrder_submit", params1,
                callback);
    }

    // 再次提交
    public void loadBuyOrderAgainSubmit(String oid, int payType, int type,
                                        DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("oid", checkforEmpty(oid));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (type == 2)
            params.put("payType", URLEncoder.encode(String.valueOf(payType)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/buyOrder_againPay", params1,
                callback);
    }

    // 回调
    public void loadICallBack(int type, String key, int status,
                              DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("key", checkforEmpty(key));
        params.put("status", checkforEmpty(String.valueOf(status)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/buyOrder_pay", params1,
                callback);
    }

    // 摇一摇
    public void ShakeLucky(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/shake_lucky", params1,
                callback);
    }

    // 限时秒杀
    public void SeckillProduct(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("cid", checkforEmpty(String.valueOf(HomeFragment.cid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/seckillProduct_list",
                params1, callback);
    }

    // 团购订单列表
    public void orderGroup(int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pageIndex", URLEncoder.encode(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/buyOrder_list", params1,
                callback);
    }

    // 团购订单详情
    public void LoadOrderGroupDetail(int oid, DefaultAsyncCallback callback) {

        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("oid", checkforEmpty(String.valueOf(oid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/buyOrder_view", params1,
                callback);
    }

    // 美食订单评论
    public void EvaluateOrder(String content, String score, String oid,
                              DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("content", checkforEmpty(content));
        params.put("score", checkforEmpty(score));
        params.put("oid", checkforEmpty(oid));
        params.put("u", checkforEmpty(MyApp.u));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/eatOrder_comm", params1,
                callback);
    }

    // 电商订单评论
    public void EvaluateSeller(String content, String score, String oid,
                               DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("content", checkforEmpty(content));
        params.put("score", checkforEmpty(score));
        params.put("oid", checkforEmpty(oid));
        params.put("u", checkforEmpty(MyApp.u));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeOrder_comm", params1,
                callback);
    }
    // 电商订单评论(含商品ids)
    public void EvaluateSeller2(String content, String score, String oid,String ids,
                               DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("content", checkforEmpty(content));
        params.put("score", checkforEmpty(score));
        params.put("oid", checkforEmpty(oid));
        params.put("u", checkforEmpty(MyApp.u));
        params.put("ids", checkforEmpty(ids));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeOrder_comm", params1,
                callback);
    }
    // 团购订单评论
    public void EvaluateGroup(String content, String score, String oid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("content", checkforEmpty(content));
        params.put("score", checkforEmpty(score));
        params.put("oid", checkforEmpty(oid));
        params.put("u", checkforEmpty(MyApp.u));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/buyOrder_comm", params1,
                callback);
    }

    // 收藏列表
    public void loadCollectSellers(int type, int pageIndex,
                                   DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/collect_list", params1,
                callback);
    }

    /********
     * ------------------------------------------------------优惠券-------------------------------------------------
     ********/

    // 我的优惠券
    public void myCoupon(int type, int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/coupons_mylist", params1,
                callback);

    }

    // 进货领取优惠券列表
    public void myNewCoupon(int type, int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/coupons_mylist2", params1,
                callback);

    }

    // 可用的优惠券
    public void usableCoupon(String price, String sid,
                             DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("price", checkforEmpty(price));
        params.put("sid", checkforEmpty(sid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/coupons_usable", params1,
                callback);
    }
    //进货可用的优惠券
    public void usableNewCoupon(String price, String sid,String pitems,
                             DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("price", checkforEmpty(price));
        params.put("sid", checkforEmpty(sid));
        params.put("pitems", checkforEmpty(String.valueOf(pitems)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/coupons_usable2", params1,
                callback);
    }

    /** -----------------------------地址------------------ **/

    // 地址列表
    public void loadAddrs(int isDef, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (isDef == 1)
            params.put("isDef", URLEncoder.encode(String.valueOf(isDef)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/address_list", params1,
                callback);
    }

    // 保存地址
    public void saveAddr(String cid, int aid, String userName,
                         String cellPhone, int isDef, String city, String district,
                         String block, String detail, String longAlt,
                         DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("cid", checkforEmpty(cid));
        if (aid > 0)
            params.put("aid", URLEncoder.encode(String.valueOf(aid)));
        params.put("userName", checkforEmpty(userName));
        params.put("cellPhone", checkforEmpty(cellPhone));
        if (isDef != -1)
            params.put("isDef", URLEncoder.encode(String.valueOf(isDef)));// 是否设置为默认地址
        params.put("city", checkforEmpty(city));
        params.put("district", checkforEmpty(district));
        params.put("block", checkforEmpty(block));
        params.put("detail", checkforEmpty(detail));
        params.put("longAlt", checkforEmpty(longAlt));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println(params.toString()+"----+++");
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/address_save", params1,
                callback);

    }

    // 地址详情
    public void loadAddrDetail(int aid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("aid", checkforEmpty(String.valueOf(aid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/address_edit", params1,
                callback);
    }

    // 删除地址
    public void delAddr(int aid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("aid", checkforEmpty(String.valueOf(aid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/address_del", params1,
                callback);
    }

    // 手机绑定
    public void binDing(String inpcode, String cellPhone,
                        DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("inpcode", checkforEmpty(inpcode));
        params.put("mcode", checkforEmpty(inpcode));
        params.put("cellPhone", checkforEmpty(cellPhone));
        params.put("u", checkforEmpty(MyApp.u));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_binding", params1,
                callback);

    }

    // 充值
    public void reChange(DefaultAsyncCallback callback) {
        client.post("http://app.shop.example/api/recharge_list", callback);
    }

    // 加载余额
    public void loadBalance(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_money", params1,
                callback);
    }

    // 提交订单
    public void loadSubmit(String rid, int payType,
                           DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("rid", checkforEmpty(rid));
        params.put("payType", checkforEmpty(String.valueOf(payType)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/recharge_submit", params1,
                callback);
    }

    /** -----------------------礼品卡-------------------------------- **/

    // 礼品卡充值
    public void loadRechangeGift(String pwd, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pwd", checkforEmpty(pwd));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/recharge_giftCard", params1,
                callback);
    }

    // 充值回调
    public void RechargePay(int type, String key, int status,
                            DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("key", checkforEmpty(key));
        params.put("status", checkforEmpty(String.valueOf(status)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/recharge_pay", params1,
                callback);
    }

    // 充值明细
    public void reChangeInfo(int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/recharge_detail", params1,
                callback);
    }

    // 资金明细
    public void LoadBalanceDetail(int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/balance_list", params1,
                callback);
    }

    // 优惠卡列表
    public void giftCard(DefaultAsyncCallback callback) {
        client.post("http://app.shop.example/api/giftCard_list", callback);
    }

    // 优惠卡提交
    public void loadgiftCardSubmit(String gid, int aid, int BuyNum, int payType,
                                   DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("gid", checkforEmpty(gid));
        params.put("aid", checkforEmpty(String.valueOf(aid)));
        params.put("num", checkforEmpty(String.valueOf(BuyNum)));
        params.put("payType", checkforEmpty(String.valueOf(payType)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/giftCard_submit", params1,
                callback);
    }

    // 礼品卡支付
    public void giftCardPay(int type, String key, int status,
                            DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("key", checkforEmpty(key));
        params.put("status", checkforEmpty(String.valueOf(status)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/giftCard_pay", params1,
                callback);
    }

    // 我的礼品卡列表
    public void loadMyGift(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/giftCard_myList", params1,
                callback);
    }

    // 优惠卡详情
    public void LoadGiftDetail(String oid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("oid", checkforEmpty(oid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/giftCard_orderView", params1,
                callback);
    }

    /** -------------------------热门搜索列表---------------------- **/
    public void loadStoreHot(String sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(sid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeSeller_hot", params1,
                callback);
    }

    // 获取标签
    public void LoadCateHotData(String sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(sid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeProduct_labelList",
                params1, callback);
    }

    // 商品列表
    public void loadStoreHot2(String sid, int lid, int sort, int page,
                              DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(sid));
        params.put("lid", checkforEmpty(String.valueOf(lid)));
        params.put("sort", checkforEmpty(String.valueOf(sort)));
        params.put("pageIndex", checkforEmpty(String.valueOf(page)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeProduct_list2", params1,
                callback);
    }

    // 关键词搜索
    public void loadSellerSerach(String sid, String keywords, int page,
                                 DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(sid));
        params.put("keywords", checkforEmpty(keywords));
        params.put("pageIndex", checkforEmpty(String.valueOf(page)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeProduct_serach", params1,
                callback);
    }

    /** ----------------我的-------------------------------------------- **/
    public void UserQRCode(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/user_QRCode", params1,
                callback);

    }

    // 加载会员卡信息
    public void loadVIP(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/user_getVip", params1,
                callback);
    }

    // 积分列表
    public void LoadPointsList(int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/points_list", params1,
                callback);
    }

    // 积分兑换
    public void loadExchange(String Num, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("points", checkforEmpty(Num));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/points_exchange", params1,
                callback);

    }

    // 查询库存
    public void LoadInventory(String pids, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pids", checkforEmpty(pids));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeOrder_chkInventory",
                params1, callback);
    }

    // 帮助与说明
    public void loadHelp(DefaultAsyncCallback callback) {
        client.post("http://app.shop.example/api/baseData_help", callback);
    }

    // 用户协议
    public void loadUserAgreement(DefaultAsyncCallback callback) {
        client.post("http://app.shop.example/api/baseData_protocol",
                callback);
    }

    // 限时商品详情
    public void loadSaleProductDetail(int pid, DefaultAsyncCallback callback) {

        RequestParams params = new RequestParams();
        params.put("cid", checkforEmpty(String.valueOf(HomeFragment.cid)));
        params.put("pid", checkforEmpty(String.valueOf(pid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/seckillProduct_view",
                params1, callback);
    }

    // 会员卡绑定
    public void loadVipSave(String vipCardNum, String vipCardPwd,
                            DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("vipCardNum", checkforEmpty(vipCardNum));
        params.put("vipCardPwd", checkforEmpty(vipCardPwd));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/user_bindingVip", params1,
                callback);
    }

    // 申请开店
    public void loadOpenStore(DefaultAsyncCallback callback) {
        client.post("http://app.shop.example/api/baseData_applyShop",
                callback);
    }

    // 联盟商家列表
    public void loadLeaguerList(int type, int pgnum,
                                DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("levelType", checkforEmpty(String.valueOf(type)));
        params.put("pageIndex", checkforEmpty(String.valueOf(pgnum)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/user_memberList", params1,
                callback);
    }

    // 店外搜索
    public void StoreOutSearch(String keywords, int pageIndex,
                               DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("keywords", checkforEmpty(keywords));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        params.put("cid", checkforEmpty(String.valueOf(bean.getCid())));
        params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                + bean.getLatitude()));

        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println("店外搜索par："+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_search3",
                params1, callback);
    }

    // 积分商城-列表
    public void LoadPointMallData(int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);

        client.post("http://app.shop.example/api/pointProduct_list",
                params1, callback);
    }

    // 积分详情
    public void LoadPointMallDetailInfo(String shopId,
                                        DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pid", checkforEmpty(shopId));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/pointProduct_view", params1,
                callback);
    }

    // 积分兑换提交
    public void SubmitExchangeMall(int aid, String shopId,
                                   DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pid", checkforEmpty(shopId));
        params.put("aid", checkforEmpty(String.valueOf(aid)));
        params.put("u", checkforEmpty(MyApp.u));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println("积分商城兑换提交par："+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/pointOrder_submit",
                params1, callback);
    }

    // 兑换列表
    public void LoadExchangeListInfo(int pageIndex,
                                     DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("u", checkforEmpty(MyApp.u));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/pointOrder_list", params1,
                callback);
    }

    // 兑换详情
    public void LoadExchangeDetailInfo(String oid,
                                       DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("oid", checkforEmpty(oid));
        params.put("u", checkforEmpty(MyApp.u));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/pointOrder_view", params1,
                callback);
    }

    // 第一次加载闪送超市数据
    public void loadSupermarketProducts(int sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        if (!TextUtil.isEmpty(String.valueOf(sid)))
            params.put("sid", URLEncoder.encode(String.valueOf(sid)));// 商家唯一标识
        params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                + bean.getLatitude()));// 经纬度
        params.put("cid", checkforEmpty(String.valueOf(bean.getCid())));
        params.put("tid", checkforEmpty(String.valueOf(1)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        try {
            params.put("ver", URLEncoder.encode(MyApp.instance.getVersionCode()));
        }catch (Exception e){
            e.printStackTrace();
        }

        System.out.println("第一次加载闪送超市par:"+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);

        client.post("http://app.shop.example/api/storeProduct_type4list",
                params1, callback);
    }

    // 闪送超市列表
    public void loadListProducts(int sid, String tid, String tidTwo,
                                 String sort, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("tid", checkforEmpty(tid));
        params.put("tidTwo", checkforEmpty(tidTwo));// 二级
        params.put("sort", checkforEmpty(sort));// 排序
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println("闪送超市列表par:"+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeProduct_newlist",
                params1, callback);
    }

    // 店内搜索接口
    public void StoreInSearch(int sid, int pgnm, String keywords,
                              DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("pageIndex", checkforEmpty(String.valueOf(pgnm)));
        params.put("keywords", checkforEmpty(keywords));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println("店内搜索par:"+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeProduct_serach",
                params1, callback);
    }

    //首页启动广告
    public void LoadHomeAdImage(DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        params.put("cid", checkforEmpty(String.valueOf(bean.getCid())));
        params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                + bean.getLatitude()));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println("店首页启动广告par:"+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_advertStart",
                params1, callback);

    }



    // 生活缴费新增地址
    public void saveLifePayAddress(String str_community_name,
                                   String str_building, String str_cell, String str_house_number,
                                   String edit_key, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("ccArea", checkforEmpty(str_community_name));
        params.put("block", checkforEmpty(str_building));
        params.put("unit", checkforEmpty(str_cell));
        params.put("room", checkforEmpty(str_house_number));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (!TextUtil.isEmpty(edit_key))
            params.put("housingId", URLEncoder.encode(edit_key));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/housingInfor_save", params1,
                callback);
    }
    //生活缴费-我的缴费地址列表
    public void loadMyLifePayAddress(DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println("生活缴费地址列表par:"+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/housingInfor_list", params1,
                callback);
    }

    //生活缴费删除地址
    public void delMyLifePayAddress(String aid,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("housingId", checkforEmpty(aid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println("生活缴费删除地址par:"+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/housingInfor_del", params1,
                callback);

    }
    //生活费缴费依据ID查询地址信息
    public void LoadDataAddressInfo(String aid,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("housingId", checkforEmpty(aid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/housingInfor_edit", params1,
                callback);

    }
    //生活缴费
    public void loadUserHomeInfo(DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/estate_estateInfo", params1,
                callback);
    }

    //缴费信息查询
    public void loadPropertyInfo(String estateType,String ccArea,String unit,String block,String room,String cycle,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("ccArea", checkforEmpty(ccArea));
        params.put("unit", checkforEmpty(unit));
        params.put("block", checkforEmpty(block));
        params.put("room", checkforEmpty(room));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println("确认缴费物业费信息par："+params);
        if(estateType.equals("1")) {
            params.put("cycle", checkforEmpty(cycle));
            String ss = URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
            params = new RequestParams();
            params.put("m", ss);
            client.post("http://app.shop.example/api/estate_property", params,
                    callback);
        }else if(estateType.equals("2")){
            params.put("cycle", checkforEmpty(cycle));
            String ss = URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
            params = new RequestParams();
            params.put("m", ss);
            client.post("http://app.shop.example/api/estate_park", params,
                    callback);

        }else if (estateType.equals("3")){

            String ss = URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
            RequestParams params1 = new RequestParams();
            params1.put("m", ss);
            client.post("http://app.shop.example/api/estate_steam", params1,
                    callback);
        }

    }

    //生活缴费-帮助教程
    public void loadLifePayHelp(DefaultAsyncCallback callback){
        client.post("http://app.shop.example/api/estate_help", callback);

    }

    //生活缴费提交订单
    public void submitConfirmPay(int payType,String estateType,String name,String square,String ccArea,String unit,String block,String room,String cycle,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("payType", checkforEmpty(String.valueOf(payType)));
        params.put("estateType", checkforEmpty(estateType));
        params.put("name", checkforEmpty(name));
        params.put("square", checkforEmpty(square));
        params.put("ccArea", checkforEmpty(ccArea));
        params.put("unit", checkforEmpty(unit));
        params.put("block",checkforEmpty(block));
        params.put("room",checkforEmpty(room));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if(!TextUtil.isEmpty(cycle))
            params.put("cycle", URLEncoder.encode(cycle));
        System.out.println("确认缴费提交订单par："+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/estate_submit", params1,
                callback);

    }

    //生活缴费回调
    public void loadLifePayCallBack(int type, String key, int status,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("key", checkforEmpty(key));
        params.put("status", checkforEmpty(String.valueOf(status)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/estate_pay", params1,
                callback);

    }

    //缴费记录-生活缴费
    public void loadLifePayRecord(String estateType,int pageIndex,DefaultAsyncCallback callback){

        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        if(!TextUtil.isEmpty(estateType))
            params.put("estateType", URLEncoder.encode(estateType));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        System.out.println("缴费记录par："+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/estate_list", params1,
                callback);

    }

    //电商品牌推荐
    public void loadBrandRecommend(String tid,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        params.put("cid", checkforEmpty(String.valueOf(bean.getCid())));
        params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                + bean.getLatitude()));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if(!TextUtil.isEmpty(tid))
            params.put("tid",URLEncoder.encode(tid));

        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_hot2",
                params1, callback);
    }

    //品牌店铺列表
    public void loadBrandShopList(int pgnm, DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        params.put("cid", checkforEmpty(String.valueOf(bean.getCid())));
        params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                + bean.getLatitude()));
        params.put("pageIndex",checkforEmpty(String.valueOf(pgnm)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_hotlist",
                params1, callback);
    }

    //电商查询订单状态
    public void loadOrderStatus(String oid,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("oid", checkforEmpty(oid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeOrder_view",
                params1, callback);

    }
    //限时秒杀
    public void loadSecKill(int pgnm,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        params.put("cid", checkforEmpty(String.valueOf(bean.getCid())));
        params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                + bean.getLatitude()));
        params.put("pageIndex",URLEncoder.encode(String.valueOf(pgnm)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/seckillProduct_list2",
                params1, callback);
    }

    //每日优惠券
    public void loadDailyCoupon(DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        params.put("u", checkforEmpty(MyApp.u));
        params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                + bean.getLatitude()));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_dayCoupons",
                params1, callback);
    }

    //吃_查询该商家支持的标签
    public void loadOrderLables(String sid,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("sid", checkforEmpty(sid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeOrder_lables",
                params1, callback);
    }
    //电商-商家详情
    public void loadMallDetail(String sid,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("sid",checkforEmpty(sid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeSeller_view2", params1,
                callback);
    }

    //商家评论列表
    public void loadMallCommentList(String keyword,String sid,int idex,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("pageIndex", checkforEmpty(String.valueOf(idex)));
        params.put("keyword", checkforEmpty(keyword));
        params.put("sid", checkforEmpty(sid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeSeller_comm2", params1,
                callback);
    }

    /**领取优惠券**/
    public void FetchCoupon(String id,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("id", checkforEmpty(id));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/coupons_receive", params1,
                callback);

    }


    /**电商领取优惠券后价格**/
    public void FetchCouponPrice(String price,String sid,String couponId,String pitems,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("price", checkforEmpty(price));
        params.put("sid", checkforEmpty(sid));
        params.put("clId", checkforEmpty(couponId));
        params.put("pitems", checkforEmpty(pitems));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeOrder_calPrice", params1,
                callback);

    }
    //领取商家优惠券列表
    public void getMallCoupons(String sid, DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("sid", checkforEmpty(sid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/storeSeller_couponsList", params1,
                callback);
    }
    //扫描二维码
    public void getScanResult(String s,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("content", checkforEmpty(s));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        try {
            params.put("ver", URLEncoder.encode(MyApp.instance.getVersionCode()));
        }catch (Exception e){
            e.printStackTrace();
        }
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_QRcode", params1,
                callback);

    }

    //第三方登录
    public void doThirdLogin(int type,String openid,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("machineType", URLEncoder.encode("2"));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("openid", checkforEmpty(openid));
        params.put("token", checkforEmpty(BZPush.TOKEN));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        try {
            params.put("ver", URLEncoder.encode(MyApp.instance.getVersionCode()));
        }catch (Exception e){
            e.printStackTrace();
        }
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/user_login3", params1,
                callback);


    }
    //三方绑定
    public void BindingThird(String type,String openid,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u",checkforEmpty(MyApp.u));
        params.put("type", checkforEmpty(type));
        params.put("openid", checkforEmpty(openid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        try {
            params.put("ver", URLEncoder.encode(MyApp.instance.getVersionCode()));
        }catch (Exception e){
            e.printStackTrace();
        }
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/user_binding3", params1,
                callback);
    }

    private String checkforEmpty(String s) {
        return TextUtil.isEmpty(s) == true ? "" : URLEncoder.encode(s);
    }

    /** 冰桶喝水 **/
    public void getWaterList(int pgnm, DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pageIndex", checkforEmpty(String.valueOf(pgnm)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/cardOrder_mycard", params1,
                callback);

    }

    public void callWater(int aid,String oid, DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("aid", checkforEmpty(String.valueOf(aid)));
        params.put("oid", checkforEmpty(oid));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/cardOrder_call", params1,
                callback);

    }

    public void refundCash(String oid, DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("oid",checkforEmpty(oid));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/cardOrder_refundDepositPrice", params1,
                callback);

    }

    public void loadWaterDetail(int pid, DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pid", checkforEmpty(String.valueOf(pid)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/cardProduct_view", params1,
                callback);

    }
    //冰桶喝水提交订单预处理
    public void waterPreSubmit(int pid, DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pid", checkforEmpty(String.valueOf(pid)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/cardOrder_submitCart", params1,
                callback);
    }
    //冰桶喝水提交订单
    public void waterSubmit(int pid,int cid,int type,int ptype, DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pid", checkforEmpty(String.valueOf(pid)));
        if(cid>0)
            params.put("couponsId",checkforEmpty(String.valueOf(cid)));
        if(ptype>0)
            params.put("payType", checkforEmpty(String.valueOf(ptype)));
        params.put("type", checkforEmpty(String.valueOf(type)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/cardOrder_submit", params1,
                callback);

    }
    //冰喝冰桶使用优惠券后价格
    public void FetchWaterCouponPrice(String price, String sid, String couponId,String pid, DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("price", checkforEmpty(price));
        params.put("sid", checkforEmpty(sid));
        params.put("clId", checkforEmpty(couponId));
        params.put("pid", checkforEmpty(pid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/cardOrder_calPrice", params1,
                callback);
    }

    //冰喝水可用冰桶优惠券
    public void usableWaterCoupon(String price, String sid,String pid, DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("price", checkforEmpty(price));
        params.put("sid", checkforEmpty(sid));
        params.put("pid", checkforEmpty(pid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/cardOrder_usable", params1,
                callback);
    }

    //获取首页优惠活动
    public void getWaterAD(int cid,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        params.put("cid",checkforEmpty(String.valueOf(cid)));
        params.put("longAlt", checkforEmpty(bean.getLongitude() + "," + bean.getLatitude()));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/cardProduct_advert", params1,
                callback);
    }

    //品牌专卖优惠列表
    public void getBrandSpecialSell(int cid,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        params.put("cid",checkforEmpty(String.valueOf(cid)));
        params.put("longAlt", checkforEmpty(bean.getLongitude() + "," + bean.getLatitude()));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_miaosha2", params1,
                callback);
    }

    //新品试用
    public void getNewProductTry(int cid,DefaultAsyncCallback callback){
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        params.put("cid", checkforEmpty(String.valueOf(cid)));
        params.put("longAlt", checkforEmpty(bean.getLongitude() + "," + bean.getLatitude()));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_xinpinAd", params1,
                callback);
    }
}
