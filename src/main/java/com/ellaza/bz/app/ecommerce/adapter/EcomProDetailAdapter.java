/*
 * Renders a whole product detail page as the single row of a list: a media carousel, price and
 * attribute texts, a column of detail images and a grid of the seller's other products. getView
 * reads everything from the ProductOrderDetailBean given to the constructor. The carousel is
 * filled only on the first bind that has product data, unless setIsInit(false) resets the flag;
 * texts, detail images and the grid are redone on every bind. The grid's EGrildAdapter reads
 * mGridData, the list this adapter clears and refills from getRecomList. Cart taps are checked
 * against the count held by CartHandler, and seller, cart and grid taps reach the caller through
 * EcomProDetaillListener.
 */
package com.ellaza.bz.app.ecommerce.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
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
import com.ellaza.bz.app.adapter.EGrildAdapter;
import com.ellaza.bz.app.bean.HotSellerBean;
import com.ellaza.bz.app.bean.ProductOrderDetailBean;
import com.ellaza.bz.app.database.CartHandler;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.mixroll.MixBean;
import com.ellaza.bz.app.widget.mixroll.MixRollView;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class EcomProDetailAdapter extends BaseAdapter {
	private Context mContext;
	private List<HotSellerBean.SellerItemBean> mGridData;// 该商家下所有商品，用作gridview数据
	private ProductOrderDetailBean mData;
	/**
	 * Screen width in pixels, read once in the constructor and used to size the carousel.
	 */
	private int w;
	private DisplayImageOptions options;
	private EcomProDetaillListener mListener;
	private Boolean isInit=false;//是否初始化视频
	public EcomProDetailAdapter(ProductOrderDetailBean data, Context context) {
		this.mData = data;
		this.mContext = context;
		w = ScreenUtil.getScreenWidth(mContext);
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnLoading(R.drawable.image_loading)
				// 设置图片加载/解码过程中的图片资源
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))// 渐显的动画时间
				.build();
		mGridData = new ArrayList<HotSellerBean.SellerItemBean>();
		mCartHandler = DBManager.getInstance(mContext).getCartHandler();
	}

	@Override
	public int getCount() {
		// The entire page is one row, so position is ignored everywhere and getView always binds
		// the same bean.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; callers get their data through the listener callbacks
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private MixRollView mRoll;
	private VideoHandleListener vListener;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_order_product_detail, null);
			holder.mixroller=(MixRollView)convertView.findViewById(R.id.mixroll);
			// Kept outside the holder so checkPlayerStatus can reach the carousel; it points at
			// the roll of the most recently inflated view.
			mRoll = (MixRollView) convertView.findViewById(R.id.mixroll);
			holder.titleTxt = (TextView) convertView
					.findViewById(R.id.titleTxt);
			holder.priceTxt = (TextView) convertView
					.findViewById(R.id.priceTxt);
			holder.priceTxt1 = (TextView) convertView
					.findViewById(R.id.priceTxt1);
			holder.priceTxt1.setVisibility(View.GONE);
			holder.OldPriceTxt = (TextView) convertView
					.findViewById(R.id.OldPriceTxt);
			holder.cartBtn = (TextView) convertView
					.findViewById(R.id.cartBtn); // 加入购物车
			holder.conDetail = (LinearLayout) convertView
					.findViewById(R.id.conDetail); // 商品详情
			holder.gridview = (NoScrollGridView) convertView
					.findViewById(R.id.gridview);
			holder.brandTxt = (TextView) convertView
					.findViewById(R.id.brandTxt); // 品牌
			holder.normsTxt = (TextView) convertView
					.findViewById(R.id.normsTxt); // 规格
			holder.qualityTxts = (TextView) convertView
					.findViewById(R.id.qualityTxts); // 保质天数
			holder.inventoryTxt = (TextView) convertView
					.findViewById(R.id.inventoryTxt); // 库存
			holder.introTxt = (TextView) convertView
					.findViewById(R.id.introTxt); // 商品简介
			holder.SnameTxt = (TextView) convertView
					.findViewById(R.id.tv_sname); // 商家名称
			holder.sellerItem = (View) convertView.findViewById(R.id.seller_item);

			holder.OldPriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中横线样式

			RelativeLayout.LayoutParams params = null;
			// The carousel is full width with a 16:10 shape, e.g. a 1080 px screen gives 1080 ×
			// 675.
			params = new RelativeLayout.LayoutParams(
					w, w * 100 / 160);

			holder.mixroller.setLayoutParams(params);

			// Attached once per inflated view; the holder's grid adapter wraps the shared
			// mGridData list, so later refills only need a notify.
			holder.gridview.setAdapter(holder.mGrildAdapter);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ProductOrderDetailBean.objBean obj = mData.getObj();
		if (obj != null) {
			// 设置mixroll数据源，判断是否有视频信息
			if(isInit==false) {
				isInit=true;
				List<MixBean> list = new ArrayList<MixBean>();
				// The list holds one or two entries: an optional type "2" video entry first, then
				// one type "1" image entry.
				if (!TextUtil.isEmpty(obj.getVideo())) {
					MixBean a = new MixBean();
					a.setType("2");
					a.setVideo(obj.getVideo());
					a.setVideoImg(obj.getVideoImg());
					list.add(a);

				}
				MixBean b = new MixBean();
				b.setType("1");
				b.setImg(obj.getImg());
				list.add(b);
				holder.mixroller.updateData(list);
			}

			holder.titleTxt.setText(obj.getTitle());
			holder.priceTxt.setText("会员价￥" + obj.getPrice());
			holder.OldPriceTxt.setText("原价￥" + obj.getOldPrice());
			holder.brandTxt.setText("品        牌     " + obj.getBrand());
			holder.normsTxt.setText("产品规格     " + obj.getSpec());
			holder.qualityTxts.setText("保质天数     " + obj.getShelfLife());
			holder.inventoryTxt.setText("库        存     " + obj.getInventory()+" 件");
			holder.introTxt.setText("商品简介     " + obj.getContent());
			holder.SnameTxt.setText(obj.getSname());//商家名字

			// Brand, spec and shelf life rows are hidden when empty, while inventory and intro
			// rows always stay visible.
			holder.brandTxt.setVisibility(TextUtil.isEmpty(obj.getBrand())?View.GONE:View.VISIBLE);
			holder.normsTxt.setVisibility(TextUtil.isEmpty(obj.getSpec())?View.GONE:View.VISIBLE);
			holder.qualityTxts.setVisibility(TextUtil.isEmpty(obj.getShelfLife())?View.GONE:View.VISIBLE);
			//商家名称添加事件
			holder.sellerItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onSellerEcom(obj);
					}
				}
			});
		}
		// 商品详情
		List<String> temp = mData.getImgList();
		if (temp != null) {
			// Cleared first because the same LinearLayout is reused across binds; without this
			// each bind would append another copy of every image.
			holder.conDetail.removeAllViews();
			ImageView imageView;
			LinearLayout.LayoutParams lp = null;
			for (String imgUrl : temp) {
				imageView = new ImageView(mContext);
				lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				imageView.setLayoutParams(lp);
				imageView.setAdjustViewBounds(true);
				// Images fill the width and keep their aspect via adjustViewBounds, capped at five
				// screen widths tall, e.g. 5400 px on a 1080 px screen.
				imageView.setMaxWidth(ScreenUtil.getScreenWidth(mContext));
				imageView.setMaxHeight(ScreenUtil.getScreenWidth(mContext) * 5);
				int padding = ScreenUtil.getPixel(mContext, 10);
				imageView.setPadding(padding, 0, padding, 0);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageLoader.getInstance().displayImage(imgUrl, imageView,
						options);
				holder.conDetail.addView(imageView);
			}
		}

		// 该商家下所有商品
		if (mData.getRecomList() != null) {
			// The list is refilled in place rather than replaced, since the grid adapter holds
			// this exact instance; when getRecomList is null the previous items stay shown.
			mGridData.clear();
			mGridData.addAll(mData.getRecomList());
			holder.mGrildAdapter.notifyDataSetChanged();
		}

		// A final copy so the click callback can hand the button view to the listener.
		final ViewHolder holder1 = holder;
		holder.cartBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(obj != null) {
					// Adding is refused once the cart already holds as many of this product as are
					// in stock, e.g. inventory 3 with 3 in the cart shows the understock toast; a
					// null obj makes the tap do nothing.
					if (mCartHandler.getProCount(obj.getPid()) >= obj.getInventory()) {
						Toast.makeText(mContext, R.string.understock, Toast.LENGTH_SHORT).show();
					} else if (mListener != null) {
						mListener.onAdd(holder1.cartBtn);
					}
				}
			}
		});

		// Grid taps and grid add-to-cart taps are forwarded unchanged to the page listener, if one
		// is set.
		holder.mGrildAdapter.setOnEGrileListener(new EGrildAdapter.EGrileListener() {

			@Override
			public void onItem(HotSellerBean.SellerItemBean item) {
				if (mListener != null) {
					mListener.onSellerItem(item);
				}
			}


			@Override
			public void onAdd(HotSellerBean.SellerItemBean item,ImageView Img) {
				if (mListener != null) {
					mListener.onSellerAdd(item,Img);
				}
			}
		});
		return convertView;
	}

	/**
	 * Non-static so each holder can build its grid adapter from this adapter's context and shared
	 * mGridData.
	 */
	private class ViewHolder {
		MixRollView mixroller;
		TextView titleTxt;
		TextView priceTxt;
		TextView priceTxt1;
		TextView OldPriceTxt;
		TextView cartBtn;//购物车
		TextView brandTxt;//品牌
		TextView normsTxt;//产品规格
		TextView qualityTxts;//保质天数
		TextView inventoryTxt;//库存
		TextView introTxt;//商品简介
		View sellerItem;  //商家名称
		TextView SnameTxt;

		NoScrollGridView gridview;
		LinearLayout conDetail;
		EGrildAdapter mGrildAdapter = new EGrildAdapter(mContext, mGridData);
	}

	public void setOnEcomProDetaillListener(EcomProDetaillListener listener) {
		this.mListener = listener;
	}

	/**
	 * Callbacks for cart adds from the main button, seller header taps, and taps or adds on the
	 * recommended grid.
	 */
	public interface EcomProDetaillListener {
		void onAdd(View Img);

		void onSellerEcom(ProductOrderDetailBean.objBean item);

		void onSellerItem(HotSellerBean.SellerItemBean item);

		void onSellerAdd(HotSellerBean.SellerItemBean item, ImageView Img);
	}

	private CartHandler mCartHandler;

	//////////////////////////////////////视频播放回调接口/////////////////////


	public void setVideoHandleListener(VideoHandleListener listener) {
		vListener = listener;
	}

	/**
	 * 监听视频播放状态，方便切换时停止播放
	 *
	 */
	public interface VideoHandleListener {
		void onVideoClick(int currentPosition);

		void onPlayFinish();

		void onVideoClick(SuperVideoPlayer sp);
	}
	/**
	 * Passing false makes the next getView reload the carousel data.
	 */
	public void setIsInit(Boolean isInit){
		this.isInit=isInit;
	}
	public Boolean getIsInit(){
		return isInit;
	}
	/**
	 * Forwards the position to the carousel; nothing happens before the first getView has inflated
	 * it.
	 */
	public void checkPlayerStatus(int currentPosition) {
		if (null != mRoll) {
			mRoll.checkStatus(currentPosition);
		}
	}
}
