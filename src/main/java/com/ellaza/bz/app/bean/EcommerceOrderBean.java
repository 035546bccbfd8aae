/*
 * Models one order as an EcOrderItem header (obj) and a list of EcOrderProInfo lines (plist). Both
 * nested classes are non-static inner classes, so code that creates them with new needs an
 * enclosing EcommerceOrderBean instance. All amounts are strings, so any arithmetic must parse
 * them first. Both fields stay null until their setters are called.
 */
package com.ellaza.bz.app.bean;

import java.util.List;

public class EcommerceOrderBean {
	private EcOrderItem obj;
	private List<EcOrderProInfo> plist;

	public void setPlist(List<EcOrderProInfo> plist) {
		this.plist = plist;
	}

	public List<EcOrderProInfo> getPlist() {
		return plist;
	}

	public void setObj(EcOrderItem obj) {
		this.obj = obj;
	}

	public EcOrderItem getObj() {
		return obj;
	}

	/**
	 * One order line. The title field is reached only through getTi and setTi, so code that
	 * derives property names from accessors sees "ti", not "title".
	 */
	public class EcOrderProInfo {
		private int pid;
		private int num;
		/**
		 * Price is a string here while num is an int, so a line total needs the price parsed
		 * before multiplying.
		 */
		private String price;
		private String title;

		public void setTi(String title) {
			this.title = title;
		}

		public String getTi() {
			return title;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getPrice() {
			return price;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public int getNum() {
			return num;
		}

		public void setPid(int pid) {
			this.pid = pid;
		}

		public int getPid() {
			return pid;
		}
	}

	/**
	 * Order header fields. Amounts and contact data are strings, and sid, aid and usableNum are
	 * ints.
	 */
	public class EcOrderItem {
		private String minusPrice;
		private String address;
		private String invoice;
		private String freight;
		private String cellPhone;
		private String money;
		private String userName;
		private String sname;
		private String totalPrice;
		private int sid;
		private int aid;
		private int usableNum;

		public void setMinusPrice(String minusPrice) {
			this.minusPrice = minusPrice;
		}

		public String getMinusPrice() {
			return minusPrice;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getAddress() {
			return address;
		}

		public void setInvoice(String invoice) {
			this.invoice = invoice;
		}

		public String getInvoice() {
			return invoice;
		}

		public void setFreight(String freight) {
			this.freight = freight;
		}

		public String getFreight() {
			return freight;
		}

		public void setCellPhone(String cellPhone) {
			this.cellPhone = cellPhone;
		}

		public String getCellPhone() {
			return cellPhone;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getMoney() {
			return money;
		}

		/**
		 * getUname/setUname and getUserName/setUserName both read and write the same userName
		 * field, so whichever setter runs last wins.
		 */
		public void setUname(String name) {
			userName = name;
		}

		public String getUname() {
			return userName;
		}

		public void setSname(String name) {
			sname = name;
		}

		public String getSname() {
			return sname;
		}

		public void setTotalPrice(String totalPrice) {
			this.totalPrice = totalPrice;
		}

		public String getTotalPrice() {
			return totalPrice;
		}

		public void setSid(int sid) {
			this.sid = sid;
		}

		public int getSid() {
			return sid;
		}

		public void setAid(int aid) {
			this.aid = aid;
		}

		public int getAid() {
			return aid;
		}

		/**
		 * @return the userName
		 */
		public String getUserName() {
			return userName;
		}

		/**
		 * @param userName
		 *            the userName to set
		 */
		public void setUserName(String userName) {
			this.userName = userName;
		}

		/**
		 * @return the usableNum
		 */
		public int getUsableNum() {
			return usableNum;
		}

		/**
		 * @param usableNum
		 *            the usableNum to set
		 */
		public void setUsableNum(int usableNum) {
			this.usableNum = usableNum;
		}

	}
}
