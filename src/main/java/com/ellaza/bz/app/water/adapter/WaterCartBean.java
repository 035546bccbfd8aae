package com.ellaza.bz.app.water.adapter;

import java.io.Serializable;
import java.util.List;

/**
 * 水卡下单确认：obj 金额信息，plist 商品
 */
public class WaterCartBean implements Serializable {
	private ObjBean obj;
	private List<PlistItemBean> plist;

	public ObjBean getObj() {
		return obj;
	}

	public List<PlistItemBean> getPlist() {
		return plist;
	}

	public static class ObjBean implements Serializable {
		private String totalPrice;
		private String money;
		private String depositPrice;
		private String minusPrice;
		private int usableNum;

		public String getTotalPrice() {
			return totalPrice;
		}

		public String getMoney() {
			return money;
		}

		public String getDepositPrice() {
			return depositPrice;
		}

		public String getMinusPrice() {
			return minusPrice;
		}

		public int getUsableNum() {
			return usableNum;
		}
	}

	public static class PlistItemBean implements Serializable {
		private int pid;
		private String title;
		private String price;

		public int getPid() {
			return pid;
		}

		public String getTitle() {
			return title;
		}

		public String getPrice() {
			return price;
		}
	}
}
