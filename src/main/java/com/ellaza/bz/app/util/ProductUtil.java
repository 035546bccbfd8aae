/*
 * Formats a float price as plain text.
 */
package com.ellaza.bz.app.util;

import java.math.BigDecimal;

/**
 * 商品价格显示
 */
public class ProductUtil {

	/**
	 * 价格保留两位小数（四舍五入），去掉末尾的0：12.50 -> 12.5，3.00 -> 3
	 */
	public static String BigFormatJud(float price) {
		BigDecimal b = new BigDecimal(Float.toString(price)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
		// 100f strips to 1E+2 (scale -2); setScale(0) turns it back into 100.
		if (b.scale() < 0) {
			b = b.setScale(0);
		}
		return b.toPlainString();
	}
}
