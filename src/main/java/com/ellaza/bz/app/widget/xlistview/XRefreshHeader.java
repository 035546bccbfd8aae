/*
 * Builds the pull-to-refresh header row in code: a small spinner beside a column with a hint line
 * and a hidden last-update line. Callers add `content` to their list and drive `setState` as the
 * pull moves from normal to ready to refreshing. They also call `setRefreshTime` and use
 * `setHeight` to grow or shrink the header. The views are package-visible final fields, so callers
 * in this package can reach them directly.
 */
package com.ellaza.bz.app.Widget.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellaza.bz.app.Util.ScreenUtil;

/**
 * 下拉刷新的提示条（转圈 + "下拉刷新"提示 + 最后更新时间），XListView 和 XGridView 共用。
 */
class XRefreshHeader {

	// 提示条状态
	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_REFRESHING = 2;

	final LinearLayout content;
	final ProgressBar progress;
	final TextView hint;
	final TextView time;

	XRefreshHeader(Context context) {
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.HORIZONTAL);
		content.setGravity(Gravity.CENTER);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		// The spinner is 20 dp square and starts visible; it stays so until the first `setState`
		// call hides it for the normal or ready state.
		content.addView(progress, new LinearLayout.LayoutParams(dp(content, 20), dp(content, 20)));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER);
		hint = newText(context, 14, Color.parseColor("#666666"));
		hint.setText("下拉刷新");
		time = newText(context, 12, Color.parseColor("#999999"));
		// Hidden with GONE rather than INVISIBLE, so an empty time line takes no height until
		// `setRefreshTime` gets non-empty text.
		time.setVisibility(View.GONE);
		texts.addView(hint);
		texts.addView(time);
		// The text column wraps its content and sits 10 dp right of the spinner. The outer row
		// centers both, so the pair stays centered as the hint text changes length.
		LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tlp.leftMargin = dp(content, 10);
		content.addView(texts, tlp);
	}

	/** 按状态切换转圈和提示文字 */
	void setState(int state) {
		if (state == STATE_REFRESHING) {
			progress.setVisibility(View.VISIBLE);
			hint.setText("正在加载...");
		} else if (state == STATE_READY) {
			// INVISIBLE keeps the spinner's 20 dp slot, so the text does not jump sideways when
			// refreshing starts and the spinner appears.
			progress.setVisibility(View.INVISIBLE);
			hint.setText("松开刷新数据");
		} else {
			// Any value other than 1 or 2, including unknown ones, falls back to the normal hint.
			progress.setVisibility(View.INVISIBLE);
			hint.setText("下拉刷新");
		}
	}

	/** 最后刷新时间；为空时隐藏 */
	void setRefreshTime(String text) {
		if (text == null || text.length() == 0) {
			time.setVisibility(View.GONE);
		} else {
			time.setVisibility(View.VISIBLE);
			time.setText("最后更新：" + text);
		}
	}

	static TextView newText(Context context, int sp, int color) {
		TextView tv = new TextView(context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setTextColor(color);
		return tv;
	}

	static int dp(View view, int dp) {
		// The view's own context is used, so a view that is not yet attached can be measured.
		return ScreenUtil.dip2px(view.getContext(), dp);
	}

	/** 改 view 的布局高度（小于 0 按 0） */
	static void setHeight(View view, int height) {
		if (height < 0) {
			height = 0;
		}
		// The view must already have layout params, for example from being added to a parent, or
		// this throws. The same object is changed and set back so that a new layout is requested.
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = height;
		view.setLayoutParams(lp);
	}
}
