/*
 * Popular seller with its product list.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热门商家及其商品；template 1 普通商家
 */
public class HotSellerBean implements Serializable {
	private String sid;
	private String sname;
	private int template;
	/**
	 * Null until filled, since no default list is created.
	 */
	private List<SellerItemBean> list;

	public String getSid() {
		return sid;
	}

	public String getSname() {
		return sname;
	}

	public int getTemplate() {
		return template;
	}

	public List<SellerItemBean> getList() {
		return list;
	}

	/**
	 * Product card data, and the item type EGrildAdapter shows. It is static, so it can be built
	 * without a HotSellerBean.
	 */
	public static class SellerItemBean implements Serializable {
		private int pid;
		private String title;
		private String img;
		private String price;
		private String oldPrice;
		private int num;

		public int getPid() {
			return pid;
		}

		public String getTitle() {
			return title;
		}

		public String getImg() {
			return img;
		}

		public String getPrice() {
			return price;
		}

		public String getOldPrice() {
			return oldPrice;
		}

		public void setNum(int num) {
			this.num = num;
		}
	}
}
