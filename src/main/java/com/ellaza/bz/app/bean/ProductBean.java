/*
 * Shop catalogue grouped by label: each ProductBean is one group, and its list holds that group's
 * products in the order received.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商家商品分组：lable 分组名，list 该组商品
 */
public class ProductBean implements Serializable {
	private String lable;
	private List<ProductItemBean> list;

	public String getLable() {
		return lable;
	}

	public List<ProductItemBean> getList() {
		return list;
	}

	/**
	 * One product in a group. pid and inventory are ints from the response; num is the only field
	 * with a setter, so it holds a count the app changes locally, and it starts at 0 unless set.
	 * ProductListItemBean extends this type.
	 */
	public static class ProductItemBean implements Serializable {
		private int pid;
		private String title;
		private String imgMini;
		private String price;
		private String oldPrice;
		private String salesNum;
		private int inventory;
		private int num;

		public int getPid() {
			return pid;
		}

		public String getTitle() {
			return title;
		}

		public String getImgMini() {
			return imgMini;
		}

		public String getPrice() {
			return price;
		}

		public String getOldPrice() {
			return oldPrice;
		}

		public String getSalesNum() {
			return salesNum;
		}

		public int getInventory() {
			return inventory;
		}

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}
	}
}
