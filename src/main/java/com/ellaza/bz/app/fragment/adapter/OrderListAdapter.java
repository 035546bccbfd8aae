package com.ellaza.bz.app.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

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
public abstract class OrderListAdapter<T, VH extends OrderListAdapter.Holder> extends BaseAdapter {

	/** 一行的控件：build 生成一行并记下其中的控件 */
	interface Holder {
		View build(Context c);
	}

	protected Context mContext;
	protected List<T> mData;
	protected DisplayImageOptions options;

	protected OrderListAdapter(Context context, List<T> data) {
		this.mContext = context;
		this.mData = data;
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();
	}

	protected abstract VH newHolder();

	/** 把 bean 填进一行的控件 vh（convertView 为这一行） */
	protected abstract void bind(VH vh, T bean, View convertView);

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		VH vh;
		if (convertView == null) {
			vh = newHolder();
			convertView = vh.build(mContext);
			convertView.setTag(vh);
		} else {
			vh = (VH) convertView.getTag();
		}
		bind(vh, mData.get(position), convertView);
		return convertView;
	}

	/** 文字：sp 大小，color 颜色 */
	static TextView text(Context c, int sp, String color) {
		TextView t = new TextView(c);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		t.setTextColor(Color.parseColor(color));
		return t;
	}
}
