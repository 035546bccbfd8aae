/*
 * Flash-sale listing grouped by shop: items holds one ItemsBean per shop, and each carries its own
 * plist of products.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 特卖商品按商家分组：items 每组一个商家（sname），plist 该商家的特卖商品；sellout 0 可抢
 */
public class SaleBean implements Serializable {
	private List<ItemsBean> items;

	public List<ItemsBean> getItems() {
		return items;
	}

	public static class ItemsBean implements Serializable {
		private String sname;
		private List<PlistItemBean> plist;

		public String getSname() {
			return sname;
		}

		public List<PlistItemBean> getPlist() {
			return plist;
		}
	}

	/**
	 * One sale product. sellout is an int here, 0 meaning it can still be bought, while
	 * SaleSecBean stores sellout as a string.
	 */
	public static class PlistItemBean implements Serializable {
		private String img;
		private String title;
		private String price;
		private String oldPrice;
		private int sellout;

		public String getImg() {
			return img;
		}

		public String getTitle() {
			return title;
		}

		public String getPrice() {
			return price;
		}

		public String getOldPrice() {
			return oldPrice;
		}

		public int getSellout() {
			return sellout;
		}
	}
}
