/*
 * Configures a WebView once at construction, and every constructor runs the same init. It makes
 * the view focusable for text input and turns on state saving, DOM storage and the web database.
 * It also turns file access off, uses compatibility mode for mixed content and removes three named
 * JavaScript interfaces.
 */
package com.ellaza.bz.app.Widget.advancedwebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 应用内网页用的 WebView：开启 DOM 存储和数据库，允许混合内容，并移除系统自带的
 * 不安全 JavaScript 接口（searchBoxJavaBridge_、accessibility、accessibilityTraversal）。
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // The layout editor preview skips all WebSettings work.
        if (isInEditMode()) {
            return;
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSaveEnabled(true);
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        // Compatibility mode lets a secure page load some insecure subresources, following
        // WebView's own rules for that mode.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
