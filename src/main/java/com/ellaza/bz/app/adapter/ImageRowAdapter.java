/*
 * Base for lists whose rows are a single full-width image of a fixed height. Subclasses supply the
 * image URL for each item and handle clicks by position. newView builds the ImageView in code, and
 * bindHolder loads the URL through the shared Universal Image Loader instance and attaches a click
 * handler.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * 首页一行一张图的列表（ShopImageListAdapter、WaterAdsAdapter）：宽度铺满、高度 h，点击报告位置。
 *
 * @param <T> 一行的数据，图片地址由 getImg 取得
 */
public abstract class ImageRowAdapter<T> extends BaseListAdapter<T, ImageView> {

	private DisplayImageOptions options;
	/**
	 * Row height in pixels, fixed for every row by the subclass constructor.
	 */
	private int h;

	protected ImageRowAdapter(List<T> data, Context context, int h) {
		// The third argument is 0; rows are built in code by newView, not inflated.
		super(context, data, 0);
		this.h = h;
		// Shows image_loading while loading and when the URI is empty, scales to the exact view
		// size, and decodes as RGB_565 (2 bytes per pixel, half of ARGB_8888). Results are cached
		// in memory and on disk. The 300 ms fade-in runs only for images fetched from the network,
		// not those from disk or memory cache.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
	}

	/** 一行的图片地址 */
	protected abstract String getImg(T item);

	/** 点了第 pos 行的图 */
	protected abstract void onImageClick(int pos);

	/** 一行即一张图 */
	@Override
	protected View newView(ViewGroup parent) {
		ImageView img = new ImageView(mContext);
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		img.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h));
		int pad = ScreenUtil.getPixel(mContext, 4);
		// Top padding only, which puts a gap between stacked rows.
		img.setPadding(0, pad, 0, 0);
		// The view is tagged with itself, matching the ImageView holder type parameter.
		img.setTag(img);
		return img;
	}

	@Override
	protected void bindHolder(ImageView img, T item, final int position) {
		ImageLoader.getInstance().displayImage(getImg(item), img, options);
		// A new listener on every bind captures the current position, so a recycled row reports
		// its new position.
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onImageClick(position);
			}
		});
	}
}
