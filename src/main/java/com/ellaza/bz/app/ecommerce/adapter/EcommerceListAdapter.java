/*
 * Backs a list of marketplace sellers topped by one banner row: position 0 is a code-built
 * ImgRollView fed with image URLs, and every later position shows seller mData.get(position - 1)
 * in a recycled row layout. setImgRow fills the banner by keeping the AdBean list for click lookup
 * and copying each bean's image URL into mAdData in the same order, then redraws. Banner height
 * follows screen width. A delayed check collapses the banner to zero size if no URLs exist 1.5
 * seconds after binding. Taps on rows and banner images go to the registered
 * EcommerceListListener, if any.
 */
package com.ellaza.bz.app.ecommerce.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.AdBean;
import com.ellaza.bz.app.bean.MarcketSellerBean;
import com.ellaza.bz.app.util.DistanceUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.imgrollview.ImgRollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城商家列表
 */
public class EcommerceListAdapter extends BaseAdapter {
	private Context mContext;
	private List<MarcketSellerBean> mData;
	private List<AdBean> mFocusAdData;// 轮播图数据
	/**
	 * Created once and only cleared and refilled, so the banner view always sees the same list
	 * instance.
	 */
	private List<String> mAdData;//轮播图地址
	private DisplayImageOptions options;
	private EcommerceListListener onEcommerceListListener;

	private int w;
	private int h;
	/**
	 * The single banner header view, reused for position 0 across binds.
	 */
	private ImgRollView mImgRollView;
	public EcommerceListAdapter(Context context, List<MarcketSellerBean> data) {
		mContext = context;
		mData = data;

		// Seller image size scales with the screen, e.g. a 1048 px screen gives w = 380 and h =
		// 380 × 12 / 19 = 240.
		w=ScreenUtil.getScreenWidth(mContext)*190/524;
		h=w*12/19;
		mAdData=new ArrayList<String>();

		// 设置图片
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnLoading(R.drawable.image_loading)   // 设置图片加载/解码过程中的图片资源
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.showImageOnFail(R.drawable.image_loading)
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))// 渐显的动画时间
				.build();
	}

	@Override
	public int getCount() {
		// One extra row for the banner header ahead of the sellers; an empty seller list still
		// yields the banner row.
		return mData.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		try {
			if (getItemViewType(position) == 0) {
				// A recycled view for type 0 can only be the banner itself, so the stored
				// mImgRollView is reused and returned instead of convertView.
				if (convertView == null) {
					mImgRollView = createFocusAdView();
				}
				mImgRollView.updateData(mAdData);
				if (mAdData.size() > 0) {
					// Banner height is about 0.28 of the screen width, e.g. 1080 px gives 300 px.
					mImgRollView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(mContext)*100/360));
				}
				// Re-checked after 1500 ms on the main thread, so ads that arrive in time keep the
				// banner open; if the list is still empty the banner is shrunk to 0 × 0 and
				// hidden.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						//判断是否有轮播图
						if (mAdData.size() <= 0) {
							AbsListView.LayoutParams lp_Gone = new AbsListView.LayoutParams(0, 0);
							mImgRollView.setLayoutParams(lp_Gone);
							mImgRollView.viewIsInvisible();
						}
					}
				}, 1500);
				return mImgRollView;
			} else {
				if (convertView == null) {
					convertView = LayoutInflater.from(mContext).inflate(R.layout.view_marcket_seller_list, null);
					vh = new ViewHolder();
					vh.titleTxt = (TextView) convertView.findViewById(R.id.TextView_item_sname);
					vh.isopenTxt=(TextView)convertView.findViewById(R.id.TextView_item_isopen);
					vh.serviceTxt = (TextView) convertView.findViewById(R.id.TextView_item_serviceTime);
					vh.MoneyTxt = (TextView) convertView.findViewById(R.id.TextView_item_sendUpPrices);
					vh.transTxt = (TextView) convertView.findViewById(R.id.TextView_item_freight);
					vh.disTanceTxt = (TextView) convertView.findViewById(R.id.distanceTxt);
					vh.img = (ImageView) convertView.findViewById(R.id.ImageView_item_img);
					vh.isMinusImg = (ImageView) convertView.findViewById(R.id.ImageView_item_isMinus);
					vh.isFreightImg = (ImageView) convertView.findViewById(R.id.ImageView_item_isFreight);
					vh.isInvoiceImg = (ImageView) convertView.findViewById(R.id.ImageView_item_isInvoice);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
					vh.img.setLayoutParams(lp);
					convertView.setTag(vh);
				} else {
					vh = (ViewHolder) convertView.getTag();
				}
				// Shifted by one because position 0 is the banner.
				final MarcketSellerBean msb = mData.get(position-1);
				if (msb != null) {
					vh.titleTxt.setText(msb.getSname());//商家名称
					vh.serviceTxt.setText("服务时间：" + msb.getServiceTime());//服务时间
					vh.MoneyTxt.setText("起送价￥" + msb.getSendUpPrices());//起送价
					vh.transTxt.setText("配送费￥" + msb.getFreight());//配送费

					vh.disTanceTxt.setText(DistanceUtil.getInstance(msb.getLongAlt(),mContext).getDistance());//距离

					// Each badge shows only when its flag is exactly "1"; null or any other value
					// hides it.
					vh.isMinusImg.setVisibility("1".equals(msb.getIsMinus()) ? View.VISIBLE : View.GONE);//商家减免配送费
					vh.isFreightImg.setVisibility("1".equals(msb.getIsFreight()) ? View.VISIBLE : View.GONE);//商家包邮
					vh.isInvoiceImg.setVisibility("1".equals(msb.getIsInvoice()) ? View.VISIBLE : View.GONE);//商家发票
					// Inverted on purpose: an open seller ("1") hides the locked label, and
					// INVISIBLE keeps its space so the row layout does not shift.
					vh.isopenTxt.setVisibility("1".equals(msb.getIsOpen()) ? View.INVISIBLE : View.VISIBLE);//商家锁定图样
					ImageLoader.getInstance().displayImage(msb.getImg(), vh.img, options);
				}
				// Set even when msb is null, in which case the listener receives null.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onEcommerceListListener != null) {
							onEcommerceListListener.onItem(msb);
						}
					}
				});
			}
		} catch (Exception e) {

		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Exactly two row types, matching getViewTypeCount, so the list never recycles a seller
		// row into the banner slot or the reverse.
		return position == 0 ? 0 : 1;
	}

	/**
	 * 顶部滚动轮播图数据更新
	 */
	public void setImgRow(List<AdBean> data) {
		// Both lists keep the same order, so a banner index maps straight back to its AdBean in
		// createFocusAdView's click handler.
		mFocusAdData = data;
		mAdData.clear();
		for (AdBean bean : data) {
			mAdData.add(bean.getImg());
		}
		notifyDataSetChanged();
	}

	/**
	 * 创建轮播view
	 */
	private ImgRollView createFocusAdView() {
		// Same height formula as getView so the banner does not jump when data arrives.
		int h = ScreenUtil.getScreenWidth(mContext)*100/360;
		ImgRollView view = new ImgRollView(mContext);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h);
		view.setLayoutParams(lp);
		view.setOnItemClickLisener(new ImgRollView.OnItemClickLisener() {
			@Override
			public void onItemClick(int position) {
				if (onEcommerceListListener != null) {
					// The roll's image index is used directly on mFocusAdData, which relies on
					// setImgRow having built both lists together.
					onEcommerceListListener.onFocusAd(mFocusAdData.get(position));
				}
			}
		});

		return view;
	}

	class ViewHolder {
		ImageView img;
		ImageView isMinusImg;//商家减免配送费
		ImageView isFreightImg;//商家包邮
		ImageView isInvoiceImg;//商家发票
		TextView titleTxt;
		TextView isopenTxt;//商家锁定
		TextView serviceTxt;//服务时间
		TextView disTanceTxt;//距离
		TextView MoneyTxt;//起送价
		TextView transTxt;//配送费
	}

	////////////////////商家列表回调接口///////////////////////////////
	public interface EcommerceListListener {

		/**
		 * Called with the tapped seller row's bean or the tapped banner's AdBean.
		 */
		void onItem(MarcketSellerBean item);

		void onFocusAd(AdBean bean);
	}

	public void setOnEcommerceListListener(
			EcommerceListListener onEcommerceListListener) {
		this.onEcommerceListListener = onEcommerceListListener;
	}



}
