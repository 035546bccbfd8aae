/*
 * Keeps app settings and the logged-in user's profile in one private preferences file, bz100.cfg.
 * It also copies that profile into the static session fields of MyApp and AppConfig. Each typed
 * writer opens the file, puts one value and commits it. Each reader returns the stored value, or a
 * default when the key is absent. writeUser and clearUser call the string writer once per field
 * and then readUser, so the static session matches the file after either call. City location and
 * the version number live in the same file under their own keys.
 */
package com.ellaza.bz.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.bean.CityBean;
import com.ellaza.bz.app.bean.UserBean;

import java.util.Iterator;
import java.util.Map;

public class SharedPreferencesUtil {

    /**
     * Every method opens this same file, so all keys share one namespace. A key written with one
     * type must be read with the matching reader, because SharedPreferences throws
     * ClassCastException when the stored type differs.
     */
    private static final String INFO_NAME = "bz100.cfg";

    /**
     * Puts every entry of params and commits them together in one write. A null context writes
     * nothing, while params must be non-null.
     */
    public static void write(Context context, Map<String, String> params) {
        if (null == context) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Iterator<String> iterator = params.keySet().iterator();
        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            editor.putString(key, params.get(key));
        }
        // commit() writes to disk before it returns, on the calling thread.
        editor.commit();
    }

    /**
     * d must be non-null. Each field goes through write(), which commits on its own, so this makes
     * thirteen commits. A null field value removes its key. The last step reloads the static
     * session from the file.
     */
    public static void writeUser(Context context, UserBean d) {
        write(context, "UID", d.getUid());
        write(context, "USER_NAME", d.getUserName());
        write(context, "LOGIN_NAME", d.getLoginName());
        write(context, "PASSWORD", d.getPassword());
        write(context, "CELL_PHONE", d.getCellPhone());
        write(context, "HEAD_ICON", d.getLogo());
        write(context, "EMAIL", d.getEmail());
        write(context, "U", d.getU());
        write(context, "TELEPHONE", d.getTelephone());
        write(context, "INVITECODE", d.getInviteCode());
        write(context, "BARCODE", d.getBarcode());
        write(context, "BINDWECHAT", d.getIsBindingWechat());
        write(context, "BINDQQ", d.getIsBindingQQ());
        readUser(context);
    }

    /**
     * Builds a fresh UserBean from the stored strings. Any key that was never written, or was
     * cleared by clearUser, comes back as null.
     */
    public static UserBean getUser(Context context) {
        UserBean d = new UserBean();
        d.setUid(read(context, "UID"));
        d.setUserName(read(context, "USER_NAME"));
        d.setLoginName(read(context, "LOGIN_NAME"));
        d.setPassword(read(context, "PASSWORD"));
        d.setCellPhone(read(context, "CELL_PHONE"));
        d.setLogo(read(context, "HEAD_ICON"));
        d.setEmail(read(context, "EMAIL"));
        d.setU(read(context, "U"));
        d.setInviteCode(read(context, "INVITECODE"));
        d.setTelephone(read(context, "TELEPHONE"));
        d.setBarcode(read(context, "BARCODE"));
        d.setIsBindingWechat(read(context, "BINDWECHAT"));
        d.setIsBindingQQ(read(context, "BINDQQ"));
        return d;
    }

    /**
     * Stores the chosen city. cid is stored as an int and the coordinates go through writeDouble,
     * so getCity must read those keys with readInt and readDouble.
     */
    public static void writeCity(Context mContext, CityBean.CityLocationBean cityBean) {
        write(mContext, "TITLE_KEY", cityBean.getTitle());
        write(mContext, "CODE_KEY", cityBean.getCode());
        writeInt(mContext, "CID_KEY", cityBean.getCid());
        write(mContext, "BUILDING_KEY", cityBean.getBuilding());
        writeDouble(mContext, "LONGITUDE_KEY", cityBean.getLongitude());
        writeDouble(mContext, "LATITUDE_KEY", cityBean.getLatitude());
    }

    /**
     * Rebuilds the city from the stored keys. When nothing was saved, title, code and building are
     * null, and cid, longitude and latitude are -1. CityLocationBean is an inner class, so a
     * CityBean instance is created only to own it.
     */
    public static CityBean.CityLocationBean getCity(Context mContext) {
        CityBean.CityLocationBean lBean = new CityBean().new CityLocationBean();
        lBean.setTitle(read(mContext, "TITLE_KEY"));
        lBean.setCode(read(mContext, "CODE_KEY"));
        lBean.setCid(readInt(mContext, "CID_KEY", -1));
        lBean.setBuilding(read(mContext, "BUILDING_KEY"));
        lBean.setLongitude(readDouble(mContext, "LONGITUDE_KEY", -1));
        lBean.setLatitude(readDouble(mContext, "LATITUDE_KEY", -1));
        return lBean;
    }

    public static void writeVersionNum(Context mContext, String versionNum) {
        write(mContext, "VERSION_NUM", versionNum);
    }

    /**
     * Returns null until writeVersionNum has stored a value.
     */
    public static String getVersionNum(Context mContext) {
        return read(mContext, "VERSION_NUM");
    }


    /**
     * A null context is ignored. A null value, as clearUser passes, makes putString remove the
     * key, so read() later returns null.
     */
    public static void write(Context context, String key, String value) {
        if (null == context) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 储存布尔标记
     *
     * @param context
     * @param key
     * @param value
     */
    public static void writeBoolean(Context context, String key, boolean value) {
        if (null == context) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 储存int型数据
     *
     * @param context
     * @param key
     * @param value
     */
    public static void writeInt(Context context, String key, int value) {
        if (null == context) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 存储long型数据
     *
     * @param context
     * @param key
     * @param value
     */
    public static void writeLong(Context context, String key, long value) {
        if (null == context) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * The value is narrowed to float and stored with putFloat, so readDouble gives back that float
     * widened to double.
     */
    public static void writeDouble(Context context, String key, double value) {
        if (null == context) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, (float) value);
        editor.commit();
    }

    /**
     * Returns null when the key is absent. Unlike the writers, the readers do not check context,
     * so it must be non-null.
     */
    public static String read(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }


    /**
     * 读取标记
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean readBoolean(Context context, String key) {
        return readBoolean(context, key, false);
    }

    public static boolean readBoolean(Context context, String key, boolean def) {
        SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
        // def is returned only when the key is absent.
        return sp.getBoolean(key, def);
    }

    /**
     * 获取int型
     * @param context
     * @param key
     * @return
     */
    public static int readInt(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    /**
     * 获取double型
     * @param context
     * @param key
     * @return
     */
    public static double readDouble(Context context, String key, float defValue) {
        // defValue is a float because the value is stored as a float. getCity passes -1, which
        // gives -1.0 when nothing is stored.
        SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
        return sp.getFloat(key, defValue);
    }

    /**
     * 获取Long型
     * @param context
     * @param key
     * @return
     */
    public static long readLong(Context context, String key, long defValue) {
        SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }



    /**
     * 清除用户信息
     *
     * @param context
     */
    public static void clearUser(Context context) {
        // Writing null removes each user key. readUser then finds no U and clears every AppConfig
        // user field, and MyApp.user becomes a UserBean whose fields are all null.
        write(context, "UID", null);
        write(context, "U", null);
        write(context, "USER_NAME", null);
        write(context, "LOGIN_NAME", null);
        write(context, "PASSWORD", null);
        write(context, "CELL_PHONE", null);
        write(context, "HEAD_ICON", null);
        write(context, "EMAIL", null);
        write(context, "HEAD_ICON", null);
        write(context, "BINDWECHAT", null);
        write(context, "BINDQQ", null);
        write(context, "TELEPHONE", null);
        write(context, "INVITECODE", null);
        write(context, "BARCODE", null);
        readUser(context);
    }

    /**
     * 读取保存的用户信息（writeUser写入的）到两个版本的会话：旧版的 MyApp.user/uid/u/img_barcode_url
     * 和新版的 AppConfig；没有登录凭证u时，AppConfig 的所有用户字段置空。writeUser、clearUser 写完都调用它。
     * 保存的用户信息里没有会员等级，ulevel 只在退出登录时清空
     *
     * @param context
     */
    public static void readUser(Context context) {
        // The MyApp fields are filled from the file without any check, so after clearUser they
        // hold nulls rather than the old values.
        MyApp.user = getUser(context);
        MyApp.uid = MyApp.user.getUid();
        MyApp.u = MyApp.user.getU();
        MyApp.img_barcode_url = MyApp.user.getBarcode();
        // U is read again from the file rather than taken from MyApp.user. An empty string counts
        // as logged out, the same as null.
        String u = read(context, "U");
        if (u == null || u.length() == 0) {
            AppConfig.u = null;
            AppConfig.uid = null;
            AppConfig.name = null;
            AppConfig.ulevel = null;
            AppConfig.ulogo = null;
            AppConfig.phone = null;
            return;
        }
        AppConfig.u = u;
        AppConfig.uid = read(context, "UID");
        // 昵称为空（如手机号登录的新用户）时用登录名，再没有用手机号
        String name = read(context, "USER_NAME");
        if (name == null || name.length() == 0) {
            name = read(context, "LOGIN_NAME");
        }
        if (name == null || name.length() == 0) {
            name = read(context, "CELL_PHONE");
        }
        AppConfig.name = name;
        AppConfig.ulogo = read(context, "HEAD_ICON");
        // phone is the raw CELL_PHONE value, even when name has already fallen back to it.
        AppConfig.phone = read(context, "CELL_PHONE");
    }

    /**
     * 是否已同意隐私协议
     *
     * @param context
     * @return
     */
    public static boolean readAgreeProtocol(Context context) {
        // Returns false until writeAgreeProtocol has stored true under AGREE_PROTOCOL.
        return readBoolean(context, "AGREE_PROTOCOL", false);
    }

    /**
     * 记录已同意隐私协议
     *
     * @param context
     */
    public static void writeAgreeProtocol(Context context) {
        writeBoolean(context, "AGREE_PROTOCOL", true);
    }

}
