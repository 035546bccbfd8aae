/*
 * Builds a paging carousel that mixes still images and videos. The constructor makes one page view
 * per MixBean up front: type "1" becomes a clickable ImageView and type "2" an inflated layout
 * holding a SuperPlayer. Those cached views are looked up by page position in later calls.
 * instantiateItem attaches the cached view and reloads its picture or resets its player each time
 * a page is shown. setCurrentIdex releases the players on the pages either side of the current
 * one.
 */
package com.ellaza.bz.app.widget.mixroll;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.player.SuperPlayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class MixRollAdapter extends PagerAdapter {
	private MixRollView mView; // 代表父view
	private Context mContext;// 上下文
	private List<MixBean> mData;//数据集合(图片,视频)
	/**
	 * Gets one entry per item whose type is "1" or "2", so its index lines up with mData only
	 * while every item has one of those types.
	 */
	private List<View> mViews;
	/**
	 * Holds the page index last passed to setCurrentIdex.
	 */
	private int idex = 0;
	/**
	 * Shared image options: a loading drawable for loading, empty and failed URIs, exact scaling,
	 * RGB_565 bitmaps, memory and disk caching, and a 300 ms fade-in.
	 */
	private DisplayImageOptions options;
	private int pausePos = 0;

	public MixRollAdapter(MixRollView mView, Context mContext,
			List<MixBean> mData) {
		this.mView = mView;
		this.mContext = mContext;
		this.mData = mData;
		mViews =  new ArrayList<View>();
		for (int i = 0; i < mData.size(); i++) {
			if("1".equals(mData.get(i).getType())){
				ImageView photoView = getImgView(i);
				mViews.add(photoView);
			}else if("2".equals(mData.get(i).getType())){
				View view =  createVideoItem(mData.get(i).getVideo(),mData.get(i).getVideoImg());		
				mViews.add(view);
			}
		}
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.showImageOnFail(R.drawable.image_loading).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
	}
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as its key, so an identity check is enough.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int pos) {
		if("1".equals(mData.get(pos).getType())){
			ImageView photoView = (ImageView) mViews.get(pos);
			// -1 is MATCH_PARENT, so the page fills the pager in both directions.
			container.addView(photoView, -1, -1);
			ImageLoader.getInstance().displayImage(
					mData.get(pos).getImg(), photoView,options);
			
			photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}else if("2".equals(mData.get(pos).getType())){
			View view = (View) mViews.get(pos);
			SuperPlayer jzVideoPlayerStandard = (SuperPlayer) view.findViewById(R.id.videoplayer);
			// Releasing before setUp makes the player start again from the video URL each time the
			// page is instantiated.
			jzVideoPlayerStandard.release();
			jzVideoPlayerStandard.setUp(mData.get(pos).getVideo(),0, "");
			ImageLoader.getInstance().displayImage(mData.get(pos).getVideoImg(), jzVideoPlayerStandard.thumbImageView,options);
		    container.addView(view, -1, -1);
		}
		
		return mViews.get(pos);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged, so
		// visible pages go through instantiateItem again.
		return POSITION_NONE;
	}

	/**
	 * The index is captured for the click callback. The listener is read at click time, so one set
	 * after the adapter was built is still used.
	 */
	private ImageView getImgView(final int i) {
		ImageView iv = new ImageView(mContext);
		ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		iv.setLayoutParams(lp);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MixRollView.OnItemClickLisener mListener = mView.getOnItemClickLisener();
				if (mListener != null) {
					mListener.onItemClick(i);
				}
			}
		});
		return iv;
	}

    /**
     * Releases the video players only on the neighbouring pages idex-1 and idex+1. For idex 0 the
     * left check is skipped, and for the last index the right one is skipped, which keeps both
     * list lookups in range.
     */
    public  void setCurrentIdex(int idex) {
        this.idex = idex;
        if (idex - 1 >= 0&&"2".equals(mData.get(idex-1).getType())){
        	 View view = (View) mViews.get(idex-1);
        	SuperPlayer jzVideoPlayerStandard = (SuperPlayer) view.findViewById(R.id.videoplayer);
        	jzVideoPlayerStandard.release();
        }
        if (idex + 1 < mData.size()&&"2".equals(mData.get(idex+1).getType())){
       	 View view = (View) mViews.get(idex+1);
       	SuperPlayer jzVideoPlayerStandard = (SuperPlayer) view.findViewById(R.id.videoplayer);
       	jzVideoPlayerStandard.release();
       }
    }

    public void checkForPause(){
    }

	public void checkForPlay(){
	}
    private View createVideoItem(String VideoPath,String VideoImage) {
        // Inflated without a parent; the page gets its size later from addView in instantiateItem.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_roll_item2, null);
		SuperPlayer jzVideoPlayerStandard = (SuperPlayer) view.findViewById(R.id.videoplayer);
		jzVideoPlayerStandard.setUp(VideoPath, 0, "");
		ImageLoader.getInstance().displayImage(VideoImage, jzVideoPlayerStandard.thumbImageView,options);
 		return view;
	}
}
