/*
 * Reviews with a total count; total is an int held separately from items, so it may differ from
 * items.size().
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评价列表：total 评价总数，items 评价（score 为数字文本）
 */
public class SellerCommBean implements Serializable {
	private int total;
	private List<SellerItemCommBean> items;

	public int getTotal() {
		return total;
	}

	public List<SellerItemCommBean> getItems() {
		return items;
	}

	/**
	 * One review; score is text and needs parsing before use as a star count.
	 */
	public static class SellerItemCommBean implements Serializable {
		private String username;
		private String date;
		private String score;
		private String content;

		public String getUsername() {
			return username;
		}

		public String getDate() {
			return date;
		}

		public String getScore() {
			return score;
		}

		public String getContent() {
			return content;
		}
	}
}
