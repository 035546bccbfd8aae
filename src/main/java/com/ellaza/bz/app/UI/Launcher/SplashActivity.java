/*
 * Launch screen that scales its images to the screen width and then opens the main screen. On API
 * 23 and up it checks coarse location 300 ms after onCreate, requests it when missing, and
 * continues once permission is granted or the request result allows it. Below API 23 it skips the
 * check. Each path that continues calls startNextActivity, which waits START_MAX_DELAY ms and then
 * calls initDatas to open the main activity and finish. Below API 23, or when the request result
 * does not allow it, nothing else moves the user on.
 */
package com.ellaza.bz.app.UI.Launcher;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.xiao.nicevideoplayer.NiceUtil;

/**
 * App启动页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Preference key for a flag that startNextActivity sets to true.
     */
    public static final String SILDE_KEY="SILDE_KEY";
    private static final int LOCATION_CODE = 1;
    /**
     * Delay in milliseconds before initDatas runs.
     */
    private final int START_MAX_DELAY =1000;
    @Bind(R.id.iv_Splash_Logo)
    ImageView iv_Splash_Logo;
    @Bind(R.id.iv_Splash_1)
    ImageView iv_Splash_1;
    @Bind(R.id.iv_Splash_2)
    ImageView iv_Splash_2;
    @Bind(R.id.iv_Splash_3)
    ImageView iv_Splash_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 应用从后台被带回前台时不再重复显示启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            // Returning here keeps the layout, binding and permission flow from running on an
            // activity that is already finishing.
            return;
        }
        setContentView(R.layout.activity_splash);
        // Its work is posted 300 ms later, so the views are bound by then. Below SDK 23 the next
        // screen is started after START_MAX_DELAY.
        showCheckPermissions();
        // Binding has to follow setContentView, and it is done before onResume, which reads the
        // bound views.
        ButterKnife.bind(this);
    }

    /**
     * 初始化
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        //以下为正常流程
        Intent intent = AppIntent.getMainActivity(mActivity);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with JPushInterface.onPause in onPause.
        JPushInterface.onResume(this);
        LogUtil.e("---------极光注册账号id："+JPushInterface.getRegistrationID(this));


        double v2  =NiceUtil.getScreenWidth(mContext);
        // Sizes are in units of screen width divided by 375; for a width of 750, prc is 2.0, so
        // the logo becomes 208 by 208 with a top margin of 222, and casting to int truncates
        // fractions.
        double prc =(double) (v2*1.0/375) ;
        RelativeLayout.LayoutParams logoRep = (RelativeLayout.LayoutParams) iv_Splash_Logo.getLayoutParams();
        logoRep.width = logoRep.height =  (int) (104 * prc) ;
        logoRep.setMargins(0,(int) (111 * prc),0,0);
        iv_Splash_Logo.setLayoutParams(logoRep);

        RelativeLayout.LayoutParams rep_1 = (RelativeLayout.LayoutParams) iv_Splash_1.getLayoutParams();
        rep_1.height = (int) (140 * prc) ;
        rep_1.width  = (int) (132 * prc) ;
        rep_1.setMargins(0,0,0,0);
        iv_Splash_1.setLayoutParams(rep_1);

        RelativeLayout.LayoutParams rep_2 = (RelativeLayout.LayoutParams) iv_Splash_2.getLayoutParams();
        rep_2.height = (int) (239 * prc) ;
        rep_2.width  = (int) (20 * prc) ;
        rep_2.setMargins(0,(int) (40 * prc),0,0);
        iv_Splash_2.setLayoutParams(rep_2);

        RelativeLayout.LayoutParams rep_3 = (RelativeLayout.LayoutParams) iv_Splash_3.getLayoutParams();
        rep_3.height = (int) (181 * prc) ;
        rep_3.width  = (int) (205 * prc) ;
        rep_3.setMargins(0,0,0,0);
        iv_Splash_3.setLayoutParams(rep_3);
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
    /**
     * 跳转
     */
    private void startNextActivity() {
        // The Handler posts to the thread that creates it, here the main thread, so initDatas runs
        // there after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean sildeState = SharedPreferencesUtil.readBoolean(mActivity, SILDE_KEY);
                // The only difference between the branches is that a false flag is first written
                // as true; both then call initDatas.
                if (!sildeState) { // 未看引导页
                    SharedPreferencesUtil.writeBoolean(mActivity, SILDE_KEY, true);
                    initDatas();
                } else { // 看过引导页
                    initDatas();
                }
            }
        }, START_MAX_DELAY);
    }

    /**
     *  从Marshmallow(23）开始，用户可以在系统设置中关闭应用程序的权限，因此在此版本及以上检查权限。
     * @return 系统版本是否为23及以上
     */
    public boolean showCheckPermissions() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // From API 23, users can turn permissions off at runtime, so the check runs on those
        // versions.
        if (sdkVersion >= 23) {
            startQuanxina();
            return true;
        }
        startNextActivity();
        return false;
    }

    public void startQuanxina() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both branches of the inner test send the same request with LOCATION_CODE and
                // differ only in the log line; the answer arrives in onRequestPermissionsResult.
                // An existing grant goes straight to startNextActivity.
                if (ContextCompat.checkSelfPermission(mActivity,//执行权限检测
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    //权限未被允许
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {//判断权限是否在之前已经被申请
                        //用户已经拒绝一次授权
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
                        LogUtil.d("权限1");
                    } else {
                        //第一次请求或者用户勾选了'不再提示'
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
                        LogUtil.d("权限2");
                    }
                } else {
                    startNextActivity();
                }
            }
        }, 300);
    }

    /**
     * 在该方法中,经过判断返回的权限申请结果，如果grantResults[0]的结果不为0，说明用户不同意此权限的申请,判断
     * shouldShowRequestPermissionRationale（）返回false，说明用户勾选了"不再提醒"的选项
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == LOCATION_CODE) {////判断申请权限的Code（唯一）
            // && binds tighter than ||, so the flow continues on a non-empty grant, or after a
            // denial while the rationale check still returns true; an empty result array falls
            // through to that rationale check.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED//判断返回的结果
                    || (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                startNextActivity();
            } else {
                // Shows a toast and starts no navigation, so the splash screen stays up.
                ToastUtil.showToast("请前往设置界面打开权限");
            }
        }
    }
}
