/*
 * Fills one shop row from the HomeShopBean that matches its list position: name, minimum order
 * price, star rating, monthly sales, distance, logo and discount lines. A tap on the row is
 * reported as onHomeShop with that bean's index. setHomeShopData must be called before getView,
 * since getView reads mData; the row position minus DEFCOUNT selects the bean.
 */
package com.ellaza.bz.app.home.constants;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.HomeShopBean;
import com.ellaza.bz.app.util.DistanceUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.GradeStatView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeShopHolder extends HomeViewHolder {
	private TextView tiTxt, sendPriceTxt, salenumTxt, distanceTxt;
	private ImageView img;
	private LinearLayout wholeView;
	private LinearLayout discountView;
	/**
	 * These fields hide the base class's screen width w inside this class.
	 */
	private int w, h;
	private List<HomeShopBean> mData;
	private GradeStatView gradeview;

	public HomeShopHolder(View view, int position) {
		super(view, position);
		tiTxt = (TextView) view.findViewById(R.id.tiTxt);
		sendPriceTxt = (TextView) view.findViewById(R.id.transPriceTxt);
		salenumTxt = (TextView) view.findViewById(R.id.saleNumTxt);
		distanceTxt = (TextView) view.findViewById(R.id.distanceTxt);

		img = (ImageView) view.findViewById(R.id.shopImg);
		gradeview = (GradeStatView) view.findViewById(R.id.gradview);
		wholeView = (LinearLayout) view.findViewById(R.id.wholeView);
		discountView = (LinearLayout) view.findViewById(R.id.discountView);
		w = ScreenUtil.getPixel(mContext, 70);
		// h keeps a 12:19 ratio to w; if getPixel returns 210, h = 210 × 12 / 19 = 132.
		h = w * 12 / 19;
	}

	@Override
	public View getView() {
		// With DEFCOUNT at 6, row position 6 maps to mData.get(0) and position 8 to mData.get(2).
		HomeShopBean bean = mData.get(position - DEFCOUNT);
		tiTxt.setText(bean.getSname());
		sendPriceTxt.setText("起送价￥" + bean.getSendUpPrices());
		
		// An empty rating shows zero stars; otherwise the text is parsed as a float, which throws
		// NumberFormatException if it is not numeric.
		if(TextUtil.isEmpty(bean.getEvalStar())){
			gradeview.setSelectCnt(0f);
		}else{
			gradeview.setSelectCnt(Float.parseFloat(bean.getEvalStar()));
		}
		
		salenumTxt.setText("月销" + bean.getSalesNum() + "笔");
		distanceTxt.setText(DistanceUtil.getInstance(bean.getLongAlt(), mContext).getDistance());

		LinearLayout.LayoutParams imgLP = new LinearLayout.LayoutParams(w, h);

		ImageLoader.getInstance().displayImage(bean.getLogo(), img, options);
		
		// Cleared first so a reused row does not keep the discount views of an earlier shop.
		discountView.removeAllViews();
		for (HomeShopBean.DiscountInfo info : bean.getAclist()) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.view_home_shop_discount_item, null);
			((TextView)v.findViewById(R.id.tipsTxt)).setText(info.getTitle());
			ImageLoader.getInstance().displayImage(info.getImg(), (ImageView)v.findViewById(R.id.tipsImg), options);
			discountView.addView(v);
		}

		wholeView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onHomeShop(position - DEFCOUNT);
				}
			}
		});

		return super.getView();
	}

	public void setHomeShopData(List<HomeShopBean> mData) {
		this.mData = mData;
	}
}
