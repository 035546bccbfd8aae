/*
 * Serves a rolling image banner to a ViewPager. One full-size, center-cropped ImageView is built
 * per URL up front and handed out by position; each image is loaded through Universal Image Loader
 * when its page is instantiated, with a placeholder for loading, empty or failed URLs and with
 * memory and disk caching. A click on a page passes its index to the click listener held by the
 * owning ImgRollView. After the caller changes the list, notifyDataSetChanged rebuilds the views,
 * and POSITION_NONE makes the pager drop and request every page again.
 */
package com.ellaza.bz.app.widget.imgrollview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.imgrollview.ImgRollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ImgRollAdapter extends PagerAdapter {
	private ImgRollView mView;
	private List<String> mData;
	private List<ImageView> mViews;
	private Context mContext;
	private  DisplayImageOptions options;

	
	/**
	 * The list is kept by reference, so callers edit it in place and then call
	 * notifyDataSetChanged to rebuild the views.
	 */
	public ImgRollAdapter(ImgRollView view, Context context,List<String> data) {
		mView = view;
		mContext = context;
		mData = data;
		mViews = new ArrayList<ImageView>();
		for (int i = 0; i < mData.size(); i++) {
			ImageView iv = getImgView(i);
			mViews.add(iv);
		}
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading).showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(R.drawable.image_loading).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViews.get(position);
		// Cached views are reused, and adding a view that already has this parent would throw,
		// hence the check.
		if (container.indexOfChild(view) == -1) {
			container.addView(view);
		}
		String path = mData.get(position);
		ImageLoader.getInstance().displayImage(path, (ImageView) view ,options);
		Log.e("imageRollAdapter", "--" + position);
		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page counts as gone after a data change, so the pager destroys and re-instantiates
		// each one and picks up the newly built views.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page passed in is removed, since the cached views may already have been rebuilt.
		// With an empty list, every child is cleared.
		if (mViews.size() > 0) {
			container.removeView((View) object);
		} else
			container.removeAllViews();
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Views are rebuilt before the base call so the view list matches the data size when the
		// pager asks for pages.
		mViews.clear();
		for (int i = 0; i < mData.size(); i++) {
			ImageView iv = getImgView(i);
			mViews.add(iv);
		}
		super.notifyDataSetChanged();
	}
	
	private ImageView getImgView(final int i){
		ImageView iv = new ImageView(mContext);
		ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		iv.setLayoutParams(lp);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The listener is read at click time, so one set after the adapter was built still
				// receives clicks.
				ImgRollView.OnItemClickLisener mListener = mView.getOnItemClickLisener();
				if (mListener != null)
					mListener.onItemClick(i);
			}
		});
		return iv;
	}

}
