/*
 * Feeds a two-column grid of seller items, each cell sized from the screen width and showing an
 * image, title, current price and a struck-through old price. The constructor computes the cell
 * width and padding once and builds the shared image options, and getView reuses them for every
 * cell. The count is padded to an even number. Padded positions get an emptied cell whose tag is
 * cleared, so the next reuse inflates a fresh layout. Taps on the image or the add button go to
 * the listener set with setOnGrileListener, if one is set.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.HotSellerBean;
import com.ellaza.bz.app.database.CartHandler;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.util.ProductUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class SellerGridleAdapter extends BaseAdapter {

	private Context mContext;
	private List<HotSellerBean.SellerItemBean> mData;
	/**
	 * Cell width in pixels: half of the screen width minus ScreenUtil.getPixel(4). For example, a
	 * 1080 px screen with getPixel(4) = 12 gives (1080 - 12) / 2 = 534.
	 */
	private int w;
    private int padding;

	private DisplayImageOptions options;
	
	public SellerGridleAdapter(Context context, List<HotSellerBean.SellerItemBean> data){
		this.mContext = context;
		this.mData = data;
		int with = ScreenUtil.getScreenWidth(mContext);
        w = (with - ScreenUtil.getPixel(mContext,4)) / 2;

		padding = ScreenUtil.getPixel(mContext,8);
		
		// The same placeholder is used while loading, for an empty URI and on failure. RGB_565
		// uses 2 bytes per pixel instead of 4, and images are cached both in memory and on disk.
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

		mCartHandler = DBManager.getInstance(mContext).getCartHandler();
		
	}

	private CartHandler mCartHandler;

	// Pads the count up to an even number so the two-column grid is always filled
	@Override
	public int getCount() {
		// For 5 items, 2 - 1 = 1, so 6 is returned. For 4 items, 2 - 0 = 2 takes the first branch
		// and 4 is returned. For 0 items, 0 is returned.
		int cntr = 2 - mData.size() % 2;
		if(cntr == 2){
			cntr = mData.size();
		}else{
			cntr = mData.size() + cntr;
		}
		return cntr;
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
		
		ViewHolder holder = null;

		// A null tag marks a view that a padded position emptied, so that view must be rebuilt
		// instead of reused.
		if(convertView == null || convertView.getTag() == null){
			holder = new ViewHolder();
			// Inflating with a null parent drops the root's XML layout parameters, which is why
			// explicit grid parameters are set just below.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_home_seller_gridle_item, null);
			
			holder.item_icon = (ImageView) convertView.findViewById(R.id.item_icon);
			holder.item_sname = (TextView) convertView.findViewById(R.id.item_sname);
			holder.item_price = (TextView) convertView.findViewById(R.id.item_price);
			holder.item_oldprice = (TextView) convertView.findViewById(R.id.item_oldprice);
			holder.item_add = (ImageView)convertView.findViewById(R.id.item_add);
			
			// Cell height is w * 100 / 83 in integer math, so a width of 534 gives a height of
			// 643.
			int height = w*100/83;
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(w, height);
			convertView.setLayoutParams(params);
			convertView.setPadding(padding, padding, padding, padding);
			convertView.setBackgroundResource(android.R.color.white);
			
			// The image is a square whose side is w minus getPixel(20). With w = 534 and
			// getPixel(20) = 60, it is 474 by 474.
			int wi = w - ScreenUtil.getPixel(mContext,20);
			int he = wi;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wi, he);
			holder.item_icon.setLayoutParams(lp);
			holder.item_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		if (position < mData.size()) {
			final HotSellerBean.SellerItemBean bean = mData.get(position);
			ImageLoader.getInstance().displayImage(bean.getImg(), holder.item_icon, options);
			holder.item_sname.setText(bean.getTitle());
			holder.item_price.setText("￥" + ProductUtil.BigFormatJud(Float.valueOf(bean
					.getPrice())));
			
			String pri = "￥" + bean.getOldPrice();
			SpannableString sp = new SpannableString(pri);
			sp.setSpan(new StrikethroughSpan(), 0, pri.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.item_oldprice.setText(sp);
			
			// Listeners are set again on every bind, so a recycled cell reports the bean at its
			// current position.
			holder.item_icon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null){
						listener.onItem(bean);
					}
				}
			});

			// holder is assigned in two branches, so the anonymous class cannot capture it; this
			// final copy can be captured.
			final ViewHolder holder1 = holder;
			holder.item_add.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null){
						listener.onAdd(bean, holder1.item_add);
					}
				}
			});
		}else{
			((LinearLayout)convertView).removeAllViews();
			// Clearing the tag makes the next getView that receives this view inflate a new
			// layout, instead of reading a holder whose views were removed.
			convertView.setTag(null);
		}
		return convertView;
	}
	
	class ViewHolder{
		ImageView item_icon;
		TextView item_sname;
		TextView item_price;
		TextView item_oldprice;
		ImageView item_add;
	}

	public OnGrileListener listener;

	public void setOnGrileListener(OnGrileListener listener){
		this.listener = listener;
	}

	/**
	 * onItem fires for a tap on the image. onAdd fires for the add button and also receives that
	 * button's ImageView.
	 */
	public interface OnGrileListener{
		void onItem(HotSellerBean.SellerItemBean sellerItemBean);
		void onAdd(HotSellerBean.SellerItemBean sellerItemBean, ImageView item_add);
	}

}
