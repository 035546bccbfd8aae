/*
 * Renders a whole product detail as a single list row: a media carousel with an optional video and
 * the main image, the title, prices, brand, spec, intro and seller name, then a column of detail
 * images loaded through Universal Image Loader. The carousel data is pushed only once, guarded by
 * isInit, and setIsInit(false) makes the next getView rebuild it. Seller-row and cart-button
 * clicks go to a WaterProDetaillListener, video taps and play completion go to a
 * VideoHandleListener, and checkPlayerStatus relays a status to the most recently inflated
 * carousel.
 */
package com.ellaza.bz.app.water.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.HotSellerBean;
import com.ellaza.bz.app.bean.ProductOrderDetailBean;
import com.ellaza.bz.app.database.CartHandler;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.mixroll.MixBean;
import com.ellaza.bz.app.widget.mixroll.MixRollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class WaterProDetailAdapter extends BaseAdapter {

	private ProductOrderDetailBean mData;
	private Context mContext;
	private WaterProDetaillListener mListener;
	private int screenWidth;
	/**
	 * Boxed flag set true the first time getView sees a non-null obj; while true, later getView
	 * calls skip refilling the carousel and re-registering its click listener.
	 */
	private Boolean isInit =false;
	private DisplayImageOptions options;
	private CartHandler mCartHandler;
	/**
	 * Last carousel found at inflation, kept outside the holder so checkPlayerStatus can reach it;
	 * null until getView first inflates a row.
	 */
	private MixRollView mRoll;
	private VideoHandleListener vListener;

	public WaterProDetailAdapter(ProductOrderDetailBean mData, Context mContext) {
		this.mData = mData;
		this.mContext = mContext;
		screenWidth = ScreenUtil.getScreenWidth(mContext);
		// Shared image options: a loading placeholder for empty or loading URIs, exact scaling,
		// RGB_565 bitmaps, memory and disk caching, and a 300 ms fade that runs only for images
		// fetched from the network.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
		// Cart store queried by the cart click to compare the quantity already in the cart with
		// stock.
		mCartHandler = DBManager.getInstance(mContext).getCartHandler();
	}

	@Override
	public int getCount() {
		// The whole detail is one row, and getItem returns null, so callers must not rely on item
		// lookups.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_order_product_detail, null);

			holder.mixroller = (MixRollView) convertView.findViewById(R.id.mixroll);		
			// Same carousel as holder.mixroller; each fresh inflation overwrites this reference.
			mRoll=(MixRollView) convertView.findViewById(R.id.mixroll);
			holder.titleTxt = (TextView) convertView.findViewById(R.id.titleTxt);
			holder.priceTxt = (TextView) convertView.findViewById(R.id.priceTxt);
			holder.priceTxt1 = (TextView) convertView
					.findViewById(R.id.priceTxt1);
			// The member-price label, cart button, like view, two divider lines, quality and
			// inventory rows start hidden; only the price label is shown again below, and only
			// when obj exists.
			holder.priceTxt1.setVisibility(View.GONE);
			holder.OldPriceTxt = (TextView) convertView
					.findViewById(R.id.OldPriceTxt);
			holder.cartBtn = (TextView) convertView.findViewById(R.id.cartBtn);
			holder.cartBtn.setVisibility(View.GONE);
			holder.conDetail = (LinearLayout) convertView
					.findViewById(R.id.conDetail);

			holder.likeView = (LinearLayout) convertView
					.findViewById(R.id.likeView);
			holder.likeView.setVisibility(View.GONE);		
			holder.line1 = convertView.findViewById(R.id.line1);
			holder.line2 = convertView.findViewById(R.id.line2);
			holder.line3 = convertView.findViewById(R.id.line3);
			holder.line1.setVisibility(View.GONE);
			holder.line2.setVisibility(View.GONE);
			holder.brandTxt = (TextView) convertView.findViewById(R.id.brandTxt);
			holder.normsTxt = (TextView) convertView.findViewById(R.id.normsTxt);
			holder.qualityTxts = (TextView) convertView.findViewById(R.id.qualityTxts);
			holder.inventoryTxt = (TextView) convertView.findViewById(R.id.inventoryTxt);
			holder.introTxt = (TextView) convertView.findViewById(R.id.introTxt);	
			holder.SnameTxt = (TextView) convertView.findViewById(R.id.tv_sname);	
			holder.sellerItem=convertView.findViewById(R.id.seller_item);
			
			holder.qualityTxts.setVisibility(View.GONE);
			holder.inventoryTxt.setVisibility(View.GONE);

			// Carousel height is width * 100 / 160 in integer math, e.g. a 1080 px wide screen
			// gives 108000 / 160 = 675 px.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					screenWidth, screenWidth * 100 / 160);
			holder.mixroller.setLayoutParams(params);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final ProductOrderDetailBean.objBean obj = mData.getObj();
		
		if (obj != null) {
			if(!isInit){
			//初始化播放视频
			isInit = true;
                // The video entry (type "2") is added first and only when a video URL is present;
                // the main image (type "1") is always added after it.
                List<MixBean> list = new ArrayList<MixBean>();
                if(!TextUtil.isEmpty(obj.getVideo())){
                    MixBean videoBean = new MixBean();
                    videoBean.setType("2");
                    videoBean.setVideo(obj.getVideo());
                    videoBean.setVideoImg(obj.getVideoImg());
                    list.add(videoBean);
                }
                MixBean imgBean = new MixBean();
                imgBean.setType("1");
                imgBean.setImg(obj.getImg());
                list.add(imgBean);              
                holder.mixroller.updateData(list);
                // Callbacks forward to vListener only when one is set; plain position clicks are
                // ignored.
                holder.mixroller.setOnItemClickLisener(new MixRollView.OnItemClickLisener() {   
					@Override
					public void onPlayFinish() {
						if (vListener!=null) {
							vListener.onPlayFinish();
						}
					
					}
					
					@Override
					public void onItemClick(int position) {
						
					}
					
					@Override
					public void onItemClick(SuperVideoPlayer view) {
						if (vListener!=null) {
							vListener.onVideoClick(view);
						}
						
					}
				});
                }
		
			

			holder.titleTxt.setText(obj.getTitle());
			holder.priceTxt.setText(obj.getPrice());
			holder.priceTxt1.setText("会员价:￥");
			holder.priceTxt1.setVisibility(View.VISIBLE);
			holder.OldPriceTxt.setText("    原价:￥" + obj.getOldPrice());
			holder.brandTxt.setText("品        牌     " + obj.getBrand());
			holder.normsTxt.setText("产品规格     " + obj.getSpec());
			holder.introTxt.setText("商品简介     " + obj.getContent());
			holder.SnameTxt.setText(obj.getSname());
			
			// Brand and spec rows collapse when their value is empty, and line3 follows the spec
			// row's visibility.
			holder.brandTxt.setVisibility(TextUtil.isEmpty(obj.getBrand()) ? View.GONE : View.VISIBLE);
			holder.normsTxt.setVisibility(TextUtil.isEmpty(obj.getSpec()) ? View.GONE : View.VISIBLE);
			holder.line3.setVisibility(TextUtil.isEmpty(obj.getSpec()) ? View.GONE : View.VISIBLE);
			
			// The final obj captured here is the one passed to onSellerEcom, so a click reports
			// the data bound on this pass.
			holder.sellerItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mListener!=null) {
						mListener.onSellerEcom(obj);
					}
					
				}
			});
		}
		

		// Detail images are rebuilt on every pass; removeAllViews keeps repeated getView calls
		// from stacking duplicates, while a null list leaves earlier images in place.
		List<String> temp=mData.getImgList();
		if (temp!=null) {
			holder.conDetail.removeAllViews();
			for (String imgUrl : temp) {
				ImageView imageView=new ImageView(mContext);
				LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				imageView.setLayoutParams(lp);
				imageView.setAdjustViewBounds(true);
				// Width is capped at the screen width and height at five screen widths, with
				// ScreenUtil.getPixel(10) used as left and right padding.
				imageView.setMaxWidth(ScreenUtil.getScreenWidth(mContext));
				imageView.setMaxHeight(ScreenUtil.getScreenWidth(mContext)*5);
				int dp=ScreenUtil.getPixel(mContext, 10);
				imageView.setPadding(dp, 0, dp, 0);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageLoader.getInstance().displayImage(imgUrl, imageView, options);
				holder.conDetail.addView(imageView);
			}
		}
		// Final copy of the holder so the anonymous click listener can refer to the cart button.
		final ViewHolder cartHolder = holder;
		holder.cartBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 
				if (obj != null) {
				 // Adding is refused once the cart quantity for this pid reaches stock, e.g.
				 // inventory 3 with 3 already in the cart shows the understock toast; with 2 in
				 // the cart onAdd is called; with no obj nothing happens.
				 if (mCartHandler.getProCount(obj.getPid())>=obj.getInventory()) {
					Toast.makeText(mContext, R.string.understock, Toast.LENGTH_SHORT).show();
				} else {
					if (mListener != null) {
						mListener.onAdd(cartHolder.cartBtn);
					}
				}
				}
			}
		});

		return convertView;
	}

	public void setOnWaterProDetaillListener(WaterProDetaillListener listener) {
		this.mListener = listener;
	}
	public void setVideoHandleListener(VideoHandleListener vListener){
		this.vListener=vListener;
	}
	/**
	 * Passing false makes the next getView with a non-null obj refill the carousel and attach a
	 * new listener.
	 */
	public void setIsInit(Boolean isInit){
		this.isInit=isInit;
	}
	/**
	 * Within this adapter only onSellerEcom and onAdd are ever called.
	 */
	public static interface WaterProDetaillListener {
		void onSellerEcom(ProductOrderDetailBean.objBean obj);

		void onSellerItem(HotSellerBean.SellerItemBean obj);

		void onSellerAdd(HotSellerBean.SellerItemBean obj, ImageView img);

		void onAdd(View v);
	}
	/**
	 * Within this adapter only onVideoClick(SuperVideoPlayer) and onPlayFinish are called;
	 * onVideoClick(int) is never invoked here.
	 */
	public static interface VideoHandleListener{
		void onVideoClick(SuperVideoPlayer player);

		void onVideoClick(int position);
		
		void onPlayFinish(); 
		
	}

	/**
	 * Stored as the row's tag so a recycled convertView skips the findViewById lookups.
	 */
	private class ViewHolder {
		View sellerItem;
		MixRollView mixroller;
		TextView titleTxt;
		TextView priceTxt;
		TextView priceTxt1;
		TextView OldPriceTxt;
		TextView cartBtn;
		LinearLayout conDetail;
		LinearLayout likeView;
		View line1;
		View line2;
		View line3;
		TextView brandTxt;
		TextView normsTxt;
		TextView introTxt,SnameTxt;
		TextView qualityTxts;
		TextView inventoryTxt;
	}
	/**
	 * Does nothing until a row has been inflated and mRoll is set.
	 */
	public void checkPlayerStatus(int status){
		if(mRoll!=null){
			mRoll.checkStatus(status);
		}
	}

	public Boolean getIsInit() {
		return isInit;
	}
	

}
