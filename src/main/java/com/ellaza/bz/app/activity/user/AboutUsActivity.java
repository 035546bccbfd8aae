/*
 * Shows the "about us" page in a WebView. onCreate builds the nav header, enables JavaScript on
 * the WebView and then requests the about-us data. When the JSON reply has code 200 and a
 * data.link entry, the WebView loads that URL. Any other reply, or JSON that fails to parse,
 * leaves the WebView blank and only prints the stack trace.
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
public class AboutUsActivity extends BaseActivity {
	
	private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        
		initNavHeader();
		initNav("关于我们");
		// initViews must run before loadData because the success callback writes to mWebView,
		// which initViews assigns.
		initViews();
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
		AsyncHttpClientUtil.getInstance(mContext).loadAboutUs(new DefaultAsyncCallback(this) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				
				try {
					JSONObject json = new JSONObject(s);
					int c = json.getInt("code");
					// No message is shown for other codes or a missing link key; the page simply
					// stays empty.
					if(c == 200){
						JSONObject data = json.getJSONObject("data");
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
