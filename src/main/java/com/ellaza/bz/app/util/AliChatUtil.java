package com.ellaza.bz.app.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 接口参数加密：AsyncHttpClientUtil 把参数串（k=v&k=v）加密后放进字段 m 提交。
 * DES/ECB/PKCS5Padding，密钥为 DES_KEY 的 UTF-8 字节（8 字节），结果 Base64（NO_WRAP）。
 * 服务器用同一密钥解密。
 */
public class AliChatUtil {

	/** 与服务器约定的密钥（8 个字符） */
	public static final String DES_KEY = "ellazabz";

	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * 加密
	 *
	 * @param data 明文
	 * @return Base64 密文；data 为 null 时按空串加密
	 */
	public static String encryptDES(String data) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key());
			byte[] out = cipher.doFinal((data == null ? "" : data).getBytes(UTF_8));
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException("DES encrypt failed", e);
		}
	}

	private static SecretKey key() throws Exception {
		return SecretKeyFactory.getInstance("DES").generateSecret(
				new DESKeySpec(DES_KEY.getBytes(UTF_8)));
	}
}
