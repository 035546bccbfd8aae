/*
 * Flash-sale product page data: obj describes the product, imgList its images and timing the
 * countdown.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀商品详情：obj 商品信息，imgList 图片，timing 倒计时秒数
 */
public class SaleProductDetailBean implements Serializable {
	private ObjBean obj;
	private List<String> imgList;
	/**
	 * timing is text, so a countdown must parse it into seconds first, e.g. "90" gives 1:30.
	 */
	private String timing;

	public ObjBean getObj() {
		return obj;
	}

	public List<String> getImgList() {
		return imgList;
	}

	public String getTiming() {
		return timing;
	}

	/**
	 * Same product fields as ProductOrderDetailBean.objBean, without the video, link, sendUpPrices
	 * and isOpen fields and with sellout added; sellout reads 0 both when the product is available
	 * and when the field is missing.
	 */
	public static class ObjBean implements Serializable {
		private int pid;
		private String title;
		private String img;
		private String price;
		private String oldPrice;
		private String brand;
		private String spec;
		private String shelfLife;
		private int inventory;
		private String content;
		private int sellout;
		private String sid;
		private String sname;
		private int template;

		public int getPid() {
			return pid;
		}

		public String getTitle() {
			return title;
		}

		public String getImg() {
			return img;
		}

		public String getPrice() {
			return price;
		}

		public String getOldPrice() {
			return oldPrice;
		}

		public String getBrand() {
			return brand;
		}

		public String getSpec() {
			return spec;
		}

		public String getShelfLife() {
			return shelfLife;
		}

		public int getInventory() {
			return inventory;
		}

		public String getContent() {
			return content;
		}

		public int getSellout() {
			return sellout;
		}

		public String getSid() {
			return sid;
		}

		public String getSname() {
			return sname;
		}

		public int getTemplate() {
			return template;
		}
	}
}
