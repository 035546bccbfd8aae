/*
 * Shows product cards in a list. Each card has an image loaded asynchronously by Universal Image
 * Loader with shared options, a title, a description, a price with a yuan sign, a struck-through
 * old price and a sales count followed by "人". The image size is worked out once in the
 * constructor from the screen width, and every card uses it. Row views are recycled through a
 * ViewHolder kept in the view's tag, so the size and strike-through are applied only when a view
 * is first inflated.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.BoutiqueBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class BoutiqueAdapter extends BaseAdapter {
	private Context mContext;
	private List<BoutiqueBean> mData;
	private DisplayImageOptions options;
	/**
	 * Image width in pixels, computed once in the constructor and reused for every row.
	 */
	private int w;

	public BoutiqueAdapter(List<BoutiqueBean> data, Context context) {
		mData = data;
		mContext = context;
		// One options object is shared by all rows. The same placeholder is used for an empty URI,
		// while loading and on failure, and loaded images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
		// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)// 设置图片在下载期间显示的图片
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.showImageOnFail(R.drawable.image_loading) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(300, true, false, false)) // 是否图片加载好后渐入的动画时间
				.build();

		// The integer division happens before the multiply, so the remainder is lost. With a 1080
		// px screen and getPixel returning 90: (1080 - 90) / 6 * 2 = 165 * 2 = 330.
		w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext,
				30)) / 6 * 2;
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

		if (convertView == null) {// 判断是否存在缓存视图
			holder = new ViewHolder();// 创建新的ViewHolder
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_boutique_item, null);// 如果不存在，则设置item布局

			holder.imgIcon = (ImageView) convertView
					.findViewById(R.id.ImageView_item_img);// 绑定值
			// Height is three quarters of the width, truncated, e.g. 330 * 12 / 16 = 247.
			// LinearLayout params are used, so the image's parent in the item layout is expected
			// to be a LinearLayout.
			int h = w * 12 / 16;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					w, h);
			holder.imgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.imgIcon.setLayoutParams(lp);
			holder.SnameTxt = (TextView) convertView.findViewById(R.id.SnameTxt);// 绑定值
			holder.contentTxt = (TextView) convertView.findViewById(R.id.contentTxt);
			holder.priceTxt = (TextView) convertView.findViewById(R.id.priceTxt);
			holder.oldPriceTxt = (TextView) convertView.findViewById(R.id.oldPriceTxt);
			holder.numTxt = (TextView) convertView.findViewById(R.id.numTxt);
			// Set once at inflation; recycled views keep the flag, so it is not repeated on each
			// bind.
			holder.oldPriceTxt
					.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);// 缓存视图
		} else {
			holder = (ViewHolder) convertView.getTag();// 如果存在，则直接获取视图
		}

		BoutiqueBean bean = mData.get(position);
		// Called on every bind, so a recycled ImageView shows the loading placeholder until this
		// row's image arrives.
		ImageLoader.getInstance().displayImage(
				bean.getImg(), holder.imgIcon, options);
		holder.SnameTxt.setText(bean.getTitle());

		holder.contentTxt.setText(bean.getContent());
		holder.priceTxt.setText("￥" + bean.getPrice());
		// Unlike the current price, the old price is shown as given, with no currency sign added.
		holder.oldPriceTxt.setText(bean.getOldPrice());
		holder.numTxt.setText(bean.getSalesNum() + "人");
		return convertView;
	}

	private class ViewHolder {
		ImageView imgIcon;
		TextView SnameTxt;
		TextView contentTxt;
		TextView priceTxt;
		TextView oldPriceTxt;
		TextView numTxt;
	}

}
