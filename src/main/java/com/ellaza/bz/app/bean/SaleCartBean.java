/*
 * Checkout data for a flash-sale order: obj holds delivery contact, address, freight and tips, and
 * plist holds the products being bought.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀下单确认：obj 订单信息，plist 商品
 */
public class SaleCartBean implements Serializable {
	private ObjItemBean obj;
	private List<PlistItemBean> plist;

	public ObjItemBean getObj() {
		return obj;
	}

	public List<PlistItemBean> getPlist() {
		return plist;
	}

	/**
	 * aid is an int that reads 0 when absent; freight and tips are strings.
	 */
	public static class ObjItemBean implements Serializable {
		private int aid;
		private String userName;
		private String cellPhone;
		private String address;
		private String freight;
		private String tips;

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

		public String getFreight() {
			return freight;
		}

		public String getTips() {
			return tips;
		}
	}

	/**
	 * Inherits every field of EcomCartBean.PlistItemBean and adds nothing, giving this bean's list
	 * its own element type.
	 */
	public static class PlistItemBean extends EcomCartBean.PlistItemBean {
	}
}
