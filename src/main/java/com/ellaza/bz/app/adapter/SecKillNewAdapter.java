/*
 * Renders each row from one inner list of a list of SecKillNewBean lists. The first bean of a row
 * goes to the large seckillImg and the first clickable area. Beans two to five go to four smaller
 * title, subtitle and image slots. Row size and small-image size are computed once in the
 * constructor and shared by all rows. A tap on any of the five areas passes the bean behind it to
 * onSecSkillListener.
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
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.SecKillNewBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class SecKillNewAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * Each inner list is one row. The slot indices assume at most five beans per row, matching one
	 * large slot and four small ones.
	 */
	private List<List<SecKillNewBean>> mData;
	private DisplayImageOptions options;
	private onSecSkillListener mListener;
	private LinearLayout.LayoutParams imglp;
	private AbsListView.LayoutParams lp;
	public interface onSecSkillListener{
		void onSecKill(SecKillNewBean sb);
	}
	public SecKillNewAdapter(Context content,
			List<List<SecKillNewBean>> list) {
		this.mContext = content;
		this.mData=list;
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.image_loading)
		.showImageOnLoading(R.drawable.image_loading)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
		.displayer(new FadeInBitmapDisplayer(300, true, false, false))// 是否图片加载好后渐入的动画时间
		.build();
		
		// Rows span the screen width. Their height is width*234/377 plus 10 converted by getPixel,
		// so a width of 1080 gives 1080*234/377 = 670 before the addition.
		int w = ScreenUtil.getScreenWidth(mContext);
		lp = new AbsListView.LayoutParams(
				w, 
				w* 234/377 + ScreenUtil.getPixel(mContext, 10));
		
		// A single 60-by-60 params object is shared by all four small images in every row.
		imglp = new LinearLayout.LayoutParams(ScreenUtil.getPixel(mContext, 60), ScreenUtil.getPixel(mContext,60));
	}
	@Override
	public int getCount() {
		return mData.size();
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
	public View getView(final int position, View currentView, ViewGroup parent) {
		final ViewHolder vh;
		if(currentView == null){
			currentView = LayoutInflater.from(mContext).inflate(R.layout.view_home_seckill_item, null);
			currentView.setLayoutParams(lp);
			vh = new ViewHolder();
			vh.ti1 = (TextView) currentView.findViewById(R.id.ti1);
			vh.ti2 = (TextView) currentView.findViewById(R.id.ti2);
			vh.ti3 = (TextView) currentView.findViewById(R.id.ti3);
			vh.ti4 = (TextView) currentView.findViewById(R.id.ti4);
			vh.subti1 = (TextView) currentView.findViewById(R.id.subti1);
			vh.subti2 = (TextView) currentView.findViewById(R.id.subti2);
			vh.subti3 = (TextView) currentView.findViewById(R.id.subti3);
			vh.subti4 = (TextView) currentView.findViewById(R.id.subti4);
			vh.imga1 = (ImageView) currentView.findViewById(R.id.imga1);
			vh.imga2 = (ImageView) currentView.findViewById(R.id.imga2);
			vh.imga3 = (ImageView) currentView.findViewById(R.id.imga3);
			vh.imga4 = (ImageView) currentView.findViewById(R.id.imga4);
			vh.seckillImg = (ImageView) currentView.findViewById(R.id.seckillImg);
			vh.imga1.setLayoutParams(imglp);
			vh.imga2.setLayoutParams(imglp);
			vh.imga3.setLayoutParams(imglp);
			vh.imga4.setLayoutParams(imglp);
			
			// The arrays let the bind loops address slot i directly. imgVec is offset by one
			// because index 0 holds the large image.
			vh.tiVec = new TextView[4];
			vh.tiVec[0] = vh.ti1;
			vh.tiVec[1] = vh.ti2;
			vh.tiVec[2] = vh.ti3;
			vh.tiVec[3] = vh.ti4;
			vh.subTiVec = new TextView[4];
			vh.subTiVec[0] = vh.subti1;
			vh.subTiVec[1] = vh.subti2;
			vh.subTiVec[2] = vh.subti3;
			vh.subTiVec[3] = vh.subti4;
			vh.imgVec = new ImageView[5];
			vh.imgVec[0] = vh.seckillImg;
			vh.imgVec[1] = vh.imga1;
			vh.imgVec[2] = vh.imga2;
			vh.imgVec[3] = vh.imga3;
			vh.imgVec[4] = vh.imga4;
			vh.ll_view1 = (LinearLayout) currentView.findViewById(R.id.ll_view1);
			vh.ll_view2 = (LinearLayout) currentView.findViewById(R.id.ll_view2);
			vh.ll_view3 = (LinearLayout) currentView.findViewById(R.id.ll_view3);
			vh.ll_view4 = (LinearLayout) currentView.findViewById(R.id.ll_view4);
			vh.ll_view5 = (LinearLayout) currentView.findViewById(R.id.ll_view5);
			currentView.setTag(vh);
		}else{
			vh = (ViewHolder) currentView.getTag();
		}
		List<SecKillNewBean> sulist = mData.get(position);
		// An empty row skips all binding, so a recycled view keeps the text, images and listeners
		// from whatever it showed before.
		if( sulist.size() >0){
			for(int i =0; i< 4; i++){
				// Small slot i shows only when bean i+1 exists. For example, a row of 3 beans
				// shows slots 0 and 1 and hides 2 and 3.
				vh.tiVec[i].setVisibility((sulist.size()>=i+2)?View.VISIBLE:View.GONE);
				vh.subTiVec[i].setVisibility((sulist.size()>=i+2)?View.VISIBLE:View.GONE);
				vh.imgVec[i+1].setVisibility((sulist.size()>= i+2)?View.VISIBLE:View.GONE);
			}
			// Bean 0 sets only the large image. Each bean i>0 fills title and subtitle slot i-1
			// and image i.
			for(int i=0; i< sulist.size(); i++){
				if(i>0){
					vh.tiVec[i-1].setText(sulist.get(i).getTitle());
					vh.subTiVec[i-1].setText(sulist.get(i).getSubtitle());			
				}
				ImageLoader.getInstance().displayImage(sulist.get(i).getImg(), vh.imgVec[i],options);
			}
			// Each area reads mData at click time and checks the list size first, so a tap on an
			// area with no bean behind it is ignored.
			vh.ll_view1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mListener!=null && mData.get(position).size()>0 ){
						mListener.onSecKill(mData.get(position).get(0));
					}
					
				}
			});
			vh.ll_view2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mListener!=null && mData.get(position).size()>1 ){
						mListener.onSecKill(mData.get(position).get(1));
					}
					
				}
			});
			vh.ll_view3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mListener!=null && mData.get(position).size()>2 ){
						mListener.onSecKill(mData.get(position).get(2));
					}
					
				}
			});
			vh.ll_view4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mListener!=null && mData.get(position).size()>3 ){
						mListener.onSecKill(mData.get(position).get(3));
					}
					
				}
			});
			vh.ll_view5.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mListener!=null && mData.get(position).size()>4 ){
						mListener.onSecKill(mData.get(position).get(4));
					}
					
				}
			});
		}
		
		return currentView;
	}
	
	/**
	 * Passing null turns off click reporting, because every handler checks for a listener before
	 * calling it.
	 */
	public void setonSecSkillListener(onSecSkillListener listener){
		this.mListener=listener;
	}

	private class ViewHolder{
		TextView ti1,ti2,ti3,ti4,subti1,subti2,subti3,subti4;
		TextView[] tiVec,subTiVec;
		ImageView seckillImg,imga1,imga2,imga3,imga4;
		ImageView[] imgVec;
		LinearLayout ll_view1,ll_view2,ll_view3,ll_view4,ll_view5;
		
	}
}
