/*
 * Base for order rows that are built in code instead of inflated from a layout. Layout 0 is passed
 * to BaseListAdapter, and newView asks the subclass's Holder to build the row and stores the
 * holder as the row's tag. getView gets the row from the base getView, reads the holder back from
 * the tag and calls bind with the row view as well, which bindHolder does not receive, so
 * bindHolder is left empty. options is shared by subclasses for their images.
 */
package com.ellaza.bz.app.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 订单列表（OrderGroupAdapter、OrderSellerAdapter）：一行第一次显示时由 Holder.build 生成视图并放进 tag，
 * 之后复用；每行的内容由 bind 填写，图片用 options 显示。item id 即位置。
 *
 * @param <T>  一行的数据
 * @param <VH> 一行的控件
 */
public abstract class OrderListAdapter<T, VH extends OrderListAdapter.Holder> extends BaseListAdapter<T, VH> {

	/** 一行的控件：build 生成一行并记下其中的控件 */
	interface Holder {
		View build(Context c);
	}

	protected DisplayImageOptions options;

	protected OrderListAdapter(Context context, List<T> data) {
		// Layout id 0 is passed because the newView override here builds the rows.
		super(context, data, 0);
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();
	}

	protected abstract VH newHolder();

	/** 把 bean 填进一行的控件 vh（convertView 为这一行） */
	protected abstract void bind(VH vh, T bean, View convertView);

	@Override
	protected View newView(ViewGroup parent) {
		VH vh = newHolder();
		View view = vh.build(mContext);
		// getView reads the holder back from this tag on every bind, including when the row is
		// reused.
		view.setTag(vh);
		return view;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Binds on every call with mData's item at position. The row view is passed so that bind
		// can set the row's click listener.
		bind((VH) view.getTag(), mData.get(position), view);
		return view;
	}

	/** 一行的内容由 getView 里的 bind 填写（bind 要用到这一行） */
	@Override
	protected void bindHolder(VH vh, T bean, int position) {
	}

	/** 一行的根：白底，内边距 pad，宽度铺满 */
	static LinearLayout row(Context c, int orientation, int pad) {
		LinearLayout root = new LinearLayout(c);
		root.setOrientation(orientation);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(pad, pad, pad, pad);
		// Uses AbsListView.LayoutParams because the row is placed directly in a list.
		root.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		return root;
	}

	/** 文字：sp 大小，color 颜色 */
	static TextView text(Context c, int sp, String color) {
		TextView t = new TextView(c);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		// color must be a string that Color.parseColor accepts, such as "#333333"; otherwise it
		// throws IllegalArgumentException.
		t.setTextColor(Color.parseColor(color));
		return t;
	}
}
