/*
 * Home-screen water-card ad list built on ImageRowAdapter: rows are one third of the screen width
 * high, and clicks go to an optional listener.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;

import com.ellaza.bz.app.bean.AdBean;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.List;

/**
 * 首页水卡广告：一行一张图（宽度铺满，高度为宽度的 1/3），点击报告位置。
 */
public class WaterAdsAdapter extends ImageRowAdapter<AdBean> {

	public interface OnWaterAdsListener {
		void onWaterItem(int pos);
	}

	private OnWaterAdsListener mListener;

	public WaterAdsAdapter(List<AdBean> data, Context context) {
		// For example, a 1080-pixel-wide screen gives 1080 / 3 = 360-pixel rows.
		super(data, context, ScreenUtil.getScreenWidth(context) / 3);
	}

	@Override
	protected String getImg(AdBean item) {
		return item.getImg();
	}

	@Override
	protected void onImageClick(int pos) {
		// Clicks are ignored until a listener is set.
		if (mListener != null) {
			mListener.onWaterItem(pos);
		}
	}

	public void setOnWaterAdsListener(OnWaterAdsListener listener) {
		this.mListener = listener;
	}
}
