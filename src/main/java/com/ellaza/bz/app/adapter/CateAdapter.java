/*
 * Fills a grid with category tiles. Each tile is a square cell holding a circular image, loaded by
 * Glide, and a title. At most APP_PAGE_SIZE (10) tiles are shown. The cell and image sizes are
 * derived once in the constructor, with four cells fitting across the screen width. page_num
 * decides whether tile i reads list entry i or entry i + 10.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.CateBean;
import com.ellaza.bz.app.util.GlideCircleTransform;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class CateAdapter extends BaseAdapter {
	public static final int APP_PAGE_SIZE = 10;
	/**
	 * Recomputed by each getCount call and returned from it.
	 */
	public int DEFCOUNT_COUNT;
	private Context mContext;
	private List<CateBean> mData;
	private DisplayImageOptions options;
	private int wh;
	private int imgWh;
	private int page_num;

	public CateAdapter(Context context, List<CateBean> data, int page) {
		mData = data;
		mContext = context;
		page_num = page;
		// Four cells across after a getPixel(40) total margin, with the image getPixel(20) smaller
		// than its cell. Example with a 1080 px screen, getPixel(40) = 120 and getPixel(20) = 60:
		// wh = (1080 - 120) / 4 = 240 and imgWh = 240 - 60 = 180.
		wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(
				mContext, 40)) / 4;
		imgWh = wh - ScreenUtil.getPixel(mContext, 20);
		options = new DisplayImageOptions.Builder()
		// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)// 设置图片在下载期间显示的图片
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(300, true, false, false)) // 是否图片加载好后渐入的动画时间
				.build();

		int off = page * APP_PAGE_SIZE;
		int incount = off + APP_PAGE_SIZE;
		for (int i = 0; i < mData.size(); i++) {
		}
	}

	@Override
	public int getCount() {
		// Caps the tile count at the page size: 15 entries give 10 tiles, 7 give 7, and an empty
		// list gives 0.
		if (mData.size() > APP_PAGE_SIZE)
			DEFCOUNT_COUNT = APP_PAGE_SIZE;
		else
			DEFCOUNT_COUNT = mData.size();
		return DEFCOUNT_COUNT;
	}

	@Override
	public Object getItem(int i) {
		return mData.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder vh;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.view_cate_item, null);
			vh = new ViewHolder();
			vh.img = (GifImageView) view.findViewById(R.id.ImageView_item_img);
			vh.titleTxt = (TextView) view.findViewById(R.id.TextView_item_title);
			// 设置宽高
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(wh, wh);
			// The cell is forced square at wh by wh; AbsListView params are used because the
			// cell's parent is the grid itself.
			view.setLayoutParams(lp);
			LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(
					imgWh, imgWh);
			vh.img.setLayoutParams(imgLp);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		if (mData != null) {
			// Pages above 2 read from offset 10, so tile 0 shows entry 10. Page values 0 through 2
			// all read from entry 0.
			if (page_num > 2) {
				// Glide fetches the image at imgWh square, applies center-crop and then the circle
				// transform, and falls back to the loading drawable on error.
				Glide.with(mContext).load(mData.get(i + APP_PAGE_SIZE).getImg())
						.override(imgWh, imgWh).error(R.drawable.image_loading).transform(new CenterCrop(), new GlideCircleTransform(mContext))
						.into(vh.img);
				vh.titleTxt.setText(mData.get(i + APP_PAGE_SIZE).getTitle());
			} else {
				Glide.with(mContext).load(mData.get(i).getImg())
						.override(imgWh, imgWh).error(R.drawable.image_loading).transform(new CenterCrop(), new GlideCircleTransform(mContext))
						.override(imgWh, imgWh).into(vh.img);
				vh.titleTxt.setText(mData.get(i).getTitle());
			}

		}

		return view;
	}

	class ViewHolder {

		GifImageView img;
		TextView titleTxt;
	}
}
