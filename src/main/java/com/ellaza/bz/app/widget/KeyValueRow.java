/*
 * Builds a settings row in code: an optional icon, a key text taking the spare width, a grey value
 * text and a "›" arrow. Callers fill it through setImg, setKey and setValue. All sizes are
 * converted from dp through ScreenUtil.
 */
package com.ellaza.bz.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.Util.ScreenUtil;

/**
 * 设置行：左边图标和名称，右边的值和箭头。
 */
public class KeyValueRow extends LinearLayout {

	private ImageView mImg;
	private TextView mKeyTxt;
	private TextView mValueTxt;

	public KeyValueRow(Context context) {
		super(context);
		init(context);
	}

	public KeyValueRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = dp(12);
		setPadding(pad, pad, pad, pad);
		// A background given in XML is kept; white is applied only when there is none.
		if (getBackground() == null) {
			setBackgroundColor(Color.WHITE);
		}
		// Being clickable lets the row receive clicks and show a pressed state.
		setClickable(true);

		mImg = new ImageView(context);
		// The 20dp icon with a 10dp gap starts GONE, so it takes no space until setImg is called.
		LayoutParams imgLp = new LayoutParams(dp(20), dp(20));
		imgLp.rightMargin = dp(10);
		mImg.setVisibility(GONE);
		addView(mImg, imgLp);

		mKeyTxt = new TextView(context);
		mKeyTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mKeyTxt.setTextColor(Color.parseColor("#333333"));
		// Zero width with weight 1 lets the key fill the remaining space, pushing the value and
		// the arrow to the right edge.
		addView(mKeyTxt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		mValueTxt = new TextView(context);
		mValueTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mValueTxt.setTextColor(Color.parseColor("#999999"));
		addView(mValueTxt, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		TextView arrow = new TextView(context);
		arrow.setText("›");
		arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		arrow.setTextColor(Color.parseColor("#BBBBBB"));
		LayoutParams arrowLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		arrowLp.leftMargin = dp(6);
		addView(arrow, arrowLp);
	}

	public void setImg(int resId) {
		mImg.setImageResource(resId);
		// setImg shows the icon, and nothing in this class hides it again.
		mImg.setVisibility(VISIBLE);
	}

	public void setKey(String key) {
		mKeyTxt.setText(key);
	}

	public void setValue(String value) {
		mValueTxt.setText(value);
	}

	private int dp(int dp) {
		return ScreenUtil.dip2px(getContext(), dp);
	}
}
