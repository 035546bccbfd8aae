/*
 * Callbacks from the home-screen row holders to the screen that hosts them. Each holder calls the
 * matching method with the bean or index of what was tapped, once a listener has been set on it.
 */
package com.ellaza.bz.app.home.constants;

import android.widget.ImageView;

import com.ellaza.bz.app.bean.ActBean;
import com.ellaza.bz.app.bean.AdBean;
import com.ellaza.bz.app.bean.BrandProductBean;
import com.ellaza.bz.app.bean.CateBean;
import com.ellaza.bz.app.bean.ClassifyBean;
import com.ellaza.bz.app.bean.HotSellerBean;
import com.ellaza.bz.app.bean.SecKillNewBean;

public interface OnHomeListener {
	/** 热卖点击事件 */
	void onItem(HotSellerBean sellerData, HotSellerBean.SellerItemBean sellerItemBean);
	/** 加车点击事件 */
	void onAdd(HotSellerBean.SellerItemBean sellerItemBean , ImageView img);
	/** 新闻点击事件 */
	void onNews(String link);
	/** 新闻点击事件 */
	void onNewsBtn();
	/**热卖赋值事件*/
	void onSeller(HotSellerBean sellerData);
	/** 分类点击事件 */
	void onClif(ClassifyBean bean);
	/** 摇点击事件 */
	void onShake();
	/** 分类点击事件 */
	void onCate(CateBean bean);
	/** 选择收货地址 */
	void onChooseAddress();
	/** 焦点图点击事件 */
	void onFocusAd(AdBean sellerItemBean);
	/** 商圈店铺 */
	void onHomeShop(int position);
	/** 水广告点击 */
	void onWaterAdsItem(int position);
	/** 商铺图片点击 */
	void onShopBrand(int shopIndex , int brandIndex);
	/** 品牌里的商品点击 */
	void onShopImageDetail(int productIndex);
	
	/**
	 * Forwarded by ActViewHolder from SkillAdapter with the tapped ActBean.
	 */
	void onInCar(ActBean actBean);
	
	/**秒杀*/
	void onSecKill(SecKillNewBean secKillBean);
	
	void onProductSpecial(BrandProductBean bean);
	
	/**
	 * Forwarded by BrandProductHolder from BrandProductAdapter with the tapped product bean.
	 */
	void onBrandSpecial(BrandProductBean bean);
	
}
