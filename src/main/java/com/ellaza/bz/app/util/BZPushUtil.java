/*
 * Reads manifest application meta-data entries through the PackageManager and returns them as
 * strings.
 */
package com.ellaza.bz.app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 推送相关工具
 */
public class BZPushUtil {

	/**
	 * 读取清单文件 application 下 meta-data 的值，没有时返回null
	 */
	public static String getMetaValue(Context context, String metaKey) {
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData != null) {
				Object value = metaData.get(metaKey);
				// Non-string values such as integers come back as their String.valueOf text, e.g.
				// 123 gives "123".
				return value == null ? null : String.valueOf(value);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Also reached when the package cannot be found or has no meta-data.
		return null;
	}
}
