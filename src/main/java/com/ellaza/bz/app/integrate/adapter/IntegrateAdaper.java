/*
 * Lays out category cells in code: each cell is a vertical LinearLayout with an image above a
 * one-line, centered title, and its holder is kept in the tag. The public constructor uses 56-unit
 * square images shown through RoundedBitmapDisplayer(200, 0). The protected constructor lets
 * subclasses such as AlianceGridviewAdapter set the image size, text size and displayer, and
 * onNewItem lets them restyle each new cell. bindHolder loads the image with the shared options
 * and sets the title.
 */
package com.ellaza.bz.app.integrate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.TypeTwoBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 产品分类页的二级分类网格：每格一个圆形图标加名称；position 即在列表中的位置
 */
public class IntegrateAdaper extends BaseListAdapter<TypeTwoBean, IntegrateAdaper.ViewHolder> {
	/**
	 * Built once per adapter, so every cell shares the same placeholder, caching and displayer.
	 */
	private DisplayImageOptions options;
	/**
	 * Fixed at construction and applied to every cell that newView builds.
	 */
	private int imgW, imgH, padding, textSp;

	public IntegrateAdaper(List<TypeTwoBean> data, Context context) {
		this(data, context, ScreenUtil.getPixel(context, 56), ScreenUtil.getPixel(context, 56), 13,
				new RoundedBitmapDisplayer(200, 0));
	}

	/**
	 * 图片 imgW x imgH（px），名称 textSp（sp），图片用 displayer 显示
	 */
	protected IntegrateAdaper(List<TypeTwoBean> data, Context context, int imgW, int imgH, int textSp,
			BitmapDisplayer displayer) {
		super(context, data, 0);
		this.imgW = imgW;
		this.imgH = imgH;
		this.textSp = textSp;
		// Uses mContext from the base adapter, which is set once the super call has run.
		padding = ScreenUtil.getPixel(mContext, 8);
		// One placeholder drawable is used for an empty URI, for loading and for failure. EXACTLY
		// scaling and RGB_565 keep each decoded bitmap close to the cell size and at two bytes per
		// pixel.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.showImageOnFail(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(displayer).build();
	}

	/** 新建一格时调用，可改格子的样式 */
	protected void onNewItem(LinearLayout layout) {
	}

	@Override
	protected View newView(ViewGroup parent) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		// Called before padding and layout params are set, so padding set by a subclass here is
		// replaced by the next line, while a background change stays.
		onNewItem(layout);
		layout.setPadding(padding, padding, padding, padding);
		layout.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		ViewHolder vh = new ViewHolder();
		vh.img = new ImageView(mContext);
		vh.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The image gets exactly imgW x imgH pixels, for example 380 x 240 on a 1048 px screen in
		// AlianceGridviewAdapter.
		layout.addView(vh.img, new LinearLayout.LayoutParams(imgW, imgH));
		vh.titleTxt = new TextView(mContext);
		vh.titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
		vh.titleTxt.setTextColor(Color.parseColor("#333333"));
		vh.titleTxt.setGravity(Gravity.CENTER);
		vh.titleTxt.setSingleLine(true);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The gap between image and title is half the cell padding.
		lp.topMargin = padding / 2;
		layout.addView(vh.titleTxt, lp);
		layout.setTag(vh);
		return layout;
	}

	@Override
	protected void bindHolder(ViewHolder vh, TypeTwoBean bean, int position) {
		// Runs on every bind, so a reused cell's ImageView is handed to ImageLoader with the new
		// URL.
		ImageLoader.getInstance().displayImage(bean.getImg(), vh.img, options);
		vh.titleTxt.setText(bean.getTitle());
	}

	static class ViewHolder {
		ImageView img;
		TextView titleTxt;
	}
}
