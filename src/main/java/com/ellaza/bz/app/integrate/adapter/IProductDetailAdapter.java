/*
 * Renders a whole product detail page as the single row of a list: a square media carousel, price
 * and sale status, seller details, product attributes and a list of user comments. The product
 * bean and the comment bean arrive separately through setData and setSellerComm, and each call
 * triggers a rebind of that one row. Taps on the row go to an OnIsellerDetail listener and
 * carousel video events go to a VideoHandleListener; while either is unset, those events do
 * nothing. The carousel is filled only on a bind with data while isInit is false, so later rebinds
 * update the text without rebuilding it.
 */
package com.ellaza.bz.app.integrate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.IProductDetailBean;
import com.ellaza.bz.app.bean.SellerCommBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.GradeView;
import com.ellaza.bz.app.widget.mixroll.MixBean;
import com.ellaza.bz.app.widget.mixroll.MixRollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class IProductDetailAdapter extends BaseAdapter {
	private Context mContext;
	private DisplayImageOptions options;
	/**
	 * Screen width in pixels, used for both sides of the carousel's layout params so the carousel
	 * is square.
	 */
	private int w;
	private IProductDetailBean mData;
	private SellerCommBean mComData;
	/**
	 * Carousel of the most recently inflated row, kept so checkPlayerStatus can reach it outside
	 * getView.
	 */
	private MixRollView mRoll;
	private OnIsellerDetail OnIsellerDetailListener;
	private VideoHandleListener vListener;
	/**
	 * Guards the one-time carousel fill in getView; it starts false and only getView and setIsInit
	 * change it.
	 */
	private Boolean isInit = false;
	
	public IProductDetailAdapter(Context mContext) {
		super();
		this.mContext = mContext;
		w = ScreenUtil.getScreenWidth(mContext);
		options = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.image_loading)
        .showImageOnLoading(R.drawable.image_loading)
        .imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .cacheInMemory(true)
        .showImageOnFail(R.drawable.image_loading)  
        .cacheOnDisk(true)    
        .displayer(new FadeInBitmapDisplayer(300, true, false, false))
        .build();
	}

	@Override
	public int getCount() {
		// Always one row, because the whole detail page is a single view.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated and looked up only when no recycled view is passed in; the holder is
		// stored as the view's tag and read back on later binds.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from (mContext).inflate (
					R.layout.view_integrate_iseller_detail, null);
			holder.mixroller = (MixRollView)convertView.findViewById(R.id.mixroll);
			mRoll = (MixRollView)convertView.findViewById(R.id.mixroll);
			holder.priceTxt = (TextView)convertView.findViewById(R.id.priceTxt);
			holder.oldTxt = (TextView)convertView.findViewById(R.id.oldTxt);
			holder.submitBtn = (TextView)convertView.findViewById(R.id.submitBtn);
			holder.SnameTxt_re = (TextView)convertView.findViewById(R.id.SnameTxt_re);
			holder.numTxt = (TextView)convertView.findViewById(R.id.numTxt);
			holder.contentTxt = (TextView)convertView.findViewById(R.id.contentTxt);
			holder.DetailView = convertView.findViewById(R.id.DetailView);
			holder.SnameTxt_de = (TextView)convertView.findViewById(R.id.SnameTxt_de);
			holder.addressTxt = (TextView)convertView.findViewById(R.id.addressTxt);
			holder.MapView = convertView.findViewById(R.id.MapView);
			holder.callIcon = convertView.findViewById(R.id.callIcon);
			holder.CommView = convertView.findViewById(R.id.CommView);
			holder.gradeView = (GradeView)convertView.findViewById(R.id.gradeView);
			holder.CommScoreTxt = (TextView)convertView.findViewById(R.id.CommScoreTxt);
			holder.CommNumTxt = (TextView)convertView.findViewById(R.id.CommNumTxt);
			holder.CommItem = (LinearLayout)convertView.findViewById(R.id.CommItem);
			holder.buyNumOrderStrTxt = (TextView)convertView.findViewById(R.id.buyNumOrderStrTxt);
			holder.buyNumPersonStrTxt = (TextView)convertView.findViewById(R.id.buyNumPersonStrTxt);
			holder.buyNumOrderStrView = convertView.findViewById(R.id.buyNumOrderStrView);
			holder.buyNumPersonView = convertView.findViewById(R.id.buyNumPersonView);
			holder.brandTxt = (TextView)convertView.findViewById(R.id.brandTxt);
			holder.specTxt = (TextView)convertView.findViewById(R.id.specTxt);
			holder.shelfLifeTxt = (TextView)convertView.findViewById(R.id.shelfLifeTxt);
			holder.inventoryTxt = (TextView)convertView.findViewById(R.id.inventoryTxt);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w); 
			holder.mixroller.setLayoutParams(params);
			convertView.setTag (holder);
		} else {
			holder = (ViewHolder)convertView.getTag ();
		}
		
		if(null != mData){
			// Only the first bind with data builds the carousel; later binds, such as the one
			// triggered by setSellerComm, skip this block, so updateData is not called again
			// unless setIsInit(false) resets the flag.
			if(!isInit){
				isInit = true;
				// Entries are ordered video first, then image: a product with a video yields [type
				// 2 video, type 1 image], and one without yields just [type 1 image].
				List<MixBean> list  = new ArrayList<MixBean>();
				if(!TextUtil.isEmpty(mData.getVideo())){
					MixBean videoBean = new MixBean();
					videoBean.setType("2");
					videoBean.setVideo(mData.getVideo());
					videoBean.setVideoImg(mData.getVideoImg());
					list.add(videoBean);
				}
				MixBean imgBean = new MixBean();
				imgBean.setType("1");
				imgBean.setImg(mData.getImg());
				list.add(imgBean);
				holder.mixroller.updateData(list);
				holder.mixroller.setOnItemClickLisener(new MixRollView.OnItemClickLisener() {
					@Override
					public void onPlayFinish() {
						if(null != vListener){
							vListener.onPlayFinish();
						}
					}
					
					@Override
					public void onItemClick(SuperVideoPlayer view) {
						if(null != vListener){
							vListener.onVideoClick(view);
						}
					}
					
					// Plain item taps on the carousel are not forwarded.
					@Override
					public void onItemClick(int position) {
					}
				});
			}
			holder.priceTxt.setText("￥"+mData.getPrice());
			holder.oldTxt.setText("￥"+mData.getOldPrice());
			// OR-ing in the strike-through flag keeps the view's other paint flags set.
			holder.oldTxt.setPaintFlags(holder.oldTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
			holder.SnameTxt_re.setText(mData.getSname());
			holder.numTxt.setText(mData.getSalesNum()+"人");
			holder.contentTxt.setText(mData.getContent());
			holder.SnameTxt_de.setText(mData.getSname());
			holder.addressTxt.setText(mData.getAddress());
			holder.gradeView.setSelectCnt(mData.getEvalStar());
			holder.CommScoreTxt.setText(mData.getEvalStar()+"分");
			holder.buyNumOrderStrTxt.setText(mData.getBuyNumOrderStr());
			holder.buyNumPersonStrTxt.setText(mData.getBuyNumPersonStr());
			// The order and person purchase rows are hidden when their strings are empty.
			holder.buyNumOrderStrView.setVisibility(TextUtil.isEmpty(mData.getBuyNumOrderStr())?View.GONE:View.VISIBLE);
			holder.buyNumPersonView.setVisibility(TextUtil.isEmpty(mData.getBuyNumPersonStr())?View.GONE:View.VISIBLE);
			// Labels are padded with spaces to line up; the brand, spec and shelf life rows hide
			// when empty, while inventory is always shown.
			holder.brandTxt.setText("品        牌   "+mData.getBrand());
			holder.specTxt.setText("产品规格   "+mData.getSpec());
			holder.shelfLifeTxt.setText("保质天数   "+mData.getShelfLife());
			holder.inventoryTxt.setText("库        存   "+mData.getInventory());
			holder.brandTxt.setVisibility(TextUtil.isEmpty(mData.getBrand())?View.GONE:View.VISIBLE);
			holder.specTxt.setVisibility(TextUtil.isEmpty(mData.getSpec())?View.GONE:View.VISIBLE);
			holder.shelfLifeTxt.setVisibility(TextUtil.isEmpty(mData.getShelfLife())?View.GONE:View.VISIBLE);
			
			// Status 1 reads 'buy now', 0 'expired' and 2 'sold out'; any other status keeps
			// whatever text the button already had.
			if(mData.getStatus() == 1){
				holder.submitBtn.setText("立即抢购");
			}else if(mData.getStatus() == 0){
				holder.submitBtn.setText("过期了");
			}else if(mData.getStatus() == 2){
				holder.submitBtn.setText("抢光了");
			}
			// Only status 1 enables the button and gives it the red background; every other status
			// leaves it disabled and gray.
			holder.submitBtn.setEnabled(mData.getStatus() == 1 );
			holder.submitBtn.setBackgroundResource(mData.getStatus() == 1?R.drawable.red_btn:R.drawable.gray_btn);
			
			// Listeners are reattached on every bind and read mData when clicked, so they use the
			// bean from the latest setData; each does nothing without a registered listener.
			holder.submitBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(null != OnIsellerDetailListener){
						OnIsellerDetailListener.onSubmit(mData.getBuyNumOrder());
					}
				}
			});
			holder.DetailView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(null != OnIsellerDetailListener){
						OnIsellerDetailListener.onDetail(mData.getLink());
					}
				}
			});
			holder.MapView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(null != OnIsellerDetailListener){
						OnIsellerDetailListener.onMap(mData.getLongAlt());
					}
				}
			});
			holder.callIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(null != OnIsellerDetailListener){
						OnIsellerDetailListener.onCall(mData.getTelePhone());
					}
				}
			});
			holder.CommView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(null != OnIsellerDetailListener){
						OnIsellerDetailListener.onComm();
					}
				}
			});
		}
		
		// Comments render independently of mData, so they can appear before the product details
		// arrive.
		if(null != mComData){
			holder.CommNumTxt.setText(mComData.getTotal()+"人评价");
			// The container is emptied first so repeated binds do not stack duplicate comment
			// views, and each item gets a freshly inflated view.
			holder.CommItem.removeAllViews();
			for(SellerCommBean.SellerItemCommBean bean : mComData.getItems()){
				View view = LayoutInflater.from (mContext).inflate (
						R.layout.view_item_comm, null);
				TextView useName = (TextView)view.findViewById(R.id.useName);
				TextView dateTxt = (TextView)view.findViewById(R.id.dateTxt);
				GradeView gradeView = (GradeView)view.findViewById(R.id.gradeView);
				TextView message = (TextView)view.findViewById(R.id.message);
				useName.setText(bean.getUsername());
				dateTxt.setText(bean.getDate());
				// The score string is parsed as a float, and a non-numeric score throws
				// NumberFormatException here.
				gradeView.setSelectCnt(Float.valueOf(bean.getScore()));
				message.setText(bean.getContent());
				holder.CommItem.addView(view);
			}
		}
		return convertView;
	}
	
	/**
	 * Caches the row's child views so rebinds skip findViewById.
	 */
	private class ViewHolder {
		MixRollView mixroller;
		TextView priceTxt;
		TextView oldTxt;
		TextView submitBtn;
		TextView SnameTxt_re;
		TextView numTxt;
		TextView contentTxt;
		View DetailView;
		
		TextView SnameTxt_de;
		TextView addressTxt;
		View MapView;
		View callIcon;
		View CommView;
		GradeView gradeView;
		TextView CommScoreTxt;
		TextView CommNumTxt;
		LinearLayout CommItem;
		
		TextView buyNumOrderStrTxt;
		TextView buyNumPersonStrTxt;
		View buyNumOrderStrView;
		View buyNumPersonView;
		TextView brandTxt;
		TextView specTxt;
		TextView shelfLifeTxt;
		TextView inventoryTxt;
	}

	/**
	 * Replaces the product bean and rebinds the row; the carousel is refreshed only if isInit is
	 * false.
	 */
	public void setData(IProductDetailBean data){
		this.mData = data;
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the comment bean and rebinds, which rebuilds the comment list from scratch.
	 */
	public void setSellerComm(SellerCommBean data){
		this.mComData = data;
		notifyDataSetChanged();
	}
	
	public void setOnIsellerDetailListener(
			OnIsellerDetail OnIsellerDetailListener) {
		this.OnIsellerDetailListener = OnIsellerDetailListener;
	}

	
	public void setVideoHandleListener(VideoHandleListener listener){
		this.vListener = listener;
	}
	
	/**
	 * Each callback receives a raw string field from the product bean, such as the phone number or
	 * the map coordinate string.
	 */
	public interface OnIsellerDetail{
		void onSubmit(String buyNumOrder);
		void onDetail(String link);
		void onMap(String longAlt);
		void onComm();
		void onCall(String Phone);
	}
	
	/**
	 * Setting false makes the next bind with data rebuild the carousel.
	 */
	public void setIsInit(Boolean initComplete){
		this.isInit =  initComplete;
	}
	
	public Boolean getIsInit(){
		return this.isInit;
	}
	
    /**
     * Receives video taps and the end of playback from the carousel.
     */
    public interface VideoHandleListener{
		void onVideoClick(SuperVideoPlayer view);
		void onVideoClick(int position);
		void onPlayFinish();
	}
    
    /**
     * Passes the index to the carousel's checkStatus, and does nothing before the first row has
     * been inflated.
     */
    public void checkPlayerStatus(int index) {
    	if(null != mRoll){
    		mRoll.checkStatus(index);
    	}
	}
}
