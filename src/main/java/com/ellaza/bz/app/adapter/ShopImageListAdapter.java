/*
 * Home-screen shop banner list: each row is one image whose height is two fifths of the screen
 * width. A click forwards the row position to an optional listener. toNormal stops video playback.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;

import com.ellaza.bz.app.bean.HomeShopImageBean;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.List;

import cn.jzvd.JZVideoPlayer;

/**
 * 首页店铺大图列表：一行一张图（宽度铺满，高度为宽度的 2/5），点击报告位置。
 */
public class ShopImageListAdapter extends ImageRowAdapter<HomeShopImageBean> {

	public interface onShopImageListListener {
		void onShopImageDetail(int pos);
	}

	private onShopImageListListener mListener;

	public ShopImageListAdapter(List<HomeShopImageBean> data, Context context) {
		// For example, a 1080-pixel-wide screen gives rows 1080 × 2 / 5 = 432 pixels high.
		super(data, context, ScreenUtil.getScreenWidth(context) * 2 / 5);
	}

	@Override
	protected String getImg(HomeShopImageBean item) {
		return item.getImg();
	}

	@Override
	protected void onImageClick(int pos) {
		// Without a listener, clicks are simply dropped.
		if (mListener != null) {
			mListener.onShopImageDetail(pos);
		}
	}

	public void setonShopImageListListener(onShopImageListListener listener) {
		this.mListener = listener;
	}

	/**
	 * 停止列表里正在播放的视频，回到普通状态
	 */
	public void toNormal() {
		// A static library call, so it releases every JZVideoPlayer, not just players in this
		// list.
		JZVideoPlayer.releaseAllVideos();
	}
}
