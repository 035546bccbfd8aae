/*
 * Delegates to MD5Util.toMD5, so both classes give the same hex digest.
 */
package com.ellaza.bz.app.Util;

import com.ellaza.bz.app.util.MD5Util;

/**
 * MD5摘要
 */
public class MD5Utils {

    /**
     * 字符串（UTF-8）的MD5，32位小写十六进制；null返回空串
     */
    public static String MD5(String s) {
        return MD5Util.toMD5(s);
    }
}
