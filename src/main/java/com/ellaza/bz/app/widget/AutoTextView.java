/*
 * A TextSwitcher that shows one line of notice text and, once next() has been called, scrolls each
 * new text up into place. The constructors register the view itself as the factory, so makeView
 * builds the two TextViews the switcher alternates between. next() installs the in and out
 * animations that the following setText calls play.
 */
package com.ellaza.bz.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 上下滚动的公告文字：调用 next() 后再 setText，新文字从下方滚入，旧文字向上滚出。
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private static final long DURATION = 500;

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFactory(this);
	}

	@Override
	public View makeView() {
		TextView t = new TextView(getContext());
		t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		t.setTextColor(Color.parseColor("#333333"));
		t.setSingleLine(true);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return t;
	}

	/**
	 * 设置下一次 setText 的滚动动画
	 */
	public void next() {
		// The incoming text starts one own-height below its slot (fromY 1) and slides up to 0
		// while fading in.
		setInAnimation(build(1f, 0f, 0f, 1f));
		// The outgoing text moves up by its own height (toY -1) while fading out, so the two texts
		// travel together.
		setOutAnimation(build(0f, -1f, 1f, 0f));
	}

	private AnimationSet build(float fromY, float toY, float fromAlpha, float toAlpha) {
		AnimationSet set = new AnimationSet(true);
		// RELATIVE_TO_SELF makes the Y values fractions of the view's own height; X stays 0.
		set.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, fromY, TranslateAnimation.RELATIVE_TO_SELF, toY));
		set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
		// The duration set on the AnimationSet covers both the slide and the fade.
		set.setDuration(DURATION);
		return set;
	}
}
