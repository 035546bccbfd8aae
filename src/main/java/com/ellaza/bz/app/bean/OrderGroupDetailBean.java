/*
 * Detail of a group-buy order, wrapping a single obj with order id, product title, image, rating
 * and sales count; all are strings, and obj stays null until populated.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 团购订单详情
 */
public class OrderGroupDetailBean implements Serializable {
	private ObjBean obj;

	public ObjBean getObj() {
		return obj;
	}

	public static class ObjBean implements Serializable {
		private String oid;
		private String title;
		private String img;
		private String evalStar;
		private String salesNum;

		public String getOid() {
			return oid;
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
	}
}
