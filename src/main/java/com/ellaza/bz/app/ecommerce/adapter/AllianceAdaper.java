/*
 * A list adapter for a screen with four fixed rows. Row 0 is an image carousel fed by setImgRow,
 * row 1 is a two-column grid over the TypeTwoBean list, row 2 is a second carousel fed by
 * setImgRow2, and row 3 is a shop item view fed by setShopItemList. Each setter copies its data
 * into lists the adapter owns and then calls notifyDataSetChanged, so getView rebuilds the rows
 * from those lists. Each row view is kept in a field and reused. Grid and carousel clicks all go
 * to the single AlianceListener, and carousel indexes are looked up in the AdBean lists the
 * setters stored.
 */
package com.ellaza.bz.app.ecommerce.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.AdBean;
import com.ellaza.bz.app.bean.ShopItemsBean;
import com.ellaza.bz.app.bean.TypeTwoBean;
import com.ellaza.bz.app.shop.HotRecommendShopView;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.imgrollview.ImgRollView;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class AllianceAdaper extends BaseAdapter {

	
	private Context mContext;
	private List<TypeTwoBean> mData;
	private NoScrollGridView noscrollgridview;
	private AlianceGridviewAdapter mAdapter;
	private ImgRollView mImgRollView, mImgRollAnotherView;
	private int w, h;
	private List<AdBean> mFocusAdData,mFocusAdData2;
	private List<String> mAdData,mAnotherData;
	private List<ShopItemsBean> shopItemData;
	private AlianceListener onAlianceListenerListener;
	private DisplayImageOptions options;
	private HotRecommendShopView shopItemView;
	
	
	public AllianceAdaper(Context context, List<TypeTwoBean> data) {
		
		mContext = context;
		mData = data;
		// The width is 190/524 of the screen and the height keeps a 19:12 ratio, so a 1048 px
		// screen gives w = 380 and h = 240.
		w = ScreenUtil.getScreenWidth(mContext) * 190 / 524;
		h = w * 12 / 19;
		mAdData = new ArrayList<String>();
		mAnotherData = new ArrayList<String>();
		shopItemData=new ArrayList<ShopItemsBean>();
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(R.drawable.image_loading).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
		
		
	}

	
	@Override
	public int getCount() {
		 
		// There are always four rows, one for each view type, whatever the size of mData; the grid
		// shows mData inside row 1.
		return 4;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		try{
		if(getItemViewType(position)==0){
			if(convertView==null||(mAdData.size()>0&&mImgRollView.getLayoutParams().height==0)){
				// Each carousel is created when nothing is recycled, and again when it was
				// collapsed and data has since arrived. The field keeps the current instance.
				mImgRollView=createFocusAdView();
			}
			mImgRollView.updateData(mAdData);
			System.out.println("轮播数据："+mAdData.size());
			// After 1.5 s, a carousel that still has no URLs shrinks to 0x0. The height==0 test
			// above then makes getView replace it once data arrives. Every bind posts a new
			// delayed check on a Handler for the calling thread's Looper.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if(mAdData.size()<=0){
						System.out.println("轮播没有数据");	
						AbsListView.LayoutParams lp_Gone=new AbsListView.LayoutParams(0,0);
						mImgRollView.setLayoutParams(lp_Gone);
						mImgRollView.viewIsInvisible();
					}				
				}
			}, 1500);
	        convertView=mImgRollView;
	        
		}else if (getItemViewType(position) == 1) {
			// The grid and its adapter are built only when nothing is recycled, and the adapter
			// gets the mData reference held at that moment.
			if (convertView == null) {
				noscrollgridview = new NoScrollGridView(mContext);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
				noscrollgridview.setLayoutParams(lp);
				noscrollgridview.setNumColumns(2);
				noscrollgridview.setVerticalSpacing(1);
				noscrollgridview.setHorizontalSpacing(1);				
				mAdapter = new AlianceGridviewAdapter(mContext, mData);
				noscrollgridview.setAdapter(mAdapter);
			}

			// The listener is set again on each bind, and pos, the grid position, indexes mData
			// directly.
			noscrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					
					if(onAlianceListenerListener!=null){
						onAlianceListenerListener.onItem(mData.get(pos), pos);
					}
				}
			});
	        convertView=noscrollgridview;
		}else if(getItemViewType(position)==2){
			// This follows the same recreate rule as row 0. The click listener that
			// createFocusAdView set is replaced, so clicks here resolve against mFocusAdData2
			// instead of mFocusAdData.
			if(convertView==null||(mAnotherData.size()>0&&mImgRollAnotherView.getLayoutParams().height==0)){
				mImgRollAnotherView=createFocusAdView();
				mImgRollAnotherView.setOnItemClickLisener(new ImgRollView.OnItemClickLisener() {
					@Override
					public void onItemClick(int i) {
						if (onAlianceListenerListener != null) {
							onAlianceListenerListener.onFocusAd(mFocusAdData2.get(i));
						}
					}
				});
			}
			mImgRollAnotherView.updateData(mAnotherData);
			System.out.println("轮播数据："+mAdData.size());
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if(mAnotherData.size()<=0){
						System.out.println("轮播没有数据");	
						AbsListView.LayoutParams lp_Gone=new AbsListView.LayoutParams(0,0);
						mImgRollAnotherView.setLayoutParams(lp_Gone);
						mImgRollAnotherView.viewIsInvisible();
					}				
				}
			}, 1500);
	        convertView=mImgRollAnotherView;
		}			
		else{
			
			// The shop view is created once, and setParentListener receives the listener current
			// at that time. The listener must therefore be set before row 3 is first bound.
			if(shopItemView==null){
				View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_shop_image_list, null);
				shopItemView = new HotRecommendShopView(view);
				shopItemView.setParentListener(onAlianceListenerListener);
			}
			shopItemView.updateShopitemList(shopItemData);
			convertView = shopItemView.getView();
		}
		}catch(Exception e){}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		 
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		
		// Positions 0, 1 and 2 map to their own types, and every other position maps to type 3.
		return position==0?0:(position==1?1:(position==2)?2:3);
	}
	
	
	
	/**
	 * The AdBean list is kept for click lookup, and only its image URLs are shown, so carousel
	 * index i refers to mFocusAdData.get(i).
	 */
	public void setImgRow(List<AdBean> mData) {
		mFocusAdData = mData;		
		mAdData.clear();
		for (AdBean bean : mData) {
			mAdData.add(bean.getImg());
		}
		notifyDataSetChanged();//时刻盯住data的数据的变化
	}
	
	
	
	public void setImgRow2(List<AdBean> mData) {
		mFocusAdData2  = mData;		
		mAnotherData.clear();
		for (AdBean bean : mData) {
			mAnotherData.add(bean.getImg());
		}
		notifyDataSetChanged();//时刻盯住data的数据的变化
	}
	
	

	/**
	 * mAdapter must already exist, which means row 1 has been bound at least once.
	 */
	public void setGridViewData(List<TypeTwoBean> mData) {
		this.mData = mData;
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 设置店铺商品列表数据
	 */
	public void setShopItemList(List<ShopItemsBean> list){
		// The entries are copied into the adapter's own list, so the caller's list object is not
		// kept.
		shopItemData.clear();
		shopItemData.addAll(list);
		notifyDataSetChanged();
	}
	
	
	private ImgRollView createFocusAdView() {
		// The carousel height is 100/360 of the screen width, so a 720 px screen gives 200 px.
		int w1 = ScreenUtil.getScreenWidth(mContext);//屏幕的宽
		int h = w1 * 100 / 360;
		ImgRollView view = new ImgRollView(mContext);	
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,h);
		view.setLayoutParams(lp);
		view.setOnItemClickLisener(new ImgRollView.OnItemClickLisener() {
			@Override
			public void onItemClick(int i) {
				if (onAlianceListenerListener != null) {
					onAlianceListenerListener.onFocusAd(mFocusAdData
							.get(i));
				}
			}
		});
		return view;
	}

	public void setOnAlianceListenerListener(
			AlianceListener onAlianceListenerListener) {
		this.onAlianceListenerListener = onAlianceListenerListener;
	}

	public interface AlianceListener {
		void onItem(TypeTwoBean data, int position);

		void onFocusAd(AdBean bean);

		void onShopBrand(int i, int j);

	}

	

	
}
