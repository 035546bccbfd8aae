/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes.
 */
package com.ellaza.bz.app.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密（注册、修改密码时对密码加密）
 */
public class MD5Util {

	/**
	 * 32位小写十六进制的MD5；null返回空串
	 */
	public static String toMD5(String plainText) {
		if (plainText == null) {
			return "";
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] b = md.digest(plainText.getBytes("UTF-8"));
			StringBuilder buf = new StringBuilder();
			for (int i = 0; i < b.length; i++) {
				// Masking makes the byte unsigned, e.g. -1 becomes 255 (ff), and the zero pad
				// keeps two digits per byte, e.g. 10 gives 0a, so 16 bytes give 32 characters.
				int v = b[i] & 0xFF;
				if (v < 16) {
					buf.append("0");
				}
				buf.append(Integer.toHexString(v));
			}
			return buf.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
