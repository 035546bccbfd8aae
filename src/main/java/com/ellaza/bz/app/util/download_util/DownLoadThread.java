/*
 * Downloads a URL by HTTP GET on a worker thread into a cache file. On a full, uncancelled
 * transfer it renames that file to the APK file and sends the handler a message with what 200 and
 * the APK file. cancel() may be called from another thread; it makes the read loop stop, and the
 * partial cache file is then deleted.
 */
package com.ellaza.bz.app.Util.download_util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ellaza.bz.app.Util.LogUtil;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadThread extends Thread {

	private Context mContext;
	private String urlStr;
	private File apkFile;
	/**
	 * Written by cancel() from another thread; volatile so the read loop in run() sees the change.
	 */
	private volatile boolean cancelFlag = false;
	private File cacheFile;
	private Handler installAPKHandler;

	public DownLoadThread(Context mContext, String urlStr, File apkFile,
			File cacheFile, Handler installAPKHandler) {
		this.mContext = mContext;
		this.urlStr = urlStr;
		this.apkFile = apkFile;
		this.cacheFile = cacheFile;
		this.installAPKHandler = installAPKHandler;
	}

	@Override
	public void run() {
		super.run();
		HttpURLConnection conn = null;
		RandomAccessFile randomAccessFile = null;
		InputStream is = null;
		boolean completed = false;
		try {
			LogUtil.i("开始下载：" + urlStr);
			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(6000);
			conn.setRequestMethod("GET");

			randomAccessFile = new RandomAccessFile(cacheFile, "rwd");
			randomAccessFile.seek(0);
			LogUtil.i("下载状态码：" + conn.getResponseCode());
			if (conn.getResponseCode() == 206 || conn.getResponseCode() == 200) {
				int contentLength = conn.getContentLength();
				// Truncates any bytes left from an earlier run so the file holds only this
				// response.
				randomAccessFile.setLength(0);
				is = conn.getInputStream();
				byte[] buf = new byte[1024 * 4];
				int ch = -1;
				long total = 0;
				// stops early when cancel() has been called
				while ((ch = is.read(buf)) != -1 && !cancelFlag) {
					LogUtil.i("下载中：" + ch);
					randomAccessFile.write(buf, 0, ch);
					total += ch;
				}
				// Example: Content-Length 10000 but the stream ends after 8192 bytes, so completed
				// stays false and the cache file is deleted; a length of -1 (not reported) accepts
				// any total.
				completed = !cancelFlag
						&& (contentLength < 0 || total == contentLength);
				LogUtil.i("下载完成");
			}
			if (cancelFlag) {
				cacheFile.delete();
				this.cancelFlag = false;
			} else if (!completed) {
				cacheFile.delete();
				LogUtil.i("下载失败：" + conn.getResponseCode());
			} else {
				cacheFile.renameTo(apkFile);
				Message mMessage = new Message();
				mMessage.what = 200;
				mMessage.obj = this.apkFile;
				this.installAPKHandler.sendMessage(mMessage);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.i("下载失败：" + e.getMessage());
		} finally {
			try {
				if (conn != null)
					conn.disconnect();
				if (randomAccessFile != null)
					randomAccessFile.close();
				if(is!=null)
					is.close();
			} catch (Exception e2) {
				e2.printStackTrace();
				LogUtil.i("下载失败2：" + e2.getMessage());
			}
		}

	}

	public void cancel() {
		this.cancelFlag = true;
	}
}
