/*
 * Shows second-level category titles as single-line cells built in code. The cell at currentIndex
 * gets a red border and red text, and the others are grey. Each TextView is both the cell and its
 * own holder.
 */
package com.ellaza.bz.app.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.bean.ProductSecondCateItemBean;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.List;

/**
 * 二级分类表格：每格一个分类名，当前选中的一格高亮。
 */
public class SuperMarketCateAdapter extends BaseListAdapter<ProductSecondCateItemBean, TextView> {
	/**
	 * Position of the highlighted cell. It starts at 0, so the first cell is selected at first,
	 * and an index outside the list highlights no cell.
	 */
	private int currentIndex = 0;

	public SuperMarketCateAdapter(List<ProductSecondCateItemBean> data, Context context) {
		super(context, data, 0);
	}

	/**
	 * 设置选中的一格，调用方随后 notifyDataSetChanged
	 */
	public void setCurrentIndex(int index) {
		// Only stores the index; the cells change when bindHolder runs again.
		this.currentIndex = index;
	}

	/** 一格即一个 TextView */
	@Override
	protected View newView(ViewGroup parent) {
		TextView tv = new TextView(mContext);
		tv.setGravity(Gravity.CENTER);
		tv.setSingleLine(true);
		// A long title ends in an ellipsis and does not wrap.
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		int pad = ScreenUtil.getPixel(mContext, 6);
		tv.setPadding(pad, pad, pad, pad);
		tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// The TextView is stored as its own tag because it is the holder of this TextView-typed
		// adapter.
		tv.setTag(tv);
		return tv;
	}

	@Override
	protected void bindHolder(TextView tv, ProductSecondCateItemBean item, int position) {
		tv.setText(item.getTitleTwo());
		boolean selected = position == currentIndex;
		// A new drawable is made on each bind, so each cell's border follows its own selection
		// state; both states use a white fill.
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(ScreenUtil.getPixel(mContext, 3));
		bg.setStroke(1, selected ? Color.parseColor("#D3112F") : Color.parseColor("#DDDDDD"));
		bg.setColor(Color.WHITE);
		tv.setBackground(bg);
		tv.setTextColor(selected ? Color.parseColor("#D3112F") : Color.parseColor("#5A5A5A"));
	}
}
