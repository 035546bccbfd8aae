/*
 * Response body for one order's detail: obj carries the order header (shop, buyer, prices,
 * delivery and status flags) and items carries one entry per ordered product. Both nested types
 * implement Serializable along with the outer class, so the whole detail can be put into an Intent
 * extra as a single value. No field has a setter, so callers only read it.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情：obj 订单信息，items 商品
 */
public class OrderFoodDetailBean implements Serializable {
	private OrderEatDetailBean obj;
	private List<OrderItemsBean> items;

	public OrderEatDetailBean getObj() {
		return obj;
	}

	public List<OrderItemsBean> getItems() {
		return items;
	}

	/**
	 * Order header. Every money field (totalPrice, freight, minusPrice, payPrice) is a string and
	 * must be parsed before arithmetic; status and isComment are ints that read 0 when the
	 * response omits them, which callers cannot tell apart from a real 0.
	 */
	public static class OrderEatDetailBean implements Serializable {
		private String oid;
		private int sid;
		private String sname;
		private String title;
		private String img;
		private String evalStar;
		private String salesNum;
		private String orderNum;
		private String createDate;
		private int status;
		private String payAlias;
		private String totalPrice;
		private String freight;
		private String minusPrice;
		private String payPrice;
		private String userName;
		private String cellPhone;
		private String address;
		private String freightTime;
		private String remarks;
		private String QRCode;
		/**
		 * isComment is an int while isShouHuo is a string, so the two flags are tested
		 * differently: one by number, the other by text comparison.
		 */
		private int isComment;
		private String isShouHuo;

		public String getOid() {
			return oid;
		}

		public int getSid() {
			return sid;
		}

		public String getSname() {
			return sname;
		}

		public String getTitle() {
			return title;
		}

		public String getImg() {
			return img;
		}

		public String getEvalStar() {
			return evalStar;
		}

		public String getSalesNum() {
			return salesNum;
		}

		public String getOrderNum() {
			return orderNum;
		}

		public String getCreateDate() {
			return createDate;
		}

		public int getStatus() {
			return status;
		}

		public String getPayAlias() {
			return payAlias;
		}

		public String getTotalPrice() {
			return totalPrice;
		}

		public String getFreight() {
			return freight;
		}

		public String getMinusPrice() {
			return minusPrice;
		}

		public String getPayPrice() {
			return payPrice;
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

		public String getFreightTime() {
			return freightTime;
		}

		public String getRemarks() {
			return remarks;
		}

		public String getQRCode() {
			return QRCode;
		}

		public int getIsComment() {
			return isComment;
		}

		public String getIsShouHuo() {
			return isShouHuo;
		}
	}

	/**
	 * One product line of the order. num is the quantity as an int and price is a string, so a
	 * line total must parse price first and multiply, e.g. "2.50" times 3 gives 7.50.
	 */
	public static class OrderItemsBean implements Serializable {
		private String title;
		private String img;
		private int num;
		private String price;
		private String barCode;

		public String getTitle() {
			return title;
		}

		public String getImg() {
			return img;
		}

		public int getNum() {
			return num;
		}

		public String getPrice() {
			return price;
		}

		public String getBarCode() {
			return barCode;
		}
	}
}
