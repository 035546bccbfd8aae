package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.AdBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * 首页水卡广告：一行一张图（宽度铺满，高度为宽度的 1/3），点击报告位置。
 */
public class WaterAdsAdapter extends BaseAdapter {

	public interface OnWaterAdsListener {
		void onWaterItem(int pos);
	}

	private List<AdBean> mData;
	private Context mContext;
	private OnWaterAdsListener mListener;
	private DisplayImageOptions options;
	private int h;

	public WaterAdsAdapter(List<AdBean> data, Context context) {
		this.mData = data;
		this.mContext = context;
		h = ScreenUtil.getScreenWidth(context) / 3;
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView img;
		if (convertView == null) {
			img = new ImageView(mContext);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			img.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h));
			int pad = ScreenUtil.getPixel(mContext, 4);
			img.setPadding(0, pad, 0, 0);
			convertView = img;
		} else {
			img = (ImageView) convertView;
		}
		ImageLoader.getInstance().displayImage(mData.get(position).getImg(), img, options);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onWaterItem(position);
				}
			}
		});
		return convertView;
	}

	public void setOnWaterAdsListener(OnWaterAdsListener listener) {
		this.mListener = listener;
	}
}
