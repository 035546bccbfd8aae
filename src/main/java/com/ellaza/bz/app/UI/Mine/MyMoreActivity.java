/*
 * Settings screen that shows the app version, with one row opening the protocol page and one row
 * asking the server for a newer version. A positive check opens an upgrade dialog whose download
 * callback starts a DownLoadThread, which reports back through installAPKHandler. A message with
 * what 200 stores the file in apkFile and calls installAPK. On API 26+ without unknown-source
 * permission, installAPK opens the settings page with request code 200, and onActivityResult
 * retries the install. onDestroy cancels the download and drops pending handler messages.
 */
package com.ellaza.bz.app.UI.Mine;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.Dialog.VersionNoUpgradeDialog;
import com.ellaza.bz.app.Dialog.VersionUpgradeDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.VersionBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.SystemUtils;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Util.download_util.DownLoadThread;

import java.io.File;

public class MyMoreActivity extends BaseActivity {
    @Bind(R.id.tv_my_version)
    TextView tv_my_version;
    @Bind(R.id.line_version)
    LinearLayout line_version;
    @Bind(R.id.line_protocol)
    LinearLayout line_protocol;

    //下载完成去安装apk
    File apkFile = null;
    /**
     * At most one download is referenced at a time: starting a new one cancels the previous thread
     * first, and onDestroy cancels and clears it.
     */
    private DownLoadThread downloadThread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymore);
        ButterKnife.bind(this);

        initStatusBar();
        initNav(true, "更多"); //设置title
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        // Prefixes the installed version name with v, so version name 1.2.0 displays as v1.2.0.
        tv_my_version.setText("v"+ SystemUtils.getAppVersionName(mContext));

    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onDestroy() {
        if (downloadThread != null) {
            downloadThread.cancel();
            downloadThread = null;
        }
        // Drops queued messages so that a result arriving after destroy cannot start an install
        // from this activity.
        installAPKHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.line_protocol, R.id.line_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_protocol: {//协议
                // The extra is put as a String, so the receiving screen must read it with
                // getStringExtra.
                startActivity(AppIntent.getProtocolActivity(mContext).putExtra("PROTOCOL_ID", "2"));
            }
            break;
            case R.id.line_version: {//版本
                checkVersion_My(SystemUtils.getAppVersionName(mContext));
            }
            break;
        }
    }

    /**
     * 客户端升级
     */
    public void checkVersion_My(String version){
        AsyncHttpClientUtil.getInstance(mContext).baseData_checkVer("2", version, "1", new DefaultAsyncCallback(mContext,new Dialog(mContext) ) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("---------检查新版本t："+t);
                VersionBean versionBean = JsonUtil.parseJsonToBean(t, VersionBean.class);
                try {
                    String code = versionBean.getCode();
                    // Branches on the response code. A null code shows the already-latest toast,
                    // "200" opens the upgrade dialog, "404" opens the no-upgrade dialog, and any
                    // other code does nothing.
                    if (code==null){
                        ToastUtil.showToast("已经是最新版本了");
                    }else if(code.equals("200")){
                        //1 创建apk保存路径
                        File appDir = getExternalFilesDir(null); //返回应用在"SdCard/Android/data/"应用包名/files目录，和应用同生命周期。
                        // getExternalFilesDir returns null when external storage is unavailable;
                        // then no dialog appears and nothing is downloaded.
                        if (appDir != null) { //获取Android/data/包名目录下的"/downloads"
                            String apkSavePath = appDir.getAbsolutePath() + "/downloads";
                            Log.i("权限申请：", "路径:"+apkSavePath);
                            VersionUpgradeDialog versionUpgradeDialog = new VersionUpgradeDialog(mContext,apkSavePath,versionBean);
                            versionUpgradeDialog.setOnClickDownLoadListener(new VersionUpgradeDialog.OnClickDownLoadListener() {
                                @Override
                                public void download(String downloadUrl, File savePath, File file) {
                                    ToastUtil.showToast("开始更新");
                                    // Tapping download while a thread exists cancels that thread
                                    // and starts a fresh one with the new URL and paths.
                                    if (downloadThread==null) {
                                        downloadThread = new DownLoadThread(mContext, downloadUrl, savePath, file, installAPKHandler);
                                        downloadThread.start();
                                    }else{
                                        downloadThread.cancel();
                                        downloadThread = new DownLoadThread(mContext, downloadUrl, savePath, file, installAPKHandler);
                                        downloadThread.start();
                                    }
                                }
                            });
                            versionUpgradeDialog.show();
                        }

                    } else if(code.equals("404")){
                        VersionNoUpgradeDialog versionNoUpgradeDialog = new VersionNoUpgradeDialog(mContext);
                        versionNoUpgradeDialog.setCanceledOnTouchOutside(true);
                        versionNoUpgradeDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i("检查新版本 错误：" + e.getMessage());
                }
            }

            @Override
            public void onFail(int statusCode, String error_msg) {
                super.onFail(statusCode, error_msg);
                // Any request failure shows the same no-upgrade dialog used for code "404".
                VersionNoUpgradeDialog versionNoUpgradeDialog = new VersionNoUpgradeDialog(mContext);
                versionNoUpgradeDialog.setCanceledOnTouchOutside(true);
                versionNoUpgradeDialog.show();
                LogUtil.i("检查新版本 错误：" + error_msg);
            }
        });
    }



    Handler installAPKHandler = new Handler() { //下载完成之后
        @Override
        public void handleMessage(Message msg) {
            // Only what == 200 is acted on, and obj must then be the downloaded File. Other
            // messages are ignored.
            if (msg.what == 200) {
                apkFile = (File) msg.obj;
                installAPK();
            }
        }
    };

    //安装下载完成的应用
    public void installAPK(){
        // Without an existing file nothing is launched; only a log line is written.
        if (apkFile!=null && apkFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            try {
                LogUtil.i("下载完成，尝试安装：");
                //Android 7.0 以上通过 FileProvider 提供安装包
                if (Build.VERSION.SDK_INT >= 24) {// provider authorities
                    LogUtil.i("下载完成，尝试安装7.0：");
                    // setFlags replaces all flags, so on this path the intent carries only the
                    // read grant that lets the installer open the content URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // getUriForFile throws if no FileProvider is declared with this authority or
                    // the file lies outside its configured paths. The catch below logs that case.
                    Uri apkUri = FileProvider.getUriForFile(mContext, "com.ellaza.bz.app.bz100", apkFile);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

                    //Android 8.0 以上需要安装未知来源应用的权限，没有则前往权限开启页
                    if (Build.VERSION.SDK_INT >= 26 && !mContext.getPackageManager().canRequestPackageInstalls()) {
                        LogUtil.i("下载完成，无外部安装权限，前往权限开启页");
                        // Returns before launching anything; the install is retried from
                        // onActivityResult once the user comes back from the settings page.
                        startInstallPermissionSettingActivity();
                        return;
                    }

                } else {
                    LogUtil.i("下载完成，尝试安装不是7.0：");
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Checks that some activity can handle the intent, since startActivity would
                // otherwise throw ActivityNotFoundException.
                if (mContext.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    LogUtil.i("下载完成，发起安装");
                    //如果这个Intent可用，就启动
                    mContext.startActivity(intent);
                } else {
                    LogUtil.i("下载完成，发起安装失败：" + mContext.getPackageManager().queryIntentActivities(intent, 0).size());
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtil.i("下载完成，安装失败：" + e.getMessage());
            }
        }else{
            LogUtil.i("下载完成，安装文件不存在：");
        }
    }


    //打开8.0以上版本权限设置页面的方法
    public void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // Request code 200 is the value onActivityResult matches to retry the install.
        startActivityForResult(intent, 200);
    }

    /**
     * 从其他Activity返回时，系统调用onActivityResult()方法。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("收到回调："+resultCode +"," +requestCode);
        switch (requestCode){
            case 200://从安装权限设置页返回，再次尝试安装
                // Retries whatever the resultCode. It does so only when the device is below API
                // 26, which needs no such permission, or when the permission has now been granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || mContext.getPackageManager().canRequestPackageInstalls()) {
                    installAPK();
                }
                break;
        }
    }
}
