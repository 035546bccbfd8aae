package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 商品列表的一项：status "0" 下架 "2" 售罄 "3" 抢光；lableType 标签（如 "秒杀"）
 */
public class ProductListItemBean implements Serializable {
	private int pid;
	private String title;
	private String img;
	private String imgMini;
	private String price;
	private String oldPrice;
	private String salesNum;
	private int inventory;
	private int num;
	private String status;
	private String lableType;
	private String datetype;

	public int getPid() {
		return pid;
	}

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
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

	public String getStatus() {
		return status;
	}

	public String getLableType() {
		return lableType;
	}

	public String getDatetype() {
		return datetype;
	}
}
