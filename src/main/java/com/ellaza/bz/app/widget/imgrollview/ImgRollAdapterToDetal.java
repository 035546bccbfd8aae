/*
 * Gives a ViewPager at most one page, built from the first data item, and records that page's
 * window position and drawable for callers. The constructor creates the single ImageView and loads
 * its image through the universal image loader. instantiateItem attaches the view and loads the
 * same address again through the Glide helper. On its first call it also saves the location and
 * drawable that getint and getDarwable return.
 */
package com.ellaza.bz.app.Widget.imgrollview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellaza.bz.app.App.GlideRequest;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动图片适配器
 */
public class ImgRollAdapterToDetal extends PagerAdapter{

	private List<FocusAdBean> mData;//资源
	private List<ImageView> mViews;//组件
	private int type = 0;// 0是自适应 1是中心
	private Context mContext;
	private ImgRollView mView;
	/*--------------位置--当前第一张----------*/
	private int[] start_location;
	/*-------------图片-------------*/
	private Drawable drawable;
	
	public ImgRollAdapterToDetal(ImgRollView mView, Context context, List<FocusAdBean> mData, int type) {
		super();
		this.mView = mView;
		this.mContext = context;
		this.mData = mData;
		this.type = type;
		mViews = new ArrayList<>();
		//只初始化第一张图片
		int i = 0;
		String img = "";
		ImageView view;
		if (this.mData.size()>0) {
			img = this.mData.get(i).getImg();
			view = getImgView(i);
			ImageLoader.getInstance().displayImage(img, view);
			mViews.add(view);
		}
		
	}

	@Override
	public int getCount() {
		// Any non-empty list gives one page; an empty list gives 0.
		if (mData.size()>0) {
			return 1;
		}else {
			return mData.size();
		}
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {	
		View view = mViews.get(position);
		final int num =  container.indexOfChild(view);
		// destroyItem leaves the view attached, so it is added only when it is not already a child
		// of the container.
		if (num == -1) {
			container.addView(view);
		}
		String img = mData.get(position).getImg();
		GlideRequest<Drawable> request = GlideImageLoaderUtil.LoaderImg(mContext, img);
		ImageView imageView = (ImageView) view;
		request.into(imageView);
		// The location is taken once, from wherever the view sits in the window during this call,
		// and kept for later calls.
		if (start_location==null){
			start_location = new int[2];
			view.getLocationInWindow(start_location);
		}
		if (drawable==null){
			// The drawable is read right after the load is requested, so it is whatever the view
			// holds at that moment and may be null; it is saved only the first time.
			drawable = imageView.getDrawable();
		}
		return view;
}	
	
	/**
	 * 获取image对象
	 * @param position 当前位置
	 * @return
	 */
	private ImageView getImgView(final int position) {
		ImageView imageView = new ImageView(mContext);
		ViewPager.LayoutParams itemParams = new ViewPager.LayoutParams();
		itemParams.width = ViewPager.LayoutParams.MATCH_PARENT;
		itemParams.height = ViewPager.LayoutParams.MATCH_PARENT;
		imageView.setLayoutParams(itemParams);
		if (type==0) {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}else if (type==1) {
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ImgRollView.OnItemClickLisener mListener = mView.getOnItemClickLisener();
				if (mListener!=null) {
					mListener.onItemClick(position);
				}
			}
		});
		return imageView;
	}
	
	/**
	 * Both getters return null until instantiateItem has run once.
	 */
	public Drawable getDarwable(){
		return drawable;
	}
	public int[] getint(){
		return start_location;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
 
}
