/*
 * Sets an Activity's status bar to transparent or to a given colour, and picks dark or light
 * status bar icons, branching on the API level. setStatusBarMode is the entry point that ties
 * these together. It always sets the colour through setStatusBarColor first. It then tries the
 * reflective setters chosen by the OSUtil checks, and uses the standard light-status-bar flag on
 * API 23 and up only when neither check matches. On API 19 and 20 the colour comes from a tint
 * view over a translucent bar, so setTranslucentStatus runs before SystemBarTintManager is
 * created.
 */
package com.ellaza.bz.app.Util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NewStatusBarUtil {
    /**
     * 设置状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity) {
        // From API 21 the translucent flag is cleared and the window paints its own bar background
        // in transparent, while the layout flags let content draw under the bar. On API 19 and 20
        // only the translucent flag is used, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //去除状态栏的半透明标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置状态栏透明
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 设置status bar为透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, String statusColor){
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // statusColor must look like "#RRGGBB" or "#AARRGGBB". Below API 19 this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(Color.parseColor(statusColor));
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // The tint manager draws a coloured view behind the bar, which only shows through once
            // the bar is translucent.
            setTranslucentStatus(activity);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(Color.parseColor(statusColor));
        }
    }

    /**
     * 一般的手机的状态栏文字和图标都是白色的, 可6.0以上的系统修改了顶部状态栏的文字和图标变为黑色的。那这样的话就会很难更白色的背景的顶部区域区分开。
     * 状态栏图标文字颜色
     * @param activity
     * @param textDarkMode true 黑色 ，false白色
     */
    public static void setStatusBarMode(Activity activity, boolean textDarkMode,String statusColor) {
        // For light icons the light-status-bar bit is removed with a mask, so other system UI
        // flags already set, such as the layout flags from setTranslucentStatus, are kept.
        if (!textDarkMode) {
            setStatusBarColor(activity, statusColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The OSUtil checks come before the API-level check, so a device that matches one
                // of them takes the reflective setter even on API 23 and up.
                if (OSUtil.isMIUI()) {
                    setMIUIStatusBarTextMode(activity, false);
                } else if (OSUtil.isFlyme()) {
                    setFlymeStatusBarTextMode(activity, false);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decorView = activity.getWindow().getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            return;
        }

        setStatusBarColor(activity, statusColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (OSUtil.isMIUI()) {
                setMIUIStatusBarTextMode(activity, textDarkMode);
            } else if (OSUtil.isFlyme()) {
                setFlymeStatusBarTextMode(activity, textDarkMode);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = activity.getWindow();
                // The light-status-bar flag only takes effect when the window draws the bar
                // background and is not translucent, so these two flags are changed first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Unlike the light branch, this replaces every system UI flag with the
                // light-status-bar flag alone, so layout flags set earlier are cleared.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        }
    }

    /**
     * 设置Flyme状态栏图标的颜色
     * @param activity
     * @param dark  状态栏图标是否为灰色
     * @return
     */
    public static boolean setFlymeStatusBarTextMode(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // If either field is absent from LayoutParams, getDeclaredField throws, the
                // exception is swallowed and false is returned.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The constant is static, so it is read with a null target, while the flag word is
                // read from this window's lp. For example, with bit 4 and value 6, dark keeps 6
                // and light gives 2.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changes to lp only reach the window once it is handed back here.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置MIUI状态栏图标的颜色
     * @param activity
     * @param ismode true 为黑色，false为白色
     */
    public static boolean setMIUIStatusBarTextMode(Activity activity, boolean ismode) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (ismode) {
                    // The second argument is the same flag in both calls, and the first is the
                    // flag to turn dark mode on or 0 to turn it off.
                    extraFlagField.invoke(window, darkModeFlag,darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0,darkModeFlag);
                }
            }catch (Exception e){
                // Any reflective failure returns false before the system flags below are touched.
                return false;
            }
            // The result depends only on the reflective call, and failures in the system-flag step
            // below are swallowed.
            result=true;

            //同时通过系统API设置状态栏图标颜色
            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (ismode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        // Passing 0 clears every system UI flag, not just the light-status-bar
                        // one.
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);

                    }
                }
            }catch (Exception e){

            }
        }
        return result;
    }

}
