/*
 * A sectioned adapter for a pinned-header product list. Each ProductBean is a section, shown as a
 * header with its label, and its item list supplies the rows. A row shows the image, title, sales
 * count, price, a struck-through old price and a quantity stepper. Plus and minus change the
 * item's num in place, refresh the list and then notify OnEProductItemClickListener. Adding is
 * refused with a toast once the cart database count for the product reaches its inventory.
 */
package com.ellaza.bz.app.ecommerce.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.ProductBean;
import com.ellaza.bz.app.database.CartHandler;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.util.ProductUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class EProductListAdapter extends SectionedBaseAdapter {
	
	private Context mContext; 
	private List<ProductBean> mData;
	private DisplayImageOptions options;
	private OnEProductItemClickListener mListener;
	private CartHandler mCartHandler;
	
	public EProductListAdapter(Context context, List<ProductBean> data) {
		mData = data;
		mContext = context;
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
		// The cart handler is fetched once from the DBManager singleton and is used only for the
		// stock check in the add handler.
		mCartHandler = DBManager.getInstance(mContext).getCartHandler();
	}

	@Override
	public Object getItem(int section, int position) {
		 
		return mData.get(section).getList().get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		 
		return position;
	}

	@Override
	public int getSectionCount() {
		 
		return mData.size();
	}

	@Override
	public int getCountForSection(int section) {
		 
		List<ProductBean.ProductItemBean> data = mData.get(section).getList();
		// A section with a null list counts as empty, so the list never asks getItem or
		// getItemView for its rows.
		return  data == null ? 0 :data.size();
	}

	@Override
	public View getItemView(final int section, final int position, View convertView,
			ViewGroup parent) {
		ViewHolder vh;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_order_eproduct_list_item, null);
			vh = new ViewHolder();
			vh.img = (ImageView) convertView.findViewById(R.id.ImageView_item_img);
			// The image is a square whose side is one sixth of the screen width, so a 1080 px
			// screen gives 180 px.
			int wh = ScreenUtil.getScreenWidth(mContext) / 6;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wh,wh);
			vh.img.setLayoutParams(lp);
			vh.titleTxt = (TextView) convertView.findViewById(R.id.TextView_item_title);
			vh.salesNumTxt = (TextView) convertView.findViewById(R.id.TextView_item_salesNum);
			vh.priceTxt = (TextView) convertView.findViewById(R.id.TextView_item_price);
			vh.oldPrice = (TextView) convertView.findViewById(R.id.TextView_item_oldprice);
			vh.numTxt = (TextView) convertView.findViewById(R.id.TextView_item_num);
			vh.addBtn = (ImageView) convertView.findViewById(R.id.ImageView_item_add);
			vh.minusBtn = (ImageView) convertView.findViewById(R.id.ImageView_item_minus);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		// The listeners below capture this bean and are replaced on every bind, so a recycled row
		// always acts on the item it currently shows.
		final ProductBean.ProductItemBean d = mData.get(section).getList().get(position);
		ImageLoader.getInstance().displayImage(d.getImgMini(), vh.img, options);
		vh.titleTxt.setText(d.getTitle());
		vh.salesNumTxt.setText("已售" + d.getSalesNum());
		// The price string is parsed as a Float before formatting, and a non-numeric price throws
		// NumberFormatException.
		vh.priceTxt.setText("￥"+ProductUtil.BigFormatJud(Float.valueOf(d.getPrice())));
		String pri = "￥" + d.getOldPrice() ;
		SpannableString sp = new SpannableString(pri);
		// The strikethrough covers the whole text, including the currency sign.
		sp.setSpan(new StrikethroughSpan(), 0, pri.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		vh.oldPrice.setText(sp);
		// At zero the minus button and the count are hidden, so the stepper cannot be decremented
		// below zero from this row.
		vh.minusBtn.setVisibility(d.getNum() == 0 ? View.GONE : View.VISIBLE);
		vh.numTxt.setVisibility(d.getNum() == 0 ? View.GONE : View.VISIBLE);
		vh.numTxt.setText(String.valueOf(d.getNum()));
		
		final ViewHolder holder = vh;
		vh.minusBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// num is changed before the refresh and the callback, so both see the new value.
				// The row position is passed twice, as both position and temPosition, with the
				// image as the start view.
				d.setNum(d.getNum()-1);
				notifyDataSetChanged();
				if(mListener!=null){
					mListener.onMinus(section,position,d,position,holder.img);
				}
			}
		});
		
		vh.addBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check uses the count stored in the cart database, not d.getNum(). For
				// example, with inventory 5 and a cart count of 5 the toast shows and num stays
				// unchanged.
				if(mCartHandler.getProCount(d.getPid())>=d.getInventory()){
					 Toast.makeText(mContext,R.string.understock, Toast.LENGTH_SHORT).show();
				}else {
					d.setNum(d.getNum()+1);
					notifyDataSetChanged();
					if(mListener!=null){
						// Unlike onMinus, the add button itself is passed as the start view.
						mListener.onAdd(section,position,d,position,holder.addBtn);
					}
				}	
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {					
				if (mListener != null) {
					mListener.onItem(section, position, d);
				}
			}
		});
		return convertView;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		// The header is built in code only when nothing is recycled. Binding below relies on the
		// TextView being child 0 of the LinearLayout.
		if(convertView == null){
			LinearLayout layout = new LinearLayout(mContext);
			TextView tv = new TextView(mContext);
			tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
			int padding = ScreenUtil.getPixel(mContext, 6);
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15); // 设置字体大小，单位SP
			tv.setTextColor(Color.parseColor("#6A6A6A"));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.addView(tv);
			tv.setLayoutParams(lp);
			// The margin is set on the same params object the TextView already holds, so it still
			// applies at layout.
			lp.setMargins(padding, 0, 0, 0);
			layout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
			convertView = layout;
		}
		LinearLayout layout = (LinearLayout) convertView;
		TextView tv = (TextView) layout.getChildAt(0);
		tv.setText(mData.get(section).getLable());
		return convertView;
	}

	public void setOnEProductItemClickListener(OnEProductItemClickListener listener){
		mListener = listener;
	}
	
	public interface OnEProductItemClickListener{
		public void onAdd(int section,int position,ProductBean.ProductItemBean item,int temPosition, ImageView startImage);
		public void onMinus(int section,int position,ProductBean.ProductItemBean item,int temPosition,ImageView startImage);
		public void onItem(int section,int position,ProductBean.ProductItemBean item);
	}
	
	/**
	 * The holder caches each row's child views in its tag so that rebinding skips findViewById.
	 */
	class ViewHolder{
		ImageView img,addBtn,minusBtn;
		TextView  priceTxt, oldPrice,titleTxt,salesNumTxt, numTxt;
	}
}
