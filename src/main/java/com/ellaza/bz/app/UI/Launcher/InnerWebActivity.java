/*
 * Shows a URL from the launching Intent inside an AdvancedWebView, with the nav title taken from
 * the Intent or, when that is absent, from the loaded page. onCreate sets the nav title first and
 * then calls initViews, which configures the WebView, installs its clients, prefixes a scheme
 * where needed and loads the URL. Both the nav back action and the hardware back key step back
 * through WebView history before leaving the screen.
 */
package com.ellaza.bz.app.UI.Launcher;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.advancedwebview.AdvancedWebView;

/**
 * 集成了AdvancedWekView的内部浏览器
 * 
 */
@SuppressLint("DefaultLocale")
public class InnerWebActivity extends BaseActivity {
	
	private AdvancedWebView webView;
	
	public static final String
			// 定义常量KEY,两个activity通过intent通信
	KEY_URL = "KEY_URL", // 用于在浏览器内加载的URL
			KEY_TITLE = "KEY_TITLE"; // 用于在浏览器加载的URL的标题
	
	/**
	 * Null when the Intent carries no KEY_TITLE; the chrome client reads it later to decide
	 * whether page titles may replace the nav title.
	 */
	String webtitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inner_web);
		//接收KEY_TITLE传过来的值
		webtitle = getIntent().getStringExtra(KEY_TITLE);
		//设置标题
		initNav(webtitle);
		initViews();
	}
	
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void initViews() {
		webView = (AdvancedWebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// JavaScript is on and caching is off, so each load of this activity goes to the network
		// rather than to the cache.
		webView.getSettings().setCacheMode(
				android.webkit.WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setUseWideViewPort(true); // 是否使用WideViewport
		webView.getSettings().setLoadWithOverviewMode(true); // 设置是否预览
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
			}
			
		});
		this.removeJI();
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Only a missing Intent title lets the page title through, and it then replaces
				// the nav title each time a title is received.
				if (webtitle == null) {
					//设置标题
					initNav(title);
				}
				
			}
		});

		/* 使用url加载html */
		String url = getIntent().getStringExtra(KEY_URL);
		LogUtil.i("内部浏览器：URL："+url);
		if (url != null
				&& !(url.toLowerCase().startsWith("http://") || url
						.toLowerCase().startsWith("https://"))) {
			url = "http://" + url;
		}
		LogUtil.i("内部浏览器：后URL："+url);
		webView.loadUrl(url);
		// 添加js调用
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void OnClickOfAndroid() {
			}
		}, "android");
		
	}

	@Override
	protected void leftNavBack() {
				// With no history left, the back action closes the activity instead of navigating.
				if (webView.canGoBack()) {
					webView.goBack();
				}else{
					finish();
				}
	}
	
	protected void removeJI() {
		// Removes the interface named searchBoxJavaBridge_ only below API 17; on later levels this
		// does nothing.
		if (Build.VERSION.SDK_INT < 17) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
	}
	
	/** 返回事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key only while the WebView has history; otherwise the default handling
		// applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void initDatas() {
		
	}
}
