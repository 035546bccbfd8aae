/*
 * Shows the user agreement in a WebView with JavaScript enabled. After the views are built,
 * loadData asks AsyncHttpClientUtil for the agreement. On a code-200 reply whose data holds a
 * link, that URL is loaded into the page.
 */
package com.ellaza.bz.app.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class UserAgreementActivity extends BaseActivity {

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initNavHeader();
		initNav("用户协议");
		initViews();
		// Must follow initViews, because the callback writes into mWebView.
		loadData();
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initViews() {
		mWebView = (WebView) findViewById(R.id.WebView);
		mWebView.getSettings().setJavaScriptEnabled(true);
	}

	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).loadUserAgreement(
				new DefaultAsyncCallback(this) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);

						try {
							JSONObject json = new JSONObject(t);
							if (json.getInt("code") == 200) {
								JSONObject data = json.getJSONObject("data");
								// Without a link key nothing is loaded and the page stays blank;
								// parsing errors are only logged.
								if(data.has("link")){
									String link = data.getString("link");
									mWebView.loadUrl(link);
								}
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

}
