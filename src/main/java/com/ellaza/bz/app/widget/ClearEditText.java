/*
 * An EditText that puts a clear icon in its right compound-drawable slot only while it has focus
 * and holds text. A text watcher and a focus listener both recompute that visibility. onTouchEvent
 * treats a lift inside the icon's strip as a clear: it empties the text, which hides the icon
 * through the watcher, and calls the optional ClearEditTextListener.
 */
package com.ellaza.bz.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有文字且获得焦点时右侧显示清除图标，点击清空并通知 ClearEditTextListener。
 */
public class ClearEditText extends EditText {

	public interface ClearEditTextListener {
		void onClear();
	}

	private Drawable mClearDrawable;
	private ClearEditTextListener mListener;

	public ClearEditText(Context context) {
		super(context);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Index 2 is the right drawable, so an icon set in XML is reused; otherwise the system
		// close icon is used.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
		}
		if (mClearDrawable != null) {
			// The icon is a square 1.2 times the text size; for example, 40px text gives 48px.
			// Bounds must be set because setCompoundDrawables uses the drawable's bounds as they
			// are.
			int size = (int) (getTextSize() * 1.2f);
			mClearDrawable.setBounds(0, 0, size, size);
		}
		// The icon starts hidden; the listeners below show it only while the field is focused and
		// not empty.
		setClearIconVisible(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setClearIconVisible(hasFocus() && s.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(android.view.View v, boolean hasFocus) {
				setClearIconVisible(hasFocus && getText().length() > 0);
			}
		});
	}

	public void setOnClearEditTextListener(ClearEditTextListener listener) {
		this.mListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a finger lift counts, and only while the icon is currently shown in the right slot.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The hit strip runs from where the right total padding begins to the plain right
			// padding, which covers the drawable and its drawable padding.
			boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
					&& event.getX() < (getWidth() - getPaddingRight());
			if (touchable) {
				setText("");
				if (mListener != null) {
					mListener.onClear();
				}
				// Consuming the event keeps the base class from also handling this tap.
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] d = getCompoundDrawables();
		// The left, top and bottom drawables are passed back unchanged; only the right slot is
		// toggled.
		setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
	}
}
