/*
 * Scopes the cost-line type CostInfoBean; the outer class has no fields of its own.
 */
package com.ellaza.bz.app.activity.user.lifepay.bean;

import java.io.Serializable;

/**
 * 生活缴费的费用信息
 */
public class PayCostInfoBean implements Serializable {

	/**
	 * 一条费用：title 费用类型，price 单价，beginDate/endDate 计费起止，subtotal 小计
	 */
	public static class CostInfoBean implements Serializable {
		/**
		 * Every value here is a String, including price and subtotal, so a caller that adds or
		 * compares amounts must parse them first; a missing value stays null.
		 */
		private String title;
		private String price;
		private String beginDate;
		private String endDate;
		private String subtotal;

		public String getTitle() {
			return title;
		}

		public String getPrice() {
			return price;
		}

		public String getBeginDate() {
			return beginDate;
		}

		public String getEndDate() {
			return endDate;
		}

		public String getSubtotal() {
			return subtotal;
		}
	}
}
