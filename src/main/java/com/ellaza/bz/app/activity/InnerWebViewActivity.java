/*
 * Shows a web page inside the app and lets that page open native screens. The start address comes
 * from the KEY_URL extra. initDatas fills empty query parameters such as u=, longAlt=, device= and
 * ver=, then loads the address on every resume. After each page finishes, the script built at the
 * end of initViews runs in it and defines starup* functions that call the JsForAndroid methods
 * exposed to JavaScript under the name device. Mail, SMS, map and phone links go to other apps,
 * and the page title becomes the navigation title.
 */
package com.ellaza.bz.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.util.SharedPreferencesUtil;

@SuppressLint("DefaultLocale")
public class InnerWebViewActivity extends BaseActivity {
    public static final String KEY_URL = "KEY_URL";
    private String url;
    private WebView webView;
    private String js;
    private ValueCallback uploadMessage;
    private ValueCallback uploadMessageAboveL;
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_web_old);
        // Only stored here; the page is loaded by initDatas from onResume, which runs after
        // onCreate has finished initViews and built js.
        url = getIntent().getStringExtra(KEY_URL);
        initNavHeader();
        initViews();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"}) protected void initViews() {
        findViewById(R.id.Nav_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Page JavaScript reaches this object as window.device; only its @JavascriptInterface
        // methods can be called, and they run on a WebView thread rather than the main thread.
        webView.addJavascriptInterface(new JsForAndroid(), "device");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs the script after every finished load, including navigations reloaded by
                // shouldOverrideUrlLoading, so each new page gets the starup* functions again.
                view.loadUrl("javascript:" + js);
            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Mail, SMS, map and phone schemes go to whatever app handles ACTION_VIEW for
                // them; every other address, plain http links included, is reloaded in this same
                // WebView.
                if (url != null && (url.startsWith("mailto:") || url.startsWith("sms:") || url.startsWith("geo:") || url.startsWith("tel:"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }

                // Returning true tells the WebView the load was handled here, so it does not
                // navigate again by itself.
                return true;
            };
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setNavTitle(title);
            }
        });

        // Builds a script element whose text holds the starupLogin wrapper, declares the other
        // four wrappers and appends the element to the body; each wrapper forwards its arguments
        // to the same-named method of the device bridge.
        js = "var newscript = document.createElement(\"script\");";
        js += "newscript.text = function starupLogin(){device.starupLogin();};"//会员登录
                + "function starupHome(){device.starupHome();};"//返回首页
                + "function starupOpenView(sid, pid){device.starupOpenView(sid, pid);};"//商品详情
                + "function starupMyCoupons(){device.starupMyCoupons();};"//我的优惠券
                + "function starupOpenCardView(pid){device.starupOpenCardView(pid);};";
        js += "document.body.appendChild(newscript);";
    }

    @Override
    protected void initDatas() {
        String ulink;
        // String.replace fills every occurrence of each marker, so the server sends empty slots;
        // e.g. "...?u=&device=&ver=" with u "42" and version "7" becomes
        // "...?u=42&device=2&ver=7". If "u=" is absent, no parameter is filled.
        if (url.contains("u=")) {//身份id
            if (MyApp.u != null) {
                ulink = url.replace("u=", "u=" + MyApp.u);
            } else {
                // With no user id the u= slot stays empty.
                ulink = url.concat("");
            }

            if (ulink.contains("longAlt=")) {
                // Longitude comes first, joined to latitude by a comma; both are read from the
                // city saved in SharedPreferencesUtil.
                ulink = ulink.replace("longAlt=", "longAlt=" + SharedPreferencesUtil.getCity(mContext).getLongitude() + "," + SharedPreferencesUtil.getCity(mContext).getLatitude());
            }

            if (ulink.contains("device=")) {//device: 2=>android
                ulink = ulink.replace("device=", "device=2");
            }

            if (ulink.contains("ver=")) {//ver: 版本号
                String version = null;
                try {
                    version = MyApp.instance.getVersionCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If getVersionCode threw, version is still null, and the concatenation writes
                // "ver=null".
                ulink = ulink.replace("ver=", "ver=" + version);
            }

            System.out.println("新拼接参数网页地址：" + ulink);
        } else {
            ulink = url.concat("");
        }

        webView.loadUrl(ulink);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDatas();
    }

    public class JsForAndroid{
        @JavascriptInterface
        public void starupLogin(){
            Intent intent = AppIntent.getLoginActivity(mContext);
            startActivity(intent);
        }

        @JavascriptInterface
        public void starupHome(){
            Intent intent = AppIntent.getMainActivity(mContext);
            intent.putExtra(MainActivity.KEY_ACTION, 0);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and finishes
            // the activities above it. This intent goes to its onNewIntent instead of starting a
            // new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

        @JavascriptInterface
        public void starupOpenView(String sid, String pid){
            Intent intent = AppIntent.getEcomProDetailActivity(mContext);
            // pid arrives from JavaScript as a string and is parsed to an int under PID_KEY.
            intent.putExtra("PID_KEY", Integer.parseInt(pid));
            startActivity(intent);
        }

        @JavascriptInterface
        public void starupMyCoupons(){
            Intent intent = AppIntent.getMyPrivilegeActivity(mContext);
            startActivity(intent);
        }

        @JavascriptInterface
        public void starupOpenCardView(String pid){
            Intent intent = AppIntent.getWaterProDetailActivity(mContext);
            // Uses the same PID_KEY contract as starupOpenView, for the screen from
            // getWaterProDetailActivity.
            intent.putExtra("PID_KEY", Integer.parseInt(pid));
            startActivity(intent);
        }
    }


}
