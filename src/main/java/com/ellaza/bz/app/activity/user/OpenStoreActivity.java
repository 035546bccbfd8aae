/*
 * Asks the server for the open-store page with loadOpenStore and loads the returned data.link into
 * the page's WebView, with JavaScript turned on. A non-200 code shows the server message instead.
 */
package com.ellaza.bz.app.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请开店：baseData_applyShop（无参数），回答 data.link 为申请说明/申请表页面，在本页网页中打开。
 * 与“关于我们”“用户协议”同一做法。
 */
@SuppressLint("SetJavaScriptEnabled")
public class OpenStoreActivity extends BaseActivity {

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_store);
		initNavHeader();
		initNav("申请开店");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		mWebView = (WebView) findViewById(R.id.WebView);
		// JavaScript must be enabled before any URL is loaded, so this step sits in initViews,
		// which runs before initDatas.
		mWebView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void initDatas() {
		AsyncHttpClientUtil.getInstance(mContext).loadOpenStore(new DefaultAsyncCallback(this) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						// With code 200 but no link field, nothing is loaded and the WebView stays
						// blank.
						if (data.has("link")) {
							mWebView.loadUrl(data.getString("link"));
						}
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
