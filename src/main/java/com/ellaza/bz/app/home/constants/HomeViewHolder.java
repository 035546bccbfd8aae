/*
 * Base of the home-screen row holders. It keeps the row view, its Context, the screen width in w
 * and shared image-loading options, and it holds the OnHomeListener that subclasses call when
 * items are tapped.
 */
package com.ellaza.bz.app.home.constants;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class HomeViewHolder {
	
	protected Context mContext;
	protected DisplayImageOptions options;
	protected int w;
	private View view;
	protected int position;
	protected OnHomeListener mListener;
	/**
	 * Offset subtracted from a row position to index the shop list, as HomeShopHolder does.
	 */
	protected int DEFCOUNT = 6;
	
	public HomeViewHolder(View view) {
		this.view = view;
		this.mContext = view.getContext();
		setConstants();
	}
	
	public HomeViewHolder(View view, int position) {
		this.view = view;
		this.position = position;
		this.mContext = view.getContext();
		setConstants();
	}

	public View getView() {
		return view;
	}
	
	public void setOnHomeListener(OnHomeListener listener){
		this.mListener = listener;
	}
	
	private void setConstants() {
		w = ScreenUtil.getScreenWidth(mContext);
		// Shows the loading image while loading and for empty or failed URLs, decodes in RGB_565
		// (two bytes per pixel), caches in memory and on disk, and fades in over 300 ms only for
		// images loaded from the network.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.image_loading).showImageOnLoading(R.drawable.image_loading)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(R.drawable.image_loading)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
	}
}
