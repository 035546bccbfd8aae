/*
 * Static, stateless helpers for strings and numbers. They round floats to a fixed number of
 * decimals, parse numbers and dates leniently with a fallback on failure, and convert sp to
 * pixels. They also run simple password and six-digit code checks and mask the middle of a phone
 * number. The date helpers build a new SimpleDateFormat on every call, so no formatter is shared.
 */
package com.ellaza.bz.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TextUtil {


    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * 保留小数
     *
     * @param ft 小数源数
     * @param scale 保留位
     * @return
     */
    public static String getScaleValue(float ft, int scale) {
        // 4 is the value of BigDecimal.ROUND_HALF_UP. Going through Float.toString gives the short
        // decimal text, so 2.675f becomes 2.675 and rounds to 2.68 at scale 2. The float's exact
        // binary value would have rounded to 2.67.
        int roundingMode = 4;// 表示四舍五入，可以选择其他舍值方式，例如去尾，等等.
        BigDecimal bd = new BigDecimal(Float.toString(ft));
        return bd.setScale(scale, roundingMode).toString();
    }

    /**
     * 保留小数
     *
     * @param obj
     * @return
     */
    public static String fomat(Object obj) {
        // Keeps at most two decimals and drops trailing zeros, so 3.0 gives "3" and 1.234 gives
        // "1.23". obj must be a Number, or format throws IllegalArgumentException.
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(obj);
    }

    public static float fomat(float Num, int scale) {
        // Scales up, rounds to the nearest long, then scales back down. For example, 3.14159f with
        // scale 2 gives 314.159, then 314, then 3.14. The result is a float, so it may not print
        // as exactly two decimals.
        return (float) (Math.round(Num * Math.pow(10, scale)) / Math.pow(10, scale));
    }

    /**
     * Returns def for null or for any text that does not parse, such as "abc" or an empty string.
     */
    public static float toFloat(String value, float def) {
        if (value != null) {
            try {
                def = Float.valueOf(value);
            } catch (Exception e) {
            }
        }
        return def;
    }

    /**
     * Only whole numbers parse: "12.5" makes Integer.valueOf throw, so def is returned.
     */
    public static int toInt(String value, int def) {
        if (value != null) {
            try {
                def = Integer.valueOf(value);
            } catch (Exception e) {
            }
        }
        return def;
    }

    /**
     * Parses date with pattern f and formats it back with the same pattern, which normalizes its
     * layout. Text past the part the pattern matches is dropped. On any failure date is returned
     * as given.
     */
    public static String toDate(String f, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(f);
        try {
            Date d = sdf.parse(date);
            date = sdf.format(d);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Returns null when date does not match f. Only ParseException is caught, so a null date still
     * throws.
     */
    public static Date toDDate(String f, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(f);
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /****
     * 验证密码
     *
     * @param pwd
     */
    public static boolean isCheckPwd(String pwd) {
        // Only length is checked: null or fewer than six characters fails, and anything else
        // passes.
        if (null == pwd) {
            return false;
        } else {
            if (pwd.length() < 6) {
                return false;
            }
        }
        return true;
    }

    /****
     * 验证验证码
     *
     * @param acode
     */

    public static boolean isCheckACode(String acode) {
        if (null == acode) {
            return false;
        } else {
            // matches requires the whole string to be exactly six ASCII digits, so "012345" passes
            // while "12345" and "1234567" fail.
            return acode.matches("[0-9]{6}");
        }
    }

    public static int ToSp(Context mContext, int num) {
        // Converts num from sp to pixels using the display's scaled density, then truncates. For
        // example, 14 sp at a scale of 3.0 gives 42.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, num, mContext.getResources().getDisplayMetrics());
    }

    public static String PhoneSecret(String phone) {
        // The prefix length always works out to 3, so this keeps the first three characters and
        // everything from index 7: "12345678901" gives "123****8901". phone must be non-null and
        // at least seven characters long, or substring throws.
        return phone.substring(0, phone.length() - phone.substring(3).length()) + "****" + phone.substring(7);
    }

    /**
     * 金额保留两位小数（四舍五入），如 12.345f -> "12.35"，3f -> "3.00"
     *
     * @param price
     * @return
     */
    public static String fomatFolat(float price) {
        BigDecimal bd = new BigDecimal(Float.toString(price));
        // toPlainString avoids exponent notation for very large or very small amounts.
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 手机号中间四位换成*，如 13812345678 -> 138****5678；不足7位的原样返回
     *
     * @param phone
     * @return
     */
    public static String iphoneReplaceWithStar(String phone) {
        if (isEmpty(phone) || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        // At exactly seven characters nothing follows the stars, so "1234567" gives "123****".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
