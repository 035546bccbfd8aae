/*
 * Feeds a ViewPager a set of images that repeats without end. The constructor builds one ImageView
 * per data item and loads its image, getCount reports an almost unbounded page count, and
 * instantiateItem maps each pager position onto those views with position % count. destroyItem
 * never removes a view, so instantiateItem detaches a view before adding it again. Clicks are
 * passed to the listener held by the owning ImgRollView2.
 */
package com.ellaza.bz.app.Widget.imgrollview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动图片适配器
 */
public class ImgRollAdapter2 extends PagerAdapter{

	private List<FocusAdBean> mData;//资源
	private List<ImageView> mViews;//组件
	private DisplayImageOptions options;
	private DisplayImageOptions optionsB;
	private int type = 0;// 0是自适应 1是中心
	private Context mContext;
	private int count = 1;
	private ImgRollView2 mView;
	
	public ImgRollAdapter2(ImgRollView2 mView, Context context, List<FocusAdBean> mData, int type) {
		super();
		this.mView = mView;
		this.mContext = context;
		this.mData = mData;
		this.type = type;
		if (mData!=null && mData.size()>0) {
			// With exactly two items the list is appended to itself to give four views. Each view
			// can sit at only one page, and with two views the pages on both sides of the current
			// one would need the same view. The caller's list grows too.
			count = mData.size();
			if (count==2) {
				count=4;
				mData.addAll(mData);
			}
		}
		mViews = new ArrayList<>();
		optionsB = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.image_loading)
				.showImageForEmptyUri(R.mipmap.image_loading)
				.showImageOnFail(R.mipmap.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(20))
				.build();
		//初始化图片列表
		int i = 0;
		String img = "";
		ImageView view;
		// Indexes here follow the possibly doubled list, so with two items the views report click
		// positions 0 to 3.
		for (FocusAdBean bean : this.mData) {
			img = bean.getImg();
			view = getImgView(i);
			GlideImageLoaderUtil.LoaderImgForCircleRect(this.mContext,img,16).into(view);
			mViews.add(view);
			i++;
		}
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.image_loading)
				.showImageOnLoading(R.mipmap.image_loading)
				//设定大图适应大小
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)//是否打开内存
				.showImageOnFail(R.mipmap.image_loading)//加载失败时的图片
				.cacheOnDisk(true)//打开磁盘
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))//淡入效果
				.build();
	}

	@Override
	public int getCount() {
		if (mData.size()==0) {
			return 0;
		}else if (mData.size()==1) {
			return 1;
		}
		// With two or more items the pager can be swiped almost without end; for example, page 7
		// with count 4 shows view 3.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {	
		final int current = position%count;
		ImageView view = mViews.get(current);
		// The view may still be attached from an earlier position, and adding a view that already
		// has a parent throws, so it is removed first.
		container.removeView(view);
		container.addView(view);
		String img = mData.get(current).getImg();
		GlideImageLoaderUtil.LoaderImgForCircleRect(mContext,img,16).into(view);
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
				ImgRollView2.OnItemClickLisener mListener = mView.getOnItemClickLisener();
				if (mListener!=null) {
					mListener.onItemClick(position);
				}
			}
		});
		
		return imageView;
	}
	
	/**
	 * The position indexes the view list directly, so a pager position has to be taken modulo the
	 * item count first.
	 */
	public Drawable getDrawable(int position){
		return mViews.get(position).getDrawable();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
		// existing ones.
		return POSITION_NONE;
	}
 
}
