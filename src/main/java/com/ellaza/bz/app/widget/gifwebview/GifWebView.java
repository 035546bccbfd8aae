/*
 * A WebView that shows the address given to loadUri and ignores every touch.
 */
package com.ellaza.bz.app.Widget.gifwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class GifWebView extends WebView {

	public GifWebView(Context context) {
		super(context);
	}

	public GifWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifWebView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

	}

	public void loadUri(String uri) {
		loadUrl(uri);

	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Returning false without calling super stops each touch before it reaches the page or the
		// view.
		return false;

	}
}
