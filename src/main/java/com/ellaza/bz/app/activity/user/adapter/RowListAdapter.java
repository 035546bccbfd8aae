/*
 * Shared row builder for list adapters whose rows are created in code. newRow makes a white
 * horizontal LinearLayout with 10dp padding, puts the given left view in it and stacks the given
 * texts in a vertical column that takes the remaining width. newImage, newPlainText and newText
 * produce the child views with fixed scaling, size and colour. Subclasses call these from newView
 * and keep their own holders.
 */
package com.ellaza.bz.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.List;

/**
 * 白底一行的列表（MyGiftCardAdapter、MyLeaguerAdapter、PrivilegeAdapter）：左边一个视图，右边竖排几行文字；
 * 一行在 newView 里用 newRow 搭出；item id 即在列表中的位置
 *
 * @param <T>  一行的数据
 * @param <VH> 一行的控件
 */
public abstract class RowListAdapter<T, VH> extends BaseListAdapter<T, VH> {

	protected RowListAdapter(Context context, List<T> data) {
		// Every subclass passes the same third argument, 0, to BaseListAdapter.
		super(context, data, 0);
	}

	/**
	 * 新建一行：10dp 内边距，left 按 leftLp 放在左边，texts 竖排在右边占满剩余宽度
	 */
	protected View newRow(View left, LinearLayout.LayoutParams leftLp, View... texts) {
		// 10dp converted to pixels; used for the row padding and for the gap before the text
		// column.
		int padding = ScreenUtil.getPixel(mContext, 10);
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(padding, padding, padding, padding);
		layout.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// leftLp sets the left view's size, for example 48dp square for avatars or 90dp wide for
		// coupon amounts.
		layout.addView(left, leftLp);

		LinearLayout column = new LinearLayout(mContext);
		column.setOrientation(LinearLayout.VERTICAL);
		// Left padding only: this is the gap between the left view and the texts.
		column.setPadding(padding, 0, 0, 0);
		for (View text : texts) {
			column.addView(text);
		}
		// Width 0 with weight 1 makes the column fill whatever width the left view leaves.
		layout.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return layout;
	}

	protected ImageView newImage() {
		ImageView img = new ImageView(mContext);
		// CENTER_CROP fills the given size and trims the overflow, so images with other aspect
		// ratios are not distorted.
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return img;
	}

	/** 文字：sp 大小，color 颜色 */
	protected TextView newPlainText(int sp, String color) {
		TextView tv = new TextView(mContext);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		// Color.parseColor expects a string such as "#333333" and throws for anything it cannot
		// parse.
		tv.setTextColor(Color.parseColor(color));
		return tv;
	}

	/** 单行文字 */
	protected TextView newText(int sp, String color) {
		TextView tv = newPlainText(sp, color);
		// Single-line text is cut off rather than wrapped, keeping row heights equal.
		tv.setSingleLine(true);
		return tv;
	}
}
