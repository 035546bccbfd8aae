/*
 * Downloads the URL with HttpURLConnection and fails unless the server answers 200. It then
 * streams the body in 8 KB chunks into a file named after the URL's last path segment, feeding the
 * running byte count to the optional progress dialog. Once the response is requested, the
 * connection is disconnected whether the method returns or throws.
 */
package com.ellaza.bz.app.manager;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包：把地址的内容存到应用自己的外部下载目录（没有时用缓存目录），下载中更新进度条。
 */
public class DownLoadManager {

	public static File getFileFromServer(Context context, String path, ProgressDialog pd) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(30000);
		try {
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("download failed: HTTP " + code);
			}
			// getContentLength returns -1 when the length is unknown, so the maximum is left unset
			// then while progress still counts up.
			int length = conn.getContentLength();
			if (pd != null && length > 0) {
				pd.setMax(length);
			}
			File dir = context.getExternalFilesDir(null);
			if (dir == null) {
				dir = context.getCacheDir();
			}
			// The name is the text after the last slash with any query cut off, e.g.
			// .../shop.apk?t=1 gives shop.apk; a URL ending in a slash leaves an empty name, which
			// falls back to update.apk.
			String name = path.substring(path.lastIndexOf('/') + 1);
			int q = name.indexOf('?');
			if (q >= 0) {
				name = name.substring(0, q);
			}
			if (name.length() == 0) {
				name = "update.apk";
			}
			File file = new File(dir, name);
			InputStream is = new BufferedInputStream(conn.getInputStream());
			FileOutputStream fos = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int len;
				int total = 0;
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					total += len;
					if (pd != null) {
						pd.setProgress(total);
					}
				}
			} finally {
				fos.close();
				is.close();
			}
			return file;
		} finally {
			conn.disconnect();
		}
	}
}
