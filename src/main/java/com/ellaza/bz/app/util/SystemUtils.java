package com.ellaza.bz.app.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统相关：拨号、版本号、软键盘
 */
public class SystemUtils {

    /**
     * 拨打电话：有拨号权限时直接拨出，否则打开拨号盘
     */
    public static void callPhone(Activity activity, String phone) {
        if (activity == null || isBlank(phone)) {
            ToastUtil.showToast("电话号码为空");
            return;
        }
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            intent = new Intent(Intent.ACTION_CALL, uri);
        } else {
            intent = new Intent(Intent.ACTION_DIAL, uri);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("拨号失败：" + e.getMessage());
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 当前应用的版本名
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (pi.versionName != null) {
                versionName = pi.versionName;
            }
        } catch (Exception e) {
            LogUtil.e("获取版本号失败：" + e.getMessage());
        }
        return versionName;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
