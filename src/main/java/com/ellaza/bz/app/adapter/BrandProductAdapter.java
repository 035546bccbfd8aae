/*
 * Renders one brand-special block as a single list row. The count is 1 when a bean is set and 0
 * when it is null. The row holds a top banner, one large left image, two stacked right images and
 * a countdown timer. Sizes are derived once in the constructor from the screen width using
 * 750-based ratios. getView loads the banner and up to three item images, restarts the countdown
 * from the bean's timing value and wires each image to report its matching item to the listener.
 * setData swaps the bean and triggers a redraw.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.BrandProductBean;
import com.ellaza.bz.app.bean.BrandSpecialBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.widget.TimerTextView3;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class BrandProductAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The whole adapter shows this one bean; its items list feeds the three product images by
	 * index.
	 */
	private BrandSpecialBean  mData;
	private DisplayImageOptions options;
	/**
	 * Null until setonSecSkillListener is called; clicks are ignored while it is null.
	 */
	private onSecSkillListener mListener;
	private AbsListView.LayoutParams lp;
	
	private LinearLayout.LayoutParams topImglp;
	private RelativeLayout.LayoutParams leftImglp;
	private LinearLayout.LayoutParams imglp;
	
	public BrandProductAdapter(Context content,
			BrandSpecialBean list) {
		super();
		mContext = content;
		mData = list;
		options = new DisplayImageOptions.Builder()
		// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)// 设置图片在下载期间显示的图片
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(300, true, false, false)) // 是否图片加载好后渐入的动画时间
				.build();
		int w = ScreenUtil.getScreenWidth(mContext);// 手机屏的宽
		
		lp = new AbsListView.LayoutParams(w,
				AbsListView.LayoutParams.WRAP_CONTENT);
		
		// Fixed 695 by 50 pixels, not scaled to the screen, with a bottom margin of getPixel(4).
		topImglp = new LinearLayout.LayoutParams(695,50);
		topImglp.setMargins(0, 0, 0, ScreenUtil.getPixel(mContext, 4));
		
		// Width is 280/750 of the screen and height keeps a 214:305 ratio to it. On a 1080 px
		// screen the width is 1080 * 280 / 750 = 403, and the height is 403 * 305 / 214 = 574,
		// computed from the already truncated width.
		leftImglp = new RelativeLayout.LayoutParams(w*280/750, w*280/750*305/214);
	
		 // Each right image fills the width left beside the big image after getPixel(26). Two of
		 // them plus a getPixel(6) gap match the big image's height. Example with 1080 px and
		 // getPixel giving 78 and 18: width 1080 - 78 - 403 = 599, height (574 - 18) / 2 = 278.
		 imglp = new LinearLayout.LayoutParams(w-ScreenUtil.getPixel(mContext, 26)-w*280/750, (w*280/750*305/214-ScreenUtil.getPixel(mContext, 6))/2);
	
	}

	@Override
	public int getCount() {
		// At most one row: the whole bean is drawn as a single item.
		return mData==null?0:1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole bean whatever the position, since there is only one row.
		return mData;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View currentView, ViewGroup parent) {
		ViewHolder vh;
		if (currentView == null) {
			currentView = LayoutInflater.from(mContext).inflate(
					R.layout.view_brand_product_item, null);
			vh = new ViewHolder();
			
			vh.topImg = (ImageView) currentView.findViewById(R.id.brandTopImg);
			vh.topImg.setLayoutParams(topImglp);

			vh.ll_view1 = (RelativeLayout) currentView.findViewById(R.id.ll_view1);
			vh.imga1 = (ImageView) currentView.findViewById(R.id.brandImgTop);
			vh.imga2 = (ImageView) currentView.findViewById(R.id.brandImgBottom);
			
			vh.seckillImg = (ImageView) currentView.findViewById(R.id.brandLedtImg);
			vh.seckillImg.setLayoutParams(leftImglp);
			
			vh.imga1.setLayoutParams(imglp);
			vh.imga2.setLayoutParams(imglp);
			
			vh.downtimeTxt = (TimerTextView3) currentView.findViewById(R.id.downtimeTxt);

			// Order maps item index to image: item 0 goes to the large left image, item 1 to the
			// top-right image and item 2 to the bottom-right image.
			vh.imgVec = new ImageView[3];
			vh.imgVec[0] = vh.seckillImg;
			vh.imgVec[1] = vh.imga1;
			vh.imgVec[2] = vh.imga2;

			currentView.setTag(vh);
		} else {
			vh = (ViewHolder) currentView.getTag();
		}
		
		if(mData!=null){
			List<BrandProductBean> sulist = mData.getItems();
			// With a null or empty item list nothing is loaded and the countdown is not started
			// for this bind.
			if(sulist!=null && sulist.size()>0){
				ImageLoader.getInstance().displayImage(mData.getImg(),vh.topImg,options);
				// 时间
				int rewardTime = Integer.parseInt(mData.getTiming());// 秒数
				// When the timer reports it is running, it is stopped before the new count is set,
				// so each bind restarts the countdown from the freshly parsed seconds.
				if (!vh.downtimeTxt.isRunning()) {
					vh.downtimeTxt.setSecond(rewardTime);
					vh.downtimeTxt.start();
				} else {
					vh.downtimeTxt.stop();
					vh.downtimeTxt.setSecond(rewardTime);
					vh.downtimeTxt.start();
				}
				vh.downtimeTxt.setVisibility(View.VISIBLE);
				// Bounded by both the item count and the three image slots. Extra items are
				// ignored, and with fewer items the remaining slots are not loaded on this bind.
				for(int i=0;i<sulist.size() && i<vh.imgVec.length;i++){
					ImageLoader.getInstance().displayImage(sulist.get(i).getImg(),vh.imgVec[i],options);
				}
				vh.ll_view1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The handlers read mData when clicked, not when bound, so after setData
						// they use the new bean's items. The size check keeps each index within
						// the list.
						if(mListener!=null && mData.getItems().size()>0){
							mListener.onBrandSpecial(mData.getItems().get(0));
						}
					}
				});
				vh.imga1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(mListener!=null && mData.getItems().size()>1){
							mListener.onBrandSpecial(mData.getItems().get(1));
						}
					}
				});
				vh.imga2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(mListener!=null && mData.getItems().size()>2){
							mListener.onBrandSpecial(mData.getItems().get(2));
						}
					}
				});
			}
		}

		return currentView;
	}

	/**
	 * Replaces the bean; passing null empties the list, since getCount then returns 0.
	 */
	public void setData(BrandSpecialBean list) {
		mData = list;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		ImageView topImg;
		RelativeLayout ll_view1;
		ImageView seckillImg;
		ImageView imga1;
		ImageView imga2;
		TimerTextView3 downtimeTxt;
		ImageView[] imgVec;
	}

	public void setonSecSkillListener(onSecSkillListener listener) {
		mListener = listener;
	}

	public interface onSecSkillListener {
		public void onBrandSpecial(BrandProductBean bean);
	}
}
