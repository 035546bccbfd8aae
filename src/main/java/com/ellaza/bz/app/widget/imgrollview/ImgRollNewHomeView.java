/*
 * Image-only banner: an inline PagerAdapter creates one center-cropped ImageView per URL in mData
 * and loads it with Universal Image Loader. Taps are reported by page index to the listener stored
 * in the base class. updateData refills the list, then rebuilds the pages and dots and restarts
 * the roll timer.
 */
package com.ellaza.bz.app.widget.imgrollview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellaza.bz.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页焦点图（只有图片）：自动轮播，底部圆点指示当前页，点击报告图片序号。
 */
public class ImgRollNewHomeView extends BaseRollView<ImgRollNewHomeView.OnItemClickLisener> {

	public interface OnItemClickLisener {
		void onItemClick(int i);
	}

	private final List<String> mData = new ArrayList<String>();
	private DisplayImageOptions options;

	/**
	 * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged destroys and recreates
	 * every page, so new URLs show even at indexes that already had a page.
	 */
	private final PagerAdapter mAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(mData.get(position), iv, options);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is looked up at tap time, so one set after the page was built
					// still gets the click.
					OnItemClickLisener listener = getOnItemClickLisener();
					if (listener != null) {
						// position is the page index captured when this ImageView was
						// instantiated.
						listener.onItemClick(position);
					}
				}
			});
			container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	};

	public ImgRollNewHomeView(Context context) {
		super(context);
		init(context);
	}

	public ImgRollNewHomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// One placeholder serves for an empty URL, for loading and for failure. RGB_565 uses half
		// the memory per pixel of ARGB_8888, and images are cached in memory and on disk. The
		// 300ms fade-in plays only for images that come from the network.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading).showImageOnFail(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();

		// The adapter is set after options is built because instantiateItem reads it.
		mViewPager.setAdapter(mAdapter);
	}

	/**
	 * 更新图片地址，回到第一页
	 */
	public void updateData(List<String> data) {
		mData.clear();
		if (data != null) {
			mData.addAll(data);
		}
		mAdapter.notifyDataSetChanged();
		// Jumps to page 0 without animation before buildDots, so the first dot is the one marked.
		mViewPager.setCurrentItem(0, false);
		buildDots();
		scheduleRoll();
	}

	@Override
	protected int getRealCount() {
		return mData.size();
	}
}
