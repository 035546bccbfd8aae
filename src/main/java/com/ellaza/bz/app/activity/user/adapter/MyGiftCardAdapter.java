/*
 * Lays out one row per gift card using RowListAdapter.newRow: a card image on the left, sized from
 * the screen width, and single-line title, price and purchase date on the right. Images load
 * through ImageLoader with one set of display options, built once per adapter and shared by every
 * row.
 */
package com.ellaza.bz.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.MyGiftCardBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 我的礼品卡列表：每行一张卡图，卡名、金额和购买时间；item id 即在列表中的位置
 */
public class MyGiftCardAdapter extends RowListAdapter<MyGiftCardBean, MyGiftCardAdapter.ViewHolder> {
	/**
	 * Built once in the constructor and reused for every image request.
	 */
	private DisplayImageOptions options;

	public MyGiftCardAdapter(Context context, List<MyGiftCardBean> data) {
		super(context, data);
		// The same loading drawable is shown for a missing URL, while loading and on failure;
		// RGB_565 stores 2 bytes per pixel instead of 4, and results are cached in memory and on
		// disk.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.showImageOnFail(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	@Override
	protected View newView(ViewGroup parent) {
		ViewHolder vh = new ViewHolder();
		// 卡图：宽为屏宽的 1/3，宽高比 8:5
		int w = ScreenUtil.getScreenWidth(mContext) / 3;
		vh.img = newImage();
		vh.titleTxt = newText(16, "#333333");
		vh.priceTxt = newText(14, "#F23A4B");
		vh.dateTxt = newText(12, "#999999");
		// The image gets explicit layout params; the three texts go into the right column in this
		// order.
		View row = newRow(vh.img, new LinearLayout.LayoutParams(w, w * 5 / 8),
				vh.titleTxt, vh.priceTxt, vh.dateTxt);
		row.setTag(vh);
		return row;
	}

	@Override
	protected void bindHolder(ViewHolder vh, MyGiftCardBean bean, int position) {
		ImageLoader.getInstance().displayImage(bean.getImg(), vh.img, options);
		vh.titleTxt.setText(bean.getTitle());
		// The ￥ prefix matches the detail page's price format.
		vh.priceTxt.setText("￥" + bean.getTotalPrice());
		vh.dateTxt.setText(bean.getCreateDate());
	}

	static class ViewHolder {
		ImageView img;
		TextView titleTxt;
		TextView priceTxt;
		TextView dateTxt;
	}
}
