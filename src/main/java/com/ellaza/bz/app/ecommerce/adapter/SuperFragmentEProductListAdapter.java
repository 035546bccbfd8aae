/*
 * Binds a list of product beans to recyclable shop rows showing image, label, title, sales count,
 * current and struck-through old price, and a control area that depends on the product's label,
 * status and date type. Cart quantities are read from the CartHandler taken from DBManager at
 * construction, so counts shown reflect the stored cart, not the bean. Taps on minus, add and the
 * row body are passed to an optional ShopSupermarketListener set by the caller; the adapter itself
 * never writes to the cart. Every getView pass resets each visibility, because views are reused
 * between positions.
 */
package com.ellaza.bz.app.ecommerce.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.ProductListItemBean;
import com.ellaza.bz.app.database.CartHandler;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.util.ProductUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class SuperFragmentEProductListAdapter extends BaseAdapter {
	
	/**
	 * Backing list held by reference; getCount and getView read it live, so the caller must call
	 * notifyDataSetChanged after changing it.
	 */
	private List<ProductListItemBean> mData;
	private Context mContext; 
	private CartHandler mCartHandler;
	
    /**
     * Shared image options: placeholder while loading, on empty URI and on failure, RGB_565
     * bitmaps cached in memory and on disk, with a 300 ms fade-in.
     */
    private DisplayImageOptions options;
	
	public SuperFragmentEProductListAdapter(Context context, List< ProductListItemBean > data){
		this.mData = data;
		this.mContext = context;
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// Captured by the click listeners below so each one acts on the bean bound at this pass.
		final ProductListItemBean bean = mData.get(position);
		
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.super_frag_view_order_eproduct_list_item, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.ImageView_item_img);
			// Image and overlay are squares one sixth of the screen width, e.g. 1080 px wide gives
			// 180 x 180.
			int wh = ScreenUtil.getScreenWidth(mContext) / 6;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams (wh, wh);
			holder.img.setLayoutParams(params);
			holder.TextView_item_shop_type = (TextView) convertView.findViewById(R.id.TextView_item__shop_type);
			holder.titleTxt = (TextView) convertView.findViewById(R.id.TextView_item_title);
			holder.salesNumTxt = (TextView) convertView.findViewById(R.id.TextView_item_salesNum);
			holder.priceTxt = (TextView) convertView.findViewById(R.id.TextView_item_price);
			holder.oldPrice = (TextView) convertView.findViewById(R.id.TextView_item_oldprice);
			holder.numTxt = (TextView) convertView.findViewById(R.id.TextView_item_num);
			holder.addBtn = (ImageView) convertView.findViewById(R.id.ImageView_item_add);
			holder.minusBtn = (ImageView) convertView.findViewById(R.id.ImageView_item_minus);
			
			holder.ll_super_market_bottom_image = (LinearLayout) convertView.findViewById(R.id.ll_super_market_bottom_image);
			holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
			holder.TextView_item_seckill = (TextView) convertView.findViewById(R.id.TextView_item_seckill);
			holder.TextView_item_buy = (TextView) convertView.findViewById(R.id.TextView_item_buy);
			holder.alreadySec = (LinearLayout) convertView.findViewById(R.id.alreadySec);
			// Reuses the image's params so the status overlay covers exactly the image area.
			holder.alreadySec.setLayoutParams(params); 
			holder.secKillTips = (TextView) convertView.findViewById(R.id.secKillTips);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		// Only the last row shows the bottom image; with 10 items that is position 9.
		if(position==mData.size()-1){
			//最后一条
			holder.ll_super_market_bottom_image.setVisibility(View.VISIBLE);
		}else{
			holder.ll_super_market_bottom_image.setVisibility(View.GONE);
		}

		// An empty label hides the tag view; any other label is shown as text.
		if(bean.getLableType().equals("")){
			holder.TextView_item_shop_type.setVisibility(View.GONE);
		}else{
			holder.TextView_item_shop_type.setVisibility(View.VISIBLE);
			holder.TextView_item_shop_type.setText(bean.getLableType());
		}
		
		ImageLoader.getInstance().displayImage(mData.get(position).getImgMini(), holder.img, options);
		holder.titleTxt.setText(mData.get(position).getTitle());
		holder.salesNumTxt.setText("已售" + mData.get(position).getSalesNum() + "份");
		// The price string must parse as a float, otherwise Float.valueOf throws
		// NumberFormatException; the old price is shown as stored, struck through end to end.
		holder.priceTxt.setText("￥"+ProductUtil.BigFormatJud(Float.valueOf(mData.get(position).getPrice())));
		String pri = "￥" + mData.get(position).getOldPrice();
		SpannableString sp = new SpannableString(pri);
		sp.setSpan(new StrikethroughSpan(), 0, pri.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.oldPrice.setText(sp);
		
		/**
		 * 显示立即购买，秒杀 已抢光 已下架 已售罄
		 */
		if(bean.getLableType().equals("秒杀")){
			//秒杀
			holder.minusBtn.setVisibility(View.GONE);
			holder.numTxt.setVisibility(View.GONE);
			holder.addBtn.setVisibility(View.GONE);
			holder.TextView_item_seckill.setVisibility(View.VISIBLE);// 秒杀
			holder.TextView_item_buy.setVisibility(View.GONE);// 立即购买
			/**
			 * 秒杀已抢光 已下架 已售罄
			 */
			if("0".equals(bean.getStatus()) || "2".equals(bean.getStatus()) || "3".equals(bean.getStatus())){
				// Nested choice: "0" gives off the shelf, "2" sold out, and the only other status
				// reaching here, "3", snapped up.
				holder.secKillTips.setText("0".equals(bean.getStatus()) ? "已下架":"2".equals(bean.getStatus()) ? "已售罄" :"已抢光");
				holder.alreadySec.setVisibility(View.VISIBLE);
				// An unavailable flash-sale item gets the grey button; an available one gets the
				// red one.
				holder.TextView_item_seckill.setBackgroundResource(R.drawable.gray_btn);
			}else{
				holder.alreadySec.setVisibility(View.GONE);
				holder.TextView_item_seckill.setBackgroundResource(R.drawable.red_btn);
			}
		}else{
			holder.alreadySec.setVisibility(View.GONE);
			// Date type "3" shows only the buy-now button and hides the cart controls.
			if("3".equals(bean.getDatetype())){
				//可以立即购买
				holder.TextView_item_buy.setVisibility(View.VISIBLE);
				holder.minusBtn.setVisibility(View.GONE);
				holder.numTxt.setVisibility(View.GONE);
				holder.addBtn.setVisibility(View.GONE);
				holder.TextView_item_seckill.setVisibility(View.GONE);// 秒杀
			}else{
				/**
				 * 判断已抢光 已下架 已售罄 如果是0就是已下架 2 已售罄 3 已抢光
				 */
				if("0".equals(bean.getStatus()) || "2".equals(bean.getStatus()) || "3".equals(bean.getStatus())){
					holder.secKillTips.setText("0".equals(bean.getStatus()) ? "已下架":"2".equals(bean.getStatus()) ? "已售罄" :"已抢光");
					holder.alreadySec.setVisibility(View.VISIBLE);
				}else{
					holder.alreadySec.setVisibility(View.GONE);
				}
				// Add is always visible here, even when the overlay reports the item unavailable.
				holder.addBtn.setVisibility(View.VISIBLE);
				holder.TextView_item_seckill.setVisibility(View.GONE);// 秒杀
				holder.TextView_item_buy.setVisibility(View.GONE);// 立即购买
				// A cart count of 0 hides both minus and the number, so a product not yet in the
				// cart shows only the add button.
				holder.minusBtn.setVisibility(mCartHandler.getProCount(mData.get(position).getPid()) == 0 ? View.GONE : View.VISIBLE);
				holder.numTxt.setVisibility(mCartHandler.getProCount(mData.get(position).getPid()) == 0 ? View.GONE : View.VISIBLE);
				holder.numTxt.setText(String.valueOf(mCartHandler.getProCount(mData.get(position).getPid())));
			}
		}
		
		// Listeners are replaced on every bind, so a recycled row always reports its current
		// position.
		holder.minusBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				notifyDataSetChanged();
				bean.setNum(bean.getNum()-1);
				if(onShopSupermarketListener !=null){
					onShopSupermarketListener.onMinus(mData.get(position));
				}
			}
		});
		
		// Final copy so the anonymous add listener can hand this row's add button to onAdd.
		final ViewHolder hd = holder;
		
		holder.addBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v){
				notifyDataSetChanged();
				bean.setNum(bean.getNum()+1);
				// Stock is checked against the cart count, not the bean's num: with inventory 5
				// and 5 already in the cart the toast shows and onAdd is not called.
				if(mCartHandler.getProCount(mData.get(position).getPid()) >= mData.get(position).getInventory()){
					Toast.makeText(mContext, R.string.understock, Toast.LENGTH_SHORT).show();
				}else{
					if(onShopSupermarketListener !=null){
						onShopSupermarketListener.onAdd(mData.get(position), hd.addBtn);
					}
				}
			}
		});
		
		holder.ll_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onShopSupermarketListener !=null){
					onShopSupermarketListener.onItem(mData.get(position));
				}
			}
		});
		
		return convertView;
	}
	/**
	 * Passing null makes all three taps stop reaching a caller; minus and add still change the
	 * bean's num.
	 */
	public void setOnShopSupermarketListener(
			ShopSupermarketListener onShopSupermarketListener) {
		this.onShopSupermarketListener = onShopSupermarketListener;
	}

	private ShopSupermarketListener onShopSupermarketListener;
	
	/**
	 * Callbacks for row taps; onAdd also receives the tapped add button view.
	 */
	public interface ShopSupermarketListener{
		public void onMinus(ProductListItemBean pb);
		public void onAdd(ProductListItemBean pb,ImageView imageview);
		public void onItem(ProductListItemBean pb);
	}
	
	/**
	 * Caches the row's child views in the row's tag so findViewById runs only when a row is first
	 * inflated.
	 */
	class ViewHolder {
		TextView TextView_item_shop_type;
		ImageView img;
		TextView titleTxt;
		TextView salesNumTxt;
		TextView priceTxt;
		TextView oldPrice;
		TextView numTxt;
		ImageView minusBtn;
		ImageView addBtn;
		LinearLayout ll_super_market_bottom_image;
		LinearLayout ll_item;// 点击跳转商品详情
		TextView TextView_item_seckill;// 秒杀 已抢光... 
		TextView TextView_item_buy;// 可以立即购买
		LinearLayout alreadySec;
		TextView secKillTips;
	}
}
