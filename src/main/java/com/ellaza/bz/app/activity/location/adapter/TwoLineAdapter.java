/*
 * Builds each list row in code instead of from a layout: a white vertical LinearLayout holding a
 * name TextView above an address TextView. The two TextViews are kept in a ViewHolder stored as
 * the row's tag. bindHolder passes them to the subclass's bind, so subclasses only fill in text
 * and visibility and never touch the layout.
 */
package com.ellaza.bz.app.activity.location.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.List;

/**
 * 白底两行文字的列表（AdressAdapter、PoiInfoAdapter）：上面名称，下面地址；内容由 bind 填写
 *
 * @param <T> 一行的数据
 */
public abstract class TwoLineAdapter<T> extends BaseListAdapter<T, TwoLineAdapter.ViewHolder> {
	/**
	 * Font size of the name line in sp; the address line is always 13sp.
	 */
	private int nameSp;
	/**
	 * Applied to both lines when they are created in newText, so it affects new rows only.
	 */
	private boolean singleLine;

	/**
	 * nameSp 名称的字号；singleLine 为 true 时两行文字都只显示一行
	 */
	protected TwoLineAdapter(Context context, List<T> data, int nameSp, boolean singleLine) {
		super(context, data, 0);
		this.nameSp = nameSp;
		this.singleLine = singleLine;
	}

	/** 把一行的数据填进名称和地址 */
	protected abstract void bind(T item, TextView nameTxt, TextView addressTxt);

	@Override
	protected View newView(ViewGroup parent) {
		// Padding is 10dp, converted to pixels for the current screen.
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		int padding = ScreenUtil.getPixel(mContext, 10);
		layout.setPadding(padding, padding, padding, padding);
		// AbsListView.LayoutParams are used because the row is placed directly in a list, which
		// expects its own params type.
		layout.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		ViewHolder vh = new ViewHolder();
		vh.nameTxt = newText(nameSp, "#333333");
		layout.addView(vh.nameTxt);
		vh.addressTxt = newText(13, "#999999");
		layout.addView(vh.addressTxt);
		// The holder is kept as the row's tag so a recycled row can be bound again without
		// searching its children.
		layout.setTag(vh);
		return layout;
	}

	@Override
	protected void bindHolder(ViewHolder vh, T item, int position) {
		bind(item, vh.nameTxt, vh.addressTxt);
	}

	private TextView newText(int sp, String color) {
		TextView tv = new TextView(mContext);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setTextColor(Color.parseColor(color));
		// When singleLine is false, the line count is left at the TextView default, so long text
		// wraps.
		if (singleLine) {
			tv.setSingleLine(true);
		}
		return tv;
	}

	static class ViewHolder {
		TextView nameTxt;
		TextView addressTxt;
	}
}
