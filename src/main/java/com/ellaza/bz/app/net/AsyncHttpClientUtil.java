/*
 * Sends the app's requests to the shop API through one shared async HTTP client, with one public
 * method per endpoint. Most methods collect their fields in a RequestParams, URL-encoding each
 * value. They then encrypt the joined text with the encryptDES helper, URL-encode the cipher text
 * and post it as a single field named m. A few endpoints are posted with no body, and the avatar
 * upload goes out as a plain multipart form. getInstance hands out one instance; its static client
 * keeps cookies on disk and routes every POST URL through serverUrl before sending. Older methods
 * read the user from MyApp and the position from HomeFragment or the saved city, while the newer
 * ones start from newParams, end in postM and take their addresses from AppInterface.
 */
package com.ellaza.bz.app.net;

import android.content.Context;
import android.util.Log;

import com.ellaza.bz.app.App.AppConfig;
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
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.io.InputStream;
import java.net.URLEncoder;

import org.json.JSONArray;

/**
 * Apart from mContext, every field is static, so all instances share the one client and its cookie
 * store, and each call builds its own RequestParams.
 */
public class AsyncHttpClientUtil {

    /**
     * Built once, by the first constructor run, and reused afterwards. It holds the persistent
     * cookie store and the two overrides below, and every request method posts through it,
     * directly or through postM.
     */
    private static AsyncHttpClient client;
    /**
     * Cached object that getInstance returns. It is replaced only while it or client is still
     * null.
     */
    private static AsyncHttpClientUtil instance;
    /**
     * Used by cancelRequests and by every SharedPreferencesUtil.getCity lookup. It is assigned
     * only inside the constructor branch that creates client.
     */
    private Context mContext;

    /**
     * Returns the cached instance, building it on first use. The constructor is the only place
     * that sets client, and this method is the only place that sets instance, so after the first
     * call both are non-null. Later calls then return the same object and ignore the Context they
     * pass, which means the Context kept is the first one given.
     */
    public static AsyncHttpClientUtil getInstance(Context context) {
        if (instance == null || client == null) {
            instance = new AsyncHttpClientUtil(context);
        }
        return instance;
    }

    /**
     * Builds the client only when the static one is absent. A second construction therefore keeps
     * the existing client, cookies included.
     */
    private AsyncHttpClientUtil(Context context) {
        if (client == null) {
            client = new AsyncHttpClient() {
                // 所有 post 都经过这里：按 app.server 设置改写服务器地址
                @Override
                public RequestHandle post(Context context, String url, HttpEntity entity,
                                          String contentType, ResponseHandlerInterface responseHandler) {
                    // By the time this overload runs, the library has already turned any
                    // RequestParams into the entity. So only the URL is rewritten here, and the
                    // entity, content type and handler pass through unchanged; bodyless posts
                    // arrive here too.
                    return super.post(context, serverUrl(url), entity, contentType, responseHandler);
                }

                // 每个请求用自己的 HttpContext（以共享的为父，读到同一个 cookie）：并发请求共用一个时，
                // 一个请求会读到另一个请求已释放的连接（No wrapped connection），请求失败
                @Override
                protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                    String contentType, ResponseHandlerInterface responseHandler, Context context) {
                    return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
                }
            };
            // PersistentCookieStore writes cookies into the app's shared preferences. Cookies set
            // by the server therefore outlive a process restart and are sent again on later
            // requests through this client.
            PersistentCookieStore myCookieStore = new PersistentCookieStore(
                    context);
            client.setCookieStore(myCookieStore);
            // Retained so that cancelRequests and the saved-city lookups have a Context to use
            // long after the caller's own reference is gone.
            mContext = context;
        }
    }

    /**
     * Cancels the requests the library has recorded under mContext, passing true so that requests
     * already running may be interrupted.
     */
    public void cancelRequests() {
        client.cancelRequests(mContext, true);
    }

    /**
     * 服务器地址设置：系统属性 app.server（如 http://127.0.0.1:8080）设置时，
     * 把地址中的 http(s)://主机 换成它（app.shop.example、AppInterface.APP_SERVER_ADDR、执照上传地址都一样）；
     * 未设置时地址不变。
     */
    public static String serverUrl(String url) {
        // The property is read again on every call, so setting or clearing app.server at run time
        // affects the next POST without rebuilding the client.
        String server = System.getProperty("app.server");
        // A missing or blank property, or a null URL, returns the URL untouched, so with no
        // override the hard-coded hosts are hit as written.
        if (server == null || server.trim().length() == 0 || url == null) {
            return url;
        }
        // The pattern matches the scheme and host, with any port, up to but not including the
        // first slash, so the path and query survive. The override is trimmed and its trailing
        // slashes are stripped, so a value ending in "//" joins the kept "/api/user_login" path
        // with a single slash. A URL that does not start with http or https is returned unchanged,
        // because the pattern is anchored at the start.
        return url.replaceFirst("^https?://[^/]+", server.trim().replaceAll("/+$", ""));
    }

    /********
     * --------------------------------------------------------------系统模块----
     * ----------------------------------------------
     ********/
    // 位置选择
    public void loadlocation(String longAlt,String cityName,
                             DefaultAsyncCallback callback) {
        // Sends the caller's coordinates and city name. checkforEmpty turns an empty value into an
        // empty field rather than dropping it, so the longAlt and cityName keys are present on
        // every call.
        RequestParams params = new RequestParams();
        params.put("longAlt", checkforEmpty(longAlt));
        params.put("cityName", checkforEmpty(cityName));
        // The device field is the constant 2 wherever a legacy method sets it. URLEncoder leaves a
        // lone digit unchanged.
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // Debug print of the plaintext fields before encryption. Removing it does not change what
        // is sent.
        System.out.println("定位接口的par："+params);
        // The query text from params.toString() is encrypted with the encryptDES helper. The
        // cipher text is then URL-encoded so that characters special to form encoding are escaped.
        // params1 carries only this m field, and the methods below repeat the same three steps.
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_location",
                params1, callback);

    }

    // 加载启动配置
    public void LoadConfig(String version, DefaultAsyncCallback callback) {
        // Startup configuration: besides device, it sends the version, MyApp.u, BZPush.TOKEN and
        // the last position stored in HomeFragment's static fields, all read at call time.
        RequestParams params = new RequestParams();
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // String.valueOf turns a null version into the text "null". That text is not empty, so it
        // is sent as it stands.
        params.put("ver", checkforEmpty(String.valueOf(version)));
        // MyApp.u is read as it is at call time, so this request carries whatever user value has
        // been set by then, or an empty field if none.
        params.put("u", checkforEmpty(MyApp.u));
        params.put("token", checkforEmpty(BZPush.TOKEN));
        // The coordinates are joined as longitude,latitude. checkforEmpty then encodes the comma
        // as %2C, before the whole text is encrypted.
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
        // Asks sms_send to text the number. The int type is sent as its decimal text, for example
        // 1 becomes "1".
        RequestParams params = new RequestParams();
        params.put("mobile", checkforEmpty(mobile));
        // type is encoded directly instead of through checkforEmpty, because String.valueOf of an
        // int never yields an empty string.
        params.put("type", URLEncoder.encode(String.valueOf(type)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // chkCode joins the fields only when type is 1. For any other type the key is absent
        // altogether, not sent empty.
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
        // Posts to baseData_checkCode with no parameters at all, encrypted or otherwise. The
        // response is delivered to an ImgCodeAsyncCallback rather than a DefaultAsyncCallback.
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
        // Registration through user_reg. Every text field goes through checkforEmpty, so each key
        // is sent even when it is empty.
        RequestParams params = new RequestParams();
        params.put("loginName", checkforEmpty(loginName));// 登陆名称
        params.put("password", checkforEmpty(password));// 登录密码
        params.put("mcode", checkforEmpty(mcode));
        params.put("inpcode", checkforEmpty(inpcode));// 短信验证码
        params.put("userName", checkforEmpty(userName));// 用户昵称
        params.put("inviteCode", checkforEmpty(inviteCode));// 邀请码
        // BZPush.TOKEN is read at call time. If it has not been set yet, an empty token field is
        // sent.
        params.put("token", checkforEmpty(BZPush.TOKEN));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // Reading the version code may throw. The exception is printed and the request still goes
        // out, just without a ver field; the same guard appears wherever ver is added.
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
        // Posts to the same user_reg endpoint as reg, with extra fields: logo, openid, type and a
        // machineType fixed at 2.
        RequestParams params = new RequestParams();
        params.put("loginName", checkforEmpty(loginName));// 登陆名称
        params.put("password", checkforEmpty(password));// 登录密码
        params.put("mcode", checkforEmpty(mcode));
        params.put("inpcode", checkforEmpty(inpcode));// 短信验证码
        params.put("userName", checkforEmpty(userName));// 用户昵称
        params.put("logo", checkforEmpty(logo));
        params.put("openid", checkforEmpty(openid));
        // type is a String here, so unlike the int types elsewhere it passes through checkforEmpty
        // and is sent empty when blank.
        params.put("type", checkforEmpty(type));
        params.put("inviteCode", checkforEmpty(inviteCode));// 邀请码
        params.put("token", checkforEmpty(BZPush.TOKEN));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // machineType uses the same fixed 2 as device. The two fields are sent separately.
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
        // Login through user_login. It sends the name, password, the push token from BZPush.TOKEN,
        // the fixed machineType and device, and the version code when it can be read.
        RequestParams params = new RequestParams();
        params.put("loginName", checkforEmpty(loginName));// 登陆名称
        params.put("password", checkforEmpty(password));// 登录密码
        // machineType is set only on login, thirdReg and doThirdLogin among the legacy calls.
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
        // Has no RequestParams, so the library sends the POST with no body. The URL still passes
        // through serverUrl in the client override.
        client.post("http://app.shop.example/api/baseData_aboutus", callback);
    }

    // 分享好友
    public void LoadShareFriend(DefaultAsyncCallback callback) {
        // Bodyless POST to baseData_invitation, rewritten by serverUrl like every other POST.
        client.post("http://app.shop.example/api/baseData_invitation", callback);
    }

    // 意见反馈
    public void feedback(String content, DefaultAsyncCallback callback) {
        // Feedback is keyed by MyApp.uid rather than MyApp.u. Only content and device are added to
        // it.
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
        // Password reset through user_retrievePwd, sending the login name, the new password and
        // both code fields. No token or version is attached, unlike reg.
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
        // Only posts the name and password to user_logout. This method changes no local state, so
        // MyApp.u and the stored cookies stay as they were.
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
        // Avatar upload is the only legacy call with parameters that is sent without encryption.
        // uid, loginName and the image stream go out as a multipart form to user_head.
        RequestParams params = new RequestParams();
        // These values are put raw, without checkforEmpty. They are therefore not URL-encoded by
        // this class.
        params.put("uid", MyApp.uid);
        params.put("loginName", loginName);
        // The part's file name is MyApp.uid, then the current time in milliseconds, then ".jpg".
        // For example, uid 15 at 1234 ms gives 151234.jpg, so repeated uploads get different
        // names. The stream is read when the request runs, not here, so the caller must keep it
        // open until then.
        params.put("head", headIcon, MyApp.uid + System.currentTimeMillis()
                + ".jpg");
        // Sent as multipart because params holds a stream. The client's post override still
        // rewrites the host.
        client.post("http://app.shop.example/api/user_head", params, callback);
    }

    // 修改用户信息
    public void saveUser(String userName, String password, String email,
                         String logo, DefaultAsyncCallback callback) {
        // Profile save under MyApp.u, sending userName, email and logo through user_save. Empty
        // values are sent as empty fields, not left out.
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
        // pwd1 is sent as newpassword and pwd2 as repassword. This method does not compare them;
        // both go to user_changePwd as given.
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
        // Site-wide keyword search, paged through baseData_search2. An empty keyword is still sent
        // as an empty field.
        RequestParams params = new RequestParams();
        params.put("keywords", checkforEmpty(keywords));
        // pageIndex goes through String.valueOf and checkforEmpty, so 0 or a negative page is sent
        // as its digits, for example "-1".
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
        // Bodyless POST to baseData_hotSearch.
        client.post("http://app.shop.example/api/baseData_hotSearch", callback);
    }

    // 城市列表
    public void loadCities(DefaultAsyncCallback callback) {
        // Bodyless POST to baseData_city.
        client.post("http://app.shop.example/api/baseData_city", callback);
    }

    /** 首页加载 **/
    // 首页轮播广告
    public void loadAds(int adType, int tid, int cid,
                        DefaultAsyncCallback callback) {
        // Home carousel ads. adType comes from the caller, while the city id and coordinates come
        // from the city saved in shared preferences.
        RequestParams params = new RequestParams();
        // The saved city is read again on each call through mContext, so a city change stored
        // elsewhere shows up on the next request.
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        // The version code is added first. If reading it throws, the remaining fields are still
        // added and sent.
        try {
            params.put("ver", URLEncoder.encode(MyApp.instance.getVersionCode()));
        }catch (Exception e){
            e.printStackTrace();
        }
        params.put("adType", checkforEmpty(String.valueOf(adType)));
        // getCid is turned into text before the empty check, so a numeric id of 0 is sent as "0".
        params.put("cid", checkforEmpty(String.valueOf(bean.getCid())));
        params.put("device", URLEncoder.encode("2"));
        // longAlt is longitude,latitude from the saved city. For example, 120.1 and 30.2 become
        // 120.1%2C30.2 after checkforEmpty.
        params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                + bean.getLatitude()));
        // Debug print of the plaintext fields. It has no effect on the request.
        System.out.println("首页轮播广告par"+params);
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/baseData_advert", params1,
                callback);
    }

    // 首页栏目分类
    public void loadCates(DefaultAsyncCallback callback) {
        // Home column categories for the saved city, posted to baseData_columnv2, with the version
        // attached when it is readable.
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        try {
            params.put("ver", URLEncoder.encode(MyApp.instance.getVersionCode()));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Only the saved city's id is sent; this request carries no coordinates, unlike loadAds.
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
        // Flash-sale block for the home page, posted to baseData_miaosha with the saved city's id
        // and coordinates.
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
        // Bodyless POST to notice_top.
        client.post("http://app.shop.example/api/notice_top", callback);
    }

    // 首页热卖推荐商品
    public void loadSellers(int pageIndex, DefaultAsyncCallback callback) {
        // Paged hot-sale list for the saved city, posted to baseData_hot. It sends pageIndex, cid,
        // longAlt and device.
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
        // Second-level categories under tid, scoped to the saved city's id and position, posted to
        // baseData_typeTwo.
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
        // Store seller list with optional filters. tid and cid are sent only when positive, and
        // longAlt only when not empty, so 0 or an empty string removes that key instead of sending
        // it blank. For example, tid 0, an empty longAlt, cid 5 and page 1 send only cid,
        // pageIndex and device.
        RequestParams params = new RequestParams();
        // The value is encoded directly because the guard already rules out an empty value.
        if (tid > 0)
            params.put("tid", URLEncoder.encode(String.valueOf(tid)));// 二级分类
        if (!TextUtil.isEmpty(longAlt))
            params.put("longAlt", URLEncoder.encode(longAlt));// 经纬度
        if (cid > 0)
            params.put("cid", URLEncoder.encode(String.valueOf(cid)));
        // pageIndex is sent on every call, even 0.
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
        // Product list for store sid, posted to storeProduct_list.
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // Writes the plaintext to the platform log under the tag "tag" before encryption.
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
        // Store seller detail for sid, posted to storeSeller_view. It also sends MyApp.uid.
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // uid is read at call time, so with no user set it goes as an empty field.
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
        // Cart pre-submit for store orders, posted to storeOrder_submitCart. It sends MyApp.uid,
        // the items and pageType.
        RequestParams params = new RequestParams();
        params.put("uid", checkforEmpty(MyApp.uid));
        // String.valueOf gives the JSONArray's compact JSON text, which checkforEmpty then
        // URL-encodes. A null array becomes the four-letter text "null" and is sent as it stands.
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
        // Store order submit to storeOrder_submit. The fixed keys are sent every time: u,
        // pageType, aid, freightTime, pitems, type and device. The remaining keys depend on the
        // arguments.
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pageType", checkforEmpty(String.valueOf(pageType)));
        params.put("aid", checkforEmpty(String.valueOf(aid)));
        params.put("freightTime", checkforEmpty(freightTime));
        params.put("pitems", checkforEmpty(String.valueOf(pitems)));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // remarks is added only when it is not empty, so a blank note leaves the key out.
        if (!TextUtil.isEmpty(remarks))
            params.put("remarks", URLEncoder.encode(remarks));
        // -1 is the "no coupon" value: it leaves couponsId out, while 0 or any other value is
        // sent. For example, type 1 with couponsId -1 sends neither couponsId nor payType.
        if (couponsId != -1)
            params.put("couponsId", URLEncoder.encode(String.valueOf(couponsId)));
        // payType is attached only when type is 2. For any other type the payType argument is
        // ignored.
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
        // Pays again for an existing store order oid through storeOrder_againPay. It applies the
        // same type == 2 rule for payType as the first submit.
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("oid", checkforEmpty(oid));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // With type 1, for example, only u, oid, type and device are sent.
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
        // Reports a payment result for a store order to storeOrder_pay, sending u, type, key and
        // status. loadCallBack, loadICallBack, RechargePay, giftCardPay and loadLifePayCallBack
        // send the same four fields to their own endpoints.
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
        // Food seller detail for sid, sent with MyApp.uid to eatSeller_view.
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
        // Store seller reviews for sid, posted to storeSeller_comm.
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // Exactly one of flag and pageIndex is sent. flag 1 sends flag=1 and no page, and any
        // other flag sends pageIndex and no flag. For example, flag 0 with page 3 sends
        // pageIndex=3.
        if (flag == 1)
            params.put("flag", URLEncoder.encode(String.valueOf(flag)));
        else
            params.put("pageIndex", URLEncoder.encode(String.valueOf(page)));

        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        // Reassigning params after ss has been computed leaves the encrypted text untouched,
        // because ss was taken from the old object; the new object carries only m.
        params = new RequestParams();
        params.put("m", ss);
        client.post("http://app.shop.example/api/storeSeller_comm", params,
                callback);
    }

    // 电商商品详情
    public void loadMarcketProductsDetail(int pid, DefaultAsyncCallback callback) {
        // Store product detail for pid, posted to storeProduct_view.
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
        // Paged store order list for MyApp.u, posted to storeOrder_list.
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
        // Store order detail for oid under MyApp.u, posted to storeOrder_view. loadOrderStatus
        // hits the same endpoint with a String oid.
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
        // Confirms receipt of store order oid through storeOrder_accept.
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
        // Closes store order oid through storeOrder_close.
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
        // Closes group-buy order oid through buyOrder_close. The fields have the same shape as
        // closeOrderSeller.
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
        // Food product detail for pid, posted to eatProduct_view.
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
        // Food seller reviews, posted to eatSeller_comm. loadSellerComm and loadGroupComm build
        // the same fields for their own endpoints.
        RequestParams params = new RequestParams();
        params.put("sid", checkforEmpty(String.valueOf(sid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // An empty flag leaves the key out, so the server then receives only sid, device and
        // pageIndex.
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
        // Store seller reviews with an optional flag, posted to storeSeller_comm, the endpoint
        // loadMarcketSellerCommen also uses. Here pageIndex is sent every time.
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
        // Group-buy seller reviews, posted to buySeller_comm. An empty flag is left out, as in
        // loadEatComm.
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
        // Adds a favourite. The String type and the numeric itemId are sent with MyApp.uid to
        // collect_coll.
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
        // Removes favourites. ids is passed through as one string, in whatever separator format
        // the caller builds.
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
        // Paged food order list for MyApp.u, posted to eatOrder_list.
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
        // Food order detail for oid, posted to eatOrder_view.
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
        // Closes food order oid through eatOrder_close.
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
        // Food seller list. It uses the same optional filters as loadMarcketSellerList: tid and
        // cid only when positive, longAlt only when not empty, and pageIndex every time.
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
        // Food product list for store sid, posted to eatProduct_list.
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
        // Food cart pre-submit to eatOrder_submitCart. A null JSONArray is sent as the text
        // "null".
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
        // Food order submit to eatOrder_submit. It follows the same optional-key rules as
        // loadEcomSubmit but has no pageType field.
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("aid", checkforEmpty(String.valueOf(aid)));
        params.put("freightTime", checkforEmpty(freightTime));
        params.put("pitems", checkforEmpty(String.valueOf(pitems)));
        params.put("type", checkforEmpty(String.valueOf(type)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (!TextUtil.isEmpty(remarks))
            params.put("remarks", URLEncoder.encode(remarks));
        // couponsId -1 leaves the key out. remarks and payType follow the surrounding guards, with
        // payType sent only for type 2.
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
        // Repays food order oid through eatOrder_againPay. payType is added only when type is 2.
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
        // Payment result for a food order, sent as u, type, key and status to eatOrder_pay.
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
        // Boutique group-buy list. Its cid comes from the static HomeFragment.cid, not from the
        // saved city, so the two sources can differ.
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
        // Group-buy seller list filtered by tid and sorted by sort, scoped by HomeFragment.cid.
        RequestParams params = new RequestParams();
        params.put("tid", checkforEmpty(String.valueOf(tid)));
        params.put("cid", checkforEmpty(String.valueOf(HomeFragment.cid)));
        params.put("sort", checkforEmpty(sort));
        params.put("pageIndex", URLEncoder.encode(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // sort must be numeric text. Integer.parseInt throws NumberFormatException for null, empty
        // or non-digit text, and that exception escapes before anything is sent. A sort of 3 also
        // attaches the saved city's coordinates, so "3" adds longAlt while "1" does not.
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
        // Group-buy seller detail for sid, sent with MyApp.uid to buySeller_view.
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
        // Group-buy product detail for pid, sent with MyApp.uid to buyProduct_view.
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
        // Group-buy product reviews for pid. flag is added only when it is not empty.
        RequestParams params = new RequestParams();
        params.put("pid", checkforEmpty(String.valueOf(pid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        if (!TextUtil.isEmpty(flag))
            params.put("flag", URLEncoder.encode(flag));
        // pageIndex is encoded directly rather than through checkforEmpty; both give the same
        // digits for an int.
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
        // Group-buy seller reviews for sid, posted to buySeller_comm like loadGroupComm.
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
        // Balance for MyApp.u, posted to baseData_money. loadBalance sends the same fields to the
        // same endpoint.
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
        // Group-buy order submit. pid and num are always sent, while couponsId and payType follow
        // the -1 and type == 2 rules.
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("num", checkforEmpty(String.valueOf(num)));
        params.put("pid", checkforEmpty(String.valueOf(pid)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // couponsId -1 leaves the key out, so no coupon is applied.
        if (couponsId != -1)
            params.put("couponsId", URLEncoder.encode(String.valueOf(couponsId)));
        params.put("type", checkforEmpty(String.valueOf(type)));
        // payType is added only when type is 2. For example, type 2 with payType 1 adds payType=1.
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
        // Repays group-buy order oid through buyOrder_againPay. payType is sent only for type 2.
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
        // Payment result for a group-buy order, sent as u, type, key and status to buyOrder_pay.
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
        // Posts MyApp.uid to shake_lucky.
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
        // Flash-sale product list scoped by HomeFragment.cid, posted to seckillProduct_list.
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
        // Paged group-buy order list for MyApp.u, posted to buyOrder_list.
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

        // Group-buy order detail for oid, posted to buyOrder_view.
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
        // Posts a review of food order oid, with content and score sent as text, to eatOrder_comm.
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
        // Posts a review of store order oid to storeOrder_comm.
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
        // Same endpoint and fields as EvaluateSeller, plus ids. An empty ids is sent as an empty
        // field.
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
        // Posts a review of group-buy order oid to buyOrder_comm.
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
        // Paged favourites list of the given type for MyApp.uid, posted to collect_list.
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
        // Paged coupon list of the given type for MyApp.u, posted to coupons_mylist.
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
        // Same fields as myCoupon, sent to coupons_mylist2 instead.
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
        // Usable coupons for a price and store. Both arrive as text and are sent as given.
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
        // Same as usableCoupon plus pitems, sent to coupons_usable2. pitems is already a String,
        // so String.valueOf only turns null into "null".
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
        // Address list for MyApp.uid, posted to address_list.
        RequestParams params = new RequestParams();
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // isDef is sent only when it equals 1, so 0 or any other value requests without that key.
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
        // Address save to address_save. Most text fields go through checkforEmpty, while aid and
        // isDef are added only under their own conditions.
        RequestParams params = new RequestParams();
        params.put("uid", checkforEmpty(MyApp.uid));
        params.put("cid", checkforEmpty(cid));
        // aid is sent only when positive, so 0 or below posts the address with no aid key.
        if (aid > 0)
            params.put("aid", URLEncoder.encode(String.valueOf(aid)));
        params.put("userName", checkforEmpty(userName));
        params.put("cellPhone", checkforEmpty(cellPhone));
        // isDef -1 leaves the key out, and 0, 1 or any other value is sent.
        if (isDef != -1)
            params.put("isDef", URLEncoder.encode(String.valueOf(isDef)));// 是否设置为默认地址
        params.put("city", checkforEmpty(city));
        params.put("district", checkforEmpty(district));
        params.put("block", checkforEmpty(block));
        params.put("detail", checkforEmpty(detail));
        params.put("longAlt", checkforEmpty(longAlt));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // Debug print of the plaintext fields, followed by a marker. It has no effect on the
        // request.
        System.out.println(params.toString()+"----+++");
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/address_save", params1,
                callback);

    }

    // 地址详情
    public void loadAddrDetail(int aid, DefaultAsyncCallback callback) {
        // Address detail for aid under MyApp.uid, posted to address_edit.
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
        // Deletes address aid for MyApp.uid through address_del.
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
        // Phone binding through baseData_binding for MyApp.u.
        RequestParams params = new RequestParams();
        params.put("inpcode", checkforEmpty(inpcode));
        // The same inpcode value is sent under both inpcode and mcode.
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
        // Bodyless POST to recharge_list.
        client.post("http://app.shop.example/api/recharge_list", callback);
    }

    // 加载余额
    public void loadBalance(DefaultAsyncCallback callback) {
        // Balance lookup. It sends the same fields as loadDatManey to the same baseData_money
        // endpoint.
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
        // Recharge submit: rid and payType under MyApp.u, posted to recharge_submit.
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
        // Redeems a card through recharge_giftCard, sending the pwd text with MyApp.u.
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
        // Payment result for a recharge, sent as u, type, key and status to recharge_pay.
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
        // Paged recharge detail for MyApp.u, posted to recharge_detail.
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
        // Paged balance history for MyApp.u, posted to balance_list.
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
        // Bodyless POST to giftCard_list.
        client.post("http://app.shop.example/api/giftCard_list", callback);
    }

    // 优惠卡提交
    public void loadgiftCardSubmit(String gid, int aid, int BuyNum, int payType,
                                   DefaultAsyncCallback callback) {
        // Card purchase through giftCard_submit, with gid, aid, the quantity and payType.
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("gid", checkforEmpty(gid));
        params.put("aid", checkforEmpty(String.valueOf(aid)));
        // The BuyNum argument is sent under the key num.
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
        // Payment result for a card purchase, sent as u, type, key and status to giftCard_pay.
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
    public void loadMyGift(int pageIndex, DefaultAsyncCallback callback) {
        // Paged list of the user's cards, posted to giftCard_myList.
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/giftCard_myList", params1,
                callback);
    }

    // 优惠卡详情
    public void LoadGiftDetail(String oid, DefaultAsyncCallback callback) {
        // Card order detail for oid, posted to giftCard_orderView.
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
        // Hot list for store sid, posted to storeSeller_hot.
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
        // Label list for store sid, posted to storeProduct_labelList.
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
        // Store product list for sid, filtered by label lid and sorted by sort, paged through
        // storeProduct_list2. Every int is sent as its digits.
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
        // In-store keyword search for sid, posted to storeProduct_serach, the same endpoint
        // StoreInSearch uses.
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
        // Posts MyApp.u to user_QRCode.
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
        // Membership card info for MyApp.u, posted to user_getVip.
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
        // Paged points history for MyApp.u, posted to points_list.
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
        // The Num argument is sent under the key points, with MyApp.u, to points_exchange.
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
        // Stock check. pids is sent as one string, in whatever form the caller builds.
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
        // Bodyless POST to baseData_help.
        client.post("http://app.shop.example/api/baseData_help", callback);
    }

    // 用户协议
    public void loadUserAgreement(DefaultAsyncCallback callback) {
        // Bodyless POST to baseData_protocol.
        client.post("http://app.shop.example/api/baseData_protocol",
                callback);
    }

    // 限时商品详情
    public void loadSaleProductDetail(int pid, DefaultAsyncCallback callback) {

        // Flash-sale product detail for pid, scoped by HomeFragment.cid.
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
        // Binds a membership card to MyApp.u using the card number and password, through
        // user_bindingVip.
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
        // Bodyless POST to baseData_applyShop.
        client.post("http://app.shop.example/api/baseData_applyShop",
                callback);
    }

    // 联盟商家列表
    public void loadLeaguerList(int type, int pgnum,
                                DefaultAsyncCallback callback) {
        // type is sent as levelType and pgnum as pageIndex, posted to user_memberList.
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
        // Search outside a store. The keywords and page go with the saved city's id and
        // coordinates to baseData_search3.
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
        // Paged points-mall list. It carries no user field, only pageIndex and device.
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
        // shopId is sent under the key pid to pointProduct_view.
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
        // Points exchange order: shopId as pid, plus aid, for MyApp.u, posted to
        // pointOrder_submit.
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
        // Paged exchange history for MyApp.u, posted to pointOrder_list.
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
        // Exchange order detail for oid, posted to pointOrder_view.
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
        // First load of the supermarket list for store sid, posted to storeProduct_type4list with
        // the saved city's id and coordinates.
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        if (!TextUtil.isEmpty(String.valueOf(sid)))
            params.put("sid", URLEncoder.encode(String.valueOf(sid)));// 商家唯一标识
        params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                + bean.getLatitude()));// 经纬度
        params.put("cid", checkforEmpty(String.valueOf(bean.getCid())));
        // tid is always the constant 1 in this request, whatever the caller is showing.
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
        // Supermarket list for sid with tid, tidTwo and sort. Each empty value is sent blank
        // rather than left out.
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
        // In-store search, sending pgnm as pageIndex to storeProduct_serach.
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
        // Start-up ad for the saved city, posted to baseData_advertStart.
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
        // Saves a bill-payment address. The community, building, unit and room are sent as ccArea,
        // block, unit and room.
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("ccArea", checkforEmpty(str_community_name));
        params.put("block", checkforEmpty(str_building));
        params.put("unit", checkforEmpty(str_cell));
        params.put("room", checkforEmpty(str_house_number));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // housingId is added only when edit_key is not empty, so an empty key saves without any
        // housingId field.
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
        // Lists bill-payment addresses for MyApp.u through housingInfor_list.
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
        // Deletes bill-payment address aid, sent as housingId.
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
        // Loads bill-payment address aid, sent as housingId, from housingInfor_edit.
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
        // Posts MyApp.u to estate_estateInfo.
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
        // Bill lookup. The branch on estateType picks both the endpoint and whether cycle is sent.
        // No u field is included.
        RequestParams params = new RequestParams();
        params.put("ccArea", checkforEmpty(ccArea));
        params.put("unit", checkforEmpty(unit));
        params.put("block", checkforEmpty(block));
        params.put("room", checkforEmpty(room));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // The print runs before cycle is added, so it never shows cycle.
        System.out.println("确认缴费物业费信息par："+params);
        // estateType "1" goes to estate_property and "2" to estate_park, both with cycle. "3" goes
        // to estate_steam without cycle. Any other value sends nothing, so the callback is never
        // invoked, and a null estateType throws NullPointerException here.
        if(estateType.equals("1")) {
            params.put("cycle", checkforEmpty(cycle));
            String ss = URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
            params = new RequestParams();
            params.put("m", ss);
            client.post("http://app.shop.example/api/estate_property", params,
                    callback);
        }else if(estateType.equals("2")){
            // The same steps as the "1" branch; only the endpoint differs.
            params.put("cycle", checkforEmpty(cycle));
            String ss = URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
            params = new RequestParams();
            params.put("m", ss);
            client.post("http://app.shop.example/api/estate_park", params,
                    callback);

        }else if (estateType.equals("3")){

            // No cycle is added in this branch, so the encrypted text holds only ccArea, unit,
            // block, room and device.
            String ss = URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
            RequestParams params1 = new RequestParams();
            params1.put("m", ss);
            client.post("http://app.shop.example/api/estate_steam", params1,
                    callback);
        }

    }

    //生活缴费-帮助教程
    public void loadLifePayHelp(DefaultAsyncCallback callback){
        // Bodyless POST to estate_help.
        client.post("http://app.shop.example/api/estate_help", callback);

    }

    //生活缴费提交订单
    public void submitConfirmPay(int payType,String estateType,String name,String square,String ccArea,String unit,String block,String room,String cycle,DefaultAsyncCallback callback){
        // Bill payment submit to estate_submit, carrying payType, estateType, name, square and the
        // address parts.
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
        // cycle is sent only when it is not empty. An empty cycle leaves the key out.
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
        // Payment result for a bill payment, sent as u, type, key and status to estate_pay.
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

        // Paged bill-payment history for MyApp.u, posted to estate_list.
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        // An empty estateType leaves the key out, so the request is not filtered by type.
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
        // Brand recommendations for the saved city, posted to baseData_hot2.
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil
                .getCity(mContext);
        params.put("cid", checkforEmpty(String.valueOf(bean.getCid())));
        params.put("longAlt", checkforEmpty(bean.getLongitude() + ","
                + bean.getLatitude()));
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        // tid is added only when it is not empty.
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
        // Paged brand store list for the saved city, with pgnm sent as pageIndex.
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
        // Order status lookup. It uses the same storeOrder_view endpoint as loadOrderSellerDetail
        // but takes oid as a String.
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
        // Paged overload of loadSecKill, posted to seckillProduct_list2 with the saved city's id
        // and coordinates.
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
        // Daily coupons. This sends u and the saved coordinates but not the saved city id.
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
        // Label list for store sid under MyApp.u, posted to storeOrder_lables.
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
        // Store detail for sid under MyApp.u, posted to storeSeller_view2.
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
        // Paged review list filtered by keyword for store sid, posted to storeSeller_comm2.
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
        // Claims coupon id for MyApp.u through coupons_receive.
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
        // Price after a coupon: price, sid, couponId and pitems for MyApp.u, posted to
        // storeOrder_calPrice.
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("price", checkforEmpty(price));
        params.put("sid", checkforEmpty(sid));
        // couponId is sent under the key clId.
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
        // Coupon list for store sid, posted to storeSeller_couponsList.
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
        // Sends scanned content to baseData_QRcode, with the version when it can be read.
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
        // Third-party login through user_login3. It sends type, openid, the push token, the fixed
        // machineType and device, and the version when readable.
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
        // Binds a third-party account, identified by type and openid, to MyApp.u through
        // user_binding3.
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

    /**
     * Normalises one field value. Whatever TextUtil.isEmpty reports as empty becomes "", and
     * anything else is URL-encoded with URLEncoder's one-argument form, which uses the platform
     * default charset. The key is therefore still sent, with an empty value; callers that want the
     * key absent test TextUtil.isEmpty themselves and skip the put. For example, "a b&c" becomes
     * a+b%26c.
     */
    private String checkforEmpty(String s) {
        return TextUtil.isEmpty(s) == true ? "" : URLEncoder.encode(s);
    }

    /** 冰桶喝水 **/
    public void getWaterList(int pgnm, DefaultAsyncCallback callback){
        // Paged card list for MyApp.u, posted to cardOrder_mycard. This group of card calls does
        // not add a device field.
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pageIndex", checkforEmpty(String.valueOf(pgnm)));
        String ss= URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post("http://app.shop.example/api/cardOrder_mycard", params1,
                callback);

    }

    /**
     * Sends aid and oid for MyApp.u to cardOrder_call. It adds no device field.
     */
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

    /**
     * Sends oid for MyApp.u to cardOrder_refundDepositPrice. It adds no device field.
     */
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

    /**
     * Card product detail for pid, posted to cardProduct_view without a device field.
     */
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
        // Card order pre-submit for pid, posted to cardOrder_submitCart without a device field.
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
        // Card order submit to cardOrder_submit. pid and type are always sent, and the coupon and
        // pay type depend on the guards below.
        RequestParams params = new RequestParams();
        params.put("u", checkforEmpty(MyApp.u));
        params.put("pid", checkforEmpty(String.valueOf(pid)));
        // The coupon id is sent as couponsId only when cid is positive. Here 0 means no coupon,
        // unlike the -1 convention in the older submit methods.
        if(cid>0)
            params.put("couponsId",checkforEmpty(String.valueOf(cid)));
        // payType is sent only when ptype is positive; it does not depend on type.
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
        // Price after a card coupon, sent to cardOrder_calPrice. couponId goes as clId, and unlike
        // its neighbours this call adds device.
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
        // Usable card coupons for price, sid and pid, posted to cardOrder_usable with device.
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
        // Ads for the given cid, with the saved city's coordinates, posted to cardProduct_advert.
        // The cid comes from the caller, not from the saved city.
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
        // Same fields as getWaterAD, sent to baseData_miaosha2.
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
        // Same fields as getWaterAD, sent to baseData_xinpinAd.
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

    /********
     * ----------------------------------------------新版接口（地址见 Net.AppInterface）----
     * 参数加上 device、u（AppConfig.u）后 DES 加密放进 m 提交；无参数的公共接口直接提交
     ********/
    private RequestParams newParams() {
        // Starts each newer request with device 2 and u from AppConfig.u, read at call time.
        // Callers then add their own keys, and a later put with the same key replaces one of
        // these, as recommendList does with u.
        RequestParams params = new RequestParams();
        params.put("device", URLEncoder.encode(String.valueOf(2)));
        params.put("u", checkforEmpty(AppConfig.u));
        return params;
    }

    /**
     * Shared final step of the newer methods. The whole RequestParams text, device and u included,
     * is encrypted, URL-encoded and posted as the single field m. The url still passes through
     * serverUrl in the client's post override.
     */
    private void postM(String url, RequestParams params, DefaultAsyncCallback callback) {
        String ss = URLEncoder.encode(AliChatUtil.encryptDES(params.toString()));
        RequestParams params1 = new RequestParams();
        params1.put("m", ss);
        client.post(url, params1, callback);
    }

    // 定位：按区县名取城市
    public void basedata_location(String cityName, DefaultAsyncCallback callback) {
        // Looks up the city by district name. It sends cityName along with newParams' device and
        // u.
        RequestParams params = newParams();
        params.put("cityName", checkforEmpty(cityName));
        postM(AppInterface.BASEDATA_LOCATION, params, callback);
    }

    // 检查新版本
    public void baseData_checkVer(String os, String ver, String clientType, DefaultAsyncCallback callback) {
        // Version check. clientType is sent under the key client, together with os and ver.
        RequestParams params = newParams();
        params.put("os", checkforEmpty(os));
        params.put("ver", checkforEmpty(ver));
        params.put("client", checkforEmpty(clientType));
        postM(AppInterface.baseData_checkVer, params, callback);
    }

    // 检查新版本（启动页）
    public void LoadVersion(String ver, DefaultAsyncCallback callback) {
        // Version check sending only ver beyond the newParams fields.
        RequestParams params = newParams();
        params.put("ver", checkforEmpty(ver));
        postM(AppInterface.LoadVersion, params, callback);
    }

    // 主题颜色与底部图标
    public void param_colorAndTarbar(DefaultAsyncCallback callback) {
        // Bodyless POST with no device or u field.
        client.post(AppInterface.param_colorAndTarbar, callback);
    }

    // 开屏广告与首页配置
    public void loadConfig(DefaultAsyncCallback callback) {
        // Config request scoped by AppConfig.cid, which is read at call time.
        RequestParams params = newParams();
        params.put("cid", checkforEmpty(AppConfig.cid));
        postM(AppInterface.loadConfig, params, callback);
    }

    // 首页轮播广告
    public void loadAds(DefaultAsyncCallback callback) {
        // Overload of loadAds for the newer API. Its cid comes from AppConfig.cid rather than from
        // the saved city.
        RequestParams params = newParams();
        params.put("cid", checkforEmpty(AppConfig.cid));
        postM(AppInterface.LoadAds, params, callback);
    }

    // 首页分类图标
    public void loadClassify(DefaultAsyncCallback callback) {
        // Classification icons for AppConfig.cid.
        RequestParams params = newParams();
        params.put("cid", checkforEmpty(AppConfig.cid));
        postM(AppInterface.LoadClassify, params, callback);
    }

    // 首页栏目 / 全部分类
    public void loadCates(String type, DefaultAsyncCallback callback) {
        // type selects the listing, and cid comes from AppConfig.cid. This overload does not go
        // through the saved city, unlike the no-type loadCates.
        RequestParams params = newParams();
        params.put("type", checkforEmpty(type));
        params.put("cid", checkforEmpty(AppConfig.cid));
        postM(AppInterface.LoadCates, params, callback);
    }

    // 首页顶部商品分类
    public void buyProduct_productTypeList(String tid, int pid, DefaultAsyncCallback callback) {
        // tid as text and pid as its digits, posted to BUYPRODUCT_PRODUCTTYPELIST.
        RequestParams params = newParams();
        params.put("tid", checkforEmpty(tid));
        params.put("pid", checkforEmpty(String.valueOf(pid)));
        postM(AppInterface.BUYPRODUCT_PRODUCTTYPELIST, params, callback);
    }

    // 分类下的商品列表
    public void buyproduct_Productlist(String cid, String tid, String dtName, String pageIndex, String pageSize, DefaultAsyncCallback callback) {
        // Every argument is a String and passes through checkforEmpty, so blank paging values are
        // sent as empty fields.
        RequestParams params = newParams();
        params.put("cid", checkforEmpty(cid));
        params.put("tid", checkforEmpty(tid));
        params.put("dtName", checkforEmpty(dtName));
        params.put("pageIndex", checkforEmpty(pageIndex));
        params.put("pageSize", checkforEmpty(pageSize));
        postM(AppInterface.BUYPRODUCT_PRODUCTLIST, params, callback);
    }

    // 限时爆款
    public void buyProduct_hotProduct(String dtName, String tid, DefaultAsyncCallback callback) {
        // dtName and tid, posted to buyProduct_hotProduct.
        RequestParams params = newParams();
        params.put("dtName", checkforEmpty(dtName));
        params.put("tid", checkforEmpty(tid));
        postM(AppInterface.buyProduct_hotProduct, params, callback);
    }

    // 推荐店铺
    public void buyProduct_recommendStore(String dtName, String tid, DefaultAsyncCallback callback) {
        // Same fields as buyProduct_hotProduct, sent to buyProduct_recommendStore.
        RequestParams params = newParams();
        params.put("dtName", checkforEmpty(dtName));
        params.put("tid", checkforEmpty(tid));
        postM(AppInterface.buyProduct_recommendStore, params, callback);
    }

    // 首页分组广告
    public void loadStoreBanner(String tid, DefaultAsyncCallback callback) {
        // tid only, sent to the baseData_advertGroup address.
        RequestParams params = newParams();
        params.put("tid", checkforEmpty(tid));
        postM(AppInterface.baseData_advertGroup, params, callback);
    }

    // 店铺列表
    public void loadStoreList(String tid, String dtName, int pageIndex, DefaultAsyncCallback callback) {
        // Store list filtered by tid and dtName, with pageIndex sent as its digits.
        RequestParams params = newParams();
        params.put("tid", checkforEmpty(tid));
        params.put("dtName", checkforEmpty(dtName));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        postM(AppInterface.LoadStoreList, params, callback);
    }

    // 首页联盟卡
    public void loadUnionCardList(String tid, String cid, DefaultAsyncCallback callback) {
        // tid and cid are both taken from the caller rather than from AppConfig.
        RequestParams params = newParams();
        params.put("tid", checkforEmpty(tid));
        params.put("cid", checkforEmpty(cid));
        postM(AppInterface.UnionCardList, params, callback);
    }

    // 首页视频
    public void loadVideo(String cid, String tid, String pageSize, DefaultAsyncCallback callback) {
        // pageSize arrives as text and is sent as given.
        RequestParams params = newParams();
        params.put("cid", checkforEmpty(cid));
        params.put("tid", checkforEmpty(tid));
        params.put("pageSize", checkforEmpty(pageSize));
        postM(AppInterface.loadVideo, params, callback);
    }

    // 热门搜索
    public void loadHotSearch(DefaultAsyncCallback callback) {
        // Bodyless POST with no device or u field.
        client.post(AppInterface.loadHotSearch, callback);
    }

    // 消息提醒
    public void loadNewInfo(DefaultAsyncCallback callback) {
        // Sends only the newParams fields, device and u.
        postM(AppInterface.loadNewInfo, newParams(), callback);
    }

    // 发送短信验证码
    public void sms_send(String mobile, String type, String uid, DefaultAsyncCallback callback) {
        // The uid argument is sent separately from the u that newParams adds.
        RequestParams params = newParams();
        params.put("mobile", checkforEmpty(mobile));
        params.put("type", checkforEmpty(type));
        params.put("uid", checkforEmpty(uid));
        postM(AppInterface.sms_send, params, callback);
    }

    // 发送短信验证码（找回密码）
    public void LoadSendSMS(String mobile, String type, DefaultAsyncCallback callback) {
        // Same as sms_send without the uid field, posted to LoadSendSMS.
        RequestParams params = newParams();
        params.put("mobile", checkforEmpty(mobile));
        params.put("type", checkforEmpty(type));
        postM(AppInterface.LoadSendSMS, params, callback);
    }

    // 找回密码
    public void LoadFindPassword(String loginName, String password, String inpcode, DefaultAsyncCallback callback) {
        // Sends loginName, the new password and inpcode; it has no mcode field, unlike the legacy
        // findPwd.
        RequestParams params = newParams();
        params.put("loginName", checkforEmpty(loginName));
        params.put("password", checkforEmpty(password));
        params.put("inpcode", checkforEmpty(inpcode));
        postM(AppInterface.LoadFindPassword, params, callback);
    }

    // 手机号 + 验证码登录
    public void user_loginPhone(String mobile, String inpcode, DefaultAsyncCallback callback) {
        // Mobile number and code login through user_loginPhone.
        RequestParams params = newParams();
        params.put("mobile", checkforEmpty(mobile));
        params.put("inpcode", checkforEmpty(inpcode));
        postM(AppInterface.user_loginPhone, params, callback);
    }

    // 微信登录后绑定手机号
    public void user_bindingApp(String mobile, String inpcode, String uid, DefaultAsyncCallback callback) {
        // mobile, inpcode and the caller's uid, posted to user_bindingApp.
        RequestParams params = newParams();
        params.put("mobile", checkforEmpty(mobile));
        params.put("inpcode", checkforEmpty(inpcode));
        params.put("uid", checkforEmpty(uid));
        postM(AppInterface.user_bindingApp, params, callback);
    }

    // 是否已绑定
    public void user_isBinding(DefaultAsyncCallback callback) {
        // Sends only device and u.
        postM(AppInterface.user_isBinding, newParams(), callback);
    }

    // 商品列表（搜索）
    public void loadShopList(String keywords, int pageIndex, int pageSize, DefaultAsyncCallback callback) {
        // Keyword search overload without tid; it shares the LoadShopList address with the next
        // overload.
        RequestParams params = newParams();
        params.put("keywords", checkforEmpty(keywords));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("pageSize", checkforEmpty(String.valueOf(pageSize)));
        postM(AppInterface.LoadShopList, params, callback);
    }

    // 商品分类列表（一级或二级分类的商品）
    public void loadShopList(String tid, String keywords, int pageIndex, int pageSize, DefaultAsyncCallback callback) {
        // Adds tid to the keyword search. An empty tid is still sent, as an empty field.
        RequestParams params = newParams();
        params.put("tid", checkforEmpty(tid));
        params.put("keywords", checkforEmpty(keywords));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("pageSize", checkforEmpty(String.valueOf(pageSize)));
        postM(AppInterface.LoadShopList, params, callback);
    }

    // 商品详情
    public void loadShopInfo(String pid, DefaultAsyncCallback callback) {
        // pid only, sent to LoadShopInfo.
        RequestParams params = newParams();
        params.put("pid", checkforEmpty(pid));
        postM(AppInterface.LoadShopInfo, params, callback);
    }

    // 商品评价列表
    public void buyProduct_comm(String pid, String pageIndex, DefaultAsyncCallback callback) {
        // pid and the pageIndex text, sent to buyProduct_comm.
        RequestParams params = newParams();
        params.put("pid", checkforEmpty(pid));
        params.put("pageIndex", checkforEmpty(pageIndex));
        postM(AppInterface.buyProduct_comm, params, callback);
    }

    // 商品分享
    public void setMeal_buyProduct_shareProductByApp(String pid, DefaultAsyncCallback callback) {
        // pid only, sent to setMeal_buyProduct_shareProductByApp.
        RequestParams params = newParams();
        params.put("pid", checkforEmpty(pid));
        postM(AppInterface.setMeal_buyProduct_shareProductByApp, params, callback);
    }

    // 分类页的二级分类
    public void loadClassfiyShopTab(String tid, DefaultAsyncCallback callback) {
        // tid only, sent to loadClassfiyShopTab.
        RequestParams params = newParams();
        params.put("tid", checkforEmpty(tid));
        postM(AppInterface.loadClassfiyShopTab, params, callback);
    }

    // 店铺设置
    public void loadStoreConfig(String sid, DefaultAsyncCallback callback) {
        // sid only, sent to loadStoreConfig.
        RequestParams params = newParams();
        params.put("sid", checkforEmpty(sid));
        postM(AppInterface.loadStoreConfig, params, callback);
    }

    // 店铺广告
    public void loadStoreAds(String sid, DefaultAsyncCallback callback) {
        // sid only, sent to LoadStoreAds.
        RequestParams params = newParams();
        params.put("sid", checkforEmpty(sid));
        postM(AppInterface.LoadStoreAds, params, callback);
    }

    // 店铺分类
    public void loadStoreTab(String sid, DefaultAsyncCallback callback) {
        // sid only, sent to LoadStoreTab.
        RequestParams params = newParams();
        params.put("sid", checkforEmpty(sid));
        postM(AppInterface.LoadStoreTab, params, callback);
    }

    // 店铺优惠券
    public void loadStoreCouponsList(String sid, DefaultAsyncCallback callback) {
        // sid only, sent to LoadStoreCoupons. loadStoreCouponList sends the same field to a
        // different address.
        RequestParams params = newParams();
        params.put("sid", checkforEmpty(sid));
        postM(AppInterface.LoadStoreCoupons, params, callback);
    }

    // 分类下优惠券
    public void loadStoreCouponList(String sid, DefaultAsyncCallback callback) {
        // sid only, sent to loadStoreCouponList.
        RequestParams params = newParams();
        params.put("sid", checkforEmpty(sid));
        postM(AppInterface.loadStoreCouponList, params, callback);
    }

    // 领取优惠券
    public void loadGetReceive(String id, DefaultAsyncCallback callback) {
        // Coupon id, sent to loadGetReceive.
        RequestParams params = newParams();
        params.put("id", checkforEmpty(id));
        postM(AppInterface.loadGetReceive, params, callback);
    }

    // 店铺商品（按分类）
    public void loadStoreShopList(String sid, String tid, int pageIndex, DefaultAsyncCallback callback) {
        // This overload, which has tid, posts to LoadStoreShopList, while the tid-less overload
        // below posts to the separately named loadStoreShopList constant.
        RequestParams params = newParams();
        params.put("sid", checkforEmpty(sid));
        params.put("tid", checkforEmpty(tid));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        postM(AppInterface.LoadStoreShopList, params, callback);
    }

    // 店铺新品
    public void loadStoreShopList(String sid, int pageIndex, DefaultAsyncCallback callback) {
        // No tid here, and the address is AppInterface.loadStoreShopList, not LoadStoreShopList.
        RequestParams params = newParams();
        params.put("sid", checkforEmpty(sid));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        postM(AppInterface.loadStoreShopList, params, callback);
    }

    // 店铺标签商品
    public void LabelProductList(String sid, String lid, DefaultAsyncCallback callback) {
        // sid and lid, sent to LabelProductList.
        RequestParams params = newParams();
        params.put("sid", checkforEmpty(sid));
        params.put("lid", checkforEmpty(lid));
        postM(AppInterface.LabelProductList, params, callback);
    }

    // 购物车列表
    public void cart_list(DefaultAsyncCallback callback) {
        // Sends only device and u.
        postM(AppInterface.cart_list, newParams(), callback);
    }

    // 购物车数量角标
    public void cart_markerNum(DefaultAsyncCallback callback) {
        // Sends only device and u.
        postM(AppInterface.cart_markerNum, newParams(), callback);
    }

    // 加减购物车商品（num 为增量）
    public void cart_addSub(String skuid, String num, DefaultAsyncCallback callback) {
        // num is passed as text. A negative value such as "-1" is encoded as -1 and sent as given.
        RequestParams params = newParams();
        params.put("skuid", checkforEmpty(skuid));
        params.put("num", checkforEmpty(num));
        postM(AppInterface.cart_addSub, params, callback);
    }

    // 直接设置商品数量
    public void cart_setingNum(String skuid, String num, DefaultAsyncCallback callback) {
        // Same fields as cart_addSub, but posted to cart_setingNum.
        RequestParams params = newParams();
        params.put("skuid", checkforEmpty(skuid));
        params.put("num", checkforEmpty(num));
        postM(AppInterface.cart_setingNum, params, callback);
    }

    // 选中 / 取消选中商品
    public void cart_check(String pid, String option, DefaultAsyncCallback callback) {
        // pid and option, sent to cart_check.
        RequestParams params = newParams();
        params.put("pid", checkforEmpty(pid));
        params.put("option", checkforEmpty(option));
        postM(AppInterface.cart_check, params, callback);
    }

    // 选中 / 取消选中店铺全部商品
    public void cart_checkAll(String sid, String option, DefaultAsyncCallback callback) {
        // sid and option, sent to cart_checkAll.
        RequestParams params = newParams();
        params.put("sid", checkforEmpty(sid));
        params.put("option", checkforEmpty(option));
        postM(AppInterface.cart_checkAll, params, callback);
    }

    // 删除购物车商品
    public void cart_del(String pid, DefaultAsyncCallback callback) {
        // pid only, sent to cart_del.
        RequestParams params = newParams();
        params.put("pid", checkforEmpty(pid));
        postM(AppInterface.cart_del, params, callback);
    }

    // 清空购物车
    public void cart_clearAll(DefaultAsyncCallback callback) {
        // Sends only device and u.
        postM(AppInterface.cart_clearAll, newParams(), callback);
    }

    // 购物车推荐商品
    public void recommendList(String u, String cid, String dtName, String pageIndex, String pageSize, DefaultAsyncCallback callback) {
        // The u argument replaces the AppConfig.u that newParams put, so the server receives the
        // caller's u; an empty u is sent empty.
        RequestParams params = newParams();
        params.put("u", checkforEmpty(u));
        params.put("cid", checkforEmpty(cid));
        params.put("dtName", checkforEmpty(dtName));
        params.put("pageIndex", checkforEmpty(pageIndex));
        params.put("pageSize", checkforEmpty(pageSize));
        postM(AppInterface.recommend_list, params, callback);
    }

    // 确认订单（单个商品）
    public void loadOrderSubimt(String pitems, DefaultAsyncCallback callback) {
        // pitems text only, sent to LoadOrderSubmit.
        RequestParams params = newParams();
        params.put("pitems", checkforEmpty(pitems));
        postM(AppInterface.LoadOrderSubmit, params, callback);
    }

    // 确认订单（购物车）
    public void loadOrderSubimt2(String pitems, DefaultAsyncCallback callback) {
        // Same field as loadOrderSubimt, sent to LoadOrderSubmit2.
        RequestParams params = newParams();
        params.put("pitems", checkforEmpty(pitems));
        postM(AppInterface.LoadOrderSubmit2, params, callback);
    }

    // 计算价格
    public void loadcalculatePrice(String pitems, String couponsId, DefaultAsyncCallback callback) {
        // pitems and couponsId, sent to loadcalculatePrice.
        RequestParams params = newParams();
        params.put("pitems", checkforEmpty(pitems));
        params.put("couponsId", checkforEmpty(couponsId));
        postM(AppInterface.loadcalculatePrice, params, callback);
    }

    // 计算价格（新）
    public void loadbuyOrder2_calPrice(String pitems, String clogId, DefaultAsyncCallback callback) {
        // pitems and clogId, sent to loadbuyOrder2_calPrice.
        RequestParams params = newParams();
        params.put("pitems", checkforEmpty(pitems));
        params.put("clogId", checkforEmpty(clogId));
        postM(AppInterface.loadbuyOrder2_calPrice, params, callback);
    }

    // 提交订单
    public void loadSubimt(String couponsId, String pitems, String payType, String linePayType, String userName, String userPhone, String userAddress, String aid, DefaultAsyncCallback callback) {
        // Eight text fields, each sent even when empty, so the server gets blank couponsId or aid
        // rather than missing keys.
        RequestParams params = newParams();
        params.put("couponsId", checkforEmpty(couponsId));
        params.put("pitems", checkforEmpty(pitems));
        params.put("payType", checkforEmpty(payType));
        params.put("linePayType", checkforEmpty(linePayType));
        params.put("userName", checkforEmpty(userName));
        params.put("userPhone", checkforEmpty(userPhone));
        params.put("userAddress", checkforEmpty(userAddress));
        params.put("aid", checkforEmpty(aid));
        postM(AppInterface.LoadSubmit, params, callback);
    }

    // 提交订单（新）
    public void loadNewSubimt(String clogId, String pitems, String payType, String disMode, String aid, DefaultAsyncCallback callback) {
        // clogId, pitems, payType, disMode and aid, posted to LoadNewSubmit.
        RequestParams params = newParams();
        params.put("clogId", checkforEmpty(clogId));
        params.put("pitems", checkforEmpty(pitems));
        params.put("payType", checkforEmpty(payType));
        params.put("disMode", checkforEmpty(disMode));
        params.put("aid", checkforEmpty(aid));
        postM(AppInterface.LoadNewSubmit, params, callback);
    }

    // 再次支付
    public void loadAgainSubimt(String oid, String payType, String linePayType, DefaultAsyncCallback callback) {
        // oid, payType and linePayType, posted to loadAgainSubimt.
        RequestParams params = newParams();
        params.put("oid", checkforEmpty(oid));
        params.put("payType", checkforEmpty(payType));
        params.put("linePayType", checkforEmpty(linePayType));
        postM(AppInterface.loadAgainSubimt, params, callback);
    }

    // 选择可用优惠券
    public void loadSelectCouponList(String sid, String price, DefaultAsyncCallback callback) {
        // sid and price, sent to loadSelectCouponList.
        RequestParams params = newParams();
        params.put("sid", checkforEmpty(sid));
        params.put("price", checkforEmpty(price));
        postM(AppInterface.loadSelectCouponList, params, callback);
    }

    // 我的订单
    public void loadMineOrderList(String type, int pageIndex, DefaultAsyncCallback callback) {
        // type and pageIndex, sent to loadMineOrderList.
        RequestParams params = newParams();
        params.put("type", checkforEmpty(type));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        postM(AppInterface.loadMineOrderList, params, callback);
    }

    // 我的订单（新）
    public void loadNewMineOrderList(String type, int pageIndex, int pageSize, DefaultAsyncCallback callback) {
        // type, pageIndex and pageSize, sent to loadNewMineOrderList.
        RequestParams params = newParams();
        params.put("type", checkforEmpty(type));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        params.put("pageSize", checkforEmpty(String.valueOf(pageSize)));
        postM(AppInterface.loadNewMineOrderList, params, callback);
    }

    // 我的订单（新，type 3）：同 loadNewMineOrderList
    public void loadNewMineOrderList2(String type, int pageIndex, int pageSize, DefaultAsyncCallback callback) {
        // Delegates wholesale, so it sends exactly what loadNewMineOrderList sends for the same
        // arguments.
        loadNewMineOrderList(type, pageIndex, pageSize, callback);
    }

    // 订单详情
    public void loadOrderDet(String oid, DefaultAsyncCallback callback) {
        // oid only, sent to loadOrderDet.
        RequestParams params = newParams();
        params.put("oid", checkforEmpty(oid));
        postM(AppInterface.loadOrderDet, params, callback);
    }

    // 订单详情（新）
    public void buyOrder2_view(String oid, DefaultAsyncCallback callback) {
        // oid only, sent to buyOrder2_view.
        RequestParams params = newParams();
        params.put("oid", checkforEmpty(oid));
        postM(AppInterface.buyOrder2_view, params, callback);
    }

    // 取消订单
    public void loadCloseOrder(String oid, DefaultAsyncCallback callback) {
        // oid only, sent to loadCloseOrder.
        RequestParams params = newParams();
        params.put("oid", checkforEmpty(oid));
        postM(AppInterface.loadCloseOrder, params, callback);
    }

    // 删除订单
    public void loadDeteleOrder(String oid, DefaultAsyncCallback callback) {
        // oid only, sent to loadDeteleOrder.
        RequestParams params = newParams();
        params.put("oid", checkforEmpty(oid));
        postM(AppInterface.loadDeteleOrder, params, callback);
    }

    // 确认收货
    public void buyOrder2_receiving(String oid, DefaultAsyncCallback callback) {
        // oid only, sent to buyOrder2_receiving.
        RequestParams params = newParams();
        params.put("oid", checkforEmpty(oid));
        postM(AppInterface.buyOrder2_receiving, params, callback);
    }

    // 物流信息
    public void loadLogistics(String oid, DefaultAsyncCallback callback) {
        // oid only, sent to loadLogistics.
        RequestParams params = newParams();
        params.put("oid", checkforEmpty(oid));
        postM(AppInterface.loadLogistics, params, callback);
    }

    // 会员订单明细
    public void loadBuyOrder_memberOrderDetial(String type, DefaultAsyncCallback callback) {
        // type only, sent to loadBuyOrder_memberOrderDetial.
        RequestParams params = newParams();
        params.put("type", checkforEmpty(type));
        postM(AppInterface.loadBuyOrder_memberOrderDetial, params, callback);
    }

    // 评价订单
    public void buyOrder_comm(String content, String score, String oid, String pid, DefaultAsyncCallback callback) {
        // content, score, oid and pid, sent to buyOrder_comm.
        RequestParams params = newParams();
        params.put("content", checkforEmpty(content));
        params.put("score", checkforEmpty(score));
        params.put("oid", checkforEmpty(oid));
        params.put("pid", checkforEmpty(pid));
        postM(AppInterface.buyOrder_comm, params, callback);
    }

    // 批量评价（arr 为评价 JSON 数组）
    public void buyOrder2_comm(String oid, String arr, DefaultAsyncCallback callback) {
        RequestParams params = newParams();
        // arr is sent as one URL-encoded text field, inside the encrypted block.
        params.put("oid", checkforEmpty(oid));
        params.put("arr", checkforEmpty(arr));
        postM(AppInterface.buyOrder2_comm, params, callback);
    }

    // 收货地址列表（aid 为空取全部）
    public void address_list(String aid, DefaultAsyncCallback callback) {
        // aid goes through checkforEmpty, so an empty aid is sent as an empty field, not left out.
        RequestParams params = newParams();
        params.put("aid", checkforEmpty(aid));
        postM(AppInterface.address_list, params, callback);
    }

    // 收货地址列表（我的）
    public void loadAddress(DefaultAsyncCallback callback) {
        // Sends only device and u.
        postM(AppInterface.loadAddress, newParams(), callback);
    }

    // 设为默认地址
    public void address_modifyDef(String aid, DefaultAsyncCallback callback) {
        // aid only, sent to address_modifyDef.
        RequestParams params = newParams();
        params.put("aid", checkforEmpty(aid));
        postM(AppInterface.address_modifyDef, params, callback);
    }

    // 删除地址
    public void address_del(String aid, DefaultAsyncCallback callback) {
        // aid only, sent to address_del.
        RequestParams params = newParams();
        params.put("aid", checkforEmpty(aid));
        postM(AppInterface.address_del, params, callback);
    }

    // 新增收货地址
    public void address_save(String userName, String cellPhone, String address, String isDef, DefaultAsyncCallback callback) {
        // isDef is a String here and is sent even when empty.
        RequestParams params = newParams();
        params.put("userName", checkforEmpty(userName));
        params.put("cellPhone", checkforEmpty(cellPhone));
        params.put("address", checkforEmpty(address));
        params.put("isDef", checkforEmpty(isDef));
        postM(AppInterface.address_save, params, callback);
    }

    // 修改收货地址
    public void address_edit(String aid, String userName, String cellPhone, String address, String isDef, DefaultAsyncCallback callback) {
        // The same fields as address_save plus aid, sent to address_edit.
        RequestParams params = newParams();
        params.put("aid", checkforEmpty(aid));
        params.put("userName", checkforEmpty(userName));
        params.put("cellPhone", checkforEmpty(cellPhone));
        params.put("address", checkforEmpty(address));
        params.put("isDef", checkforEmpty(isDef));
        postM(AppInterface.address_edit, params, callback);
    }

    // 保存地址（我的：大件 / 小件）
    public void loadSaveAddress(String addressType, String aid, String userName, String cellPhone, String address, DefaultAsyncCallback callback) {
        // addressType, aid, userName, cellPhone and address, posted to loadSaveAddress.
        RequestParams params = newParams();
        params.put("addressType", checkforEmpty(addressType));
        params.put("aid", checkforEmpty(aid));
        params.put("userName", checkforEmpty(userName));
        params.put("cellPhone", checkforEmpty(cellPhone));
        params.put("address", checkforEmpty(address));
        postM(AppInterface.loadSaveAddress, params, callback);
    }

    // 充值收款账户
    public void loadRechargeInfo(DefaultAsyncCallback callback) {
        // Sends only device and u.
        postM(AppInterface.loadRechargeInfo, newParams(), callback);
    }

    // 充值记录
    public void loadRechargeList(int pageIndex, DefaultAsyncCallback callback) {
        // pageIndex as its digits, sent to loadRechargeList.
        RequestParams params = newParams();
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        postM(AppInterface.loadRechargeList, params, callback);
    }

    // 提交充值（imgUrl 为已上传的转账凭证地址）
    public void loadSumbitRecharge(String money, String imgUrl, DefaultAsyncCallback callback) {
        // money and imgUrl, both sent as text.
        RequestParams params = newParams();
        params.put("money", checkforEmpty(money));
        params.put("imgUrl", checkforEmpty(imgUrl));
        postM(AppInterface.loadSumbitRecharge, params, callback);
    }

    // 资金明细
    public void user_tradeDetail(int pageIndex, DefaultAsyncCallback callback) {
        // pageIndex as its digits, sent to USER_TRADE_DETAIL.
        RequestParams params = newParams();
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        postM(AppInterface.USER_TRADE_DETAIL, params, callback);
    }

    // 微信授权码（提现绑定）
    public void user_authorization(String code, DefaultAsyncCallback callback) {
        // code only, sent to user_authorization.
        RequestParams params = newParams();
        params.put("code", checkforEmpty(code));
        postM(AppInterface.user_authorization, params, callback);
    }

    // 微信登录
    public void user_loginWx(String code, DefaultAsyncCallback callback) {
        // code is posted to the AppInterface.user_login3 address.
        RequestParams params = newParams();
        params.put("code", checkforEmpty(code));
        postM(AppInterface.user_login3, params, callback);
    }

    // 我的优惠券
    public void loadMineCouponList(String type, int pageIndex, DefaultAsyncCallback callback) {
        // type and pageIndex, sent to loadMineCoupons.
        RequestParams params = newParams();
        params.put("type", checkforEmpty(type));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        postM(AppInterface.loadMineCoupons, params, callback);
    }

    // 我的券码
    public void loadMineCouponNewList(String type, int pageIndex, DefaultAsyncCallback callback) {
        // Same fields as loadMineCouponList, sent to loadMineNewCoupons.
        RequestParams params = newParams();
        params.put("type", checkforEmpty(type));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        postM(AppInterface.loadMineNewCoupons, params, callback);
    }

    // 单品卡列表
    public void loadSingleCardList(int pageIndex, DefaultAsyncCallback callback) {
        // pageIndex as its digits, sent to SingleCardList.
        RequestParams params = newParams();
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        postM(AppInterface.SingleCardList, params, callback);
    }

    // 联盟卡列表
    public void singleCardList(String tid, String cid, String sid, String type, int pageIndex, DefaultAsyncCallback callback) {
        // tid, cid, sid and type as text, plus pageIndex as its digits, sent to SETMEAL_LIST.
        RequestParams params = newParams();
        params.put("tid", checkforEmpty(tid));
        params.put("cid", checkforEmpty(cid));
        params.put("sid", checkforEmpty(sid));
        params.put("type", checkforEmpty(type));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        postM(AppInterface.SETMEAL_LIST, params, callback);
    }

    // 单品卡详情
    public void loadSingleCardDetail(String smid, DefaultAsyncCallback callback) {
        // smid only, sent to SingleCardDetail.
        RequestParams params = newParams();
        params.put("smid", checkforEmpty(smid));
        postM(AppInterface.SingleCardDetail, params, callback);
    }

    // 联盟卡详情
    public void loadUnionCardDetail(String smid, DefaultAsyncCallback callback) {
        // smid only, sent to UnionCardDetail.
        RequestParams params = newParams();
        params.put("smid", checkforEmpty(smid));
        postM(AppInterface.UnionCardDetail, params, callback);
    }

    // 购买卡券
    public void SETMEAL_SUBMIT(String smid, String num, String payType, DefaultAsyncCallback callback) {
        // smid, num and payType, all as text.
        RequestParams params = newParams();
        params.put("smid", checkforEmpty(smid));
        params.put("num", checkforEmpty(num));
        params.put("payType", checkforEmpty(payType));
        postM(AppInterface.SETMEAL_SUBMIT, params, callback);
    }

    // 卡券二维码
    public void setMeal_qrcode(String smid, DefaultAsyncCallback callback) {
        // smid only, sent to setMeal_qrcode.
        RequestParams params = newParams();
        params.put("smid", checkforEmpty(smid));
        postM(AppInterface.setMeal_qrcode, params, callback);
    }

    // 卡券分享
    public void setMeal_shareSetMealByApp(String smid, DefaultAsyncCallback callback) {
        // smid only, sent to setMeal_shareSetMealByApp.
        RequestParams params = newParams();
        params.put("smid", checkforEmpty(smid));
        postM(AppInterface.setMeal_shareSetMealByApp, params, callback);
    }

    // 分享排行
    public void setMeal_listShare(String smid, DefaultAsyncCallback callback) {
        // smid only, sent to setMeal_listShare.
        RequestParams params = newParams();
        params.put("smid", checkforEmpty(smid));
        postM(AppInterface.setMeal_listShare, params, callback);
    }

    // 红包排行
    public void setMeal_redList(String smid, DefaultAsyncCallback callback) {
        // smid only, sent to setMeal_redList.
        RequestParams params = newParams();
        params.put("smid", checkforEmpty(smid));
        postM(AppInterface.setMeal_redList, params, callback);
    }

    // 我的分享 / 我的红包
    public void setMeal_myShare(String smid, String type, DefaultAsyncCallback callback) {
        // smid and type, sent to setMeal_myShare.
        RequestParams params = newParams();
        params.put("smid", checkforEmpty(smid));
        params.put("type", checkforEmpty(type));
        postM(AppInterface.setMeal_myShare, params, callback);
    }

    // 礼包列表
    public void gift_list(String pageIndex, String pageSize, DefaultAsyncCallback callback) {
        // pageIndex and pageSize as text, sent to gift_list.
        RequestParams params = newParams();
        params.put("pageIndex", checkforEmpty(pageIndex));
        params.put("pageSize", checkforEmpty(pageSize));
        postM(AppInterface.gift_list, params, callback);
    }

    // 礼包详情
    public void gift_view(String pid, DefaultAsyncCallback callback) {
        // pid only, sent to gift_view.
        RequestParams params = newParams();
        params.put("pid", checkforEmpty(pid));
        postM(AppInterface.gift_view, params, callback);
    }

    // 礼包分享
    public void setMeal_setMeal_gift_share(String pid, DefaultAsyncCallback callback) {
        // pid only, sent to the setMeal_gift_share address.
        RequestParams params = newParams();
        params.put("pid", checkforEmpty(pid));
        postM(AppInterface.setMeal_gift_share, params, callback);
    }

    // 礼包分类标签
    public void loadGift2_lableList(DefaultAsyncCallback callback) {
        // Bodyless POST with no device or u field.
        client.post(AppInterface.LoadGift2_lableList, callback);
    }

    // 礼包列表（新）
    public void gift2_list(String pageIndex, String pageSize, String sid, String lid, DefaultAsyncCallback callback) {
        // pageIndex, pageSize, sid and lid, sent to gift2_list.
        RequestParams params = newParams();
        params.put("pageIndex", checkforEmpty(pageIndex));
        params.put("pageSize", checkforEmpty(pageSize));
        params.put("sid", checkforEmpty(sid));
        params.put("lid", checkforEmpty(lid));
        postM(AppInterface.gift2_list, params, callback);
    }

    // 礼包详情（新）
    public void gift2_view(String pid, DefaultAsyncCallback callback) {
        // pid only, sent to gift2_view.
        RequestParams params = newParams();
        params.put("pid", checkforEmpty(pid));
        postM(AppInterface.gift2_view, params, callback);
    }

    // 领取礼包（新）
    public void gift2_receive(String pid, String userName, String cellPhone, String aid, String disMode, DefaultAsyncCallback callback) {
        // pid, userName, cellPhone, aid and disMode, sent to gift2_receive.
        RequestParams params = newParams();
        params.put("pid", checkforEmpty(pid));
        params.put("userName", checkforEmpty(userName));
        params.put("cellPhone", checkforEmpty(cellPhone));
        params.put("aid", checkforEmpty(aid));
        params.put("disMode", checkforEmpty(disMode));
        postM(AppInterface.gift2_receive, params, callback);
    }

    // VIP 钻石礼包详情
    public void gift_vipData(DefaultAsyncCallback callback) {
        // Sends only device and u.
        postM(AppInterface.gift_vipData, newParams(), callback);
    }

    // VIP 钻石礼包提交
    public void gift_vipSubmit(String pid, DefaultAsyncCallback callback) {
        // pid only, sent to gift_vipSubmit.
        RequestParams params = newParams();
        params.put("pid", checkforEmpty(pid));
        postM(AppInterface.gift_vipSubmit, params, callback);
    }

    // 开通会员价格
    public void buyVip_buyVipPrice(DefaultAsyncCallback callback) {
        // Bodyless POST with no device or u field.
        client.post(AppInterface.buyVip_buyVipPrice, callback);
    }

    // 开通会员（邀请码）
    public void buyVip_submit(String shareCode, String type, DefaultAsyncCallback callback) {
        // shareCode and type, sent to buyVip_submit.
        RequestParams params = newParams();
        params.put("shareCode", checkforEmpty(shareCode));
        params.put("type", checkforEmpty(type));
        postM(AppInterface.buyVip_submit, params, callback);
    }

    // 我的会员
    public void userVip_myVip(DefaultAsyncCallback callback) {
        // Sends only device and u.
        postM(AppInterface.userVip_myVip, newParams(), callback);
    }

    // 收益预览
    public void userVip_myMore(DefaultAsyncCallback callback) {
        // Sends only device and u.
        postM(AppInterface.userVip_myMore, newParams(), callback);
    }

    // 面对面邀请
    public void userVip_faceInvite(DefaultAsyncCallback callback) {
        // Sends only device and u.
        postM(AppInterface.userVip_faceInvite, newParams(), callback);
    }

    // 下级会员 / 套餐列表
    public void loadUserVip_list(String type, int pageIndex, DefaultAsyncCallback callback) {
        // type and pageIndex, sent to loadUserVip_list.
        RequestParams params = newParams();
        params.put("type", checkforEmpty(type));
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        postM(AppInterface.loadUserVip_list, params, callback);
    }

    // 我的佣金
    public void getBenifitList(int pageIndex, DefaultAsyncCallback callback) {
        // pageIndex as its digits, sent to BenifitList.
        RequestParams params = newParams();
        params.put("pageIndex", checkforEmpty(String.valueOf(pageIndex)));
        postM(AppInterface.BenifitList, params, callback);
    }

    // 账户余额
    public void baseData_money(DefaultAsyncCallback callback) {
        // Sends only device and u, to BASEDATA_MONEY.
        postM(AppInterface.BASEDATA_MONEY, newParams(), callback);
    }

    // 提现到微信
    public void cash_Submitmini(String money, DefaultAsyncCallback callback) {
        // money text only, sent to CASH_SUBMITMINI.
        RequestParams params = newParams();
        params.put("money", checkforEmpty(money));
        postM(AppInterface.CASH_SUBMITMINI, params, callback);
    }

    // 提现到银行卡
    public void cash_Submit2(String money, String bankName, String accountName, String cardNo, String realName, DefaultAsyncCallback callback) {
        // money and the four bank fields, each sent even when empty.
        RequestParams params = newParams();
        params.put("money", checkforEmpty(money));
        params.put("bankName", checkforEmpty(bankName));
        params.put("accountName", checkforEmpty(accountName));
        params.put("cardNo", checkforEmpty(cardNo));
        params.put("realName", checkforEmpty(realName));
        postM(AppInterface.CASH_SUBMIT2, params, callback);
    }

    // 提现记录
    public void cash_List(String pageIndex, DefaultAsyncCallback callback) {
        // pageIndex is taken as text here, not as an int.
        RequestParams params = newParams();
        params.put("pageIndex", checkforEmpty(pageIndex));
        postM(AppInterface.CASH_LIST, params, callback);
    }

    // 买单店铺信息
    public void sellerDis_SllerData(String sid, DefaultAsyncCallback callback) {
        // sid only, sent to SELLERDIS_SELLERDATA.
        RequestParams params = newParams();
        params.put("sid", checkforEmpty(sid));
        postM(AppInterface.SELLERDIS_SELLERDATA, params, callback);
    }

    // 买单提交
    public void sellerDis_save(String sid, String money, String payMoney, DefaultAsyncCallback callback) {
        // sid, money and payMoney, all as text.
        RequestParams params = newParams();
        params.put("sid", checkforEmpty(sid));
        params.put("money", checkforEmpty(money));
        params.put("payMoney", checkforEmpty(payMoney));
        postM(AppInterface.SELLERDIS_SAVE, params, callback);
    }

    // 买单记录
    public void sellerdis_Laist(String sid, String pageIndex, DefaultAsyncCallback callback) {
        // sid and the pageIndex text, sent to SELLERDIS_LIST.
        RequestParams params = newParams();
        params.put("sid", checkforEmpty(sid));
        params.put("pageIndex", checkforEmpty(pageIndex));
        postM(AppInterface.SELLERDIS_LIST, params, callback);
    }

    // 商家入驻信息
    public void userSeller_findUserSeller(DefaultAsyncCallback callback) {
        // Sends only device and u.
        postM(AppInterface.userSeller_findUserSeller, newParams(), callback);
    }

    // 商家入驻提交（url 为已上传的执照图片地址）
    public void userSeller_save(String url, String shopName, String address, String longAlt, String phone, String name, String bankName, String bankId, String floorAddress, DefaultAsyncCallback callback) {
        // Nine text fields, each put through checkforEmpty, so blank values still reach the server
        // as empty keys.
        RequestParams params = newParams();
        params.put("url", checkforEmpty(url));
        params.put("shopName", checkforEmpty(shopName));
        params.put("address", checkforEmpty(address));
        params.put("longAlt", checkforEmpty(longAlt));
        params.put("phone", checkforEmpty(phone));
        params.put("name", checkforEmpty(name));
        params.put("bankName", checkforEmpty(bankName));
        params.put("bankId", checkforEmpty(bankId));
        params.put("floorAddress", checkforEmpty(floorAddress));
        postM(AppInterface.userSeller_save, params, callback);
    }

    // 服务商申请信息
    public void userSeller_findProviderDetail(DefaultAsyncCallback callback) {
        // Sends only device and u.
        postM(AppInterface.userSeller_findProviderDetail, newParams(), callback);
    }

    // 服务商申请提交
    public void userSeller_saveProviderDetail(String name, String phone, DefaultAsyncCallback callback) {
        // name and phone, sent to userSeller_saveProviderDetail.
        RequestParams params = newParams();
        params.put("name", checkforEmpty(name));
        params.put("phone", checkforEmpty(phone));
        postM(AppInterface.userSeller_saveProviderDetail, params, callback);
    }
}
