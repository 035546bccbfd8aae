/*
 * Serves a home banner to a ViewPager that mixes videos and images. Entries of type 5 get an
 * inflated layout holding a SuperPlayer set up with the entry's link and thumbnail, and the rest
 * get a center-cropped ImageView loaded through Universal Image Loader. Views are built once per
 * entry and cached by position; instantiateItem reloads their content and attaches them, and
 * destroyItem releases any player and detaches the page. The owning view reports the current page
 * through setCurrentIdex, whose neighbours' players are then released, and closeVideoPlay or a
 * finished playback turns auto-rolling back on.
 */
package com.ellaza.bz.app.widget.imgrollview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.tedcoder.wkvideoplayer.model.Video;
import com.android.tedcoder.wkvideoplayer.model.VideoUrl;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.AdBean;
import com.ellaza.bz.app.player.SuperPlayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ImgRollMixHomeAdapter extends PagerAdapter {
	private ImgRollMixHomeView mView;
	private List<AdBean> mData;
	private List<View> mViews;
	private Context mContext;
	private  DisplayImageOptions options;
	/**
	 * Index of the page last reported through setCurrentIdex; onPlayFinish and closeVideoPlay read
	 * the cached view at this index.
	 */
	private int idex;

	public ImgRollMixHomeAdapter(ImgRollMixHomeView view, Context context,List<AdBean> data) {
		mView = view;
		mContext = context;
		mData = data;
		mViews = new ArrayList<View>();
		for (int i = 0; i < mData.size(); i++) {
			if(5 ==mData.get(i).getType()){
				 View view1 =  createVideoItem(i);
				  mViews.add(view1);
			}else{
			ImageView iv = getImgView(i);
			mViews.add(iv);
			}
		}
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading).showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(R.drawable.image_loading).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
		
	}
	
	/**
	 * Used when rebuilding the cache: the single path is given both to the player as its source
	 * and to the thumbnail loader.
	 */
	private View createVideoItem(String videoPath){
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_roll_item2, null);
		SuperPlayer jzVideoPlayerStandard = (SuperPlayer) view.findViewById(R.id.videoplayer);
		jzVideoPlayerStandard.setTargetView(mView);
		jzVideoPlayerStandard.setUp(videoPath, 0, "");
		ImageLoader.getInstance().displayImage(videoPath, jzVideoPlayerStandard.thumbImageView ,options);
		return view;
	}
	
	/**
	 * Used by the constructor: the entry's link becomes the player source and its img URL the
	 * thumbnail.
	 */
	private View createVideoItem(int pos){
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_roll_item2, null);
		SuperPlayer jzVideoPlayerStandard = (SuperPlayer) view.findViewById(R.id.videoplayer);
		jzVideoPlayerStandard.setTargetView(mView);
		jzVideoPlayerStandard.setUp(mData.get(pos).getLink(), 0, "");
		ImageLoader.getInstance().displayImage(mData.get(pos).getImg(), jzVideoPlayerStandard.thumbImageView ,options);
		return view;
	}
	
	/**
	 * Only playback finishing acts: the current page's thumbnail and play icon are shown again and
	 * the banner resumes rolling, so the page at idex must hold views with those ids.
	 */
	private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
		@Override
		public void onCloseVideo() {

		}

		@Override
		public void onSwitchPageType() {

		}

		@Override
		public void onPlayFinish() {
             View view1 =  mViews.get(idex);
             ImageView thumbImg = (ImageView) view1.findViewById(R.id.thumbnail);
			 thumbImg.setVisibility(View.VISIBLE);
			 ImageView playview = (ImageView) view1.findViewById(R.id.playview);
			 playview.setVisibility(View.VISIBLE);
			mView.setAutoRoll(true);

		}
	};
	 /**
	  * Wraps one URL in a single-entry Video list, loads it in trimmed mode with the controller
	  * kept showing, and registers the callback above.
	  */
	 private void playVideo(SuperVideoPlayer mSuperVideoPlayer,String videoUrl) {
			mSuperVideoPlayer.setAutoHideController(false);
			mSuperVideoPlayer.initTrimmedMode();
			Video video = new Video();
			VideoUrl videoUrl1 = new VideoUrl();
			videoUrl1.setFormatUrl(videoUrl);
			ArrayList<VideoUrl> arrayList1 = new ArrayList<VideoUrl>();
			arrayList1.add(videoUrl1);
			video.setVideoUrl(arrayList1);

			ArrayList<Video> videoArrayList = new ArrayList<Video>();
			videoArrayList.add(video);
			mSuperVideoPlayer.loadMultipleVideo(videoArrayList, 0, 0, 0);
			mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
	}
	 
	 /**
	  * Worked example: with entries 2 and 4 both of type 5, reporting 3 releases both players; at
	  * 0 the left check and at the last index the right check are skipped, so no index falls
	  * outside the list.
	  */
	 public void setCurrentIdex(int pos){
		 idex = pos;
		 if( (pos-1) >=0 && 5 ==mData.get(pos-1).getType()){
	        	  View view = mViews.get(pos-1);
		    	  SuperPlayer jzVideoPlayerStandard = (SuperPlayer) view.findViewById(R.id.videoplayer);
				  jzVideoPlayerStandard.release();
		      }
		 if((pos+1) <mData.size() && 5 ==mData.get(pos+1).getType()){
	        	  View view = mViews.get(pos+1);
		    	  SuperPlayer jzVideoPlayerStandard = (SuperPlayer) view.findViewById(R.id.videoplayer);
				  jzVideoPlayerStandard.release();
		      }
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
		// A video page's player is released before setUp, so a cached player starts over with this
		// entry's link and thumbnail.
		if(5 ==mData.get(position).getType()){
			View view1 =  mViews.get(position);
			SuperPlayer jzVideoPlayerStandard = (SuperPlayer) view1.findViewById(R.id.videoplayer);
            jzVideoPlayerStandard.release();
			jzVideoPlayerStandard.setUp(mData.get(position).getLink(), 0, "");
			ImageLoader.getInstance().displayImage(mData.get(position).getImg(), jzVideoPlayerStandard.thumbImageView ,options);
			// Width and height of -1 equal MATCH_PARENT.
			container.addView(view1,-1,-1);
		}else{
		String path = mData.get(position).getImg();
		ImageLoader.getInstance().displayImage(path, (ImageView) view ,options);
		Log.e("imageRollAdapter", "--" + position);
		container.addView(view,-1,-1);
		}
		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page passed in is the one attached, which may differ from the cached view after a
		// rebuild. An empty list clears every child.
		View page = (View) object;
		// Image pages have no child with this id, so the lookup gives null and only video pages
		// are released.
		SuperPlayer pagePlayer = (SuperPlayer) page.findViewById(R.id.videoplayer);
		if (pagePlayer != null)
			pagePlayer.release();
		if (mViews.size() > 0) {
			container.removeView(page);
		} else
			container.removeAllViews();
	}
	
	@Override
	public void notifyDataSetChanged() {
		mViews.clear();
		for (int i = 0; i < mData.size(); i++) {
			if(5 ==mData.get(i).getType()){
				 // Rebuilt video items take only the link, which also serves as their thumbnail
				 // path.
				 View view1 =  createVideoItem(mData.get(i).getLink());
				  mViews.add(view1);
			}else{
			ImageView iv = getImgView(i);
			mViews.add(iv);
			}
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
				// Read at click time; only image pages carry this click handler.
				ImgRollMixHomeView.OnItemClickLisener mListener = mView.getOnItemClickLisener();
				if (mListener != null)
					mListener.onItemClick(i);
			}
		});
		return iv;
	}

	/**
	 * Assumes the page at idex is a video entry; on an image page the lookup gives null.
	 */
	public void closeVideoPlay() {
		View view1 = mViews.get(idex);
		SuperPlayer jzVideoPlayerStandard = (SuperPlayer) view1.findViewById(R.id.videoplayer);
		jzVideoPlayerStandard .release();
		mView.setAutoRoll(true);
	}
}
