/*
 * One shop in a cross-shop search, with matching products in productlist. The nested
 * ProductItemBean is its own small type holding only title, price and imgUrl, distinct from
 * ProductBean.ProductItemBean despite the shared name.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店外搜索结果的一个商家：评分 evalStar，起送价 sendUpPrices，配送费 freight，productlist 命中的商品
 */
public class StoreOutSearchShopBean implements Serializable {
	private String img;
	private String sname;
	private String evalStar;
	private String sendUpPrices;
	private String freight;
	private List<ProductItemBean> productlist;

	public String getImg() {
		return img;
	}

	public String getSname() {
		return sname;
	}

	public String getEvalStar() {
		return evalStar;
	}

	public String getSendUpPrices() {
		return sendUpPrices;
	}

	public String getFreight() {
		return freight;
	}

	public List<ProductItemBean> getProductlist() {
		return productlist;
	}

	/**
	 * Inside this class the name ProductItemBean resolves to this nested type, not to
	 * ProductBean's.
	 */
	public static class ProductItemBean implements Serializable {
		private String title;
		private String price;
		private String imgUrl;

		public String getTitle() {
			return title;
		}

		public String getPrice() {
			return price;
		}

		public String getImgUrl() {
			return imgUrl;
		}
	}
}
