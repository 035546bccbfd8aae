package com.ellaza.bz.app.water;

import java.io.Serializable;

/**
 * 我的水卡；status "1" 服务中；isCall/isRefund "1" 可叫水/可退押金
 */
public class WaterBean implements Serializable {
	private String oid;
	private String status;
	private String isCall;
	private String isRefund;
	private String sname;
	private String logo;
	private String title;
	private String img;
	private String num;
	private String lable1;
	private String lable2;
	private String lable3;
	private String lable4;

	public String getOid() {
		return oid;
	}

	public String getStatus() {
		return status;
	}

	public String getIsCall() {
		return isCall;
	}

	public String getIsRefund() {
		return isRefund;
	}

	public String getSname() {
		return sname;
	}

	public String getLogo() {
		return logo;
	}

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public String getNum() {
		return num;
	}

	public String getLable1() {
		return lable1;
	}

	public String getLable2() {
		return lable2;
	}

	public String getLable3() {
		return lable3;
	}

	public String getLable4() {
		return lable4;
	}
}
