/*
 * Binds a list of SearchBean results to rows of the view_search layout. getView inflates a row
 * only when no recycled view is given, and it caches the row's child views in a ViewHolder stored
 * as the row's tag. It then fills every field from the bean at that position on each call. Images
 * load asynchronously through the ImageLoader singleton with the options built in the constructor,
 * and the distance text comes from DistanceUtil.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.SearchBean;
import com.ellaza.bz.app.util.DistanceUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.widget.GradeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
	/**
	 * Kept by reference, so count and item lookups read the caller's list directly.
	 */
	private List<SearchBean> mData;
	private Context mContext;
	private DisplayImageOptions options;

	public SearchAdapter(List<SearchBean> mData, Context mContext){
		this.mData = mData;
		this.mContext = mContext;

		// Shared by every row: a placeholder while loading or when the URI is empty, RGB_565
		// decoding, memory and disk caching, and a 300 ms fade that the three flags limit to
		// images fetched from the network.
		this.options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))// 是否图片加载好后渐入的动画时间
				.build();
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
		// The position doubles as the id, so an id moves with its row when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means no row can be recycled, so one is inflated and its children are
		// looked up once. Otherwise the holder stored as the tag is reused.
		if (convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_search, null);
			viewHolder.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
			// The logo takes a third of the screen width minus a 30-unit margin, and its height is
			// 5/8 of that, all in integer math. For example, with a width of 1080 and getPixel
			// returning 90, w = 990/6*2 = 330 and h = 330*5/8 = 206.
			int w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 30))/6*2;
			int h = w*5/8;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
			viewHolder.img_logo.setLayoutParams(lp);
			viewHolder.TextView_item_name = (TextView) convertView.findViewById(R.id.TextView_item_name);
			viewHolder.TextView_item_location = (TextView) convertView.findViewById(R.id.TextView_item_location);
			viewHolder.TextView_item_context = (TextView) convertView.findViewById(R.id.TextView_item_context);
			viewHolder.TextView_item_money = (TextView) convertView.findViewById(R.id.TextView_item_money);
			viewHolder.TextView_item_line = (TextView) convertView.findViewById(R.id.TextView_item_line);
			viewHolder.TextView_item_score = (TextView) convertView.findViewById(R.id.TextView_item_score);
			viewHolder.TextView_item_lable = (TextView) convertView.findViewById(R.id.TextView_item_lable);
			viewHolder.GradeView_item_star = (GradeView) convertView.findViewById(R.id.GradeView_item_star);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		SearchBean bean = mData.get(position);
		// Types 1 and 2 each pick their own label background, and any other value falls back to
		// textview_type_1. The label text is the same in every branch.
		if (bean.getType() == 1){
			viewHolder.TextView_item_lable.setBackgroundResource(R.drawable.textview_type_3);
			viewHolder.TextView_item_lable.setText(bean.getLable());
		}else if (bean.getType() == 2){
			viewHolder.TextView_item_lable.setBackgroundResource(R.drawable.textview_type_2);
			viewHolder.TextView_item_lable.setText(bean.getLable());
		}else {
			viewHolder.TextView_item_lable.setBackgroundResource(R.drawable.textview_type_1);
			viewHolder.TextView_item_lable.setText(bean.getLable());
		}
		ImageLoader.getInstance().displayImage(bean.getImg(), viewHolder.img_logo,options);
		viewHolder.TextView_item_name.setText(bean.getTitle());
		viewHolder.TextView_item_context.setText(bean.getRemarks());
		// Visibility is set on every bind, not once at inflation, so a recycled row always ends in
		// the same state.
		viewHolder.TextView_item_money.setVisibility(View.GONE);
		viewHolder.TextView_item_line.setVisibility(View.GONE);
		viewHolder.GradeView_item_star.setVisibility(View.VISIBLE);
		viewHolder.TextView_item_lable.setVisibility(View.VISIBLE);
		// The score is the raw star value followed by the 分 suffix.
		viewHolder.TextView_item_score.setText(bean.getEvalStar() + "分");
		
		viewHolder.TextView_item_location.setText(DistanceUtil.getInstance(bean.getLongAlt(),mContext).getDistance());
		return convertView;
	}

	private class ViewHolder {
		ImageView img_logo;
		TextView TextView_item_name;
		TextView TextView_item_location;
		TextView TextView_item_context;
		TextView TextView_item_lable;
		TextView TextView_item_money;
		TextView TextView_item_line;
		TextView TextView_item_score;
		GradeView GradeView_item_star;
	}
}
