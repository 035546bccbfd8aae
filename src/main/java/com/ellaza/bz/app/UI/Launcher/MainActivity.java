/*
 * Runs the app's five-tab main screen. Bottom buttons pick among tab fragments held in an array,
 * which are created lazily from a class table and swapped with hide/show transactions. On creation
 * it sets up location, registers a connectivity receiver whose callbacks start or pause the home
 * banner, and asks the server for a newer version. A download thread reports the finished APK
 * through a Handler, which starts the install, possibly after a detour to the unknown-sources
 * settings page. Location results go into a static field and a Hawk "lng,lat" string, and prompt
 * the home fragment to resolve the city.
 */
package com.ellaza.bz.app.UI.Launcher;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.Dialog.AgreeProtocolDialog;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.Dialog.VersionUpgradeDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.VersionBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.CartFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.CityBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.LocationUtils;
import com.ellaza.bz.app.UI.Launcher.Fragment.MemberFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.MineFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.NetworkUtils;
import com.ellaza.bz.app.UI.Launcher.Fragment.ProductFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.net.NetBroadcastReceiver;
import com.ellaza.bz.app.Util.CartDB.CartDB_HandlerInterface;
import com.ellaza.bz.app.Util.CartDB.CartDbUtils;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.Util.SystemBarTintManager;
import com.ellaza.bz.app.Util.SystemUtils;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Util.download_util.DownLoadThread;
import com.ellaza.bz.app.Widget.GlideTransformation.GlideSimpleTargetDownloadImage;
import com.orhanobut.hawk.Hawk;
import com.xiao.nicevideoplayer.NiceUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the connectivity receiver's NetEvent in onCreate, so onNetChange runs on
 * each connectivity broadcast for as long as the receiver stays registered.
 */
public class MainActivity extends BaseActivity implements NetBroadcastReceiver.NetEvent{

    /**
     * Set to this activity in onCreate. Every HTTP, dialog and package-manager call below uses it
     * as the Context, so none of them may run before onCreate.
     */
    protected Context mContext;

    //跳转定位设置页面
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 1;
    //会员登录状态改变后的回调
    private static final int REQUEST_CODE_MEMBER_LOGINSTATUS = 2;
    /**
     * Created on the first resume that finds the agreement unaccepted, then reused on later
     * resumes so listeners are not registered twice.
     */
    AgreeProtocolDialog agreeProtocolDialog;

    //APK下载线程
    private DownLoadThread downloadThread;

    /**
     * Built in initLocationOption, started at most once per instance through
     * locationClientWorkingFlag, and stopped in onDestroy.
     */
    LocationClient locationClient;
    /**
     * Static, so the last fix survives this activity and is readable through getThisLocation
     * without an instance. It stays null until MyLocationListener receives its first result.
     */
    private static BDLocation thisLocation = null;

    /**
     * Any netType above zero counts as connected, and zero or below as disconnected. For example,
     * -1 takes the no-network branch and is logged by the default case. The two catch blocks exist
     * only for the reflective newInstance call on the connected path.
     */
    @Override
    public void onNetChange(int netType) {
        try {
            if (netType > 0) {
                //网络连接是否可用
                MyApp.getInstance().initConfigColor();

                // Only creates and stores the object. It is attached later, when changeFragment or
                // checkToggleMenu switches to tab 0 and switchContent finds it not yet added.
                if(HomeFragment.intanse==null){
                    mFragments[0] = AppConfig.MAIN_TAB_FRAGMENTS[0].newInstance();
                }
                if (HomeFragment.intanse != null) {
                    //启动轮播
                    HomeFragment.intanse.startBannerPlay();
                    //判断首次加载
                    HomeFragment.intanse.firstLoad();
                }
            } else {
                //网络不可用
                if (HomeFragment.intanse != null) {
                    //暂停轮播
                    HomeFragment.intanse.stopBannerPlay();
                    //显示无网络页面
                    HomeFragment.intanse.showNoNetworkLayout();
                }

            }
            switch (netType) {
                case 0:
                    LogUtil.i("网络状态监听：网络异常");
                    break;
                case 1:
                    LogUtil.i("网络状态监听：WIFI网络");
                    break;
                case 2:
                    LogUtil.i("网络状态监听：移动数据3G网络");
                    break;
                case 3:
                    LogUtil.i("网络状态监听：移动数据2G网络");
                    break;
                default:
                    LogUtil.i("网络状态监听：未知的网络");
                    break;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            LogUtil.i("网络状态监听出现问题1：" + e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogUtil.i("网络状态监听出现问题2：" + e.getMessage());
        }
    }

    /*网络状态*/
    NetBroadcastReceiver netBroadcastReceiver;

    public static SystemBarTintManager tintManager;

    private LoadingDialog mLoadingDlg;

    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static MainActivity intancse;

    /**
     * The fragment currently shown. switchContent compares the target against it to skip a
     * transaction when the target is already on screen.
     */
    private Fragment mContent;

    public static final int ACTION_DETAIL = 1;
    public static final int ACTION_NORMAL = 0;
    /**
     * checkToggleMenu reads this int extra as the tab index (0–4) to switch to. An absent extra
     * reads as -1 and leaves the tab unchanged.
     */
    public static final String KEY_ACTION = "KEY_ACTION";
    public static final String KEY_INDEX = "KEY_INDEX";
    public static final String PUSH_VALUE = "PUSH_VALUE";
    private int action;

    /**
     * Time of the back press that last showed the exit toast. It starts at 0, so the first press
     * always shows the toast because currentTimeMillis() - 0 exceeds 2000.
     */
    private long exitTime;
    /**
     * Index of the bottom button marked selected. It starts at 0 to match the HomeFragment that
     * onCreate shows.
     */
    private int preBtnIndex = 0;

    /**
     * Slot i holds tab i's fragment, in the same order as btns and AppConfig.MAIN_TAB_FRAGMENTS: 0
     * home, 1 shop, 2 member, 3 list, 4 my. Slots stay null until first visited, except slot 0,
     * which onCreate fills.
     */
    public Fragment[] mFragments = new Fragment[5];
    /**
     * Index of the fragment currently shown, which is the one switchContent hides next. It is
     * static, so it is shared by all instances, which is why onCreate resets it.
     */
    private static int mPrevious = 0;
    public static int getmPrevious() {
        return mPrevious;
    }
    private View[] btns;//底部Tab按钮
    private ImageView iv1, iv2, iv3, iv4, iv5;


    /**
     * Cart badge text and its container, shown or hidden together by upCarnum.
     */
    private TextView main_list_num ;
    RelativeLayout rl_main_list_num;
    // 定位客户端是否已启动
    private boolean locationClientWorkingFlag = false;

    //tabbar 选中与未选中图标，网络请求下来后替换
    private Drawable[][] tabIcons = new Drawable[5][2];

    /**
     * Order matters here. initLocationOption must build locationClient before the start calls
     * below, and btns must be allocated before initViews fills it. The first fragment is committed
     * with replace; later switches use add/hide/show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        mContext = MainActivity.this;
        intancse = this;


        // 初始化定位
        initLocationOption();
        // Always true for a fresh instance. The receiver is attached before the location check so
        // that connectivity changes are delivered from the start.
        if (netBroadcastReceiver == null) {
            //注册广播接收者
            netBroadcastReceiver = new NetBroadcastReceiver();
            //注册广播接受者， 监听网络变化
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, filter);
            //设置监听
            netBroadcastReceiver.setNetEvent(this);
        }

        // Location counts as on when either the GPS or the network provider is enabled. The static
        // HomeFragment.noLocationFlag records the result for the home tab to read.
        if(isOPen(MyApp.application)){

            HomeFragment.noLocationFlag=false; //定位标识

            LogUtil.i("程序初始化，定位可用1");

            // Starts the client only with a usable network and only once, so onActivityResult
            // cannot start it a second time.
            if(NetworkUtils.isAvailable(this) && !locationClientWorkingFlag) {
                locationClientWorkingFlag = true;
                locationClient.start();
            }

        }else{
            LogUtil.i("程序初始化，定位不可用1");
            HomeFragment.noLocationFlag=true; //定位标识
        }

        // Slot 0 and mContent point to the same new HomeFragment, which receives the launching
        // intent's extras as its arguments.
        mContent= mFragments[0] =new HomeFragment();
        mPrevious = 0; // a new main screen starts on the home tab, whatever tab a closed one showed
        mFragments[0].setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.contanierMain, mContent).commit();
        ActivityManager.getInstance().addActivity(this);
        // Must precede initViews, which stores the five tab views into this array.
        btns = new View[5];

        SharedPreferencesUtil.readUser(getApplicationContext());
        initViews();
        initDatas();

        //检查当前版本号 是否最新版本
        checkVersion_My(SystemUtils.getAppVersionName(mContext));
    }

    /**
     * Set by installAPKHandler when the download thread reports success. installAPK reads it, and
     * onActivityResult uses it to retry after the install-permission page.
     */
    File apkFile = null;

    //跳转权限设置页面，安装APK权限
    public void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + getPackageName());
        // Uses request code 200, which onActivityResult treats as the return from this page.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 200);
    }

    //跳转权限设置页面，定位权限
    public void startLocationPermissionSettingActivity(){

        // Returns under REQUEST_CODE_LOCATION_SETTINGS, where the provider state is checked again.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent,REQUEST_CODE_LOCATION_SETTINGS);
    }

    /**
     * Handles three request codes: 1 rechecks location and shows tab 0, 2 shows tab 2, and 200
     * continues an APK install. changeFragment returns at once if the tab is already selected, so
     * coming back while on tab 0 changes nothing on screen.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("收到回调："+ resultCode +","+requestCode);
        // Repeats onCreate's check because the user may have switched a location provider on or
        // off in settings. The started flag keeps the client from starting twice.
        if(requestCode == REQUEST_CODE_LOCATION_SETTINGS){

            if(isOPen(MyApp.application)){
                LogUtil.i("程序初始化，定位可用2");
                HomeFragment.noLocationFlag=false; //定位标识

                if(NetworkUtils.isAvailable(this) && !locationClientWorkingFlag) {
                    locationClientWorkingFlag = true;
                    locationClient.start();
                }

                changeFragment(0);
            }else{
                LogUtil.i("程序初始化，定位不可用2");
                HomeFragment.noLocationFlag=true; //定位标识
                changeFragment(0);
            }
        }else if (requestCode == REQUEST_CODE_MEMBER_LOGINSTATUS) {
            // The result after a member login-status change. changeFragment(2) does nothing if tab
            // 2 is already selected.
            changeFragment(2);
        }else if(requestCode == 200 ){
            // Back from the install-permission page without allowing it: do not reopen that page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !mContext.getPackageManager().canRequestPackageInstalls()) {
                return;
            }
            //安装未知源设置回调
            if(apkFile!=null){
                // A file from this activity's own download is pending, so the install is retried.
                // installAPK checks the install permission again on API 26 and above.
                installAPK();
                return;
            }
            // With no pending file, the install is handed to MineFragment. If MineFragment.intanse
            // is null, a new instance is first put into slot 4.
            try {
                if(MineFragment.intanse==null){
                    mFragments[4] = AppConfig.MAIN_TAB_FRAGMENTS[4].newInstance();
                }
                MineFragment.intanse.installAPK();
            } catch (InstantiationException e) {
                e.printStackTrace();
                LogUtil.i("初始化MineFragment失败1"+e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                LogUtil.i("初始化MineFragment失败2"+e.getMessage());
            }
        }
    }

    /**
     * Returns true if either the GPS or the network provider is enabled, and false only when both
     * are off.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS定位服务
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 蜂窝网络定位服务
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gps || network) {
            return true;
        }

        return false;
    }

    /**
     * Reads a location from LocationUtils and stores it under the same Hawk key "dt_name" that
     * MyLocationListener writes. The listener registered here only builds local strings.
     */
    public void dt(){

        LocationUtils.getInstance(this).setDtListenter(new LocationUtils.DtListnenrer() {
            @Override
            public void dtJianting(Location location) {
                String latituder = String.valueOf(location.getLatitude());
                String longitudr = String.valueOf(location.getLongitude());

            }
        });

        // showLocation may return null, and then the Hawk value is left as it was.
        Location location = LocationUtils.getInstance(this).showLocation();

        if(location != null){
            String latituder = String.valueOf(location.getLatitude()); // 纬度
            String longitudr = String.valueOf(location.getLongitude()); // 经度

            String address = "纬度："+String.valueOf(location.getLatitude())+"精度："+String.valueOf(location.getLongitude());
            LogUtil.i("---------地图定位FLY.LocationUtils："+address);
            // Longitude comes first. For example, longitude 116.4 and latitude 39.9 give
            // "116.4,39.9".
            String dt_name = String.valueOf(location.getLongitude())+"," + String.valueOf(location.getLatitude());
            Hawk.put("dt_name",dt_name);

        }

    }

    /**
     * Sends the "lng,lat" string to the location endpoint. On success it saves the parsed city and
     * copies "cid" and "tid" from the response's "data" object into AppConfig.
     */
    public void reslCity(String dt_name) {

        AsyncHttpClientUtil.getInstance(this).basedata_location(dt_name, new DefaultAsyncCallback(this,mLoadingDlg){
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------地图定位1："+content);
                try {
                    JSONObject jsonObj = new JSONObject(content);
                    CityBean cityBean = (CityBean) JsonUtil.parseJsonToBean(content, CityBean.class);

                    // cid is assigned before tid. If "tid" is missing, the JSONException is caught
                    // after cid has already changed, so the two can come from different responses.
                    SharedPreferencesUtil.writeCity(MainActivity.this,cityBean.getData());
                    //初始化 城市id

                    AppConfig.cid = String.valueOf(jsonObj.getJSONObject("data").getString("cid"));
                    AppConfig.tid = String.valueOf( jsonObj.getJSONObject("data").getString("tid"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }



    /**
     * setIntent is required because checkToggleMenu reads getIntent(). Without it, the original
     * launch extras would be read instead of this intent's tab index.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        checkToggleMenu();
    }
    /**
     * Runs on every return to the screen, so the agreement dialog reappears until the user accepts
     * it, and the cart badge reflects changes made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();

        initAgreeProtocolDialog();

        upCarnum();
    }

    /**
     * Reads the saved agreement flag. If it is unset, the dialog is shown: accepting saves the
     * flag and closes the dialog, and declining finishes this activity.
     */
    private void initAgreeProtocolDialog() {
        if(!SharedPreferencesUtil.readAgreeProtocol(mContext)){
            LogUtil.i("检查用户是否同意隐私协议，未同意");
            if(agreeProtocolDialog==null){
                agreeProtocolDialog = new AgreeProtocolDialog(mContext);
                agreeProtocolDialog.setOnAgreeProtocolListener(new AgreeProtocolDialog.OnAgreeProtocolListener() {
                    @Override
                    public void cancel(boolean left) {
                        //点击"同意",只关闭对话框
                        if(left){
                            // left is the agree button. Saving the flag first means later resumes
                            // skip the dialog.
                            SharedPreferencesUtil.writeAgreeProtocol(mContext);
                            agreeProtocolDialog.cancel();
                        }else{
                            //点击"取消",退出应用程序
                            MainActivity.this.finish();
                        }
                    }

                    @Override
                    public void goShowProtocol() {
                        //查看协议
                        startActivity(AppIntent.getProtocolActivity(mContext).putExtra("PROTOCOL_ID","2"));
                    }


                });
            }
            // Stops repeated resumes from calling show() on a dialog that is already visible.
            if(!agreeProtocolDialog.isShowing())
                agreeProtocolDialog.show();
        }else{
            LogUtil.i("检查用户是否同意隐私协议，已同意");
        }
    }

    /**
     * Cancels the HTTP requests that AsyncHttpClientUtil holds for this context whenever the
     * screen leaves the foreground, so a version or city callback can be dropped if the user
     * leaves quickly.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mContext!=null && !mContext.isRestricted())
            AsyncHttpClientUtil.getInstance(mContext).cancelRequests();
        LogUtil.i(this.getClass().getName()+"已销毁");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Does not call super and writes nothing into outState, so no view or fragment state is saved
     * in the bundle when the activity is recreated.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Stops the location client started in onCreate or onActivityResult. This relies on
     * initLocationOption having built it in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        locationClient.stop();
        ButterKnife.unbind(this);
    }

    /**
     * Binds the five tab buttons, icons and labels by index, gives each icon and label a
     * selected/unselected state list, and attaches click handlers that call changeFragment with
     * the button's index.
     */
    @Override
    protected void initViews() {


        mLoadingDlg = new LoadingDialog(this);
        //底部一组tab页
        btns[0] = findViewById(R.id.Btn_tab_home);
        btns[1] = findViewById(R.id.Btn_tab_shop);
        btns[2] = findViewById(R.id.Btn_member);
        btns[3] = findViewById(R.id.Btn_tab_list);
        btns[4] = findViewById(R.id.Btn_tab_my);
        //Image 最终显示View
        iv1 = (ImageView) findViewById(R.id.iv_tab_home);
        iv2 = (ImageView) findViewById(R.id.iv_tab_shop);
        iv3 = (ImageView) findViewById(R.id.iv_tab_member);
        iv4 = (ImageView) findViewById(R.id.iv_tab_cart);
        iv5 = (ImageView) findViewById(R.id.iv_tab_my);
        //文字层，选中与未选中显示不同颜色
        TextView tv1 = (TextView) findViewById(R.id.tv_tab_home);
        final TextView tv2 = (TextView) findViewById(R.id.tv_tab_shop);
        TextView tv3 = (TextView) findViewById(R.id.tv_tab_member);
        TextView tv4 = (TextView) findViewById(R.id.tv_tab_cart);
        TextView tv5 = (TextView) findViewById(R.id.tv_tab_my);

        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so the
        // AppConfig tab-bar colors must be color strings such as "#FF0000".
        setSelectorTextcolor(tv1, Color.parseColor(AppConfig.tarbarTextSelected), Color.parseColor(AppConfig.tarbarTextUnselected));
        setSelectorTextcolor(tv2, Color.parseColor(AppConfig.tarbarTextSelected), Color.parseColor(AppConfig.tarbarTextUnselected));
        setSelectorTextcolor(tv3, Color.parseColor(AppConfig.tarbarTextSelected), Color.parseColor(AppConfig.tarbarTextUnselected));
        setSelectorTextcolor(tv4, Color.parseColor(AppConfig.tarbarTextSelected), Color.parseColor(AppConfig.tarbarTextUnselected));
        setSelectorTextcolor(tv5, Color.parseColor(AppConfig.tarbarTextSelected), Color.parseColor(AppConfig.tarbarTextUnselected));



        //显示选中和未选中的不同tab icon
        //先用本地图标，网络图标下载后替换

        tabIcons[0][0]= getResources().getDrawable(R.mipmap.tab_home_normal);
        tabIcons[0][1]= getResources().getDrawable(R.mipmap.tab_home_press);

        // In tabIcons[i], index 0 is the unselected icon and 1 is the selected one. Local icons
        // are applied at once, and each download callback replaces one slot and rebuilds the
        // selector from both slots, so whichever download finishes first is kept when the other
        // arrives.
        GlideImageLoaderUtil.downloadBitmap(mContext, AppConfig.homeUnselected_URL, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
            @Override
            public void ondownloaded(Bitmap bitmap) {
                tabIcons[0][0]=new BitmapDrawable(getResources(), bitmap);
                setSelectorDrawable(iv1, tabIcons[0][0], tabIcons[0][1]);
                setImageViewHeight(iv1);
            }
        });
        GlideImageLoaderUtil.downloadBitmap(mContext, AppConfig.homeSelected_URL, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
            @Override
            public void ondownloaded(Bitmap bitmap) {
                tabIcons[0][1]=new BitmapDrawable(getResources(), bitmap);
                setSelectorDrawable(iv1, tabIcons[0][0], tabIcons[0][1]);
                setImageViewHeight(iv1);
            }
        });
        //使用Glide 的downloadBitmap
        setSelectorDrawable(iv1, tabIcons[0][0], tabIcons[0][1]);
        setImageViewHeight(iv1);
        tabIcons[1][0]= getResources().getDrawable(R.mipmap.tab_new_normal);
        tabIcons[1][1]= getResources().getDrawable(R.mipmap.tab_new_press);
        GlideImageLoaderUtil.downloadBitmap(mContext, AppConfig.productUnselected_URL, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
            @Override
            public void ondownloaded(Bitmap bitmap) {
                tabIcons[1][0]=new BitmapDrawable(getResources(), bitmap);
                setSelectorDrawable(iv2, tabIcons[1][0], tabIcons[1][1]);
                setImageViewHeight(iv2);
            }
        });
        GlideImageLoaderUtil.downloadBitmap(mContext, AppConfig.productSelected_URL, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
            @Override
            public void ondownloaded(Bitmap bitmap) {
                tabIcons[1][1]=new BitmapDrawable(getResources(), bitmap);
                setSelectorDrawable(iv2, tabIcons[1][0], tabIcons[1][1]);
                setImageViewHeight(iv2);
            }
        });
        //使用Glide 的downloadBitmap
        setSelectorDrawable(iv2, tabIcons[1][0], tabIcons[1][1]);
        setImageViewHeight(iv2);

        tabIcons[2][0]= getResources().getDrawable(R.mipmap.tab_member_normal);
        tabIcons[2][1]= getResources().getDrawable(R.mipmap.tab_member_press);
        GlideImageLoaderUtil.downloadBitmap(mContext, AppConfig.vipUnselected_URL, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
            @Override
            public void ondownloaded(Bitmap bitmap) {
                tabIcons[2][0]=new BitmapDrawable(getResources(), bitmap);
                setSelectorDrawable(iv3, tabIcons[2][0], tabIcons[2][1]);
                setImageViewHeight(iv3);
            }
        });
        GlideImageLoaderUtil.downloadBitmap(mContext, AppConfig.vipSelected_URL, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
            @Override
            public void ondownloaded(Bitmap bitmap) {
                tabIcons[2][1]=new BitmapDrawable(getResources(), bitmap);
                setSelectorDrawable(iv3, tabIcons[2][0], tabIcons[2][1]);
                setImageViewHeight(iv3);
            }
        });
        //使用Glide 的downloadBitmap
        setSelectorDrawable(iv3, tabIcons[2][0], tabIcons[2][1]);
        setImageViewHeight(iv3);

        tabIcons[3][0]= getResources().getDrawable(R.mipmap.tab_list_normal);
        tabIcons[3][1]= getResources().getDrawable(R.mipmap.tab_list_press);
        GlideImageLoaderUtil.downloadBitmap(mContext, AppConfig.shoppingUnselected_URL, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
            @Override
            public void ondownloaded(Bitmap bitmap) {
                tabIcons[3][0]=new BitmapDrawable(getResources(), bitmap);
                setSelectorDrawable(iv4, tabIcons[3][0], tabIcons[3][1]);
                setImageViewHeight(iv4);
            }
        });
        GlideImageLoaderUtil.downloadBitmap(mContext, AppConfig.shoppingSelected_URL, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
            @Override
            public void ondownloaded(Bitmap bitmap) {
                tabIcons[3][1]=new BitmapDrawable(getResources(), bitmap);
                setSelectorDrawable(iv4, tabIcons[3][0], tabIcons[3][1]);
                setImageViewHeight(iv4);
            }
        });
        //使用Glide 的downloadBitmap
        setSelectorDrawable(iv4, tabIcons[3][0], tabIcons[3][1]);
        setImageViewHeight(iv4);

        tabIcons[4][0]= getResources().getDrawable(R.mipmap.tab_my_normal);
        tabIcons[4][1]= getResources().getDrawable(R.mipmap.tab_my_press);
        GlideImageLoaderUtil.downloadBitmap(mContext, AppConfig.myUnselected_URL, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
            @Override
            public void ondownloaded(Bitmap bitmap) {
                tabIcons[4][0]=new BitmapDrawable(getResources(), bitmap);
                setSelectorDrawable(iv5, tabIcons[4][0], tabIcons[4][1]);
                setImageViewHeight(iv5);
            }
        });

        GlideImageLoaderUtil.downloadBitmap(mContext, AppConfig.mySelected_URL, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
            @Override
            public void ondownloaded(Bitmap bitmap) {
                tabIcons[4][1]=new BitmapDrawable(getResources(), bitmap);
                setSelectorDrawable(iv5, tabIcons[4][0], tabIcons[4][1]);
                setImageViewHeight(iv5);
            }
        });
        //使用Glide 的downloadBitmap
        setSelectorDrawable(iv5, tabIcons[4][0], tabIcons[4][1]);
        setImageViewHeight(iv5);

        // Marks button 0 as selected to match the HomeFragment committed in onCreate.
        btns[preBtnIndex].setSelected(true);

        for (int i = 0; i < btns.length; i++) {
            // A final copy of the loop variable, so each listener switches to its own tab.
            final int index = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    changeFragment(index);
                }
            });
        }

        main_list_num = (TextView) findViewById(R.id.main_list_num);
        rl_main_list_num = (RelativeLayout) findViewById(R.id.rl_main_list_num);
    }

    /**
     * 设置图片的宽高和屏幕的比例是 ：74/1080
     */
    private void setImageViewHeight(ImageView imageView) {
        // The icon size is 74/1080 of the screen width, evaluated as (width*74)/1080 in double.
        // For example, a width of 1080 gives 74 and 720 gives 49.33, which truncates to 49.
        double parentWidth = NiceUtil.getScreenWidth(mContext);
        double realHeight = parentWidth * 74/1080;

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        LogUtil.i("ImageView:H"+imageView.getHeight()+",W"+imageView.getWidth()+"，Params:H"+layoutParams.height+",W"+layoutParams.width+",newHeight:"+realHeight);

        // Height and width get the same value, so every tab icon is square whatever the bitmap's
        // shape.
        layoutParams.height = (int) realHeight;
        layoutParams.width = (int) realHeight;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Shows pressedDrawable while the view is selected and normalDrawable otherwise. The selected
     * state on the tab buttons is what switches the two.
     */
    public void setSelectorDrawable(ImageView iv, Drawable normalDrawable, Drawable pressedDrawable) {
        // 新建一个 StateListDrawable 对象
        StateListDrawable drawable = new StateListDrawable();
        // 向对象中添加不同状态的图片
        drawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        // A negated attribute matches when the state is absent. Together the two entries cover
        // every state.
        drawable.addState(new int[]{-android.R.attr.state_selected}, normalDrawable);

        // 在按钮上应用刚才制作的 StateListDrawable
        iv.setImageDrawable(drawable);
    }

    /**
     * Pairs states[i] with colors[i]: selectcolor while selected, unselectedcolor otherwise.
     */
    public void setSelectorTextcolor(TextView tv, int selectcolor, int unselectedcolor) {
        // 定义状态组
        int[][] states = new int[2][];
        // 状态
        int[] state1 = {android.R.attr.state_selected};
        int[] state2 = {-android.R.attr.state_selected};

        states[0] = state1;
        states[1] = state2;
        // 对应状态的color
        int[] colors = new int[]{selectcolor, unselectedcolor};
        // 创建ColorStateList对象
        ColorStateList csl = new ColorStateList(states, colors);
        // 为TextView设置状态选择器
        tv.setTextColor(csl);
    }

    /**
     * Acts only on API 19 and above. It sets the translucent status flag and then tints the bar
     * through the static tintManager.
     */
    public void setStateBarBG() {
        // 大于4.4的才用沉浸式
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(R.color.colorPrimary);
            tintManager.setStatusBarAlpha(1);

        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void initDatas() {
    }


    /**
     * Returns early if the tab is already selected. Otherwise it moves the selection, creates the
     * tab's fragment on first visit from the class table, hides the previous fragment and shows
     * the new one. For example, going from tab 0 to tab 3 hides mFragments[0] and adds
     * mFragments[3].
     */
    public void changeFragment(int toFragment){
        if (toFragment == preBtnIndex) return;
        btns[preBtnIndex].setSelected(false);
        btns[toFragment].setSelected(true);


        try {
            if (mFragments[toFragment] == null) {
                mFragments[toFragment] = AppConfig.MAIN_TAB_FRAGMENTS[toFragment].newInstance();
            }
            // mPrevious is updated only after the switch call, because the old value names the
            // fragment to hide.
            switchContent(mFragments[mPrevious], mFragments[toFragment]);
            mPrevious = toFragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Set after the try block, so the button index moves even when fragment creation throws
        // and mPrevious does not.
        preBtnIndex = toFragment;
    }
    /*
       * 响应推送消息或其他页面切换Fragment的请求
       * 参数均在当前intent中
      */
    private void checkToggleMenu() {

        LogUtil.i("断点定位：     15           ");
        Intent intent = getIntent();
        // The index comes from the current intent, which onNewIntent updates. -1 means no switch
        // was requested.
        int position = intent.getIntExtra(MainActivity.KEY_ACTION, -1);


        // There is no range check, so any value other than -1 must be 0–4. Unlike changeFragment,
        // this path does not return early for the current tab; switchContent's mContent check then
        // skips the transaction.
        if (position != -1) {

            btns[preBtnIndex].setSelected(false);
            btns[position].setSelected(true);

            try {
                if(mFragments[position] == null){
                    mFragments[position] = AppConfig.MAIN_TAB_FRAGMENTS[position].newInstance();
                }
                switchContent(mFragments[mPrevious], mFragments[position]);


                mPrevious = position;

            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            preBtnIndex = position;
        }
    }


    /**
     * Does nothing when the target is already mContent. mContent is assigned before the
     * transaction, so a later call compares against the new target even if the commit throws and
     * is swallowed.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            try {
                // A fragment is added the first time and only hidden or shown afterwards, so each
                // tab keeps its view and state between switches.
                if (!to.isAdded()) {    // 先判断是否被add过
                    transaction.hide(from).add(R.id.contanierMain, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    // hide/show does not invoke fragment lifecycle callbacks, so the product,
                    // member, cart and mine fragments get a direct onResume call to refresh.
                    // HomeFragment receives none.
                    transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个

                    //切换回已添加的页面时调用onResume刷新数据
                    if(to instanceof ProductFragment){
                        to.onResume();
                    }
                    if(to instanceof MemberFragment){
                        to.onResume();
                    }
                    if(to instanceof CartFragment){
                        to.onResume();
                    }
                    if(to instanceof MineFragment){
                        to.onResume();
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * 检查软件更新
     */
    private void checkVersion(final String version) {

        // Sends the current version name to LoadVersion, and doRes interprets the response.
        AsyncHttpClientUtil.getInstance(this).LoadVersion(version, new DefaultAsyncCallback(this) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("检查版本更新："+content);
                doRes(content,version);
            }
        });
    }

    /**
     * Acts only when "code" is 200 and "data" exists. A "flag" of "2" does nothing, "0" offers an
     * optional update, and "1" forces one. A missing "flag" throws JSONException, which is caught
     * and logged.
     */
    private void doRes(String c,String version) {

        try {
            JSONObject jsonObj = new JSONObject(c);
            String link = null;
            int code = jsonObj.getInt("code");
            if (code == 200) {
                if (jsonObj.has("data")) {
                    // getString returns a nested object as its JSON text, which is then parsed
                    // into its own JSONObject.
                    JSONObject object = new JSONObject(jsonObj.getString("data"));

                    if (object.has("link")) {
                        link = object.getString("link");
                    }
                    if (object.getString("flag").equals("2")) {// 当前已是最新版本无需更新

                    } else if (object.getString("flag").equals("0")) {
                        popUpdateAppWindow(link);

                    }else if (object.getString("flag").equals("1")) {
                        popUpdateAppWindow2(link);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Optional update: "更新" opens the link, and "取消" just closes the dialog.
     */
    private void popUpdateAppWindow(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.setTitle("升级提醒").setMessage("检查到新版本!")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadApk(url);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Forced update: the dialog has no negative button and cannot be cancelled, so the only way
     * out is the button that opens the link.
     */
    private void popUpdateAppWindow2(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.setTitle("升级提醒").setMessage("检查到新版本!")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadApk(url);
                    }
                }).setCancelable(false).show();
    }

    /**
     * 跳转到浏览器下载
     */
    private void downloadApk(String url) {
        // Hands the URL to any activity that handles ACTION_VIEW, usually a browser. The app
        // itself does not download anything on this path.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 安装APK
     */
    protected void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Pressing back twice within 2000 ms exits. For example, a press at t=0 shows the toast and
     * records 0, and a press at 1500 ms finishes and ends the process. A second press at 2500 ms
     * only shows the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showToast(getResources().getText(R.string.app_exit) + "");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the cart database for the item count. An empty result, "0", or a database error hides
     * both badge views; any other count is shown.
     */
    public void upCarnum(){

        CartDbUtils.getInstance(getApplicationContext()).countCartListItem(new CartDB_HandlerInterface() {
            @Override
            public void cartdbRight(String content,String item_id) {
                if (TextUtil.isEmpty(content) || content.equals("0")) {
                    rl_main_list_num.setVisibility(View.GONE);
                    main_list_num.setVisibility(View.GONE);
                } else {
                    main_list_num.setText(content);
                    rl_main_list_num.setVisibility(View.VISIBLE);
                    main_list_num.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void cartdbError(String content) {

                rl_main_list_num.setVisibility(View.GONE);
                main_list_num.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Must run before any locationClient.start. It registers MyLocationListener, then applies the
     * options with setLocOption.
     */
    private void initLocationOption() {

        locationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        MyLocationListener myListener = new MyLocationListener();
        locationClient.registerLocationListener(myListener);    //注册监听函数

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        option.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoi里得到
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setOpenGps(true);//可选，默认false，设置是否开启Gps定位
        option.setIsNeedAltitude(false);//可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        option.setOpenAutoNotifyMode();//可选，默认false，设置是否使用设置的时间间隔和最小变化量作为条件，如果设置了该参数，定位框架会只在符合时间间隔和最小时间间隔的时候才发起定位
        // Called after the no-argument form, so these values are the last ones set on this option
        // object.
        option.setOpenAutoNotifyMode(3000,1,1);//可选，设置是否使用设置的时间间隔和最小变化量作为条件，如果设置了该参数，定位框架会只在符合时间间隔和最小时间间隔的时候才发起定位

        locationClient.setLocOption(option);    //注册配置信息
    }

    /**
     * Inner class, so it can reach mFragments. Each result is stored in the static thisLocation
     * and, unless both coordinates print as 4.9E-324, as a "lng,lat" string in Hawk. The home
     * fragment is then asked to resolve its city.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果

            BDLocation bdLocation = location;
            thisLocation = bdLocation;
            double latitude = bdLocation.getLatitude();    //获取纬度信息
            double longitude = bdLocation.getLongitude();    //获取经度信息
            float radius = bdLocation.getRadius();    //获取定位精度，默认值为0.0f

            String coorType = bdLocation.getCoorType();
            //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
            int errorCode = bdLocation.getLocType();
            //获取定位类型、定位错误返回码
            LatLng point = pianyi(longitude, latitude); //坐标偏移
            LogUtil.i("---------地图定位FLY.LocationUtils："+bdLocation.getLongitude()+","+bdLocation.getLatitude());
            LogUtil.i("---------地图定位FLY.LocationUtils2："+point.longitude+","+point.latitude);

            String add = bdLocation.getAddrStr();    //获取详细地址信息
            LogUtil.i("---------地图定位FLY.LocationUtils："+add);

            String dt_name = String.valueOf(longitude)+"," + String.valueOf(latitude);
            // Compares against the exact string "4.9E-324,4.9E-324". On a match the previous Hawk
            // value is kept.
            if(!dt_name.equals("4.9E-324,4.9E-324"))
            Hawk.put("dt_name",dt_name);

            // The cast assumes slot 0 holds a HomeFragment. reslCityFlag stops the lookup from
            // repeating once HomeFragment has set it.
            if (mFragments[0] != null && !mFragments[0].isDetached() && !((HomeFragment) mFragments[0]).reslCityFlag) {
                //通过接口获取当前城市
                ((HomeFragment) mFragments[0]).reslCity();
            }
        }
    }

    /**
     * Rotates and scales the point slightly and then shifts it. For example, (0,0) gives z = 0 and
     * theta = 0.000003, so bd_lng = 0.0065 and bd_lat = 0.006. LatLng takes latitude first, which
     * is why the arguments are swapped.
     */
    private LatLng pianyi(double lng, double lat) {
        double pi = 3.14159265358979324;
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        LatLng latlng = new LatLng(bd_lat, bd_lng);
        return latlng;
    }

    /**
     * Returns null until the first location callback. After that it returns the latest result from
     * any instance.
     */
    public static BDLocation getThisLocation() {

        return thisLocation;
    }


    /*
    * 新接口，检查版本
    *
    * */
    public void checkVersion_My(String version) {

        String os = "2";   //1:IOS/2:Android
        String clientss = "1";   //1:客户/2:骑士

        // Posts the OS, version and client type. On code "200", it shows the upgrade dialog and
        // starts a download thread when the user confirms.
        AsyncHttpClientUtil.getInstance(mContext).baseData_checkVer(os,version,clientss,new DefaultAsyncCallback(mContext,new Dialog(mContext)) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                //对象
                LogUtil.i("---------检查新版本t："+content);
                // A null bean or code falls through without a dialog. A null bean is caught as an
                // exception and logged.
                VersionBean versionBean = (VersionBean) JsonUtil.parseJsonToBean(content, VersionBean.class);
                try {
                    String code = versionBean.getCode();
                    if (code != null && code.equals("200")) {

                        // getExternalFilesDir(null) returns null when external storage is
                        // unavailable, and then no dialog is shown. Otherwise the APK is saved in
                        // its "downloads" subfolder.
                        File externalCachePath = MainActivity.this.getExternalFilesDir(null);//Android/data

                        if (externalCachePath != null) {

                            String savePath = externalCachePath.getAbsolutePath()
                                    + "/downloads";

                            Log.i("权限申请：","路径:"+savePath);
                            VersionUpgradeDialog versionUpgradeDialog = new VersionUpgradeDialog(mContext,savePath,versionBean);

                            versionUpgradeDialog.setOnClickDownLoadListener(new VersionUpgradeDialog.OnClickDownLoadListener() {
                                @Override
                                public void download(String url,File apkFile,File savePath) {
                                    ToastUtil.showToast("开始更新");
                                    // Only one download runs at a time. Tapping download again
                                    // cancels the running thread and starts a new one with the
                                    // same handler.
                                    if(downloadThread==null){
                                        downloadThread = new DownLoadThread(mContext,url,apkFile,savePath,installAPKHandler);
                                        downloadThread.start();
                                    }else{
                                        downloadThread.cancel();
                                        downloadThread = new DownLoadThread(mContext,url,apkFile,savePath,installAPKHandler);
                                        downloadThread.start();
                                    }
                                }
                            });
                            versionUpgradeDialog.show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i("检查新版本 错误："+e.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                super.onFail(code, error);
                LogUtil.i("检查新版本 错误："+error);
            }
        });
    }

    /**
     * Created on the main thread, so messages from DownLoadThread run here. Only what == 200 is
     * handled: msg.obj must be the downloaded File, which is stored and then installed.
     */
    @SuppressLint("HandlerLeak")
    Handler installAPKHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            int status = msg.what;
            if (status == 200) {
                apkFile = (File) msg.obj;
                MainActivity.this.installAPK();
            }

        }
    };

    public void installAPK() {

        if(apkFile==null||!apkFile.exists()){
            LogUtil.i("下载完成，安装文件不存在：");
            return;
        }
        Intent intent= new Intent(Intent.ACTION_VIEW);
        try {

            LogUtil.i("下载完成，尝试安装：");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){	  //判断7.0 及以上
                LogUtil.i("下载完成，尝试安装7.0：");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a FileProvider declared in the manifest, otherwise
                // getUriForFile throws IllegalArgumentException, which the Throwable catch logs.
                Uri contentUri = FileProvider.getUriForFile(mContext, "com.ellaza.bz.app.bz100",apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                // 26 is Android 8.0. Returning here leaves apkFile set, so onActivityResult can
                // call this method again once the permission is granted.
                if(Build.VERSION.SDK_INT>=26&&!mContext.getPackageManager().canRequestPackageInstalls()){  //判断 8.0及以上
                    LogUtil.i("下载完成，无外部安装权限，前往权限开启页");
                    startInstallPermissionSettingActivity();
                    return ;
                }

            }else{
                LogUtil.i("下载完成，尝试安装不是7.0：");
                intent.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // The installer is launched only when some activity can handle the intent. Otherwise
            // the zero match count is logged.
            if (mContext.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                LogUtil.i("下载完成，发起安装");
                mContext.startActivity(intent);
            }else{
                LogUtil.i("下载完成，发起安装失败："+mContext.getPackageManager().queryIntentActivities(intent, 0).size());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.i("下载完成，安装失败："+e.getMessage());
        }

    }

}
