/*
 * Shows the user's favorites as either sellers or products: type 1 selects the seller list, any
 * other value the product list. getCount, getItem and getView all read the same type, so after
 * changeType the list must be refreshed for the rows to match. Both kinds share one row layout:
 * seller rows show a colored label, star grade and score, while product rows show the price and a
 * struck-through old price. Images load through ImageLoader with options built once in the
 * constructor.
 */
package com.ellaza.bz.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.CollectProductBean;
import com.ellaza.bz.app.bean.CollectSellerBean;
import com.ellaza.bz.app.util.DistanceUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.widget.GradeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class MyCollectAdapter extends BaseAdapter {
	private Context mContext;
	private List<CollectSellerBean> sList;
	private List<CollectProductBean> pList;
	/**
	 * Reused for every row: a placeholder while loading or for an empty URI, exact scaling,
	 * RGB_565 bitmaps, memory and disk caching, and a 300 ms fade-in applied only to images
	 * fetched from the network.
	 */
	private DisplayImageOptions options;

	/**
	 * 1 means sellers; every other value means products.
	 */
	private int type;

	public MyCollectAdapter(Context mContext, List<CollectSellerBean> slist,
			List<CollectProductBean> plist, int type) {
		this.mContext = mContext;
		this.sList = slist;
		this.pList = plist;
		this.type = type;

		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();

	}

	/**
	 * Does not refresh by itself; the caller needs notifyDataSetChanged so the count and rows
	 * follow the new type.
	 */
	public void changeType(int type) {
		this.type = type;
	}

	@Override
	public int getCount() {
		return type == 1 ? sList.size() : pList.size();
	}

	@Override
	public Object getItem(int position) {
		return type == 1 ? sList.get(position) : pList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_user_collect, null);

			/** 图片容器 */
			viewHolder.img_logo = (ImageView) convertView
					.findViewById(R.id.img_logo);

			// 自定义图片尺寸：宽为可用宽度的 1/3，高 = 宽 * 5/8
			int w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil
					.getPixel(mContext, 30)) / 6 * 2;
			// Example: with a 1080 px screen width and 90 px from getPixel(mContext, 30),
			// (1080-90)/6*2 = 165*2 = 330 px wide, and 330*5/8 = 206 px high; integer division
			// drops the remainder at each step.
			int h = w * 5 / 8;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
			// The size is set only when a row is inflated; recycled rows keep it, since it depends
			// only on the screen width.
			viewHolder.img_logo.setLayoutParams(lp);

			/** 内容容器 */
			viewHolder.Container_item = (LinearLayout) convertView
					.findViewById(R.id.Container_item);
			viewHolder.TextView_item_name = (TextView) convertView
					.findViewById(R.id.TextView_item_name);
			viewHolder.TextView_item_location = (TextView) convertView
					.findViewById(R.id.TextView_item_location);
			viewHolder.TextView_item_context = (TextView) convertView
					.findViewById(R.id.TextView_item_context);
			viewHolder.TextView_item_money = (TextView) convertView
					.findViewById(R.id.TextView_item_money);
			viewHolder.TextView_item_line = (TextView) convertView
					.findViewById(R.id.TextView_item_line);
			viewHolder.TextView_item_score = (TextView) convertView
					.findViewById(R.id.TextView_item_score);
			viewHolder.TextView_item_lable = (TextView) convertView
					.findViewById(R.id.TextView_item_lable);
			viewHolder.GradeView_item_star = (GradeView) convertView
					.findViewById(R.id.GradeView_item_star);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each branch sets the visibility of both groups of views, because a recycled row may last
		// have shown the other type.
		if (type == 1) {
			CollectSellerBean bean = sList.get(position);
			// Seller types 1 and 2 get their own label backgrounds, and any other type falls back
			// to textview_type_1; the label text is the same in all three cases.
			if (bean.getType() == 1) {
				viewHolder.TextView_item_lable
						.setBackgroundResource(R.drawable.textview_type_3);
				viewHolder.TextView_item_lable.setText(bean.getLable());
			} else if (bean.getType() == 2) {
				viewHolder.TextView_item_lable
						.setBackgroundResource(R.drawable.textview_type_2);
				viewHolder.TextView_item_lable.setText(bean.getLable());
			} else {
				viewHolder.TextView_item_lable
						.setBackgroundResource(R.drawable.textview_type_1);
				viewHolder.TextView_item_lable.setText(bean.getLable());
			}
			ImageLoader.getInstance().displayImage(bean.getLogo(),
					viewHolder.img_logo, options);
			viewHolder.TextView_item_name.setText(bean.getSname());
			viewHolder.TextView_item_context.setText(bean.getRemarks());

			viewHolder.TextView_item_money.setVisibility(View.GONE);
			viewHolder.TextView_item_line.setVisibility(View.GONE);
			viewHolder.GradeView_item_star.setVisibility(View.VISIBLE);
			viewHolder.TextView_item_lable.setVisibility(View.VISIBLE);

			// The score is evalStar with 分 appended, so a value of 4.5 shows as 4.5分.
			viewHolder.TextView_item_score.setText(bean.getEvalStar() + "分");

			// The distance text comes from DistanceUtil, built from the bean's longAlt value and
			// the context.
			viewHolder.TextView_item_location.setText(DistanceUtil.getInstance(
					bean.getLongAlt(), mContext).getDistance());

		} else {
			CollectProductBean bean = pList.get(position);
			// Any exception while binding a product is logged and swallowed, leaving the row
			// partly filled with what it held before.
			try {
				ImageLoader.getInstance().displayImage(bean.getImg(),
						viewHolder.img_logo, options);
				viewHolder.TextView_item_name.setText(bean.getTitle());
				viewHolder.TextView_item_context.setText(bean.getContent());
				viewHolder.GradeView_item_star.setVisibility(View.GONE);
				viewHolder.TextView_item_lable.setVisibility(View.GONE);
				viewHolder.TextView_item_line.setVisibility(View.VISIBLE);
				viewHolder.TextView_item_money.setVisibility(View.VISIBLE);
				// The current price is prefixed with the full-width yuan sign.
				viewHolder.TextView_item_money.setText("￥" + bean.getPrice());
				// A null old price becomes an empty string, so the SpannableString can be built
				// and the span covers zero characters.
				String pri = bean.getOldPrice() == null ? "" : bean.getOldPrice();
				SpannableString sp = new SpannableString(pri);
				// The strikethrough spans the whole old price, which product rows show in the
				// score view.
				sp.setSpan(new StrikethroughSpan(), 0, pri.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.TextView_item_score.setText(sp);
				viewHolder.TextView_item_location.setText(DistanceUtil
						.getInstance(bean.getLongAlt(), mContext)
						.getDistance());
			} catch (Exception e) {
				Log.e("tag", "我的收藏 ：　　－－　" + e.toString());
			}
		}
		return convertView;
	}

	/**
	 * Caches the views of one inflated row, stored as the row tag so getView can skip repeated
	 * lookups.
	 */
	private class ViewHolder {

		ImageView img_logo;

		LinearLayout Container_item;

		TextView TextView_item_name, TextView_item_location,
				TextView_item_context, TextView_item_money,
				TextView_item_score, TextView_item_line, TextView_item_lable;

		GradeView GradeView_item_star;
	}

}
