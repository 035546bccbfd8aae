/*
 * Uploads a bitmap as a JPEG in a hand-built multipart/form-data POST on its own thread, to the
 * address that AsyncHttpClientUtil.serverUrl builds from requestURL. The body is written in order:
 * the opening boundary line, the part headers, a blank line, the JPEG bytes, a CRLF and the
 * closing boundary. The handler then gets a message with what 200 and the response body text when
 * the status is 200. After a non-200 status or a caught I/O or URL error, it instead gets what 201
 * with no object.
 */
package com.ellaza.bz.app.Util.download_util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.UUID;

public class UpdataThread extends Thread {

	Bitmap bitmap;
	String requestURL;
	Context mContext;
	Handler updataImageHandler;

	public UpdataThread(Context mContext, Bitmap bitmap, String requestURL,
			Handler handler) {
		this.mContext = mContext;
		this.bitmap = bitmap;
		this.requestURL = requestURL;
		this.updataImageHandler = handler;
	}

	@Override
	public void run() {
		super.run();

		// multipart boundary
		String appCachPath = UUID.randomUUID().toString();
		HttpURLConnection conn = null;
		try {

			// ==========================================================
			// 上传到服务器
			URL url = new URL(AsyncHttpClientUtil.serverUrl(this.requestURL));
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "utf-8"); // 设置编码
			conn.setRequestProperty("connection", "keep-alive");
			// The random UUID boundary must match the delimiters written into the body below; a
			// UUID is unlikely to appear inside the JPEG bytes.
			conn.setRequestProperty("Content-Type", " multipart/form-data;"
					+ "boundary=" + appCachPath);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// The whole bitmap is compressed into memory at quality 100, then copied to the
			// request in 1024-byte chunks.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			InputStream isBitmap = new ByteArrayInputStream(bos.toByteArray());

			OutputStream out = conn.getOutputStream();
			DataOutputStream uploadStream = new DataOutputStream(out);

			StringBuffer sb = new StringBuffer();
			sb.append("--");
			sb.append(appCachPath);
			sb.append("\r\n");
			sb.append("Content-Disposition: form-data; "
					+ "name=\"upload!\"; "
					+ "filename=\"business_license_swep_"
					+ new Date().getTime() + ".jpg\"\r\n");
			sb.append("Content-Type: application/octet-stream; "
					+ "charset=" + "chset");
			// These two CRLFs end the Content-Type header and add the empty line that separates
			// the part headers from the file bytes.
			sb.append("\r\n");
			sb.append("\r\n");
			String data = sb.toString();
			uploadStream.write(data.getBytes());

			int byteRead = 0;
			byte[] buffer = new byte[1024];
			while ((byteRead = isBitmap.read(buffer)) != -1) {
				uploadStream.write(buffer, 0, byteRead);
			}
			isBitmap.close();

			uploadStream.write("\r\n".getBytes());
			// The closing delimiter carries a trailing -- to mark the end of the multipart body;
			// the CRLF written before it ends the file content.
			byte[] end_data = ("--" + appCachPath + "--\r\n").getBytes();// 定义最后数据分隔线
			uploadStream.write(end_data);
			uploadStream.flush();
			uploadStream.close();

			int res = conn.getResponseCode();
			Log.d("uploadFile", "response code:" + res);
			if (res == 200) {
				// 打印返回数据
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(conn.getInputStream()));
				StringBuilder builder = new StringBuilder();
				String line;
				// readLine drops line endings, so each line gets a newline back; the message text
				// ends with one whenever the body is non-empty.
				while ((line = reader.readLine()) != null) {
					builder.append(line);
					builder.append("\n");
				}
				reader.close();
				Log.i("uploadFile", builder.toString());

				Message mMessage = new Message();
				mMessage.what = 200;
				mMessage.obj = builder.toString();
				this.updataImageHandler.sendMessage(mMessage);
				// Returning here skips the what 201 message below; the finally block still
				// disconnects.
				return;
			}
			// ==========================================================
		} catch (MalformedURLException e) {
			e.printStackTrace();
			LogUtil.i("上传图片出现问题1：" + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.i("上传图片出现问题2：" + e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		Message mMessage = new Message();
		mMessage.what = 201;
		this.updataImageHandler.sendMessage(mMessage);
	}
}
