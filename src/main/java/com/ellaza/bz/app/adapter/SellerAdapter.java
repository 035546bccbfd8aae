/*
 * Lays out a grid of seller items, each cell showing an image, a title and a price from a
 * SellerItemBean. Cell width is computed once in the constructor from the screen width. getView
 * inflates and sizes a cell only when no recycled view is given. It then binds the bean at that
 * position through a ViewHolder kept as the view's tag.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.HotSellerBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class SellerAdapter extends BaseAdapter {

	private List<HotSellerBean.SellerItemBean> mData;
	private Context mContext;
	/**
	 * The width of one cell in pixels, shared by every row.
	 */
	private int w;
	private int padding;
	private DisplayImageOptions options;

	public SellerAdapter(Context mContext, List<HotSellerBean.SellerItemBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
		int with = ScreenUtil.getScreenWidth(mContext);
		// Three cells share the screen width minus 40 converted by getPixel. For example, a width
		// of 1080 with getPixel returning 120 gives (1080-120)/3 = 320.
		w = (with - ScreenUtil.getPixel(mContext, 40)) / 3;
		padding = ScreenUtil.getPixel(mContext, 10);
		// A failed load also falls back to the loading image, as an empty URI or an image in
		// progress does.
		this.options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading).showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.showImageOnFail(R.drawable.image_loading)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
	}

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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_home_seller_item, null);
			holder.item_icon = (ImageView) convertView.findViewById(R.id.item_icon);
			holder.item_sname = (TextView) convertView.findViewById(R.id.item_sname);
			holder.item_price = (TextView) convertView.findViewById(R.id.item_price);
			holder.item_add = (ImageView) convertView.findViewById(R.id.item_add);
			// Cells are 100/70 as tall as they are wide. In integer math, a width of 320 gives a
			// height of 32000/70 = 457.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(w, w * 100 / 70);
			convertView.setLayoutParams(params);
			convertView.setPadding(padding, padding, padding, padding);
			convertView.setBackgroundResource(android.R.color.white);
			// The icon is a square sized to the cell width minus getPixel(20). If getPixel(20)
			// returns 60, a 320 cell gives a 260 icon.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w - ScreenUtil.getPixel(mContext, 20),
					w - ScreenUtil.getPixel(mContext, 20));
			holder.item_icon.setLayoutParams(lp);
			holder.item_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		HotSellerBean.SellerItemBean bean = mData.get(position);
		// A null bean leaves the cell's previous image and text in place.
		if (bean != null) {
			ImageLoader.getInstance().displayImage(bean.getImg(), holder.item_icon,options);
			holder.item_sname.setText(bean.getTitle());
			// The price is shown as returned, prefixed with the ￥ sign.
			holder.item_price.setText("￥"+bean.getPrice());
		}

		return convertView;
	}

	class ViewHolder {
		ImageView item_icon, item_add;
		TextView item_sname, item_price;
	}
}
