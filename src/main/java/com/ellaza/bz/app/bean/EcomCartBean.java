/*
 * Confirmation data returned after a cart is submitted. It holds order-level data, the product
 * lines and the delivery days with their time slots. All three lists are null unless filled.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提交购物车后的确认单：obj 订单信息，plist 商品，dates 可选送达时间
 */
public class EcomCartBean implements Serializable {
	private ObjItemBean obj;
	private List<PlistItemBean> plist;
	private List<DateBean> dates;

	public ObjItemBean getObj() {
		return obj;
	}

	public List<PlistItemBean> getPlist() {
		return plist;
	}

	public List<DateBean> getDates() {
		return dates;
	}

	/**
	 * Order-level data: seller, amounts, chosen address (aid with name, phone and text), notes and
	 * int flags. totalPrice is a float while minusPrice, freight and money are Strings, so
	 * combining them needs parsing.
	 */
	public static class ObjItemBean implements Serializable {
		private String sid;
		private String sname;
		private float totalPrice;
		private String minusPrice;
		private String freight;
		private String money;
		private int aid;
		private String userName;
		private String cellPhone;
		private String address;
		private String tips;
		private String remarks;
		/**
		 * isVip and isNotPay are int flags.
		 */
		private int isVip;
		private int isNotPay;
		/**
		 * An int count; the code here does not check its range.
		 */
		private int usableNum;

		public String getSid() {
			return sid;
		}

		public String getSname() {
			return sname;
		}

		public float getTotalPrice() {
			return totalPrice;
		}

		public String getMinusPrice() {
			return minusPrice;
		}

		public String getFreight() {
			return freight;
		}

		public String getMoney() {
			return money;
		}

		public int getAid() {
			return aid;
		}

		public String getUserName() {
			return userName;
		}

		public String getCellPhone() {
			return cellPhone;
		}

		public String getAddress() {
			return address;
		}

		public String getTips() {
			return tips;
		}

		public String getRemarks() {
			return remarks;
		}

		public int getIsVip() {
			return isVip;
		}

		public int getIsNotPay() {
			return isNotPay;
		}

		public int getUsableNum() {
			return usableNum;
		}
	}

	/**
	 * One product line: int pid, title, String price and int quantity, so line cost needs the
	 * price parsed first.
	 */
	public static class PlistItemBean implements Serializable {
		private int pid;
		private String title;
		private String price;
		private int num;

		public int getPid() {
			return pid;
		}

		public String getTitle() {
			return title;
		}

		public String getPrice() {
			return price;
		}

		public int getNum() {
			return num;
		}
	}

	/**
	 * One delivery day: a week label and its String time slots, in list order.
	 */
	public static class DateBean implements Serializable {
		private String week;
		private List<String> times;

		public String getWeek() {
			return week;
		}

		public List<String> getTimes() {
			return times;
		}
	}
}
