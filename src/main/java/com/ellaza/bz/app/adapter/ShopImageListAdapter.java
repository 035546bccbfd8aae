package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.HomeShopImageBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

import cn.jzvd.JZVideoPlayer;

/**
 * 首页店铺大图列表：一行一张图（宽度铺满，高度为宽度的 2/5），点击报告位置。
 */
public class ShopImageListAdapter extends BaseAdapter {

	public interface onShopImageListListener {
		void onShopImageDetail(int pos);
	}

	private List<HomeShopImageBean> mData;
	private Context mContext;
	private onShopImageListListener mListener;
	private DisplayImageOptions options;
	private int w, h;

	public ShopImageListAdapter(List<HomeShopImageBean> data, Context context) {
		this.mData = data;
		this.mContext = context;
		w = ScreenUtil.getScreenWidth(context);
		h = w * 2 / 5;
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
					mListener.onShopImageDetail(position);
				}
			}
		});
		return convertView;
	}

	public void setonShopImageListListener(onShopImageListListener listener) {
		this.mListener = listener;
	}

	/**
	 * 停止列表里正在播放的视频，回到普通状态
	 */
	public void toNormal() {
		JZVideoPlayer.releaseAllVideos();
	}
}
